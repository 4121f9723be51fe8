/*
 * Holds the integer message IDs of the navigation SDK, grouped into numeric bands: 1000–1022 for
 * notifications, 2000 and 2001 for location and version reporting, and the 3000s for map, search,
 * route, favorite, push and speed-limit messages. The 4000s cover event configuration and
 * display-mode messages, and 5000 to 6100 covers widget and in-app events. Each member is a static
 * final int set by a constant expression, so the compiler copies the value into any class that
 * uses it. A changed number reaches those classes only when they are recompiled. Nothing is
 * computed at run time and the class keeps no state.
 */
package com.jallatec.sdk.navi.model.base;

/**
 * Every member is a public static constant, so callers read the values as NaviProtocolID.NAME and
 * never need an instance.
 */
public class NaviProtocolID {
    /**
     * 3900 sits just below the deprecated focus IDs 3901–3903 and 3910–3913 declared further down,
     * so 3904–3909 are the only free numbers in that small band.
     */
    public static final int SPEED_LIMIT_INFO = 3900;//限速信息
    public static final int NTF_NAVI_EVENT_CONFIG = 4000;//导航事件配置
    public static final int REPORT_NAVI_SDK_VERSION = 2001;//上报sdk版本号
    public static final int GET_LAST_KNOWN_LOCATION = 2000;//获取最后已知位置

    /**
     * Map operations run without gaps from 3000 to 3011, so the next free value here is 3012.
     * Writing final static instead of static final changes nothing.
     */
    public final static int MAP_OP_ZOOM_IN_OUT = 3000;
    public static final int MAP_OP_SWITCH_TRAFFIC = 3001;
    public static final int MAP_OP_VIEW_MODE = 3002;
    public static final int MAP_OP_BACK_TO_MAP = 3003;
    public static final int MAP_OP_SHOW_MY_LOCATION = 3004;
    public static final int MAP_OP_GET_TRAFFIC_INFO = 3005;
    public static final int MAP_OP_EXIT = 3006;
    public static final int MAP_OP_SWITCH_AR = 3007;
    public static final int MAP_OP_DOWNLOAD_OFFLINE_DATA = 3008;
    public static final int MAP_OP_ENTER_DOWNLOAD = 3009;
    public static final int MAP_OP_GET_MAP_VENDOR_BY_PACKAGENAME = 3010;
    public static final int MAP_OP_GET_ANTI_GEO = 3011;

    /**
     * 收藏及常去地点相关
     */
    public static final int USER_GET_FAVORITE_INFO = 3600;
    public static final int USER_FAVORITE_EDIT = 3601;
    public static final int USER_FREQUENT_PLACES = 3602;
    /**
     * 搜索相关
     */
    public static final int SEARCH_BY_KEYWORD = 3201;
    /**
     * Search requests use 3201–3204, together with SEARCH_BY_KEYWORD just above; 3200 itself is
     * not assigned in this class.
     */
    public static final int SEARCH_AROUND = 3202;
    public static final int SEARCH_ALONG_WAY = 3203;
    public static final int SEARCH_POI_NEARBY_BURNOUT = 3204;

    /**
     * 路线规划功能
     */
    public static final int NAVI_OP_SPECIAL_POI = 3400; //获取路线上的加油站或者服务点
    /**
     * ROUTE_SELECT (3402) is declared before ROUTE_PLAN (3401), but declaration order has no
     * effect; only the values matter to code that compares or switches on them.
     */
    public static final int NAVI_OP_ROUTE_SELECT = 3402;
    public static final int NAVI_OP_ROUTE_PLAN = 3401;
    public static final int NAVI_OP_CANCEL = 3403;
    public static final int NAVI_OP_FULL_VIEW = 3404;
    public static final int NAVI_OP_VIA_MODIFY = 3405;
    public static final int NAVI_OP_ROUTE_PREFER = 3406;
    public static final int NAVI_OP_GET_GUIDE_INFO = 3407;
    public static final int NAVI_OP_FRONT_TRAFFIC_RADIO = 3408;
    public static final int NAVI_OP_HIGHWAY_EXIT_INFO = 3409;
    public static final int NAVI_OP_ROUTE_INFO = 3410;
    public static final int NAVI_OP_GET_MAP_STATUS = 3411;
    @Deprecated
    public static final int NAVI_OP_REQUEST_MAP_PREFER = 3412;
    @Deprecated
    public static final int NAVI_OP_GET_PREFER_MAP = 3413;
    @Deprecated
    public static final int NAVI_OP_CANCEL_PREFER_MAP = 3414;  //取消界面偏好赋值
    public static final int NAVI_OP_GET_HISTORY_POI = 3415;  //获取历史目的地点（扫描二维码）
    public static final int NAVI_OP_GET_GUIDE_EVENT = 3416;  //获取导航播报的事件信息
    public static final int NAVI_OP_SET_CIRCLE_FENCE = 3417;  //设置电子围栏
    public static final int NAVI_OP_GET_LANES_INFO = 3418;  // 获取车道信息
    public static final int NAVI_OP_ROUTE_PLAN_EX = 3419;  // 路线规划，支持基于越级次的路线规划
    public static final int NAVI_OP_GET_MAP_STATUS_WITH_PSD = 3420;  //获取当前地图信息包含地磁信息

