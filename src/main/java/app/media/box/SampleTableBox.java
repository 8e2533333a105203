/*
 * Reads an item location table into samples, a set of SampleRange values ordered by
 * SampleComparator, one range per extent. Field widths come from two packed size bytes and from
 * the version. Each range starts at baseOffset plus the extent's own offset. The scalar fields
 * hold only the last item's values once the constructor ends.
 */
package app.media.box;

import java.util.TreeSet;

import p.SampleComparator;

import trie.BufferReader;

public final class SampleTableBox extends FullBox {
    public long baseOffset;
    public final int baseOffsetSize;
    public int extentCount;
    public int indexSize;
    public long itemCount;
    public long itemId;
    public final int lengthSize;
    public final int offsetSize;
    public final TreeSet samples;

    public SampleTableBox(BufferReader reader, BoxHeader header) {
        super(reader, header);
        this.samples = new TreeSet(new SampleComparator(2, this));

        // Each byte packs two 4-bit field sizes
        short sizeData = reader.readUInt8();
        // Example: a byte of 0x44 gives offsetSize 4 and lengthSize 4.
        this.offsetSize = (sizeData & 240) >> 4;
        this.lengthSize = sizeData & 15;

        short baseOffsetData = reader.readUInt8();
        this.baseOffsetSize = (baseOffsetData & 240) >> 4;
        // Only versions 1 and 2 use the low nibble as the index size; version 0 leaves indexSize
        // at 0.
        if (this.version == 1 || this.version == 2) {
            this.indexSize = baseOffsetData & 15;
        }

        // Counts and item ids are 16 bits below version 2 and 32 bits at version 2; above version
        // 2 itemCount stays 0, so no items are read.
        if (this.version < 2) {
            this.itemCount = (long) reader.readUInt16();
        } else if (this.version == 2) {
            this.itemCount = reader.readUInt32();
        }

        for (int i = 0; (long) i < this.itemCount; i++) {
            if (this.version < 2) {
                this.itemId = (long) reader.readUInt16();
            } else if (this.version == 2) {
                this.itemId = reader.readUInt32();
            }

            if (this.version == 1 || this.version == 2) {
                // Versions 1 and 2 carry an extra 16-bit field, read and discarded.
                reader.readUInt16();
            }

            reader.readUInt16();

            // A base offset size other than 4 or 8 sets baseOffset to 0, so extents keep their own
            // offsets.
            if (this.baseOffsetSize == 4) {
                this.baseOffset = (long) reader.readInt32();
            } else if (this.baseOffsetSize == 8) {
                this.baseOffset = reader.readInt64();
            } else {
                this.baseOffset = 0L;
            }

            this.extentCount = reader.readUInt16();

            for (int j = 0; j < this.extentCount; j++) {
                // Version 1 reads the index even when indexSize is 0, and readValue then reads
                // nothing.
                if (this.version == 1 || (this.version == 2 && this.indexSize > 0)) {
                    readValue(this.indexSize, reader);
                }

                Long offsetValue = readValue(this.offsetSize, reader);
                Long lengthValue = readValue(this.lengthSize, reader);
                // A field size of 0 makes readValue return null, so the value defaults to 0;
                // baseOffset 1000 with extent offset 24 gives a range starting at 1024.
                long offset = offsetValue != null ? offsetValue : 0L;
                long length = lengthValue != null ? lengthValue : 0L;

                this.samples.add(new SampleRange(this.itemId, this.baseOffset + offset, length));
            }
        }
    }

    /**
     * Reads an unsigned value of 1, 2 or 4 bytes, or 8 bytes through readInt64; any other size
     * reads nothing and returns null.
     */
    public static Long readValue(int size, BufferReader reader) {
        if (size != 1) {
            if (size != 2) {
                if (size != 4) {
                    return size != 8 ? null : reader.readInt64();
                } else {
                    return reader.readUInt32();
                }
            } else {
                return (long) reader.readUInt16();
            }
        } else {
            return (long) reader.readUInt8();
        }
    }
}
