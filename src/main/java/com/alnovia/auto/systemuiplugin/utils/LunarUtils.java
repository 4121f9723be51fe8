package com.alnovia.auto.systemuiplugin.utils;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * Chinese lunar date of today, written in Chinese: the sexagenary year (for example 甲辰年) and the
 * lunar month and day (for example 闰四月初一). loadLunarInfo must run before the getters.
 */
public class LunarUtils {
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Year within the 60-year cycle, 1 to 60. */
    private int mCycleYear;
    /** Lunar month, 0 to 11. */
    private int mMonth;
    private boolean mLeapMonth;
    /** Lunar day, 1 to 30. */
    private int mDay;

    public void loadLunarInfo() {
        ChineseCalendar calendar = new ChineseCalendar(new Date());
        mCycleYear = calendar.get(ChineseCalendar.YEAR);
        mMonth = calendar.get(ChineseCalendar.MONTH);
        mLeapMonth = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        mDay = calendar.get(ChineseCalendar.DAY_OF_MONTH);
    }

    public String getLunarYear() {
        int index = mCycleYear - 1;
        return STEMS[index % 10] + BRANCHES[index % 12] + "年";
    }

    public String getLunarMonthAndDay() {
        String month = (mLeapMonth ? "闰" : "") + MONTHS[mMonth] + "月";
        String day;
        if (mDay == 10) {
            day = "初十";
        } else if (mDay == 20) {
            day = "二十";
        } else if (mDay == 30) {
            day = "三十";
        } else {
            day = DAY_TENS[mDay / 10] + DAY_UNITS[mDay % 10 - 1];
        }
        return month + day;
    }
}
