// Stand-in for ML Kit face detection (not served here): the detection task; there is no detection model here, so every run fails with UNAVAILABLE.
package facedetector;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.MLTask;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import faces.Face;
import faces.FaceDetectorOptions;

public class FaceDetectorTask extends MLTask<List<Face>, InputImage> {
    public final FaceDetectorOptions options;

    public FaceDetectorTask(FaceDetectorOptions options) {
        this.options = options;
    }

    @Override
    public List<Face> run(InputImage input) throws MlKitException {
        throw new MlKitException("Face detection is not available", MlKitException.UNAVAILABLE);
    }

    @Override
    public void load() {
    }

    @Override
    protected void release() {
    }
}
