/*
 * Checks five power levels in the order beautiful skin, sharpness, noise reduction, texture
 * enhance, soft focus, and throws code 2 with the path, the field name and {min, max, value} for
 * the first one out of range. The boolean switches are not read, so powers are checked even for
 * features that are off, and magnify is left unchecked.
 */
package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPWII_StructureUserParam {
   private static final int BEAUTIFUL_SKIN_MAX = 100;
   private static final int BEAUTIFUL_SKIN_MIN = 0;
   private static final int NOISE_REDUCTION_MAX = 100;
   private static final int NOISE_REDUCTION_MIN = 0;
   private static final int SHARPNESS_MAX = 500;
   private static final int SHARPNESS_MIN = -500;
   private static final int SOFT_FOCUS_MAX = 100;
   private static final int SOFT_FOCUS_MIN = -100;
   private static final int TEXTURE_ENHANCE_MAX = 100;
   private static final int TEXTURE_ENHANCE_MIN = -100;
   public boolean beautifulSkin = false;
   public int beautifulSkinPower = 0;
   public double magnify = 0.0;
   public boolean noiseReduction = false;
   public int noiseReductionPower = 0;
   public boolean sharpness = false;
   public int sharpnessPower = 0;
   public boolean softFocus = false;
   public int softFocusPower = 0;
   public int textureEnhance = 0;
   public int textureEnhancePower = 0;

   public void validate(String path) throws AIPW_ValidationError {
      int value = this.beautifulSkinPower;
      // The inclusive ranges are 0..100 for beautifulSkinPower and noiseReductionPower, -500..500
      // for sharpnessPower, and -100..100 for textureEnhancePower and softFocusPower.
      if (value < 0 || value > 100) {
         throw new AIPW_ValidationError(2, path + ".beautifulSkinPower", new int[]{0, 100, value});
      } else {
         value = this.sharpnessPower;
         if (value < -500 || value > 500) {
            throw new AIPW_ValidationError(2, path + ".sharpnessPower", new int[]{-500, 500, value});
         } else {
            value = this.noiseReductionPower;
            if (value < 0 || value > 100) {
               throw new AIPW_ValidationError(2, path + ".noiseReductionPower", new int[]{0, 100, value});
            } else {
               value = this.textureEnhancePower;
               if (value < -100 || value > 100) {
                  throw new AIPW_ValidationError(2, path + ".textureEnhancePower", new int[]{-100, 100, value});
               } else {
                  value = this.softFocusPower;
                  // This is reached only when the other four pass. A softFocusPower of 150 with
                  // path "u" throws with "u.softFocusPower" and {-100, 100, 150}.
                  if (value < -100 || value > 100) {
                     throw new AIPW_ValidationError(2, path + ".softFocusPower", new int[]{-100, 100, value});
                  }
               }
            }
         }
      }
   }
}
