/*
 * Mirrors a native license-info struct for JNA. The second constructor copies a Java
 * AIPW_LicenseFileInfo into fixed-size char buffers before a native call, and convertToJava copies
 * the native result back afterwards.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.elsadex.i2wrapper.classes.AIPW_LicenseFileInfo;
import com.elsadex.i2wrapper.helpers.JNAUtil;
import com.sun.jna.Structure;

/**
 * Native layout of AIPW_LicenseFileInfo, filled in by the library.
 */
@Structure.FieldOrder({"licenseId", "expirationDate", "version"})
public class JNA_AIPW_LicenseFileInfo extends Structure {
    // The array lengths, 256 and 32, must match the sizes that the copying constructor passes to
    // JNAUtil.
    public char[] licenseId = new char[256];
    public char[] expirationDate = new char[32];
    public int version;

    public JNA_AIPW_LicenseFileInfo() {
    }

    public JNA_AIPW_LicenseFileInfo(AIPW_LicenseFileInfo info) {
        this.licenseId = JNAUtil.convertToCharArray(info.licenseId, 256);
        this.expirationDate = JNAUtil.convertToCharArray(info.expirationDate, 32);
        this.version = info.version;
    }

    public void convertToJava(AIPW_LicenseFileInfo info) {
        // This reads native memory into the fields first; without it the copy would see stale
        // Java-side values.
        read();
        info.licenseId = JNAUtil.convertToString(this.licenseId);
        info.expirationDate = JNAUtil.convertToString(this.expirationDate);
        info.version = this.version;
    }
}
