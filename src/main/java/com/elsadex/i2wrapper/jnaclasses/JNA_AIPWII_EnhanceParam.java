/*
 * Copies AIPWII_EnhanceParam into a JNA structure before a native call and back into the Java
 * object after it. The constructor fills each field, converting booleans to bytes and handing dcmy
 * to the nested DcmyKey. convertToJava first reads native memory, then writes every field back,
 * converting bytes to booleans.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.elsadex.i2wrapper.classes.AIPWII_EnhanceParam;
import com.elsadex.i2wrapper.helpers.JNAUtil;
import com.sun.jna.Structure;

/**
 * Native layout of AIPWII_EnhanceParam. Booleans are single bytes.
 */
@Structure.FieldOrder({"autoColor", "autoRedEye", "beautifulSkin", "beautifulSkinPower", "dcmy",
        "monotoneLevel", "noiseReduction", "noiseReductionPower", "outputType", "sharpness",
        "sharpnessPower", "textureEnhance", "textureEnhancePower"})
public class JNA_AIPWII_EnhanceParam extends Structure {
    // The declarations must match the FieldOrder list, which JNA takes as the native layout; under
    // default alignment JNA pads after the byte fields so that beautifulSkinPower sits on an int
    // boundary.
    public byte autoColor;
    public byte autoRedEye;
    public byte beautifulSkin;
    public int beautifulSkinPower;
    public JNA_AIPWII_Keys.DcmyKey dcmy = new JNA_AIPWII_Keys.DcmyKey();
    public int monotoneLevel;
    public byte noiseReduction;
    public int noiseReductionPower;
    public int outputType;
    public byte sharpness;
    public int sharpnessPower;
    // textureEnhance is an int, not a byte, so it is copied as is, without the boolean conversion
    // used for the other switches.
    public int textureEnhance;
    public int textureEnhancePower;

    public JNA_AIPWII_EnhanceParam() {
    }

    public JNA_AIPWII_EnhanceParam(AIPWII_EnhanceParam p) {
        autoColor = JNAUtil.convertToByte(p.autoColor);
        autoRedEye = JNAUtil.convertToByte(p.autoRedEye);
        beautifulSkin = JNAUtil.convertToByte(p.beautifulSkin);
        beautifulSkinPower = p.beautifulSkinPower;
        // dcmy is filled in place, because the nested structure is part of this structure's memory
        // rather than a separate pointer.
        dcmy.set(p.dcmy);
        monotoneLevel = p.monotoneLevel;
        noiseReduction = JNAUtil.convertToByte(p.noiseReduction);
        noiseReductionPower = p.noiseReductionPower;
        outputType = p.outputType;
        sharpness = JNAUtil.convertToByte(p.sharpness);
        sharpnessPower = p.sharpnessPower;
        textureEnhance = p.textureEnhance;
        textureEnhancePower = p.textureEnhancePower;
    }

    public void convertToJava(AIPWII_EnhanceParam p) {
        read();
        p.autoColor = JNAUtil.convertToBoolean(autoColor);
        p.autoRedEye = JNAUtil.convertToBoolean(autoRedEye);
        p.beautifulSkin = JNAUtil.convertToBoolean(beautifulSkin);
        p.beautifulSkinPower = beautifulSkinPower;
        // dcmy needs no read of its own: read() above also refreshes the nested structure.
        dcmy.get(p.dcmy);
        p.monotoneLevel = monotoneLevel;
        p.noiseReduction = JNAUtil.convertToBoolean(noiseReduction);
        p.noiseReductionPower = noiseReductionPower;
        p.outputType = outputType;
        p.sharpness = JNAUtil.convertToBoolean(sharpness);
        p.sharpnessPower = sharpnessPower;
        p.textureEnhance = textureEnhance;
        p.textureEnhancePower = textureEnhancePower;
    }
}
