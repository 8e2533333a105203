/*
 * Reads a name box body: skips 4 bytes, keeps the 4-character name, skips 12 more, then reads the
 * remaining text without keeping it.
 */
package app.media.box;

import trie.BufferReader;

import trie.Charsets;

public final class NamedBox extends FullBox {
    public final String name;

    public NamedBox(BufferReader reader, BoxHeader header) {
        super(reader, header);
        reader.skip(4L);
        this.name = reader.readString(4);
        reader.skip(12L);
        // 32 is the 12-byte full-box header plus the 20 body bytes read above.
        reader.readText((int) header.size - 32, Charsets.DEFAULT);
    }
}
