package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

/**
 * Monotone (tinted black and white) setting: a level and the C/M/Y balance of the tint.
 */
public class AIPWII_MonotoneParam {
   public int monotoneLevel = 0;
   public AIPWII_CmyKey monotoneBalance = new AIPWII_CmyKey();

   /**
    * monotoneLevel in 0..100, then each balance component in -50..50; code 2 on the first failure.
    */
   public void validate(String path) throws AIPW_ValidationError {
      int value = this.monotoneLevel;
      if (value < 0 || value > 100) {
         throw new AIPW_ValidationError(2, path + ".monotoneLevel", new int[]{0, 100, value});
      }
      this.monotoneBalance.validate(path + ".monotoneBalance", -50, 50);
   }
}
