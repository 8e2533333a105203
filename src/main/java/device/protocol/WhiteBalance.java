/*
 * White balance presets with codes 0x00 to 0x06 in declaration order, starting with AUTO at 0x00.
 */
package device.protocol;

public enum WhiteBalance {
    AUTO(0x00),
    FINE(0x01),
    SHADE(0x02),
    FLUORESCENT_LIGHT1(0x03),
    FLUORESCENT_LIGHT2(0x04),
    FLUORESCENT_LIGHT3(0x05),
    INCANDESCENT(0x06);

    public final int code;
    WhiteBalance(int code) { this.code = code; }
}
