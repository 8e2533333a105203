/*
 * Reads one item-list entry and keeps only the number stored in offset and, from version 2 on, the
 * 4-character entryType. Every other field is read and dropped to advance the reader. Text reads
 * are given header.size - reader.position - 8 bytes, the rest of the entry, since the entry reader
 * starts after the 8-byte header; size 40 at position 12 leaves 20.
 */
package app.media.box;

import trie.BufferReader;

import trie.Charsets;

public final class DataEntryBox extends FullBox {
    public String entryType;
    public long offset;

    public DataEntryBox(BufferReader reader, BoxHeader header) {
        super(reader, header);

        // Versions 0 and 1 share this layout; version 1 may add a 4-byte extension, read below
        // only if at least 4 bytes remain.
        if (this.version == 0 || this.version == 1) {
            this.offset = (long) reader.readUInt16();
            reader.readUInt16();
            reader.readText((int) (header.size - reader.position - 8), Charsets.DEFAULT);
            reader.readText((int) (header.size - reader.position - 8), Charsets.DEFAULT);

            if (header.size - reader.position - 8 > 0) {
                reader.readText((int) (header.size - reader.position - 8), Charsets.DEFAULT);
            }
        }

        if (this.version == 1 && header.size - reader.position - 8 >= 4) {
            reader.readString(4);
        }

        // Version 2 stores the value in 16 bits and version 3 in 32 bits; a higher version leaves
        // offset at 0 but still reads the fields after it.
        if (this.version >= 2) {
            if (this.version == 2) {
                this.offset = (long) reader.readUInt16();
            } else if (this.version == 3) {
                this.offset = reader.readUInt32();
            }

            reader.readUInt16();
            this.entryType = reader.readString(4);
            reader.readText((int) (header.size - reader.position - 8), Charsets.DEFAULT);

            // Only mime entries carry one or two more text fields; uri entries carry a single
            // string filling the rest.
            if (this.entryType.equals("mime")) {
                reader.readText((int) (header.size - reader.position - 8), Charsets.DEFAULT);

                if (header.size - reader.position - 8 > 0) {
                    reader.readText((int) (header.size - reader.position - 8), Charsets.DEFAULT);
                }
            } else if (this.entryType.equals("uri ")) {
                reader.readString((int) (header.size - reader.position - 8));
            }
        }
    }
}
