/*
 * Reads a HEIC/HEIF stream fully into memory and returns its Exif block and whether its colour
 * profile looks like Display P3. The image library scans the in-memory copy for ICC profiles. The
 * Exif block is found by walking the ISO boxes of the same bytes: meta, then iinf to learn the
 * Exif item's id, then iloc to learn where that item lies. The 4-byte TIFF-header offset at the
 * start of the item is then skipped.
 */
package heif;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.icc.IccDirectory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Reads what the image library needs from a HEIC/HEIF file: the raw Exif block (TIFF header
 * onwards) and whether the embedded colour profile is Display P3.
 */
public final class HeifExifReader {
    private HeifExifReader() {
    }

    /**
     * Reads the whole stream. The result holds exactly one entry: the Exif bytes (null when the
     * file has no Exif item) mapped to true when the ICC profile names Display P3.
     *
     * @throws ImageProcessingException when the file is not a readable HEIF image
     */
    public static HashMap<byte[], Boolean> read(BufferedInputStream in) throws ImageProcessingException, IOException {
        // Buffered in memory so the same bytes can go to the library and to the box walk below.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        int n;
        // A read of 0 or -1 ends the loop.
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        byte[] data = buffer.toByteArray();

        Metadata metadata = ImageMetadataReader.readMetadata(new ByteArrayInputStream(data), data.length);
        boolean displayP3 = false;
        for (IccDirectory icc : metadata.getDirectoriesOfType(IccDirectory.class)) {
            String description = icc.getString(IccDirectory.TAG_TAG_desc);
            // Any ICC directory whose description contains "P3" sets the flag.
            if (description != null && description.contains("P3")) {
                displayP3 = true;
            }
        }

        // A byte[] key hashes by identity, so callers get the bytes by iterating the single entry;
        // a missing Exif item gives a null key.
        HashMap<byte[], Boolean> result = new HashMap<>();
        result.put(findExif(data), displayP3);
        return result;
    }

    /** The Exif item's bytes after its TIFF-header offset, or null. */
    private static byte[] findExif(byte[] data) {
        // Only top-level boxes are searched for meta.
        int[] meta = findBox(data, 0, data.length, "meta");
        if (meta == null) {
            return null;
        }
        // meta is a full box: skip version and flags
        int start = meta[0] + 4;
        int end = meta[1];
        // iinf and iloc are looked for only as direct children of meta.
        int[] iinf = findBox(data, start, end, "iinf");
        int[] iloc = findBox(data, start, end, "iloc");
        if (iinf == null || iloc == null) {
            return null;
        }
        int exifId = findExifItemId(data, iinf[0], iinf[1]);
        if (exifId < 0) {
            return null;
        }
        long[] extent = findExtent(data, iloc[0], iloc[1], exifId);
        // Items shorter than 4 bytes cannot hold the header offset and are dropped, as are extents
        // running past the data.
        if (extent == null || extent[0] + extent[1] > data.length || extent[1] < 4) {
            return null;
        }
        int pos = (int) extent[0];
        int length = (int) extent[1];
        // The item starts with a 4-byte offset to the TIFF header ("Exif\0\0" usually lies between).
        long headerOffset = u32(data, pos);
        // Example: pos 1000, length 100, offset 6 gives from 1010, and bytes 1010 to 1099 (90
        // bytes) are returned.
        long from = pos + 4 + headerOffset;
        if (from >= pos + length) {
            return null;
        }
        return Arrays.copyOfRange(data, (int) from, pos + length);
    }

    /** {payloadStart, boxEnd} of the first box of the given type in [from, to), or null. */
    private static int[] findBox(byte[] data, int from, int to, String type) {
        int pos = from;
        while (pos + 8 <= to) {
            // A size of 1 means a 64-bit size follows the type, giving a 16-byte header; 0 means
            // the box runs to the end of the range.
            long size = u32(data, pos);
            String name = new String(data, pos + 4, 4, StandardCharsets.ISO_8859_1);
            int header = 8;
            if (size == 1) {
                if (pos + 16 > to) {
                    return null;
                }
                size = (u32(data, pos + 8) << 32) | u32(data, pos + 12);
                header = 16;
            } else if (size == 0) {
                size = to - pos;
            }
            if (size < header || pos + size > to) {
                return null;
            }
            if (name.equals(type)) {
                // Example: a box at 100 with size 40 and an 8-byte header gives {108, 140}.
                return new int[]{pos + header, (int) (pos + size)};
            }
            pos += (int) size;
        }
        return null;
    }

