/*
 * Reads a file type box body: the major brand, a 32-bit minor version, then 4-character compatible
 * brands until the box size is used up.
 */
package app.media.box;

import java.util.ArrayList;

import trie.BufferReader;

public final class FileTypeBox extends BoxHeader {
    public final String majorBrand;
    public final ArrayList compatibleBrands;
    public final long minorVersion;

    public FileTypeBox(BufferReader reader, BoxHeader header) {
        super(header);
        this.majorBrand = reader.readString(4);
        this.minorVersion = reader.readUInt32();
        this.compatibleBrands = new ArrayList();

        // Starts at 16 for header (8), brand (4) and minor version (4); a size of 24 yields two
        // brands.
        for (int i = 16; i < this.size; i += 4) {
            String brand = reader.readString(4);
            this.compatibleBrands.add(brand);
        }
    }
}
