package com.jallatec.sdk.navi.model.base;

/**
 * Navi poi搜索tag
 **/
@Deprecated
public class SearchPoiTag {

    /**
     * 默认值，无偏好
     */
    public static final int NONE = 0;

    /**
     * 最短距离
     */
    public static final int SHORTEST_DISTANCE = 1;

    /**
     * 顺路
     */
    public static final int ALONG_WAY = 2;
}