    /**
     * 3421 continues the 3400–3420 route-operation sequence even though it lacks the NAVI_OP_
     * prefix, so the next free value in this band is 3422.
     */
    public static final int NAVI_DR_POSCHANGED = 3421;

    @Deprecated
    public static final int NAVI_GUIDE_FOCUS_CHANGE = 3911;

    /**
     * The deprecated focus IDs still occupy 3901–3903 and 3910–3913; they are no longer in the
     * 1000s notification band, where only the deprecated 1009 is kept for dead reckoning focus.
     */
    @Deprecated
    public static final int RSP_DEAD_RECKON_FOCUS = 3903;
    @Deprecated
    public static final int RSP_SHOW_ON_DIM_FOCUS = 3902;
    @Deprecated
    public static final int RSP_SPEED_LIMIT_FOCUS = 3901;
    @Deprecated
    public static final int NAVI_PRE_GUIDE_FOCUS_CHANGE = 3910;
    @Deprecated
    public static final int RSP_NAVI_RELEASE_GUIDE_FOCUS = 3913;
    @Deprecated
    public static final int RSP_NAVI_GUIDE_FOCUS = 3912;


    @Deprecated
    public static final int NAVI_PUSH_MESSAGE = 3800;

    /**
     * 注册/取消注册 getLocation监听
     */
    public static final int NAVI_NTF_LOCATION_CHANGED = 1000;
    /**
     * Notification IDs run without gaps from 1000, the location-changed constant just above, to
     * 1022, so a new notification would take 1023; the deprecated 1009 still holds its slot.
     */
    public static final int NAVI_NTF_MAP_STATUS = 1001;
    public static final int NAVI_NTF_PREFER_MAP_CHANGED = 1002;
    public static final int NAVI_NTF_ROUTE_SELECT_CHANGED = 1003;
    public static final int NAVI_NTF_ROUTE_PLAN_DONE = 1004;
    public static final int NAVI_NTF_FENCE_TRIGGER = 1005;
    public static final int NAVI_NTF_GUIDE_EVENT = 1006;
    public static final int NAVI_NTF_TRIP_REPORT = 1007;
    public static final int NAVI_NTF_SPEED_LIMITED = 1008;//限速信息
    @Deprecated
    public static final int NAVI_NTF_DEAD_RECKON_FOCUS = 1009;
    public static final int NAVI_NTF_MAP_STATUS_WITH_PSD = 1010;
    public static final int NAVI_NTF_MAP_STATUS_ORIGINAL = 1011;
    public static final int NAVI_NTF_PARKING_SUGGEST = 1012;
    public static final int NAVI_NTF_PIPELINE = 1013;
    public static final int NAVI_NTF_GREEN_TRAFFIC = 1014;
    public static final int NAVI_NTF_HIGH_WAY_EXITINFO = 1015;//高速出口信息
    public static final int NAVI_NTF_GUIDE_POINT_LATLNG = 1016;//绕行点经纬度
    public static final int NAVI_NTF_VIA_WAY_POINT = 1017;//经由点经纬度
    public static final int NAVI_NTF_ROAD_INCIDENTINFO = 1018;//高速事故信息
    public static final int NAVI_NTF_EXIT_DIRECTIONINFO = 1019;//高速出入口
    public static final int NAVI_NTF_DR_POIS_INFO = 1020;//沿途推荐POI
    public static final int NAVI_NTF_LINK_POINT = 1021;//形状点信息
    public static final int NAVI_NTF_LOC_MATCH_INFO = 1022;//点匹配信息


