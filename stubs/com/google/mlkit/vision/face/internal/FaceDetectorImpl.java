// Stand-in for ML Kit face detection (not served here): the detector client, which runs its task on the selected executor.
package com.google.mlkit.vision.face.internal;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.List;

import facedetector.FaceDetectorTask;
import faces.Face;
import faces.FaceDetectorOptions;

public class FaceDetectorImpl extends MobileVisionBase<List<Face>> {
    public final FaceDetectorOptions options;

    public FaceDetectorImpl(FaceDetectorTask task, ExecutorSelector executorSelector, FaceDetectorOptions options) {
        super(task, executorSelector.getExecutorToUse(null));
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        return processBase(image);
    }
}
