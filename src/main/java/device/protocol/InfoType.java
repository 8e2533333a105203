/*
 * Info kinds with codes 0x00 to 0x03; UNKNOWN uses -1, outside that range.
 */
package device.protocol;

public enum InfoType {
    SERIAL_NO_OR_SSID(0x00),
    LIGHT_PEN_S_OR_N(0x01),
    BRIGHTNESS_DATA(0x02),
    BT_ADDRESS_OR_MAC_ADDRESS(0x03),
    UNKNOWN(-1);

    public final int code;
    InfoType(int code) { this.code = code; }
}
