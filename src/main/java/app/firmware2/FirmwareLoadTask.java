/*
 * Loads the firmware asset named by a FirmwareImage into that image's bytes and base address, then
 * reports the outcome through FirmwareLoadCallback.onResult with a message (or null) and a success
 * flag. Calling invoke, as a Kotlin Function0, runs loadFirmware. Mode 0 copies the asset as a raw
 * binary at address 0; any other mode decodes it as Intel HEX with a fresh IntelHexParser per
 * load. The parser is fed lines in file order, since address records change the offset applied to
 * later data records. Results are written into the shared FirmwareImage before the callback fires,
 * so the receiver reads them there.
 */
package app.firmware2;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import kotlin.text.Charsets;

final public class FirmwareLoadTask extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the format: 0 for a raw binary, any other value for Intel HEX.
     */
    public final int mode;
    public final FirmwareLoadCallback callback;
    public final Context context;
    public final FirmwareImage firmware;

    public FirmwareLoadTask(FirmwareImage firmware, Context context, FirmwareLoadCallback callback, int mode) {
        super(0);
        this.mode = mode;
        this.firmware = firmware;
        this.context = context;
        this.callback = callback;
    }

    /**
     * The return value is always Unit, so outcomes reach the caller only through the callback.
     */
    @Override
    public Object invoke() {
        loadFirmware();
        return Unit.INSTANCE;
    }

    public final void loadFirmware() {
        if (this.mode == 0) {
            // Raw binary image, loaded as is at address 0
            try (InputStream fi = this.context.getAssets().open(this.firmware.assetFileName)) {
                // The buffer length comes from available() on the asset stream, and readFully then
                // fills exactly that many bytes or throws.
                int len = fi.available();
                byte[] buff = new byte[len];
                // firmwareData is replaced before the read, so if readFully throws, the image
                // keeps this partly filled buffer.
                this.firmware.firmwareData = buff;
                new DataInputStream(fi).readFully(buff);
                this.firmware.baseAddress = 0L;
            } catch (FileNotFoundException e) {
                this.callback.onResult(e.getLocalizedMessage(), false);
                return;
            } catch (IOException ie) {
                this.callback.onResult(ie.getLocalizedMessage(), false);
                return;
            } catch (Throwable t) {
                this.callback.onResult(null, false);
                throw t;
            }
            this.callback.onResult(null, true);
            return;
        }

        // Intel HEX file, decoded record by record into one contiguous image
        ArrayList<String> lineData = new ArrayList<>();
        boolean ok;
        try (InputStream fi = this.context.getAssets().open(this.firmware.assetFileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fi))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lineData.add(line);
            }
            // An empty asset makes get(0) throw and an empty first line makes firstLine[0] throw;
            // both reach the Exception handler and report failure with that exception's message.
            byte[] firstLine = lineData.get(0).getBytes(Charsets.UTF_8);
            if ((char) firstLine[0] != ':') {
                throw new Exception("CreateTxFirmwareData Not supported");
            }
            IntelHexParser parser = new IntelHexParser();
            // Reused for every record; a record's length is two hex digits, so it carries at most
            // 255 data bytes.
            byte[] recordData = new byte[256];
            ArrayList<Byte> image = new ArrayList<>();
            ArrayList<Long> addresses = new ArrayList<>();
            long minAddress = Long.MAX_VALUE;
            long maxAddress = 0L;
            for (String str : lineData) {
                byte[] strBytes = str.getBytes(Charsets.UTF_8);
                HexRecord record = new HexRecord(parser);
                record.input = strBytes;
                record.address = 0L;
                record.output = recordData;
                // parseRecord returns a data count or a negative code; unsupported record types
                // return 0 and add nothing. A blank line throws at its first character and ends
                // the load through the Exception handler.
                int count = parser.parseRecord(record);
                long address = record.address;
                // A malformed or out-of-range record aborts the whole load, and the caller sees
                // the message "-3" whichever code was returned.
                if (count == -3 || count == -5 || count == -4) {
                    image.clear();
                    throw new Exception("-3");
                }
                // -1 (end record) and -2 (address record) carry no data
                if (count != -1 && count != -2) {
                    // Data bytes are appended in the order the records appear, each with its
                    // address, which places it in the image below.
                    for (int i = 0; i < count; i++) {
                        long current = address + i;
                        if (current < minAddress) {
                            minAddress = current;
                        }
                        if (maxAddress < current) {
                            maxAddress = current;
                        }
                        // Both lists grow in step, so index i pairs a data byte with its absolute
                        // address.
                        image.add(recordData[i]);
                        addresses.add(current);
                    }
                }
            }
            // With no data bytes at all, firmwareData and baseAddress keep their values and
            // failure is reported with no message.
            if (image.size() > 0) {
                this.firmware.baseAddress = minAddress;
                // Each byte sits at its address less baseAddress; a gap between records stays
                // 0xFF, as erased flash reads.
                byte[] data = new byte[(int) (maxAddress - minAddress + 1)];
                Arrays.fill(data, (byte) 0xFF);
                for (int i = 0; i < image.size(); i++) {
                    // Bytes are applied in file order, so a later record at an already filled
                    // address overwrites it. For example, 2 bytes at 0x100 and 1 byte at 0x104
                    // give min 0x100, max 0x104, a 5-byte array, and offsets 2 and 3 left at 0xFF.
                    data[(int) (addresses.get(i) - minAddress)] = image.get(i);
                }
                this.firmware.firmwareData = data;
                ok = true;
            } else {
                ok = false;
            }
        } catch (Exception e) {
            // Checked and runtime exceptions alike, including index errors and the "-3" abort,
            // report failure with their message.
            this.callback.onResult(e.getLocalizedMessage(), false);
            return;
        } catch (Throwable t) {
            this.callback.onResult(null, false);
            throw t;
        }
        // ok is true only when at least one data byte was placed.
        this.callback.onResult(null, ok);
    }
}
