/*
 * Holds output options, and validate range-checks width and height, naming the failing field by
 * adding it to the caller's path.
 */
package com.elsadex.i2wrapper;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPW_Options {
   private static final int HEIGHT_MAX = 6144;
   private static final int HEIGHT_MIN = 16;
   private static final int WIDTH_MAX = 6144;
   private static final int WIDTH_MIN = 16;
   public int height = 0;
   public String inputProfileFile = null;
   public String modeFile = null;
   public int outputFileFormat = 2;
   public int width = 0;

   public void validate(String path) throws AIPW_ValidationError {
      // Zero is exempt from the range and any other value must be 16 to 6144 inclusive, so width 8
      // throws code 2 with path + ".width" and {16, 6144, 8}.
      int value = this.width;
      if (value < 16 || value > 6144) {
         if (value != 0) {
            throw new AIPW_ValidationError(2, path + ".width", new int[]{16, 6144, value});
         }
      }

      value = this.height;
      if (value < 16 || value > 6144) {
         if (value != 0) {
            throw new AIPW_ValidationError(2, path + ".height", new int[]{16, 6144, value});
         }
      }

   }
}
