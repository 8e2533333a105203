/*
 * Screen modes, with code 0x00 for normal and 0x01 for wide.
 */
package device.protocol;

public enum ScreenMode {
    NORMAL(0x00),
    WIDE(0x01);

    public final int code;
    ScreenMode(int code) { this.code = code; }
}
