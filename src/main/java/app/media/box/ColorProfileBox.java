/*
 * Parses a colour box body after its header. nclx colour fields are read and discarded, while rICC
 * and prof ICC bytes go to IccProfileParser with the given ColorSpace. Any other profile type
 * reads nothing further.
 */
package app.media.box;

import f3.IccProfileParser;

import hc.ColorSpace;

import trie.BufferReader;

import trie.ByteArraySource;

public final class ColorProfileBox extends BoxHeader {
    public ColorProfileBox(BufferReader reader, BoxHeader header, ColorSpace colorSpace) {
        super(header);
        String profileType = reader.readString(4);

        if (profileType.equals("nclx")) {
            reader.readUInt16();
            reader.readUInt16();
            reader.readUInt16();
            reader.readUInt8();
        } else if (profileType.equals("rICC")) {
            // 12 is the 8-byte header plus the 4-byte profile type, so a size of 100 reads 88
            // profile bytes.
            byte[] profileData = reader.readBytes((int) (this.size - 12));
            IccProfileParser iccParser = new IccProfileParser(1);
            iccParser.parse(new ByteArraySource(0, profileData), colorSpace);
        } else if (profileType.equals("prof")) {
            byte[] profileData = reader.readBytes((int) (this.size - 12));
            IccProfileParser iccParser = new IccProfileParser(1);
            iccParser.parse(new ByteArraySource(0, profileData), colorSpace);
        }
    }
}
