/*
 * Validates monotone, colorTable, its own chroma, skinColor and rgbcmy in that order, adding each
 * nested field's name to path.
 */
package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public class AIPWII_PreferenceUserParam {
   private static final int CHROMA_MAX = 50;
   private static final int CHROMA_MIN = -50;
   public int chroma = 0;
   public AIPWII_ColorTable colorTable = new AIPWII_ColorTable();
   public boolean colorCorrection = false;
   public AIPWII_MonotoneParam monotone = new AIPWII_MonotoneParam();
   public AIPWII_RgbCmy rgbcmy = new AIPWII_RgbCmy();
   public int sceneCurve = 0;
   public AIPWII_SkinColor skinColor = new AIPWII_SkinColor();

   public void validate(String path) throws AIPW_ValidationError {
      this.monotone.validate(path + ".monotone");
      this.colorTable.validate(path + ".colorTable");
      int value = this.chroma;
      // Chroma must be -50 to 50, and skinColor and rgbcmy are reached only when it is. A nested
      // error carries the full path, such as "p.colorTable.shadowBalance.c".
      if (value >= -50 && value <= 50) {
         this.skinColor.validate(path + ".skinColor");
         this.rgbcmy.validate(path + ".rgbcmy");
      } else {
         throw new AIPW_ValidationError(2, path + ".chroma", new int[]{-50, 50, value});
      }
   }
}
