/*
 * Picture formats whose codes are distinct single bits 0x01, 0x02, 0x04 and 0x10, with NONE as
 * zero.
 */
package device.protocol;

public enum PictureType {
    PICINF_PICTYPE_NONE(0x00),
    PICINF_PICTYPE_BMP(0x01),
    PICINF_PICTYPE_JPEG(0x02),
    PICINF_PICTYPE_PNG(0x04),
    PICINF_PICTYPE_LINEORDER(0x10);

    public final int code;
    PictureType(int code) { this.code = code; }
}
