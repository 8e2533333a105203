package com.elsadex.i2wrapper.classes;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

/**
 * Density, CMY and balance keys of the setup correction. Each key is a C/M/Y triple.
 */
public class AIPWII_DcmyKey {
   public AIPWII_CmyKey density = new AIPWII_CmyKey();
   public AIPWII_CmyKey cmy = new AIPWII_CmyKey();
   public AIPWII_CmyKey balance = new AIPWII_CmyKey();

   /**
    * density, cmy and balance in that order, every component in -50..50 like the balance keys of
    * AIPWII_ColorTable; the first failure throws code 2.
    */
   public void validate(String path) throws AIPW_ValidationError {
      this.density.validate(path + ".density", -50, 50);
      this.cmy.validate(path + ".cmy", -50, 50);
      this.balance.validate(path + ".balance", -50, 50);
   }
}
