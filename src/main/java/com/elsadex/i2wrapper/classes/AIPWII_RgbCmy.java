package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

/**
 * Per-colour brightness, hue and saturation adjustments of the preference correction.
 */
public class AIPWII_RgbCmy {
   public AIPWII_RgbCmyKey brightness = new AIPWII_RgbCmyKey();
   public AIPWII_RgbCmyKey hue = new AIPWII_RgbCmyKey();
   public AIPWII_RgbCmyKey saturation = new AIPWII_RgbCmyKey();

   /**
    * brightness, hue, saturation in that order, every component in -50..50.
    */
   public void validate(String path) throws AIPW_ValidationError {
      this.brightness.validate(path + ".brightness", -50, 50);
      this.hue.validate(path + ".hue", -50, 50);
      this.saturation.validate(path + ".saturation", -50, 50);
   }
}
