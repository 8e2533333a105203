/*
 * Carries the six values assembled for one image-analysis call in public final fields that the
 * constructor sets once; nothing here validates, copies or sends them, so a reader of an instance
 * sees exactly the objects the caller passed.
 */
package checkparam;

import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_AnalysisData;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_FaceInfo;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_TagData;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPW_Image;
import com.sun.jna.WString;

/**
 * Native arguments of AIPWII_AnalyzeImage, built but not sent. tagData and faceInfo may be null.
 */
public final class AnalyzeCheckResult {
    public final JNA_AIPW_Image inImage;
    public final int edit;
    public final JNA_AIPWII_AnalysisData analysisData;
    /**
     * A JNA WString, which JNA marshals as a native wide-character string.
     */
    public final WString inputProfile;
    public final JNA_AIPWII_TagData tagData;
    public final JNA_AIPWII_FaceInfo faceInfo;

    public AnalyzeCheckResult(JNA_AIPW_Image inImage, int edit, JNA_AIPWII_AnalysisData analysisData,
                              WString inputProfile, JNA_AIPWII_TagData tagData, JNA_AIPWII_FaceInfo faceInfo) {
        this.inImage = inImage;
        this.edit = edit;
        this.analysisData = analysisData;
        this.inputProfile = inputProfile;
        this.tagData = tagData;
        this.faceInfo = faceInfo;
    }
}
