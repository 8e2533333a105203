/*
 * Kinds of device information, each with a byte code running from 0x00 to 0x0A in declaration
 * order; the code is stored as a byte, not an int.
 */
package device.protocol;

public enum DeviceInfoType {
    MANUFACTURER_NAME((byte) 0x00),
    MODEL_NUMBER((byte) 0x01),
    SERIAL_NUMBER((byte) 0x02),
    HW_REVISION((byte) 0x03),
    FW_REVISION((byte) 0x04),
    SW_REVISION((byte) 0x05),
    SYSTEM_ID((byte) 0x06),
    REGULATORY_DATA((byte) 0x07),
    PNP_ID((byte) 0x08),
    BT_FW_VERSION((byte) 0x09),
    BT_OTA_FW_VERSION((byte) 0x0A);

    public final byte code;
    DeviceInfoType(byte code) { this.code = code; }
}
