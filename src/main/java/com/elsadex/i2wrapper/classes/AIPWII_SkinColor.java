/*
 * Checks hue within -20 to 20, then saturation, lightness and tone within -30 to 30, all
 * inclusive, and throws code 2 for the first value outside its range.
 */
package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPWII_SkinColor {
   private static final int HUE_MAX = 20;
   private static final int HUE_MIN = -20;
   private static final int LIGHTNESS_MAX = 30;
   private static final int LIGHTNESS_MIN = -30;
   private static final int SATURATION_MAX = 30;
   private static final int SATURATION_MIN = -30;
   private static final int TONE_MAX = 30;
   private static final int TONE_MIN = -30;
   public int hue = 0;
   public int lightness = 0;
   public int saturation = 0;
   public int tone = 0;

   public void validate(String path) throws AIPW_ValidationError {
      int value = this.hue;
      // Hue has the narrower bound, so 25 fails here with {-20, 20, 25}, while the same 25 would
      // pass as saturation.
      if (value < -20 || value > 20) {
         throw new AIPW_ValidationError(2, path + ".hue", new int[]{-20, 20, value});
      } else {
         value = this.saturation;
         if (value < -30 || value > 30) {
            throw new AIPW_ValidationError(2, path + ".saturation", new int[]{-30, 30, value});
         } else {
            value = this.lightness;
            if (value < -30 || value > 30) {
               throw new AIPW_ValidationError(2, path + ".lightness", new int[]{-30, 30, value});
            } else {
               value = this.tone;
               if (value < -30 || value > 30) {
                  throw new AIPW_ValidationError(2, path + ".tone", new int[]{-30, 30, value});
               }
            }
         }
      }
   }
}
