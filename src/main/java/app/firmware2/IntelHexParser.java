/*
 * Decodes single Intel HEX text records into data bytes and an absolute address, checking field
 * syntax, checksum and address range. parseRecord reads the length, address, type, data and
 * checksum fields through parseHexField, which parses a fixed run of ASCII hex digits from the
 * line via the shared hexCursor. Address records of type 2 and 4 set baseOffset, which stays in
 * the parser and is added to every later data record's address, so one parser must see a file's
 * records in order. Calls on one instance share its buffers and cursor.
 */
package app.firmware2;

import android.util.Log;

import com.google.android.libraries.vision.visionkit.pipeline.m_2;

import java.util.Arrays;

final public class IntelHexParser {

    public final m_2 hexCursor;
    /**
     * Holds decoded data bytes until the checksum and record type are checked, so record.output is
     * written only once the checksum passes and the type is 0 or 1.
     */
    public final byte[] dataBuffer;
    /**
     * Starts at 0; each type 2 or type 4 record replaces it.
     */
    public long baseOffset;

    public IntelHexParser() {
        this.dataBuffer = new byte[1024];
        this.hexCursor = new m_2(this);
    }

    /**
     * Decodes one Intel HEX record from record.input, copying its data bytes into record.output.
     * Returns the number of data bytes, -1 for the end record, -2 for an address record,
     * -3 for a malformed record, -4 for an address out of range and 0 for an unsupported type.
     */
    public final int parseRecord(HexRecord record) {
        Log.i("FirmwareIntelHex", "[FirmwareIntelHex]AnalysisHex start");
        byte[] data = (byte[]) record.output;
        byte[] line = (byte[]) record.input;
        if (line[0] != ':') {
            Log.e("FirmwareIntelHex", "ERR_HEXFAULT");
            return -3;
        }
        // Field layout after the colon: length at index 1 (2 digits), address at 3 (4 digits),
        // type at 7 (2 digits), data from 9 at two digits per byte, then the checksum.
        m_2 cursor = this.hexCursor;
        cursor.a = line;
        cursor.d = 1;
        cursor.e = 2;
        if (!parseHexField(cursor)) {
            Log.e("FirmwareIntelHex", "ERR_HEXFAULT");
            return -3;
        }
        int len = (int) (cursor.b & 65535);
        byte chk = (byte) (len & 255);
        cursor.a = (byte[]) record.input;
        cursor.d = 3;
        cursor.e = 4;
        if (!parseHexField(cursor)) {
            Log.e("FirmwareIntelHex", "ERR_HEXFAULT");
            return -3;
        }
        long addr = cursor.b;
        // chk sums, in a wrapping byte, the length, both address bytes, the type and each data
        // byte.
        chk = (byte) (chk + ((addr >> 8) & 255) + (addr & 255));
        cursor.a = (byte[]) record.input;
        cursor.d = 7;
        cursor.e = 2;
        if (!parseHexField(cursor)) {
            Log.e("FirmwareIntelHex", "ERR_HEXFAULT");
            return -3;
        }
        byte recType = (byte) (cursor.b & 255);
        chk = (byte) (chk + recType);
        byte[] hexBytes = this.dataBuffer;
        Arrays.fill(hexBytes, (byte) 0);
        if (hexBytes == null) {
            Log.e("FirmwareIntelHex", "ERR_HEXFAULT");
            return -3;
        }
        Arrays.fill(hexBytes, (byte) 0);
        int offset = 9;
        for (int i = 0; i < len; i++) {
            cursor.a = (byte[]) record.input;
            cursor.d = offset;
            cursor.e = 2;
            if (!parseHexField(cursor)) {
                Log.e("FirmwareIntelHex", "ERR_HEXFAULT");
                return -3;
            }
            hexBytes[i] = (byte) (cursor.b & 255);
            offset += 2;
            chk += hexBytes[i];
        }
        // For :0300300002337A1E the bytes 03+00+30+00+02+33+7A sum to 0xE2, and adding the
        // checksum 0x1E gives 0x100, whose low byte is 0.
        cursor.a = (byte[]) record.input;
        cursor.d = offset;
        cursor.e = 2;
        if (!parseHexField(cursor)) {
            Log.e("FirmwareIntelHex", "ERR_HEXFAULT");
            return -3;
        }
        // The checksum byte makes the sum of all record bytes zero
        if (((cursor.b + chk) & 255) != 0) {
            Log.e("FirmwareIntelHex", "ERR_HEXFAULT");
            return -3;
        }
        if (recType == 2) {
            long high = 0;
            for (int i = 0; i < len; i++) {
                high = (high << 8) + (hexBytes[i] & 255);
            }
            // A type 2 segment record with data 0x1000 gives baseOffset 0x10000 plus the record's
            // address field.
            this.baseOffset = (high << 4) + addr;
            Log.e("FirmwareIntelHex", "RET_NOWRITE");
            return -2;
        } else if (recType == 4) {
            long high2 = 0;
            for (int i = 0; i < 2; i++) {
                high2 = (high2 << 8) + (hexBytes[i] & 255);
            }
            // A type 4 record takes the upper 16 bits: data 0x0800 gives baseOffset 0x08000000.
            this.baseOffset = (high2 << 16) + addr;
            Log.e("FirmwareIntelHex", "RET_NOWRITE");
            return -2;
        } else if (recType != 0 && recType != 1) {
            Log.e("FirmwareIntelHex", "ERR_NOSUPPORT");
            // The loader treats this 0 as a record with no data.
            return 0;
        }
        for (int i = 0; i < len; i++) {
            data[i] = hexBytes[i];
        }
        long address = addr + this.baseOffset;
        // The record's last byte must lie below 0xFFFFFFFF, or -4 is returned.
        if (address < 0 || len + address - 1 >= 4294967295L) {
            Log.e("FirmwareIntelHex", "ERR_ADDREESSFAULT");
            return -4;
        }
        record.address = address;
        // The end record still has its bytes copied and its address set, but -1 tells the caller
        // to add nothing.
        if (recType == 1) {
            Log.e("FirmwareIntelHex", "RET_ENDRECORD");
            return -1;
        }
        return len;
    }

    // Reads fv.e ASCII hex digits of fv.a, starting at fv.d, into fv.b
    public static boolean parseHexField(m_2 fv) {
        // Fields wider than 8 digits fail and clear the result.
        if (fv.e > 8) {
            fv.b = 0;
        } else {
            try {
                byte[] localData = new byte[fv.e];
                Arrays.fill(localData, (byte) 0);
                int i = 0;
                while (i < fv.e) {
                    byte[] chars = fv.a;
                    localData[i] = chars[fv.d + i];
                    i++;
                }
                // Long.decode rejects non-hex digits and reading past the line's end throws; the
                // empty catch turns either into false.
                fv.b = Long.decode("0x" + new String(localData, "US-ASCII"));
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
