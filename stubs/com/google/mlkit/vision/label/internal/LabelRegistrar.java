// Stand-in for ML Kit image labeling (not served here): its component registrar, which the library's manifest lists for ML Kit's component discovery; it registers the labeler factory for the default options.
package com.google.mlkit.vision.label.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

import java.util.Collections;
import java.util.List;

import labelerfactory.ImageLabelerFactory;
import labeling.LabelerOptions;
import labelregistry.LabelerRegistry;

public class LabelRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.<Component<?>>singletonList(Component.builder(LabelerRegistry.class)
                .add(Dependency.required(ExecutorSelector.class))
                .factory(container -> {
                    ExecutorSelector selector = container.get(ExecutorSelector.class);
                    LabelerRegistry registry = new LabelerRegistry();
                    registry.providers.put(LabelerOptions.class,
                            () -> new ImageLabelerFactory(() -> selector.getExecutorToUse(null)));
                    return registry;
                })
                .build());
    }
}
