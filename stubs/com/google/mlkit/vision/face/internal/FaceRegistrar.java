// Stand-in for ML Kit face detection (not served here): its component registrar, which the library's manifest lists for ML Kit's component discovery; it provides the detector provider.
package com.google.mlkit.vision.face.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

import java.util.Collections;
import java.util.List;

import facedetector.FaceDetectorProvider;

public class FaceRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.<Component<?>>singletonList(Component.builder(FaceDetectorProvider.class)
                .add(Dependency.required(ExecutorSelector.class))
                .factory(container -> new FaceDetectorProvider(container.get(ExecutorSelector.class)))
                .build());
    }
}
