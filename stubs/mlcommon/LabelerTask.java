// Stand-in for ML Kit image labeling (not served here): the labelling task; there is no labelling model here, so every run fails with UNAVAILABLE.
package mlcommon;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.MLTask;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import labeling.LabelerOptions;
import labels.Label;

public class LabelerTask extends MLTask<List<Label>, InputImage> {
    public final LabelerOptions options;

    public LabelerTask(LabelerOptions options) {
        this.options = options;
    }

    @Override
    public List<Label> run(InputImage input) throws MlKitException {
        throw new MlKitException("Image labeling is not available", MlKitException.UNAVAILABLE);
    }

    @Override
    public void load() {
    }

    @Override
    protected void release() {
    }
}
