package com.elsadex.i2wrapper.classes;

/**
 * License details filled in by I2Wrapper.AIPWII_GetLicenseFileInfo.
 */
public class AIPW_LicenseFileInfo {
   public String licenseId = null;
   public String expirationDate = null;
   public int version = 0;
}
