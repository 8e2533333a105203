package app.firmware2;

/**
 * One Intel HEX line being decoded by an IntelHexParser: the ASCII line in input, and after
 * parseRecord the record's start address and its data bytes in output.
 */
public final class HexRecord {
    public final IntelHexParser parser;
    public byte[] input;
    public long address;
    public byte[] output;

    public HexRecord(IntelHexParser parser) {
        this.parser = parser;
    }
}
