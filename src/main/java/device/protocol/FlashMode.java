/*
 * Flash settings with codes 0, 1 and 2 for auto, on and off.
 */
package device.protocol;

public enum FlashMode {
    AUTO(0),
    ON(1),
    OFF(2);

    public final int code;
    FlashMode(int code) { this.code = code; }
}
