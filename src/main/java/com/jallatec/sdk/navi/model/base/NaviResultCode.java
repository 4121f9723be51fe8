/*
 * Defines the integer result codes that navigation operations report and maps each code to a
 * Chinese message text. The codes are compile-time constants. A static initializer registers a
 * message for most of them in one SparseArray, and getErrorMsg reads that table, so a caller
 * passes a code it received and gets either its text or an empty string. Success is 10000, and
 * most other codes run from 10001 upward with gaps. A further group uses 20050 to 20054, and a few
 * codes sit below 10000, including two negative ones.
 */
package com.jallatec.sdk.navi.model.base;

import android.util.SparseArray;

/**
 * Only static members are declared, and the only state is the message table, which is built once
 * when the class is initialized.
 */
public class NaviResultCode {

    /**
     * 用于标记各个功能的响应结果码
     */
    public static final int RESULT_CUR_MAP_REALIZATION_OPENAPI = -1000;
    //当前地图不支持
    public static final int RESULT_CUR_MAP_UNSUPPORT = -1;
    //无权限进行此操作
    public static final int RESULT_OP_PERMISSION_DENY = 1000;
    //地图未安装
    public static final int RESULT_MAP_NOT_INSTALLED = 1001;
    //请求超时
    public static final int RESULT_OP_TIMEOUT = 1002;
    //没有历史目的地数据
    public static final int RESULT_NO_HISTORY_POI = 1003;
    //需要用户确认
    public static final int RESULT_NEED_USER_CONFIRM = 9999;
    //请求成功
    public static final int RESULT_OK = 10000;
    //非法参数
    public static final int RESULT_PARAM_ERROR = 10001;
    //缺少离线地图数据
    public static final int RESULT_NO_OFFLINE_DATA = 10002;
    //地图软件未授权
    public static final int RESULT_UNAUTHORIZED = 10003;
    //未规划路线
    public static final int RESULT_NO_PLAN_ROUTE = 10004;
    //未设置家
    public static final int RESULT_NO_SET_HOME = 10005;
    //未设置公司
    public static final int RESULT_NO_SET_COMPANY = 10006;
    //当前已放大到最大
    public static final int RESULT_SCALE_IS_LARGEST = 10007;
    //当前已缩小到最小
    public static final int RESULT_SCALE_IS_SMALLEST = 10008;
    //网络不畅
    public static final int RESULT_NETWORK_ERROR = 10009;
    //不支持的视图
    public static final int RESULT_UNSUPPORT_VIEW = 10010;
    //途经点重复
    public static final int RESULT_MIDDLE_POINT_REPEAT = 10011;
    //途经点已满
    public static final int RESULT_MIDDLE_POINT_OUT_OF_RANGE = 10012;
    //起点错误
    public static final int RESULT_START_POINT_UNSUPPORT = 10013;
    //终点错误
    public static final int RESULT_DES_POINT_UNSUPPORT = 10014;
    //途经点错误
    public static final int RESULT_MIDDLE_POINT_UNSUPPORT = 10015;
    //路线规划失败
    public static final int RESULT_ROUTE_FAIL = 10016;
    //导航未启动
    public static final int RESULT_NO_LAUNCH_UNSUPPORT = 10018;
    //无网无数据
    public static final int RESULT_NO_NETWORK_NO_DATA = 10019;
    //未知错误
    public static final int RESULT_UNKNOWN_ERROR = 10020;
    //城市不支持
    public static final int RESULT_CITY_NO_SUPPORT_TRAFFIC = 10021;
    //道路不支持
    public static final int RESULT_ROAD_NO_TRAFFIC_DATA = 10022;
    //未找到结果
    public static final int RESULT_NO_FOUND = 10023;
    //无权限访问
    public static final int RESULT_WITHOUT_PERMISSION = 10024;
    //引擎初始化失败
    public static final int RESULT_ENGINER_INIT_FAIL = 10025;
    //SDK初始化错误
    public static final int RESULT_UNINIT = 10026;
    //Auto未启动
    public static final int RESULT_AUTO_NO_LAUNCH = 10027;
    //功能不支持
    public static final int RESULT_UNSUPPORT = 10028;
    //后台下不支持
    public static final int RESULT_BACKGROUND_NOT_SUPPORT = 10029;
    //回调异常
    public static final int RESULT_CALLBACK_ERROR = 10030;
    //监听为空
    public static final int RESULT_LISTENER_NULL = 10031;
    //请求失败
    public static final int RESULT_FAIL = 10032;
    //执行动作取消
    public static final int RESULT_EXECUTE_CANCLE = 10034;
    //设置家成功
    public static final int RESULT_SET_HOME_SUCCESS = 10035;
    //设置公司成功
    public static final int RESULT_SET_COMPANY_SUCCESS = 10036;
    //设置普通收藏点成功
    public static final int RESULT_SET_FAVORITE_SUCCESS = 10037;
    //当前已设置静音
    public static final int RESULT_ALREADY_SET_MUTE = 10038;
    //当前已恢复静音
    public static final int RESULT_ALREADY_RECOVERY_MUTE = 10039;
    //GPS定位失败
    public static final int RESULT_FAILED_BY_GPS_LOCATION = 10040;
    //请求频繁
    public static final int RESULT_FAILED_BY_REQUEST_FREQUENTLY = 10041;
    //路线刷新失败
    public static final int RESULT_FAILED_BY_REFRESH_ROUTE = 10042;
    // 没有停车场数据
    public static final int RESULT_NO_PARKING_DATA = 10043;
    //开启避开限行失败:未设置车牌号
    public static final int RESULT_AVOID_LINE_RESTRICTION_FAIL = 10045;
    // 删除途经点失败
    public static final int RESULT_DELETE_WAYPOINT_FAIL = 10047;
    // 切换主辅路失败:当前不在导航中提示
    public static final int RESULT_SWITCH_ROADS_NO_NAVI_FAIL = 10048;
    // 切换主辅路失败，无主辅路区分
    public static final int RESULT_NO_ROADS_DISTINGUISH = 10049;
    // 设置相同围栏
    public static final int RESULT_SAME_FENCE = 10050;
    // 超过围栏最大添加个数
    public static final int RESULT_EXCEED_FENCE_COUNT = 10051;
    // 用户未登陆
    public static final int RESULT_USER_NOT_LOGIN = 10052;
    // 已经是此模式
    public static final int RESULT_ALREADY_MODE = 10053;
    // 不能进行仪表投屏
    public static final int RESULT_DIM_NOT_PRESENTATION = 10054;
    // 当前地图未在投屏
    public static final int RESULT_DIM_NOT_DISPLAY = 10055;
    // 仪表未注册
    public static final int RESULT_DIM_NOT_SUPPORT = 10056;
    // 切换上下桥失败:当前不在导航中提示
    public static final int RESULT_SWITCH_BRIDGE_STATUS_NO_NAVI_FAIL = 20051;
    // 主辅路切换失败
    public static final int RESULT_SWITCH_ROADS_FAIL = 20050;
    // 桥上桥下切换失败
    public static final int RESULT_SWITCH_BRIDGE_STATUS_FAIL = 20053;
    // 没有上下桥分歧
    public static final int RESULT_NO_BRIDGE_STATUS = 20052;
    // 起点终点相同
    public static final int RESULT_SAME_START_END_POINTS = 20054;

