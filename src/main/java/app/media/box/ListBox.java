/*
 * Reads a counted list whose form depends on type. Type 1 gives an int array of one-byte values
 * after an 8-bit count. Any other type gives a list of ColorProfileBox entries after a 16-bit
 * count, each read with its own header and a null ColorSpace.
 */
package app.media.box;

import java.util.ArrayList;

import trie.BufferReader;

public final class ListBox extends FullBox {
    public final int count;
    public final Object items;

    public ListBox(BufferReader reader, BoxHeader header, int type) {
        super(reader, header);

        if (type != 1) {
            this.count = reader.readUInt16();
            this.items = new ArrayList(this.count);
            for (int i = 1; i <= this.count; i++) {
                ColorProfileBox colr = new ColorProfileBox(reader, new BoxHeader(reader), null);
                ((ArrayList) this.items).add(colr);
            }
        } else {
            this.count = reader.readUInt8();
            this.items = new int[this.count];
            for (int i = 0; i < ((int[]) this.items).length; i++) {
                ((int[]) this.items)[i] = reader.readUInt8();
            }
        }
    }
}
