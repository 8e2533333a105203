package checkparam;

import com.elsadex.i2wrapper.jnaclasses.JNA_AIPW_Image;
import com.sun.jna.Structure;
import com.sun.jna.WString;

/**
 * What AIPWII_IntegratedEnhanceImage would hand the library: the images, the input profile and
 * the enhancement parameters.
 */
public final class EnhanceCheckResult {
    public final JNA_AIPW_Image inImage;
    public final JNA_AIPW_Image outImage;
    public final WString inputProfile;
    public final Structure enhanceParam;

    public EnhanceCheckResult(JNA_AIPW_Image inImage, JNA_AIPW_Image outImage, WString inputProfile,
                              Structure enhanceParam) {
        this.inImage = inImage;
        this.outImage = outImage;
        this.inputProfile = inputProfile;
        this.enhanceParam = enhanceParam;
    }
}
