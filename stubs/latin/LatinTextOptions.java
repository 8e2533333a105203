// Stand-in for ML Kit text recognition (not served here): options of the Latin recogniser; DEFAULT is the only set.
package latin;

import textclient.TextRecognizerOptionsBase;

public final class LatinTextOptions implements TextRecognizerOptionsBase {
    public static final LatinTextOptions DEFAULT = new LatinTextOptions();

    private LatinTextOptions() {
    }

    @Override
    public String getScript() {
        return "Latin";
    }
}
