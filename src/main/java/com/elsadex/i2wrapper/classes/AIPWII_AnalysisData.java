/*
 * Checks that signature and then inputProfileFile stay under their length limits, throwing code 1
 * with {limit, actual length}.
 */
package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPWII_AnalysisData {
   private static final int INPUT_PROFILE_FILE_MAX = 1024;
   private static final int SIGNATURE_MAX = 50;
   public String inputProfileFile = null;
   public String signature = null;

   public void validate(String path) throws AIPW_ValidationError {
      String value = this.signature;
      // A null value skips the check, and the length must be below 50, so a 50-character signature
      // throws with {50, 50}.
      if (value != null && value.length() >= 50) {
         throw new AIPW_ValidationError(1, path + ".signature", new int[]{50, this.signature.length()});
      } else {
         value = this.inputProfileFile;
         if (value != null && value.length() >= 1024) {
            throw new AIPW_ValidationError(1, path + ".inputProfileFile", new int[]{1024, this.inputProfileFile.length()});
         }
      }
   }
}
