// Stand-in for ML Kit image labeling (not served here): one label found in an image, with its confidence (0..1).
package labels;

public class Label {
    private final String text;
    private final float confidence;

    public Label(String text, float confidence) {
        this.text = text;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }
}
