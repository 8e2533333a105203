/*
 * Validates the three nested groups in the order setup, preference, structure, each under its
 * field name added to path. The first failure propagates and the later groups go unchecked.
 */
package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPWII_EnhanceParamExtend {
   public boolean autoRedEye = false;
   public int outputType = 0;
   public AIPWII_PreferenceUserParam preferenceUserParam = new AIPWII_PreferenceUserParam();
   public AIPWII_SetupUserParam setupUserParam = new AIPWII_SetupUserParam();
   public AIPWII_StructureUserParam structureUserParam = new AIPWII_StructureUserParam();

   public void validate(String path) throws AIPW_ValidationError {
      this.setupUserParam.validate(path + ".setupUserParam");
      this.preferenceUserParam.validate(path + ".preferenceUserParam");
      this.structureUserParam.validate(path + ".structureUserParam");
   }
}
