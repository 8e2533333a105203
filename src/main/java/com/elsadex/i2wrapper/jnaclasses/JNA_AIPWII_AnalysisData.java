/*
 * Wraps AIPWII_AnalysisData for native calls: the constructor packs both strings into fixed-length
 * char arrays, and convertToJava reads native memory and turns the arrays back into strings.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.elsadex.i2wrapper.classes.AIPWII_AnalysisData;
import com.elsadex.i2wrapper.helpers.JNAUtil;
import com.sun.jna.Structure;

/**
 * Native layout of AIPWII_AnalysisData: two fixed-size wide-character strings.
 */
@Structure.FieldOrder({"inputProfileFile", "signature"})
public class JNA_AIPWII_AnalysisData extends Structure {
    public char[] inputProfileFile = new char[1024];
    public char[] signature = new char[50];

    public JNA_AIPWII_AnalysisData() {
    }

    public JNA_AIPWII_AnalysisData(AIPWII_AnalysisData data) {
        this.inputProfileFile = JNAUtil.convertToCharArray(data.inputProfileFile, 1024);
        this.signature = JNAUtil.convertToCharArray(data.signature, 50);
    }

    // read() must run first so the arrays hold what native code wrote, not the values packed by
    // the constructor.
    public void convertToJava(AIPWII_AnalysisData data) {
        read();
        data.inputProfileFile = JNAUtil.convertToString(this.inputProfileFile);
        data.signature = JNAUtil.convertToString(this.signature);
    }
}
