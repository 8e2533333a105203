/*
 * Pairs a byte value with a mode that starts at 1.
 */
package model;

public final class ByteSetting {

    public byte value;
    public int mode;

    public ByteSetting() {
        mode = 1;
    }

}
