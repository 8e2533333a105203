/*
 * Three plain states, off, on and unknown, with no numeric code attached.
 */
package device.protocol;

public enum LutState {
    THREED_LUT_OFF,
    THREED_LUT_ON,
    UNKNOWN
}
