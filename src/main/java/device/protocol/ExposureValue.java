/*
 * Exposure steps in thirds, each with a code. Positive steps use 0x01 to 0x06, and each negative
 * step sets bit 0x80 on the matching positive code; for example, NEGATIVE_ONE is 0x80 | 0x03 =
 * 0x83.
 */
package device.protocol;

public enum ExposureValue {
    ZERO(0x00),
    POSITIVE_ONE_BY_THREE(0x01),
    POSITIVE_TWO_BY_THREE(0x02),
    POSITIVE_ONE(0x03),
    POSITIVE_ONE_ONE_BY_THREE(0x04),
    POSITIVE_ONE_TWO_BY_THREE(0x05),
    POSITIVE_TWO(0x06),
    NEGATIVE_ONE_BY_THREE(0x81),
    NEGATIVE_TWO_BY_THREE(0x82),
    NEGATIVE_ONE(0x83),
    NEGATIVE_ONE_ONE_BY_THREE(0x84),
    NEGATIVE_ONE_TWO_BY_THREE(0x85),
    NEGATIVE_TWO(0x86);

    public final int code;
    ExposureValue(int code) { this.code = code; }
}
