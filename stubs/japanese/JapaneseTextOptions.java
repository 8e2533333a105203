// Stand-in for ML Kit text recognition (not served here): options of the Japanese recogniser, which runs on the given executor.
package japanese;

import java.util.concurrent.Executor;

import textclient.TextRecognizerOptionsBase;

public final class JapaneseTextOptions implements TextRecognizerOptionsBase {
    public final Executor executor;

    public JapaneseTextOptions(Executor executor) {
        this.executor = executor;
    }

    @Override
    public String getScript() {
        return "Japanese";
    }
}
