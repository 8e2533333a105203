package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;
import com.google.android.gms.internal.mlkit_vision_face_bundled.xb_2;

public class AIPWII_CmyKey {
   public int c = 0;
   public int m = 0;
   public int y = 0;

   /**
    * Bounds are inclusive and come from the caller; c, m, y are checked in that order, and the
    * first out-of-range one throws code 2.
    */
   public void validate(String path, int min, int max) throws AIPW_ValidationError {
      int value = this.c;
      if (value < min || value > max) {
         throw new AIPW_ValidationError(2, xb_2.b(path, ".c"), new int[]{min, max, value});
      } else {
         value = this.m;
         if (value < min || value > max) {
            throw new AIPW_ValidationError(2, xb_2.b(path, ".m"), new int[]{min, max, value});
         } else {
            value = this.y;
            if (value < min || value > max) {
               throw new AIPW_ValidationError(2, xb_2.b(path, ".y"), new int[]{min, max, value});
            }
         }
      }
   }
}
