/*
 * Reads a list of entries, each with its own header, into a map keyed by the entry's offset value.
 * Version 0 stores the count in 16 bits and any other version in 32 bits.
 */
package app.media.box;

import java.util.HashMap;

import trie.BufferReader;

public final class ItemListBox extends FullBox {
    public final long entryCount;
    public final HashMap entries;

    public ItemListBox(BufferReader reader, BoxHeader header) {
        super(reader, header);
        if (this.version == 0) {
            this.entryCount = (long) reader.readUInt16();
        } else {
            this.entryCount = reader.readUInt32();
        }

        this.entries = new HashMap();

        for (int i = 1; (long) i <= this.entryCount; i++) {
            BoxHeader entryHeader = new BoxHeader(reader);

            // Each entry body gets its own reader of size - 8 bytes, so positions in DataEntryBox
            // count from the start of that body.
            BufferReader entryReader = new BufferReader(
                    0,
                    reader.readBytes((int) entryHeader.size - 8)
            );

            DataEntryBox entry = new DataEntryBox(entryReader, entryHeader);
            // An entry with an offset seen before replaces the earlier one.
            this.entries.put(entry.offset, entry);
        }
    }
}
