/*
 * Two picture option values: 0x00 for none and 0x01 for the DDENSTY option.
 */
package device.protocol;

public enum PictureDensity {
    PICINF_PICOP2_NONE(0x00),
    PICINF_PICOP2_DDENSTY(0x01);

    public final int code;
    PictureDensity(int code) { this.code = code; }
}
