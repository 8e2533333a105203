/*
 * Holds r, g and b and checks each against an inclusive range given by the caller, so one type
 * serves fields with different limits.
 */
package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPWII_RgbKey {
   public int b = 0;
   public int g = 0;
   public int r = 0;

   public void validate(String path, int min, int max) throws AIPW_ValidationError {
      int value = this.r;
      // The first value outside min..max throws code 2 with path plus ".r", ".g" or ".b" and {min,
      // max, value}, and later values are not checked.
      if (value < min || value > max) {
         throw new AIPW_ValidationError(2, path + ".r", new int[]{min, max, value});
      } else {
         value = this.g;
         if (value < min || value > max) {
            throw new AIPW_ValidationError(2, path + ".g", new int[]{min, max, value});
         } else {
            value = this.b;
            if (value < min || value > max) {
               throw new AIPW_ValidationError(2, path + ".b", new int[]{min, max, value});
            }
         }
      }
   }
}
