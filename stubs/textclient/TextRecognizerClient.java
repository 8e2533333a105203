// Stand-in for ML Kit text recognition (not served here): the recogniser; there is no recognition model here, so every request fails with UNAVAILABLE.
package textclient;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import textresult.RecognizedText;

public final class TextRecognizerClient {
    public final TextRecognizerOptionsBase options;

    TextRecognizerClient(TextRecognizerOptionsBase options) {
        this.options = options;
    }

    public Task<RecognizedText> process(InputImage image) {
        return Tasks.forException(new MlKitException(
                "Text recognition (" + options.getScript() + ") is not available", MlKitException.UNAVAILABLE));
    }

    public void close() {
    }
}
