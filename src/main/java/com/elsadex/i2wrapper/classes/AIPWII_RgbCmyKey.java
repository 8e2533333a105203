package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

/**
 * One adjustment (brightness, hue or saturation) given per colour: R/G/B and C/M/Y.
 */
public class AIPWII_RgbCmyKey {
   public AIPWII_RgbKey rgb = new AIPWII_RgbKey();
   public AIPWII_CmyKey cmy = new AIPWII_CmyKey();

   public void validate(String path, int min, int max) throws AIPW_ValidationError {
      this.rgb.validate(path + ".rgb", min, max);
      this.cmy.validate(path + ".cmy", min, max);
   }
}
