/*
 * Holds c, m and y and checks each against an inclusive range given by the caller, so one type
 * serves fields with different limits.
 */
package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPWII_CmyKey {
   public int c = 0;
   public int m = 0;
   public int y = 0;

   public void validate(String path, int min, int max) throws AIPW_ValidationError {
      int value = this.c;
      // The first value outside min..max throws code 2 with path plus ".c", ".m" or ".y" and {min,
      // max, value}, and later values are not checked.
      if (value < min || value > max) {
         throw new AIPW_ValidationError(2, path + ".c", new int[]{min, max, value});
      } else {
         value = this.m;
         if (value < min || value > max) {
            throw new AIPW_ValidationError(2, path + ".m", new int[]{min, max, value});
         } else {
            value = this.y;
            if (value < min || value > max) {
               throw new AIPW_ValidationError(2, path + ".y", new int[]{min, max, value});
            }
         }
      }
   }
}
