/*
 * Defines the launcher preference values the setting can hold: 1 live, 2 map, 3 wallpaper.
 */
package com.alnovia.auto.systemuiplugin.qs.tilecontroller;

public final class PrefLauncherControllerKt {

	/**
	 * 1.正常模式，显示实时
	 * 2.地图模式
	 * 3.壁纸模式
	 */
	public static final int STATE_LIVE = 1;
	public static final int STATE_MAP = 2;
	public static final int STATE_WALLPAPER = 3;

	private static final String TAG = "PrefLauncherController";
}
