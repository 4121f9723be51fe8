/*
 * Named integer codes for two status bar modes.
 */
package com.alnovia.auto.systemuiplugin.status;

public final class StatusConstants {
    public static final int STATUS_BAR_WLAN_WORKSHOP_MODE = 100;
    public static final int STATUS_BAR_TRAILER_MODE = 101;
}
