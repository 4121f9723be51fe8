package app.log;

/**
 * The Base64 alphabet and bit masks LogUtils.formatEntry encodes log-file lines with, when
 * UsageStatusHelper turns encoding on.
 */
public final class Base64Encoder {
    public final char[] table =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    public final int mask2Bits = 0x3;
    public final int mask4Bits = 0xF;
    public final int mask6Bits = 0x3F;
}
