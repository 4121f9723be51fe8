package com.jallatec.sdk.navi.model.base;

/**
 * 此类定义路线规划的偏好
 */
public class RoutePlanStrategy {
    // 通用偏好
    public static final int AVOID_CHARGES = 1;// 避免收费
    public static final int AVOID_HIGHWAY = 2;// 不走高速
    public static final int AVOID_JAM = 3;// 躲避拥堵
    public static final int HIGHWAY_FIRST = 4;// 高速优先
    public static final int INTELLIGENT_RECOMMEND = 5;//智能推荐
    public static final int TIME_FIRST = 6;// 时间优先
    public static final int DISTANCE_FIRST = 7;// 最短距离
    /**
     * DEFAULT is -1, outside the 1..7 range of the single preferences above, so it cannot collide
     * with any of them.
     */
    public static final int DEFAULT = -1; // 默认推荐
    // 算路偏好
    //主要道路优先
    int MAINROAD_FIRST = 9;
    //避免收费和高速
    int CHARGE_LESS_AND_AVOID_HIGHWAY = 15;
    //躲避拥堵和避免高速
    int AVOID_JAM_AND_AVOID_HIGHWAY = 16;
    //躲避拥堵和避免收费
    int AVOID_JAM_AND_CHARGE_LESS = 17;
    //躲避拥堵和避免收费和高速
    int AVOID_JAM_AND_CHARGE_LESS_AND_AVOID_HIGHWAY = 18;
    //躲避拥堵和高速优先
    int AVOID_JAM_AND_HIGHWAY_FIRST = 39;
    //躲避拥堵和主要道路优先
    int AVOID_JAM_AND_MAINROAD_FIRST = 44;
    //避免拥堵和时间优先
    int AVOID_JAM_AND_TIME_FIRST = 45;

}
