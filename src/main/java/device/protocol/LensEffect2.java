/*
 * Ten lens effect choices whose codes run from 0x00 to 0x09, one below the number in each name;
 * for example, LENS_EFFECT10 is 0x09.
 */
package device.protocol;

public enum LensEffect2 {
    LENS_EFFECT1(0x00),
    LENS_EFFECT2(0x01),
    LENS_EFFECT3(0x02),
    LENS_EFFECT4(0x03),
    LENS_EFFECT5(0x04),
    LENS_EFFECT6(0x05),
    LENS_EFFECT7(0x06),
    LENS_EFFECT8(0x07),
    LENS_EFFECT9(0x08),
    LENS_EFFECT10(0x09);

    public final int code;
    LensEffect2(int code) { this.code = code; }
}
