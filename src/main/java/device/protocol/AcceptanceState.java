/*
 * Three plain states for whether something is acceptable, not acceptable or still processing.
 */
package device.protocol;

public enum AcceptanceState {
    ACCEPTABLE,
    NOT_ACCEPTABLE,
    PROCESSING
}
