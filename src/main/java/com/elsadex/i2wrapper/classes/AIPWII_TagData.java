package com.elsadex.i2wrapper.classes;

/**
 * Raw Exif tag bytes handed to the analysis. tagDataSize is the byte count of tagDataBuf.
 */
public class AIPWII_TagData {
   public byte[] tagDataBuf = null;
   public int tagDataSize = 0;
}