    /**
     * This block covers 6032 to 6050 and matches BEGIN + 1032 through BEGIN + 1050 in the widget
     * table below. A new BEGIN-based constant at offsets 1032–1047, 1049 or 1050 would therefore
     * share a value with one of these. For example, BEGIN + 1047 = 6047 =
     * INNER_WIDGET_SHOW_NAVI_TRIP_REPORT.
     */
    public static final int RSP_ROUTE_PLAN_STRATEGY = 6050;
    public static final int RSP_NAVI_LAST_MILE = 6049;
    public static final int INNER_WIDGET_SHOW_NAVI_TRIP_REPORT = 6047;
    public static final int INNER_WIDGET_SHOW_MAP_VIEW_CHANGED = 6046;
    public static final int INNER_NAVI_NEED_SHOW_MAP_VIEW = 6045;
    public static final int INNER_EXITMAP_DIALOG_CLICKED_OPEN = 6044;//点击打开地图
    public static final int INNER_EXITMAP_DIALOG_CLICKED_CANCEL = 6043;//点击取消地图
    public static final int INNER_EXITMAP_DIALOG_SHOW = 6042;//最后一公里等退出地图的弹窗
    public static final int INNER_SWITCH_DEFAULTMAP_CANCEL = 6040;//退出地图后切换默认地图取消
    public static final int INNER_DEFAULTMAP_CHANGED = 6039;//配置默认地图
    public static final int INNER_SWITCH_DEFAULTMAP_SUCCESS = 6041;//默认地图切换成功
    public static final int INNER_NAVI_NTF_POI_NAVI = 6038;//推荐目的地点选择
    @Deprecated
    public static final int INNER_WIDGET_WASH_CAR_CLICK = 6037;//洗车搜索
    public static final int INNER_WIDGET_HISTORY_DESTINATION_POI = 6036;//历史目的地
    @Deprecated
    public static final int INNER_WIDGET_CLICK_GO_HOTEL = 6035;//酒店搜索
    public static final int INNER_NAVI_NTF_DEST_CHANGED_NAVI = 6034;//目的地搜索
    @Deprecated
    public static final int INNER_LAUNCHER_CARD_NAVI = 6033;//第5代设置卡片地图启动
    public static final int INNER_WIDGET_APP_CONFIG = 6032;//监听配置信息，是否显示图标

