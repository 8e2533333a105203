// Stand-in for ML Kit face detection (not served here): one detection task per options, and the executor choice for detectors.
package facedetector;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

import faces.FaceDetectorOptions;

public class FaceDetectorProvider {
    public final LazyInstanceMap<FaceDetectorOptions, FaceDetectorTask> detectorPool =
            new LazyInstanceMap<FaceDetectorOptions, FaceDetectorTask>() {
                @Override
                protected FaceDetectorTask create(FaceDetectorOptions options) {
                    return new FaceDetectorTask(options);
                }
            };
    public final ExecutorSelector executorSelector;

    public FaceDetectorProvider(ExecutorSelector executorSelector) {
        this.executorSelector = executorSelector;
    }
}
