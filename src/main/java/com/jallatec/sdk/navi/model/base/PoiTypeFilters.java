/*
 * Declares POI category filter values as single-bit long flags, so several categories can be
 * combined with | and tested with &.
 */
package com.jallatec.sdk.navi.model.base;

/**
 * For example, PARKING_LOT | OIL_STATION is 4 | 8 = 12. ALL is Long.MAX_VALUE, with bits 0 to 62
 * set, so it covers every flag. UNKNOWN is -1L, with all 64 bits set, so it also tests positive
 * against every flag.
 */
public class PoiTypeFilters {

    /**
     * 未知
     */
    public static final long UNKNOWN = -1L;

    /**
     * 所有
     */
    public static final long ALL = Long.MAX_VALUE;

    /**
     * ATM机
     */
    public static final long ATM = 1L;

    /**
     * 银行
     */
    public static final long BANK = 1L << 1;

    /**
     * 停车场
     */
    public static final long PARKING_LOT = 1L << 2;

    /**
     * 加油站
     */
    public static final long OIL_STATION = 1L << 3;

    /**
     * 酒店
     */
    public static final long HOTEL = 1L << 4;

    /**
     * 中式餐馆分类
     */
    public static final long CHINESE_RESTAURANT = 1L << 5;

    /**
     * 外国餐馆大类
     */
    public static final long FOREIGN_RESTAURANT = 1L << 6;

    /**
     * 快餐厅大类
     */
    public static final long FAST_FOOD_RESTAURANT = 1L << 7;

    /**
     * 咖啡厅大类
     */
    public static final long COFFEE = 1L << 8;

    /**
     * 汽车销售大类
     */
    public static final long CAR_SALES = 1L << 9;

    /**
     * 汽车维护大类
     */
    public static final long VEHICLE_MAINTENANCE = 1L << 10;

    /**
     * 美食大类
     */
    public static final long FOOD_SERVICE = 1L << 11;

    /**
     * 商务大楼大类
     */
    public static final long BUSINESS_DISTRICT = 1L << 12;
}
