package com.elsadex.i2wrapper.jnaclasses;

import com.elsadex.i2wrapper.classes.AIPW_Image;
import com.elsadex.i2wrapper.exception.AIPW_Error;
import com.elsadex.i2wrapper.helpers.JNAUtil;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.WString;

/**
 * Native layout of AIPW_Image. The pixel buffer is copied into native memory; convertToJava copies
 * the size and the pixels written by the library back into the Java object.
 */
@Structure.FieldOrder({"type", "width", "height", "fileFormat", "memFormat", "file", "buf", "bufSize"})
public class JNA_AIPW_Image extends Structure {
    public int type;
    public int width;
    public int height;
    public int fileFormat;
    public int memFormat;
    public WString file;
    public Pointer buf;
    public int bufSize;

    public JNA_AIPW_Image() {
    }

    public JNA_AIPW_Image(AIPW_Image image) throws AIPW_Error {
        this.type = image.type;
        this.width = image.width;
        this.height = image.height;
        this.fileFormat = image.fileFormat;
        this.memFormat = image.memFormat;
        this.file = JNAUtil.convertToWString(image.file);
        this.buf = JNAUtil.convertToPointer(image.buf);
        this.bufSize = image.buf != null ? image.buf.length : 0;
    }

    public void convertToJava(AIPW_Image image) {
        read();
        image.width = this.width;
        image.height = this.height;
        JNAUtil.convertToByteArray(this.buf, image.buf);
    }
}