    /**
     * 5001–5005 are written as literals, while the entries after BEGIN are written as offsets from
     * it. Offsets 6 to 10 continue straight after 5005, giving 5006–5010 with no overlap.
     */
    public static final int INNER_NAVI_NTF_LANE_INFO_CHANGED = 5005;
    public static final int INNER_NAVI_NTF_TBT_ICON_CHANGED = 5004;
    public static final int INNER_NAVI_NTF_ROAD_CONDITION_CHANGED = 5003;
    public static final int INNER_NAVI_NTF_WIDGET_MODE_CHANGED = 5002;
    public static final int INNER_NAVI_NTF_GUIDING_INFO_CHANGED = 5001;
    /**
     * Base of the widget table: each constant written as BEGIN + n equals 5000 + n, so BEGIN + 10
     * = 5010 for the destination update. Changing this base shifts all of them together, but not
     * the literal 5001–5005 values above or the 6032–6050 block.
     */
    public static final int INNER_NAVI_WIDGET_BEGIN = 5000;//导航 行车轨迹 窗体表ID起始值
    public static final int INNER_NAVI_NTF_DEST_CHANGED = INNER_NAVI_WIDGET_BEGIN + 10;//更新终点信息
    public static final int INNER_NAVI_NTF_WIDGET_PUSH = INNER_NAVI_WIDGET_BEGIN + 9;//显示系统通告
    public static final int INNER_NAVI_NTF_WIDGET_ARRIVED_DEST = INNER_NAVI_WIDGET_BEGIN + 8;//到达终点，主要用于停车场推荐页面
    public static final int INNER_NAVI_NTF_WIDGET_LOCATION_CHANGED = INNER_NAVI_WIDGET_BEGIN + 7;
    public static final int INNER_NAVI_NTF_SPEED_CAMERA_CHANGED = INNER_NAVI_WIDGET_BEGIN + 6;
    /**
     * The click and request series starts at BEGIN + 1000 = 6000. Its offsets run from 1000 to
     * 1031 with 1014 unused, then jump to 1048, so 6000–6031 and 6048 are taken here.
     */
    @Deprecated
    public static final int INNER_WIDGE_CLICK_GO_HOME = INNER_NAVI_WIDGET_BEGIN + 1000;//回家
    @Deprecated
    public static final int INNER_WIDGE_CLICK_GO_COMPANY = INNER_NAVI_WIDGET_BEGIN + 1001;//去公司
    @Deprecated
    public static final int INNER_WIDGE_CLICK_GO_OIL = INNER_NAVI_WIDGET_BEGIN + 1002;//去加油
    public static final int INNER_WIDGE_CLICK_LAUNCH_MAP = INNER_NAVI_WIDGET_BEGIN + 1003;//进入地图
    public static final int INNER_WIDGE_CLICK_STOP_NAVI = INNER_NAVI_WIDGET_BEGIN + 1004;//停止导航
    public static final int INNER_WIDGE_CLICK_SEARCH_DEST = INNER_NAVI_WIDGET_BEGIN + 1005;//搜索目的地（语音、文字）
    @Deprecated
    public static final int INNER_WIDGE_CLICK_PUSH_MSG_HANDLE = INNER_NAVI_WIDGET_BEGIN + 1006;//消息提示点击处理
    @Deprecated
    public static final int INNER_WIDGE_CLICK_PUSH_MSG_CANCEL = INNER_NAVI_WIDGET_BEGIN + 1007;//取消消息提示
    public static final int INNER_WIDGE_CLICK_ARRIVED_DEST_CANCEL = INNER_NAVI_WIDGET_BEGIN + 1008;//关闭到达终点提示
    public static final int INNER_WIDGE_REQ_REFRESH = INNER_NAVI_WIDGET_BEGIN + 1009;//窗体请求刷新
    public static final int INNER_NOTIFICATION_PUSH_MSG_NAVI = INNER_NAVI_WIDGET_BEGIN + 1011;//提醒消息，收到通知通告启动Widget，主要用于刷新收到通知，不能更新UI中文本及状态

    /**
     * Offsets in this part are not declared in numeric order: 1016 comes before 1015 and 1017, and
     * 1013 before 1012. Only the resulting numbers count, so checking for reuse means checking
     * values, not position.
     */
    public static final int INNER_WIDGE_ARRIVED_DEST_TIMEOUT = INNER_NAVI_WIDGET_BEGIN + 1016;//到达目的地，处于停车场推荐页面，停留超时
    @Deprecated
    public static final int INNER_WIDGE_PUSH_MSG_TIMEOUT = INNER_NAVI_WIDGET_BEGIN + 1015;//消息提示超时
    public static final int INNER_OPEN_DEBUG_LOG = INNER_NAVI_WIDGET_BEGIN + 1017;//打开底盘协议信息

    @Deprecated
    public static final int INNER_CLICK_LAST_MILE_NAVI = INNER_NAVI_WIDGET_BEGIN + 1013;//开始最后一公里导航
    public static final int INNER_NAVI_NTF_LAST_MILE = INNER_NAVI_WIDGET_BEGIN + 1012;//最后一公里导航，提示信息收集

