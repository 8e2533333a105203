/*
 * Which date gets stamped: shooting date 0x00, FC release date 0x01, print date 0x02.
 */
package device.protocol;

public enum DateStampType {
    SHOOTING_DATE(0x00),
    FC_RELEASE_DATE(0x01),
    PRINT_DATE(0x02);

    public final int code;
    DateStampType(int code) { this.code = code; }
}
