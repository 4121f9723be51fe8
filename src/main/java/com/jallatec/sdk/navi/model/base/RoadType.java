package com.jallatec.sdk.navi.model.base;

/**
 * 道路等级类型
 */
public class RoadType {

    /**
     * 高速公路
     */
    public static final int HIGHWAY = 0;

    /**
     * 国道
     */
    public static final int NATIONAL_HIGHWAY = HIGHWAY + 1;

    /**
     * 省道
     */
    public static final int PROVINCIAL_ROAD = NATIONAL_HIGHWAY + 1;

    /**
     * 城镇与城镇间公路
     */
    public static final int COUNTRY_ROAD = PROVINCIAL_ROAD + 1;

    /**
     * 城镇内公路
     */
    public static final int TOWNSHIP_ROAD = COUNTRY_ROAD + 1;

    /**
     * 县或县以下公路
     */
    public static final int COUNTRY_RURAL_INTERIOR_ROAD = TOWNSHIP_ROAD + 1;

    /**
     * 城市快速路
     */
    public static final int URBAN_EXPRESSWAY = COUNTRY_RURAL_INTERIOR_ROAD + 1;

    /**
     * 主要道路
     */
    public static final int MAIN_ROAD = URBAN_EXPRESSWAY + 1;

    /**
     * 次要道路
     */
    public static final int SECONDARY_ROAD = MAIN_ROAD + 1;

    /**
     * 一般道路
     */
    public static final int ORDINARY_ROAD = SECONDARY_ROAD + 1;

    /**
     * 非导航道路
     */
    public static final int NON_NAVIGATION_ROAD = ORDINARY_ROAD + 1;
}
