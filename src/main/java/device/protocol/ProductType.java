/*
 * Known product models plus UNKNOWN, as plain constants with no code.
 */
package device.protocol;

public enum ProductType {
    NP_45S,
    NP_70,
    EVE,
    UNKNOWN
}
