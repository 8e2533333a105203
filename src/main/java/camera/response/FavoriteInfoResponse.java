/*
 * Decodes a favorite-settings reply in one of three layouts chosen by imgMode, working on the
 * payload the Response superclass has already split out, and only when its status is OK. Mode 1
 * and every other mode except 2 store a leading int in version and copy the bytes after it into
 * payload3 as a byte array. Mode 2 decodes fixed fields and a variable-length label into an
 * EffectSettings stored in payload3. A failed check sets status to INVALID_RESPONSE and fills
 * errorMessage instead of throwing.
 */
package camera.response;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import device.protocol.WireValues;
import app.lens.LensBridge;
import app.printer.WeldevikStatus;
import box.Response;
import model.EffectSettings;
import util.ArgChecks;

public class FavoriteInfoResponse extends Response {
    public int version;
    /**
     * Holds a byte[] in mode 1 and the default mode, an EffectSettings in mode 2, and stays null
     * when the status was not OK.
     */
    public Object payload3;

    /**
     * Only meaningful after a mode 2 parse: the cast throws ClassCastException when payload3 holds
     * a byte array.
     */
    public final EffectSettings getFavoriteDataInfo() {
        return (EffectSettings) payload3;
    }

    public FavoriteInfoResponse(int imgMode, byte[] responseBytes) throws IOException {
        super(responseBytes);

        switch (imgMode) {
            case 1:
                if ((WeldevikStatus) this.status == WeldevikStatus.OK) {
                    ByteArrayInputStream result = new ByteArrayInputStream((byte[]) this.payload);
                    DataInputStream five2 = new DataInputStream(result);
                    // A payload shorter than 4 bytes makes readInt throw EOFException, which
                    // escapes as the declared IOException.
                    version = five2.readInt();
                    // Everything after the 4-byte version is kept as raw data, e.g. a 20-byte
                    // payload yields 16 bytes.
                    byte[] dataArr2 = new byte[((byte[]) this.payload).length - 4];
                    payload3 = dataArr2;
                    five2.read(dataArr2, 0, ((byte[]) this.payload).length - 4);
                }
                return;
            case 2:
                // This minimum packet size is used by the check below whenever the payload is not
                // parsed.
                version = 18;
                if ((WeldevikStatus) this.status == WeldevikStatus.OK) {
                    ByteArrayInputStream five2 = new ByteArrayInputStream((byte[]) this.payload);
                    DataInputStream aoOne = new DataInputStream(five2);
                    // Two bytes are skipped, then any nonzero value in the third byte selects mode
                    // 2 and zero selects mode 1.
                    aoOne.readByte();
                    EffectSettings five = new EffectSettings();
                    payload3 = five;
                    aoOne.readByte();
                    five.mode = aoOne.readByte() != 0 ? 2 : 1;
                    five.zero = WireValues.toExposureValue(aoOne.readByte());
                    five.lens = LensBridge.lensEffectOf(aoOne.readByte());
                    five.film = WireValues.toFilmEffect(aoOne.readByte());
                    five.primary = aoOne.readShort();
                    five.auto = WireValues.toWhiteBalance(aoOne.readByte());
                    // This byte is the label length; it is signed, so wire values of 0x80 and
                    // above read as negative.
                    five.secondary = aoOne.readByte();

                    // The version byte raises the minimum packet size, e.g. a byte of 6 requires
                    // at least 24 response bytes.
                    version = aoOne.readByte() + 18;
                    if (five.secondary < 0) {
                        status = WeldevikStatus.INVALID_RESPONSE;
                        errorMessage = ArgChecks.concat("Invalid name length: ", five.secondary);
                        // Leaving the switch here skips the size check below, so this error
                        // message is the one kept.
                        break;
                    }
                    byte[] request = new byte[five.secondary];

                    aoOne.read(request, 0, five.secondary);
                    // The label is decoded with the platform default charset, so the same bytes
                    // can give different text on different JVMs.
                    Charset clientRequestTimeout = Charset.defaultCharset();

                    five.label = (new String(request, clientRequestTimeout));
                }

                if (responseBytes.length < version) {
                    status = WeldevikStatus.INVALID_RESPONSE;
                    errorMessage = ArgChecks.concat("Response packet size should be >= ", version);
                }
                break;
            default:
                if ((WeldevikStatus) this.status == WeldevikStatus.OK) {
                    ByteArrayInputStream value = new ByteArrayInputStream((byte[]) this.payload);
                    DataInputStream aoFour = new DataInputStream(value);
                    // The version is the first four payload bytes, read big-endian.
                    version = aoFour.readInt();

                    // Data length is length minus 12, e.g. 40 leaves 28 data bytes.
                    // length may not exceed the bytes received.
                    if (length < 12 || length > responseBytes.length) {
                        status = WeldevikStatus.INVALID_RESPONSE;
                        errorMessage = ArgChecks.concat("Invalid packet length: ", length);
                        return;
                    }

                    byte[] dataArr3 = new byte[length - 12];

                    payload3 = dataArr3;
                    aoFour.read(dataArr3, 0, length - 12);
                }
        }

    }
}
