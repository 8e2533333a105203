// Stand-in for ML Kit image labeling (not served here): labeler settings; DEFAULT keeps labels with confidence 0.5 or more.
package labeling;

public final class LabelerOptions {
    public static final LabelerOptions DEFAULT = new LabelerOptions(0.5f);

    public final float confidenceThreshold;

    public LabelerOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }
}
