/*
 * Mutable state passed along a guide handler chain: the current step level, starting at GUIDE_ONE,
 * and the Context handlers build views with, plus the settings keys and values the guides share.
 */
package com.alnovia.auto.systemuiplugin.guide;

import android.content.Context;

public class GuideHandlerData {
    private int level = GUIDE_ONE;
    private Context context;
    public static final String SETTING_APP_LIST_CONTROL_CENTER = "systemui_plugin_guide_app_control_center";
    public static final String SETTING_CONTROL_CENTER_SECOND_TIME = "systemui_plugin_guide_control_second_time";
    public static final String SETTING_BACK_THREE_FINGER = "systemui_plugin_guide_back";
    public static final String SETTING_CONTROL_CENTER_SECOND = "systemui_plugin_guide_control_center_second";

    /**
     * Level values (GUIDE_ONE, GUIDE_TWO, GUIDE_THREE, GUIDE_END) and result values
     * (GUIDE_SUCCESS, GUIDE_FAIL) are separate groups; GUIDE_ONE and GUIDE_SUCCESS both equal 1.
     */
    public static final int GUIDE_END = 99;
    public static final int GUIDE_ONE = 1;
    public static final int GUIDE_TWO = 5;
    public static final int GUIDE_THREE = 10;
    public static final int GUIDE_SUCCESS = 1;
    public static final int GUIDE_FAIL = 0;

    /**
     * Empty marker annotations with no target or retention; they only document which constant
     * group a parameter takes.
     */
    public @interface GUIDE_LEVEL{
    }

    public @interface GUIDE_NAME{
    }

    public @interface GUIDE_VALUE {
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(@GUIDE_LEVEL int level) {
        this.level = level;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

}
