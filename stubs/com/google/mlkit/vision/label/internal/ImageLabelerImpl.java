// Stand-in for ML Kit image labeling (not served here): the labeler client, which runs its task on executor.
package com.google.mlkit.vision.label.internal;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.List;
import java.util.concurrent.Executor;

import labels.Label;
import mlcommon.LabelerTask;

public class ImageLabelerImpl extends MobileVisionBase<List<Label>> {
    public ImageLabelerImpl(LabelerTask task, Executor executor) {
        super(task, executor);
    }

    public Task<List<Label>> process(InputImage image) {
        return processBase(image);
    }
}
