/*
 * Carries AIPWII_EnhanceParamExtend across the native boundary. The constructor copies the red-eye
 * flag and output type, and each of the three nested user-parameter structures copies its own
 * group. convertToJava reads native memory once, then copies everything back into the given Java
 * object.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.elsadex.i2wrapper.classes.AIPWII_EnhanceParamExtend;
import com.elsadex.i2wrapper.helpers.JNAUtil;
import com.sun.jna.Structure;

/**
 * Native layout of AIPWII_EnhanceParamExtend with its three user parameter groups by value.
 */
@Structure.FieldOrder({"autoRedEye", "outputType", "setupUserParam", "preferenceUserParam", "structureUserParam"})
public class JNA_AIPWII_EnhanceParamExtend extends Structure {
    public byte autoRedEye;
    public int outputType;
    public JNA_AIPWII_Keys.SetupUserParam setupUserParam = new JNA_AIPWII_Keys.SetupUserParam();
    public JNA_AIPWII_Keys.PreferenceUserParam preferenceUserParam = new JNA_AIPWII_Keys.PreferenceUserParam();
    public JNA_AIPWII_Keys.StructureUserParam structureUserParam = new JNA_AIPWII_Keys.StructureUserParam();

    public JNA_AIPWII_EnhanceParamExtend() {
    }

    public JNA_AIPWII_EnhanceParamExtend(AIPWII_EnhanceParamExtend param) {
        this.autoRedEye = JNAUtil.convertToByte(param.autoRedEye);
        this.outputType = param.outputType;
        // Each group is filled through its package-private set, which recurses into its subgroups
        // down to the C/M/Y and R/G/B triples.
        this.setupUserParam.set(param.setupUserParam);
        this.preferenceUserParam.set(param.preferenceUserParam);
        this.structureUserParam.set(param.structureUserParam);
    }

    public void convertToJava(AIPWII_EnhanceParamExtend param) {
        // This one read() also refreshes the nested groups, so their get methods copy current
        // native values.
        read();
        param.autoRedEye = JNAUtil.convertToBoolean(this.autoRedEye);
        param.outputType = this.outputType;
        this.setupUserParam.get(param.setupUserParam);
        this.preferenceUserParam.get(param.preferenceUserParam);
        this.structureUserParam.get(param.structureUserParam);
    }
}
