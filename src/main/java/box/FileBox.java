/*
 * Builds a framed command packet and an HTML hex preview of raw bytes. serialize writes the tag, a
 * big-endian 16-bit total length, the command's category and subId bytes, the optional payload and
 * a trailing checksum byte, and recomputes size on every call.
 */
package box;

import device.protocol.CommandType;

import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

import kotlin.collections.ArraysKt;

public class FileBox {
    public final String tag = "Ab";
    public final CommandType header;
    public int size;
    public byte[] payload;


    public FileBox(CommandType header)
    {
        this.header = header;
    }

    public byte[] serialize() {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(byteArrayOutputStream);
            data.writeBytes(tag);
            // 7 counts the fixed bytes (2 tag, 2 length, category, subId, checksum), so an empty
            // payload gives 7 and a 5-byte payload gives 12.
            size = 7;
            if (payload != null)
                size += payload.length;
            data.writeShort(size);
            data.writeByte(header.category);
            data.writeByte(header.subId);
            if (payload != null)
                data.write(payload);
            // Taken before the checksum is written, so the sum covers every byte except the
            // checksum.
            byte[] ba = byteArrayOutputStream.toByteArray();
            //checksum
            data.writeByte((byte)(0xFF - ( (int)(ArraysKt.sum(ba)) & 0xFF)));
            data.flush();

            ba = byteArrayOutputStream.toByteArray();

            return ba;
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    public final String toHtml(byte[] raw)
    {
        String htmlString;

        if (raw == null)
        {
            return "";
        }

        // IntRange is inclusive, so at most 31 bytes are shown; an empty array gives 0..-1, an
        // empty slice and "[]".
        List<Byte> list = ArraysKt.slice(raw, new IntRange(0,
                Math.min(30, (raw.length-1))
                ));
        StringBuilder sBuilder = new StringBuilder("[");
        for (byte b : list) {
            String hex = String.format("%02X,", b);
            sBuilder.append(hex);
        }

        htmlString = sBuilder.append("]").toString();

        // Drops the comma left after the last hex value.
        htmlString = StringsKt.replace(htmlString, ",]", "]", false);

        String htmlStyle = "color:blue";

        htmlString = "<div style='" + htmlStyle + "'><b>REQUEST: "+ header.name()+"</b><br/>" +htmlString+"</div><br/><br/>";

        return htmlString;
    }

    @Override
    public final String toString()
    {
        return toHtml(null);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
