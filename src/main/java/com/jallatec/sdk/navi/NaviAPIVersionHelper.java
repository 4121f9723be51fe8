package com.jallatec.sdk.navi;

/**
 * Converts between "major.minor.patch" version names and packed version codes
 */
public final class NaviAPIVersionHelper {

    /**
     * Packs major into bits 24+, minor into bits 16-23 and patch into the low 16 bits
     * @param versionName
     * @return version code, or -1 if the name cannot be parsed
     */
    public static int getSDKVersionCodeByName(String versionName) {
        try {
            String[] arrays = versionName.split("\\.");
            // Example: "1.2.3" gives 16908291. Missing parts, null input or parts outside
            // byte/short range end as -1.
            return (Byte.parseByte(arrays[0]) << 24) | (Byte.parseByte(arrays[1]) << 16) | Short.parseShort(arrays[2]);
        } catch (Throwable e) {
            return -1;
        }

    }


    public static String getSDKVersionFromVersionCode(int versionCode) {
        // Arithmetic shift keeps the major's sign: -1 formats as "-1.255.65535".
        return String.format("%s.%s.%s", versionCode >> 24, (versionCode >> 16) & 0xFF, (versionCode & 0xFFFF));
    }
}
