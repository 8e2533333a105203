package format;

/**
 * Hex text of the 16-bit values the print head correction logs, e.g. 0x003F gives "003F".
 */
public final class HexFormatTools {
    private HexFormatTools() {
    }

    public static String toHex(short value) {
        return String.format("%04X", value & 0xFFFF);
    }
}
