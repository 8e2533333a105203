/*
 * Holds one firmware payload: its asset path, decoded bytes and load address.
 */
package app.firmware2;

public final class FirmwareImage {
    public final String assetFileName = "firmware/FW_0100.DAT";
    public byte[] firmwareData = new byte[0];
    public long baseAddress = 0;
    public String label = null;
}
