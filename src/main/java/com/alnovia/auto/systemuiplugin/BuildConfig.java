package com.alnovia.auto.systemuiplugin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alnovia.auto.systemuiplugin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fs11a5";
  public static final int VERSION_CODE = 26042718;
  public static final String VERSION_NAME = "FlymeAuto.2.3.0.ota1.(AutoSystemUIPlugin)(e02_fs11-a5)(26042718)(4047638)";
  public static final boolean STATUS_DVR_ICON_ACTIVATE = true;
  public static final boolean STATUS_ICON_DISAPPEAR_DELAY = false;
  public static final int DOCK_EDITABLE_MAX_COUNT = 4;
  public static final String AVM_PACKAGE_NAME = "cn.carlinx.avm";
  public static final boolean EXHIBIT_PLUGIN_PANNEL_SUPPORT = false;
  public static final boolean byVehicleCfgShowDefaultShortcutIcon = false;
  public static final boolean delayHotSpotForMobileConnect = false;
  public static final boolean enableVehicleCfgSynSignal = false;
}
