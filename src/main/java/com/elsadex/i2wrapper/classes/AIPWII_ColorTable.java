/*
 * Checks a colour table's three gammas, its three CmyKey balances and its chroma, stopping at the
 * first value out of range. Gammas accept -50 to 100 and everything else -50 to 50. The balances
 * get those bounds through CmyKey.validate, with each field name added to the path.
 */
package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPWII_ColorTable {
   private static final int CHROMA_MAX = 50;
   private static final int CHROMA_MIN = -50;
   private static final int HIGHLIGHT_BALANCE_MAX = 50;
   private static final int HIGHLIGHT_BALANCE_MIN = -50;
   private static final int HIGHLIGHT_GAMMA_MAX = 100;
   private static final int HIGHLIGHT_GAMMA_MIN = -50;
   private static final int MIDDLE_BALANCE_MAX = 50;
   private static final int MIDDLE_BALANCE_MIN = -50;
   private static final int MIDDLE_GAMMA_MAX = 100;
   private static final int MIDDLE_GAMMA_MIN = -50;
   private static final int SHADOW_BALANCE_MAX = 50;
   private static final int SHADOW_BALANCE_MIN = -50;
   private static final int SHADOW_GAMMA_MAX = 100;
   private static final int SHADOW_GAMMA_MIN = -50;
   public int chroma = 0;
   public AIPWII_CmyKey highlightBalance = new AIPWII_CmyKey();
   public int highlightGamma = 0;
   public int mode = 0;
   public AIPWII_CmyKey middleBalance = new AIPWII_CmyKey();
   public int middleGamma = 0;
   public AIPWII_CmyKey shadowBalance = new AIPWII_CmyKey();
   public int shadowGamma = 0;
   public boolean whiteKeep = false;

   public void validate(String path) throws AIPW_ValidationError {
      int value = this.shadowGamma;
      // With path "t", a middleGamma of 101 passes the shadowGamma check first, then throws with
      // "t.middleGamma" and {-50, 100, 101}.
      if (value < -50 || value > 100) {
         throw new AIPW_ValidationError(2, path + ".shadowGamma", new int[]{-50, 100, value});
      } else {
         value = this.middleGamma;
         if (value < -50 || value > 100) {
            throw new AIPW_ValidationError(2, path + ".middleGamma", new int[]{-50, 100, value});
         } else {
            value = this.highlightGamma;
            if (value < -50 || value > 100) {
               throw new AIPW_ValidationError(2, path + ".highlightGamma", new int[]{-50, 100, value});
            } else {
               // Balance errors also name the channel, such as "t.middleBalance.m". Each call
               // throws before the next one runs, so this order decides which error is reported.
               this.shadowBalance.validate(path + ".shadowBalance", -50, 50);
               this.middleBalance.validate(path + ".middleBalance", -50, 50);
               this.highlightBalance.validate(path + ".highlightBalance", -50, 50);
               // Chroma is checked last, so it is reported only when all gammas and balances pass.
               value = this.chroma;
               if (value < -50 || value > 50) {
                  throw new AIPW_ValidationError(2, path + ".chroma", new int[]{-50, 50, value});
               }
            }
         }
      }
   }
}
