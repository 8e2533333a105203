/*
 * Information categories, each with a byte code from 0x00 to 0x05 in declaration order, covering
 * image support, battery, printer and camera data.
 */
package device.protocol;

public enum InfoCategory {
    IMAGE_SUPPORT_INFO((byte) 0x00),
    BATTERY_INFO((byte) 0x01),
    PRINTER_FUNCTION_INFO((byte) 0x02),
    PRINT_HISTORY_INFO((byte) 0x03),
    CAMERA_FUNCTION_INFO((byte) 0x04),
    CAMERA_HISTORY_INFO((byte) 0x05);

    public final byte code;
    InfoCategory(byte code) { this.code = code; }
}