    @Deprecated
    public static final int INNER_WIDGET_CLICK_GO_QUICKOPERATION = INNER_NAVI_WIDGET_BEGIN + 1018;//进入快捷入口
    @Deprecated
    public static final int INNER_WIDGET_CLICK_EXIT_QUICKOPERATION = INNER_NAVI_WIDGET_BEGIN + 1019;//退出快捷入口
    @Deprecated
    public static final int INNER_WIDGET_CLICK_GO_CHARGE = INNER_NAVI_WIDGET_BEGIN + 1020;//点击直接去充电
    @Deprecated
    public static final int INNER_WIDGET_CLICK_GO_RESTAURANT = INNER_NAVI_WIDGET_BEGIN + 1021;//点击直接去餐饮
    @Deprecated
    public static final int INNER_WIDGET_CLICK_GO_PARKING = INNER_NAVI_WIDGET_BEGIN + 1022;//点击直接去停车场
    @Deprecated
    public static final int INNER_WIDGET_CLICK_VR_SEARCH = INNER_NAVI_WIDGET_BEGIN + 1023;//点击VR搜索图标
    /**
     * Commute-mode entry and exit and the mute pair take BEGIN + 1024 to 1027, which is 6024–6027.
     * The deprecated entries on either side still hold 1018–1023 and 1028–1031.
     */
    public static final int INNER_WIDGET_ENTER_COMMUTE_MODE = INNER_NAVI_WIDGET_BEGIN + 1024;//进入回家、去公司模式
    public static final int INNER_WIDGET_EXIT_COMMUTE_MODE = INNER_NAVI_WIDGET_BEGIN + 1025;//退出回家、去公司模式
    public static final int INNER_WIDGET_MUTE_STATE_CHANGED = INNER_NAVI_WIDGET_BEGIN + 1026;//通知静音状态改变
    public static final int INNER_WIDGET_CLICK_MUTE = INNER_NAVI_WIDGET_BEGIN + 1027;//点击静音
    @Deprecated
    public static final int INNER_WIDGET_OPTIONS_CHANGED = INNER_NAVI_WIDGET_BEGIN + 1028;//配置项更新，如是否开启海拔
    @Deprecated
    public static final int INNER_WIDGET_CLICK_ENTER_COMPASS = INNER_NAVI_WIDGET_BEGIN + 1029;//点击进入指南针
    @Deprecated
    public static final int INNER_WIDGET_CLICK_EXIT_COMPASS = INNER_NAVI_WIDGET_BEGIN + 1030;//点击退出指南针
    @Deprecated
    public static final int INNER_WIDGET_COMPASS_LOCATION_CHANGED = INNER_NAVI_WIDGET_BEGIN + 1031;//地图当前位置改变
    /**
     * BEGIN + 1048 = 6048 is the only offset above 1031 in this series, and it falls into the gap
     * between 6047 and 6049 in the 6032–6050 block above.
     */
    public static final int INNER_SHOW_NAVIGATION_CONTINUE_NOTIFICATOIN = INNER_NAVI_WIDGET_BEGIN + 1048;//显示持续的通知
    @Deprecated
    public static final int INNER_WIDGET_SHOW_PUSH_MSG_FEEDBACK = INNER_NAVI_WIDGET_BEGIN + 1010;//通告反馈
    /**
     * BEGIN + 1100 = 6100. The span from BEGIN to this end value, 5000 to 6100, contains the
     * literal 5001–5005 IDs, the offset IDs up to 6048 and the whole 6032–6050 block.
     */
    public static final int INNER_NAVI_WIDGET_END = INNER_NAVI_WIDGET_BEGIN + 1100;//导航 行车轨迹 窗体表ID结束值

    /**
     * Display-mode and map-page messages run without gaps from 4100 to 4108, so the next free
     * value is 4109; NTF_NAVI_EVENT_CONFIG at 4000 is the only other value in the 4000s.
     */
    public static final int NAVI_DIM_DISPLAY_MODE = 4100;
    public static final int RSP_DIM_DISPLAY_MODE = 4101;
    public static final int NAVI_DIM_SWITCH_MODE = 4102;
    public static final int NAVI_OPEN_MAP_PAGE_TYPE = 4103;//打开地图页
    public static final int NAVI_REQUEST_PIPELINE = 4104;
    public final static int NAVI_GET_ROUTE_PLAN_STRATEGY = 4105;
    public final static int NAVI_DR_FEEDBACK = 4106;//提供底层 导航播报和导航类型给到定位引擎调用
    public final static int NAVI_DIM_DISPLAY_OFF = 4107;//点击退出 提供给地图用于播报导航
    public final static int NAVI_DIM_DISPLAY_REVEAL = 4108;//返回地图 提供给地图用于播报语音
}
