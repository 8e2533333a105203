/*
 * Base for boxes whose body opens with a one-byte version and three flag bytes, which are
 * discarded; subclasses read after both.
 */
package app.media.box;

import trie.BufferReader;

public abstract class FullBox extends BoxHeader {
    public final int version;

    public FullBox(BufferReader reader, BoxHeader header) {
        super(header);
        this.version = reader.readUInt8();
        // Skip the 3 flag bytes
        reader.readBytes(3);
    }
}
