/*
 * Builds the payload of a FAVORITE_SETTINGS command and returns the result of the FileBox base
 * serialize. The payload starts with a constant 1, the mapped mode code and the channel. Mode 1
 * then adds nine zero bytes. Any other mode adds a zero byte, then each optional setting code that
 * is set, then the text with its length fields. Fields are fixed at construction, so each
 * serialize call rebuilds and reassigns the same payload.
 */
package app.device.command;

import util.ArgChecks;

import box.FileBox;

import device.protocol.CommandType;
import device.protocol.ExposureValue;
import device.protocol.FilmEffect2;
import device.protocol.LensEffect2;
import device.protocol.WhiteBalance;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

import app.enums.StateMapper;

import kotlin.text.Charsets;

public final class FavoriteSettingsCommand extends FileBox {

    public final int mode;
    public final int channel;
    public final ExposureValue source;
    public final LensEffect2 target;
    public final FilmEffect2 option;
    public final Integer port;
    public final WhiteBalance extra;
    public final String text;

    public FavoriteSettingsCommand(int mode, int channel, ExposureValue source, LensEffect2 target, FilmEffect2 option, Integer port, WhiteBalance extra, String text) {
        super(CommandType.FAVORITE_SETTINGS);
        // mode is checked before any field is assigned; the other object arguments are optional
        // and are skipped at serialize time when null.
        ArgChecks.requireValidOption(mode, "mode");
        this.mode = mode;
        this.channel = channel;
        this.source = source;
        this.target = target;
        this.option = option;
        this.port = port;
        this.extra = extra;
        this.text = text;
    }

    @Override
    public final byte[] serialize() {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(stream);
            dataStream.writeByte(1);
            int mode = this.mode;
            dataStream.writeByte(StateMapper.toCode(mode));
            // writeByte keeps only the low 8 bits, so a channel of 257 is written as 1.
            dataStream.writeByte(channel);
            // Mode 1 ignores every optional field: the two zero ints and a zero byte give a fixed
            // payload of 3 + 9 = 12 bytes.
            if (mode == 1) {
                dataStream.writeInt(0);
                dataStream.writeInt(0);
                dataStream.writeByte(0);
            } else {
                dataStream.writeByte(0);
                ExposureValue source = this.source;
                // Absent settings are left out rather than zero-filled, so later fields move
                // forward; with only source and extra set, extra's code directly follows source's.
                if (source != null) {
                    dataStream.writeByte(source.code);
                }
                LensEffect2 target = this.target;
                if (target != null) {
                    dataStream.writeByte(target.code);
                }
                FilmEffect2 option = this.option;
                if (option != null) {
                    dataStream.writeByte(option.code);
                }
                Number port = this.port;
                if (port != null) {
                    // writeShort writes the low 16 bits big-endian; for example, 8080 becomes 0x1F
                    // 0x90.
                    dataStream.writeShort(port.intValue());
                }
                WhiteBalance extra = this.extra;
                if (extra != null) {
                    dataStream.writeByte(extra.code);
                }
                String text = this.text;
                Charset charset = Charsets.UTF_8;
                byte[] bytes = String.valueOf(text).getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                // Length prefix is the encoded byte count in Charsets.UTF_8, truncated to 8
                // bits.
                dataStream.writeByte(bytes.length);
                byte[] textBytes = null;
                Number number;
                // For non-null text, a second length byte holding the String's char count follows.
                // The text's bytes then follow in the platform default charset; "abc" gives 3, 3,
                // then three bytes when that charset is single-byte for ASCII.
                if (text != null) {
                    number = text.length();
                } else {
                    number = null;
                }
                if (number != null) {
                    dataStream.writeByte(number.intValue());
                }
                if (text != null) {
                    Charset charset2 = Charset.defaultCharset();
                    Intrinsics.checkNotNullExpressionValue(charset2, "Charset.defaultCharset()");
                    textBytes = text.getBytes(charset2);
                    Intrinsics.checkNotNullExpressionValue(textBytes, "(this as java.lang.String).getBytes(charset)");
                }
                if (textBytes != null) {
                    dataStream.write(textBytes);
                }
            }
            dataStream.flush();
            // The payload field is assigned before delegating, and the base class result is
            // returned unchanged.
            payload = stream.toByteArray();
            return super.serialize();
        } catch (Throwable exception) {
            // Any exception, such as an IOException from the stream, leaves unchecked through
            // rethrow, so serialize declares nothing.
            throw rethrow(exception);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
