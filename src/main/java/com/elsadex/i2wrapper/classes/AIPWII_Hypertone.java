package com.elsadex.i2wrapper.classes;

/**
 * Hypertone setting of the setup correction. Not validated by AIPWII_SetupUserParam.
 */
public class AIPWII_Hypertone {
   public int mode = 0;
   public int shadowKey = 0;
   public int highlightKey = 0;
}
