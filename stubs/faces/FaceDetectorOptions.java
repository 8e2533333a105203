// Stand-in for ML Kit face detection (not served here): detector settings (landmark, contour and classification modes).
package faces;

import java.util.Objects;

/**
 * This stub keeps and compares only three modes; ML Kit's options also compare performance mode,
 * minimum face size and tracking.
 */
public final class FaceDetectorOptions {
    public final int landmarkMode;
    public final int contourMode;
    public final int classificationMode;

    public FaceDetectorOptions(int landmarkMode, int contourMode, int classificationMode) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FaceDetectorOptions)) {
            return false;
        }
        FaceDetectorOptions other = (FaceDetectorOptions) o;
        return landmarkMode == other.landmarkMode && contourMode == other.contourMode
                && classificationMode == other.classificationMode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(landmarkMode, contourMode, classificationMode);
    }
}