    /**
     * Keyed by result code. SparseArray keeps its int keys sorted and finds them by binary search,
     * so no code is boxed into an Integer. The table is written only inside the static block below
     * and read only by getErrorMsg.
     */
    private static final SparseArray<String> RESULT_MESSAGE;

    static {
        // The JVM runs this block once, before getErrorMsg can be reached, so the table is
        // complete by the time it is first read.
        RESULT_MESSAGE = new SparseArray<>();
        // Each put maps one code to its text. A repeated key would overwrite the earlier text, but
        // every key put here is distinct. RESULT_CUR_MAP_REALIZATION_OPENAPI (-1000) is never put,
        // so looking it up yields the empty default.
        RESULT_MESSAGE.put(RESULT_CUR_MAP_UNSUPPORT, "当前地图不支持");
        RESULT_MESSAGE.put(RESULT_OP_PERMISSION_DENY, "无权进行此操作");
        RESULT_MESSAGE.put(RESULT_MAP_NOT_INSTALLED, "地图未安装");
        RESULT_MESSAGE.put(RESULT_OP_TIMEOUT, "请求超时");
        RESULT_MESSAGE.put(RESULT_NO_HISTORY_POI, "没有历史目的地数据");
        RESULT_MESSAGE.put(RESULT_NEED_USER_CONFIRM, "需要用户确认");
        RESULT_MESSAGE.put(RESULT_OK, "请求成功");
        RESULT_MESSAGE.put(RESULT_PARAM_ERROR, "非法参数");
        RESULT_MESSAGE.put(RESULT_NO_OFFLINE_DATA, "缺少离线地图数据");
        RESULT_MESSAGE.put(RESULT_UNAUTHORIZED, "地图软件未授权");
        RESULT_MESSAGE.put(RESULT_NO_PLAN_ROUTE, "未规划路线");
        RESULT_MESSAGE.put(RESULT_NO_SET_HOME, "未设置家");
        RESULT_MESSAGE.put(RESULT_NO_SET_COMPANY, "未设置公司");
        RESULT_MESSAGE.put(RESULT_SCALE_IS_LARGEST, "当前已放大到最大");
        RESULT_MESSAGE.put(RESULT_SCALE_IS_SMALLEST, "当前已缩小到最小");
        RESULT_MESSAGE.put(RESULT_NETWORK_ERROR, "网络不畅");
        RESULT_MESSAGE.put(RESULT_UNSUPPORT_VIEW, "不支持的视图");
        RESULT_MESSAGE.put(RESULT_MIDDLE_POINT_REPEAT, "途经点重复");
        RESULT_MESSAGE.put(RESULT_MIDDLE_POINT_OUT_OF_RANGE, "途经点已满");
        RESULT_MESSAGE.put(RESULT_START_POINT_UNSUPPORT, "起点错误");
        RESULT_MESSAGE.put(RESULT_DES_POINT_UNSUPPORT, "终点错误");
        RESULT_MESSAGE.put(RESULT_MIDDLE_POINT_UNSUPPORT, "途经点错误");
        RESULT_MESSAGE.put(RESULT_ROUTE_FAIL, "路线规划失败");
        RESULT_MESSAGE.put(RESULT_NO_LAUNCH_UNSUPPORT, "导航未启动");
        RESULT_MESSAGE.put(RESULT_NO_NETWORK_NO_DATA, "无网无数据");
        RESULT_MESSAGE.put(RESULT_UNKNOWN_ERROR, "未知错误");
        RESULT_MESSAGE.put(RESULT_CITY_NO_SUPPORT_TRAFFIC, "城市不支持");
        RESULT_MESSAGE.put(RESULT_ROAD_NO_TRAFFIC_DATA, "道路不支持");
        RESULT_MESSAGE.put(RESULT_NO_FOUND, "未找到结果");
        RESULT_MESSAGE.put(RESULT_WITHOUT_PERMISSION, "无权限访问");
        RESULT_MESSAGE.put(RESULT_ENGINER_INIT_FAIL, "引擎初始化失败");
        RESULT_MESSAGE.put(RESULT_UNINIT, "SDK初始化错误");
        RESULT_MESSAGE.put(RESULT_AUTO_NO_LAUNCH, "Auto未启动");
        RESULT_MESSAGE.put(RESULT_UNSUPPORT, "功能不支持");
        RESULT_MESSAGE.put(RESULT_BACKGROUND_NOT_SUPPORT, "后台下不支持");
        RESULT_MESSAGE.put(RESULT_CALLBACK_ERROR, "回调异常");
        RESULT_MESSAGE.put(RESULT_LISTENER_NULL, "监听为空");
        RESULT_MESSAGE.put(RESULT_FAIL, "请求失败");
        RESULT_MESSAGE.put(RESULT_EXECUTE_CANCLE, "执行动作取消");
        RESULT_MESSAGE.put(RESULT_SET_HOME_SUCCESS, "设置家成功");
        RESULT_MESSAGE.put(RESULT_SET_COMPANY_SUCCESS, "设置公司成功");
        RESULT_MESSAGE.put(RESULT_SET_FAVORITE_SUCCESS, "设置普通收藏点成功");
        // The texts for these two codes start with an execution-failed prefix, so a caller showing
        // them reports a failure even though the constants name a current state.
        RESULT_MESSAGE.put(RESULT_ALREADY_SET_MUTE, "执行失败,当前已设置静音");
        RESULT_MESSAGE.put(RESULT_ALREADY_RECOVERY_MUTE, "执行失败,当前已恢复静音");
        RESULT_MESSAGE.put(RESULT_FAILED_BY_GPS_LOCATION, "GPS定位失败");
        // These two texts also ask the user to retry later, unlike the bare condition names used
        // for most codes.
        RESULT_MESSAGE.put(RESULT_FAILED_BY_REQUEST_FREQUENTLY, "请求频繁，请稍后重试");
        RESULT_MESSAGE.put(RESULT_FAILED_BY_REFRESH_ROUTE, "路线刷新失败，请稍后重试");
        RESULT_MESSAGE.put(RESULT_NO_PARKING_DATA, "没有停车场数据");
        RESULT_MESSAGE.put(RESULT_SAME_FENCE, "已设置相同围栏");
        RESULT_MESSAGE.put(RESULT_EXCEED_FENCE_COUNT, "已超过围栏最大添加个数");
        RESULT_MESSAGE.put(RESULT_USER_NOT_LOGIN, "用户未登陆");
        RESULT_MESSAGE.put(RESULT_ALREADY_MODE, "已经是此模式");
        RESULT_MESSAGE.put(RESULT_DIM_NOT_PRESENTATION, "不能进行仪表投屏");

        // From here on the keys are not put in ascending order. SparseArray.put inserts each key
        // at its sorted position, so the order of these calls does not change any lookup; for
        // example, 10055 is put after 20054 yet is stored ahead of 20050.
        RESULT_MESSAGE.put(RESULT_AVOID_LINE_RESTRICTION_FAIL, "开启避开限行失败未设置车牌号");
        RESULT_MESSAGE.put(RESULT_DELETE_WAYPOINT_FAIL, "存在自动添加的途经点无法删除");
        RESULT_MESSAGE.put(RESULT_SWITCH_ROADS_NO_NAVI_FAIL, "当前不在导航中无法切换主辅路");
        RESULT_MESSAGE.put(RESULT_NO_ROADS_DISTINGUISH, "没有主辅路区分");
        // The 20050 to 20054 group is put in ascending order here, while its constants above are
        // declared out of order. Only the numeric values matter to the table.
        RESULT_MESSAGE.put(RESULT_SWITCH_ROADS_FAIL, "主辅路切换失败");
        RESULT_MESSAGE.put(RESULT_SWITCH_BRIDGE_STATUS_NO_NAVI_FAIL, "当前不在导航中无法切换桥上桥下");
        RESULT_MESSAGE.put(RESULT_NO_BRIDGE_STATUS, "没有桥上桥下");
        RESULT_MESSAGE.put(RESULT_SWITCH_BRIDGE_STATUS_FAIL, "桥上桥下切换失败");
        RESULT_MESSAGE.put(RESULT_SAME_START_END_POINTS, "起终点相同");
        RESULT_MESSAGE.put(RESULT_DIM_NOT_DISPLAY, "当前地图未在投屏");
        RESULT_MESSAGE.put(RESULT_DIM_NOT_SUPPORT, "仪表未注册");

    }

    /**
     * Returns the registered text for key, or the empty string when no text was put for it. For
     * example, getErrorMsg(10000) returns the success text, while getErrorMsg(10017), a gap in the
     * numbering, and getErrorMsg(-1000) both return an empty string. Every stored text is
     * non-null, so the result is never null.
     */
    public static String getErrorMsg(int key) {
        return RESULT_MESSAGE.get(key, "");
    }

}
