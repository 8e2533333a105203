/*
 * Bundles the five values prepared for one enhance call into public final fields assigned once in
 * the constructor; the class does no checks or copying, so each field is the very object the
 * caller supplied.
 */
package checkparam;

import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_AnalysisData;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPW_Image;
import com.sun.jna.Structure;
import com.sun.jna.WString;

/**
 * Native arguments of AIPWII_EnhanceImage / AIPWII_EnhanceImageExtend, built but not sent.
 * enhanceParam is a JNA_AIPWII_EnhanceParam or a JNA_AIPWII_EnhanceParamExtend.
 */
public final class EnhanceExtendCheckResult {
    public final JNA_AIPW_Image inImage;
    public final JNA_AIPW_Image outImage;
    public final JNA_AIPWII_AnalysisData analysisData;
    /**
     * Typed as the common JNA Structure so either parameter structure fits in one field.
     */
    public final Structure enhanceParam;
    public final WString outProfile;

    public EnhanceExtendCheckResult(JNA_AIPW_Image inImage, JNA_AIPW_Image outImage,
                                    JNA_AIPWII_AnalysisData analysisData, Structure enhanceParam,
                                    WString outProfile) {
        this.inImage = inImage;
        this.outImage = outImage;
        this.analysisData = analysisData;
        this.enhanceParam = enhanceParam;
        this.outProfile = outProfile;
    }
}
