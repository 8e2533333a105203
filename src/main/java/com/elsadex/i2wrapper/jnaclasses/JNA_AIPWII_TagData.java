package com.elsadex.i2wrapper.jnaclasses;

import com.elsadex.i2wrapper.classes.AIPWII_TagData;
import com.elsadex.i2wrapper.exception.AIPW_Error;
import com.elsadex.i2wrapper.helpers.JNAUtil;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * Native layout of AIPWII_TagData: the Exif bytes copied into native memory and their count.
 */
@Structure.FieldOrder({"tagDataBuf", "tagDataSize"})
public class JNA_AIPWII_TagData extends Structure {
    public Pointer tagDataBuf;
    public int tagDataSize;

    public JNA_AIPWII_TagData() {
    }

    public JNA_AIPWII_TagData(AIPWII_TagData data) throws AIPW_Error {
        this.tagDataBuf = JNAUtil.convertToPointer(data.tagDataBuf);
        this.tagDataSize = data.tagDataSize;
    }
}
