/*
 * Integer ID constants for status bar items, floating widgets, launcher pages and smart bar
 * entries, plus three empty annotation types named after those groups. IDs are unique only within
 * their own group. For example, 2 is STATUS_BAR_CHARGE, FLOATING_WIDGET_G_C_ID and
 * LAUNCHER_PAGE_GC_AREA_ID, and smart bar IDs 16 through 23 reuse status bar values. A value
 * therefore means nothing until its group is known.
 */
package com.alnovia.auto.plugin;

/**
 * Predefined support IDs for status bar, floating window and smart bar.
 */
public class TileConstants {

  // Status bar IDs
  public static final int STATUS_BAR_INVALID_ID = 0;

  public static final int STATUS_BAR_DEMO_ID = 1;

  public static final int STATUS_BAR_CHARGE = 2;

  public static final int STATUS_BAR_FLYME_LINK = 3;

  public static final int STATUS_BAR_USB = 4;

  public static final int STATUS_BAR_AUTHORITY = 5;

  public static final int STATUS_BAR_WIFI = 6;

  public static final int STATUS_BAR_ACCOUNT = 7;

  public static final int STATUS_BAR_INCALL = 8;

  public static final int STATUS_BAR_NOTIFICATION = 9;

  public static final int STATUS_BAR_SCREEN_SHARE = 10;

  public static final int STATUS_BAR_POWER_HOLD = 11;

  public static final int STATUS_BAR_SCREEN_CONTROL = 12;

  /**
   * Status bar values are not declared in numeric order: 15 comes before 14 and 13, and 16 comes
   * after 17. Checked one by one, all the status bar constants together cover 0 through 32 with no
   * gaps and no repeats.
   */
  public static final int STATUS_BAR_MICROPHONE_DISABLE = 15;

  public static final int STATUS_BAR_VOICE_DISABLE = 14;

  public static final int KARAOKE_NO_MIC = 13;

  public static final int STATUS_BAR_VOICE = 17;

  public static final int STATUS_BAR_VOLUME = 16;

  public static final int STATUS_BAR_CHECKING = 19;

  public static final int STATUS_BAR_SIGNAL = 20;

  public static final int STATUS_BAR_TIME = 21;

  public static final int STATUS_BAR_BLUETOOTH = 22;

  public static final int STATUS_BAR_HOST_POT = 23;

  public static final int STATUS_BAR_DMS_OMS = 24;

  public static final int STATUS_BAR_PROJECT = 25;

  public static final int STATUS_BAR_CAMERA_OCCLUSION = 26;

  /* Extra ids */
  public static final int STATUS_BAR_SCREEN_SHARE_EXT = 27;

  public static final int STATUS_BAR_SCREEN_CONTROL_EXT = 28;

  /**
   * This value, listed among the extra ids, fills the 18 slot between STATUS_BAR_VOICE (17) and
   * STATUS_BAR_CHECKING (19).
   */
  public static final int STATUS_BAR_AUTO_SHOW = 18;

  public static final int STATUS_BAR_BLUETOOTH_EXT = 29;

  public static final int STATUS_BAR_VOLUME_EXT = 30;

  public static final int KARAOKE_NO_MIC_EXT = 31;

  public static final int STATUS_BAR_DVR = 32;

  // Floating widget IDs
  public static final int FLOATING_WIDGET_MAP_ID = 1;

  /**
   * This deprecated ID has the same value, 2, as LAUNCHER_PAGE_GC_AREA_ID.
   */
  @Deprecated
  public static final int FLOATING_WIDGET_G_C_ID = 2;

  // Launcher page IDs
  public static final int LAUNCHER_PAGE_GC_AREA_ID = 2;

  // Smart Bar IDs.
  public static final int SMART_BAR_HOME_ID = 16; // for home ID

  public static final int SMART_BAR_NAVIGATION_ID = 17; // for navigation ID

  /**
   * Smart bar IDs run consecutively from 16 to 23.
   */
  public static final int SMART_BAR_MEDIA_ID = 18;

  public static final int SMART_BAR_CHARGE_ID = 19;

  public static final int SMART_BAR_PARKING_ID = 20;

  public static final int SMART_BAR_SCENE_REST_ID = 21;

  public static final int SMART_BAR_SCENE_CAMPING_ID = 22;

  public static final int SMART_BAR_SCENE_PET_ID = 23;

  /**
   * These annotations declare no members, target or retention, so they mark an ID's group by name
   * only, and nothing here checks the values.
   */
  public @interface StatusBarID { // Status bar ID
  }

  public @interface FloatingWidgetID { // Floating widget ID
  }

  public @interface SmartBarID { // Smart bar ID
  }
}
