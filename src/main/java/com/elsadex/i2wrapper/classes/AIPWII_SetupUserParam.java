/*
 * Checks the white balance and exposure levels against 0 to 100 and gamma against -50 to 100, then
 * delegates to dcmy, stopping at the first failure.
 */
package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPWII_SetupUserParam {
   private static final int AUTO_EXPOSURE_LEVEL_MAX = 100;
   private static final int AUTO_EXPOSURE_LEVEL_MIN = 0;
   private static final int AUTO_WHITE_BALANCE_LEVEL_MAX = 100;
   private static final int AUTO_WHITE_BALANCE_LEVEL_MIN = 0;
   private static final int GAMMA_MAX = 100;
   private static final int GAMMA_MIN = -50;
   public int autoExposureLevel = 0;
   public int autoWhiteBalanceLevel = 0;
   public int gamma = 0;
   public AIPWII_Hypertone hypertone = new AIPWII_Hypertone();
   public AIPWII_DcmyKey dcmy = new AIPWII_DcmyKey();
   public boolean setupSwitch = false;

   public void validate(String path) throws AIPW_ValidationError {
      int value = this.autoWhiteBalanceLevel;
      // These ranges apply whether or not setupSwitch is set. With path "s", an autoExposureLevel
      // of 120 throws code 2 with "s.autoExposureLevel" and {0, 100, 120}.
      if (value < 0 || value > 100) {
         throw new AIPW_ValidationError(2, path + ".autoWhiteBalanceLevel", new int[]{0, 100, value});
      } else {
         value = this.autoExposureLevel;
         if (value < 0 || value > 100) {
            throw new AIPW_ValidationError(2, path + ".autoExposureLevel", new int[]{0, 100, value});
         } else {
            value = this.gamma;
            if (value < -50 || value > 100) {
               throw new AIPW_ValidationError(2, path + ".gamma", new int[]{-50, 100, value});
            } else {
               // dcmy gets path + ".dcmy" and runs only after all three ints pass.
               this.dcmy.validate(path + ".dcmy");
            }
         }
      }
   }
}