    private static int findExifItemId(byte[] data, int start, int end) {
        // Version 0 stores a 16-bit entry count and later versions a 32-bit one; the count is
        // skipped and the walk runs until end.
        int version = data[start] & 0xff;
        int pos = start + 4;
        pos += version == 0 ? 2 : 4; // entry count
        while (pos + 8 <= end) {
            long size = u32(data, pos);
            if (size < 8 || pos + size > end) {
                return -1;
            }
            String name = new String(data, pos + 4, 4, StandardCharsets.ISO_8859_1);
            if (name.equals("infe")) {
                // infe is a full box, so 4 bytes of version and flags come before the item id.
                int p = pos + 8;
                int infeVersion = data[p] & 0xff;
                p += 4;
                // Entries before version 2 carry no item type and are passed over.
                if (infeVersion >= 2) {
                    int itemId;
                    if (infeVersion == 2) {
                        itemId = u16(data, p);
                        p += 2;
                    } else {
                        itemId = (int) u32(data, p);
                        p += 4;
                    }
                    p += 2; // protection index
                    String itemType = new String(data, p, 4, StandardCharsets.ISO_8859_1);
                    if (itemType.equals("Exif")) {
                        return itemId;
                    }
                }
            }
            pos += (int) size;
        }
        return -1;
    }

    /** {file offset, length} of the first extent of item itemId, or null. */
    private static long[] findExtent(byte[] data, int start, int end, int itemId) {
        int version = data[start] & 0xff;
        int pos = start + 4;
        // Field widths in bytes come from 4-bit fields; index widths exist only in versions 1 and
        // 2.
        int offsetSize = (data[pos] & 0xff) >> 4;
        int lengthSize = data[pos] & 0x0f;
        int baseOffsetSize = (data[pos + 1] & 0xff) >> 4;
        int indexSize = version == 1 || version == 2 ? data[pos + 1] & 0x0f : 0;
        pos += 2;
        long count;
        if (version < 2) {
            count = u16(data, pos);
            pos += 2;
        } else {
            count = u32(data, pos);
            pos += 4;
        }
        // Stops after count items or at the end of iloc, whichever comes first.
        for (long i = 0; i < count && pos < end; i++) {
            long id;
            if (version < 2) {
                id = u16(data, pos);
                pos += 2;
            } else {
                id = u32(data, pos);
                pos += 4;
            }
            if (version == 1 || version == 2) {
                pos += 2; // construction method
            }
            pos += 2; // data reference index
            // A width of 0 reads nothing and gives 0, so absent fields add nothing.
            long baseOffset = uN(data, pos, baseOffsetSize);
            pos += baseOffsetSize;
            int extents = u16(data, pos);
            pos += 2;
            long[] first = null;
            // Every extent is read so pos reaches the next item, though only the first is kept.
            for (int e = 0; e < extents; e++) {
                pos += indexSize;
                long offset = uN(data, pos, offsetSize);
                pos += offsetSize;
                long length = uN(data, pos, lengthSize);
                pos += lengthSize;
                if (first == null) {
                    first = new long[]{baseOffset + offset, length};
                }
            }
            // Items stored in several extents yield only their first extent.
            if (id == itemId) {
                return first;
            }
        }
        return null;
    }

    private static int u16(byte[] d, int p) {
        return ((d[p] & 0xff) << 8) | (d[p + 1] & 0xff);
    }

    private static long u32(byte[] d, int p) {
        // The top byte is widened to long before the shift so values of 2^31 and up stay positive.
        return ((long) (d[p] & 0xff) << 24) | ((d[p + 1] & 0xff) << 16) | ((d[p + 2] & 0xff) << 8) | (d[p + 3] & 0xff);
    }

    /**
     * Big-endian read of size bytes, e.g. 0x01 0x02 gives 258.
     */
    private static long uN(byte[] d, int p, int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 8) | (d[p + i] & 0xff);
        }
        return value;
    }
}
