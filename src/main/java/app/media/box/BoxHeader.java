/*
 * Reads an ISO base media box header: a 32-bit size and a 4-character type. The size is replaced
 * by a 64-bit value or by -1 where needed, and a uuid's extended type is skipped. The copy
 * constructor lets subclasses reuse a header already read.
 */
package app.media.box;

import trie.StreamReader;

public class BoxHeader {
    public long size;
    public final String type;

    public BoxHeader(StreamReader r) {
        long sizeVal = r.readUInt32();
        this.size = sizeVal;
        this.type = r.readString(4);
        // 1: a 64-bit size follows; 0: size is not given
        if (sizeVal == 1) {
            this.size = r.readInt64();
        } else if (sizeVal == 0) {
            this.size = -1;
        }
        if (this.type.equals("uuid")) {
            // The 16-byte extended type is read and dropped so the reader sits at the box body.
            r.readString(16);
        }
    }

    public BoxHeader(BoxHeader source) {
        this.size = source.size;
        this.type = source.type;
    }
}
