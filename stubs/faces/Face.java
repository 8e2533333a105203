// Stand-in for ML Kit face detection (not served here): one detected face; smilingProbability is -1 when it was not computed.
package faces;

public class Face {
    private final float smilingProbability;

    public Face(float smilingProbability) {
        this.smilingProbability = smilingProbability;
    }

    public float getSmilingProbability() {
        return smilingProbability;
    }
}
