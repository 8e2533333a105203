// Stand-in for ML Kit text recognition (not served here): options of the Korean recogniser.
package korean;

import textclient.TextRecognizerOptionsBase;

public final class KoreanTextOptions implements TextRecognizerOptionsBase {
    @Override
    public String getScript() {
        return "Korean";
    }
}
