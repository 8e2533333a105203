/*
 * Immutable pair of a text and a confidence score with value equality.
 */
package app.mlkit;

import kotlin.jvm.internal.Intrinsics;

public final class MlKitLabel {

    public final float confidence;

    public final String text;

    public MlKitLabel(String str, float f) {
        this.text = str;
        this.confidence = f;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MlKitLabel)) {
            return false;
        }
        MlKitLabel mlKitLabel = (MlKitLabel) obj;
        if (!Intrinsics.areEqual(this.text, mlKitLabel.text)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart, which matches
        // Float.hashCode, so equal labels hash alike.
        return Float.compare(this.confidence, mlKitLabel.confidence) == 0;
    }

    public int hashCode() {
        // For example, text "a" (hash 97) gives 3007 plus the confidence's hash.
        return Float.hashCode(this.confidence) + (this.text.hashCode() * 31);
    }

    public String toString() {
        return "MlKitLabels(text=" + this.text + ", confidence=" + this.confidence + ")";
    }
}
