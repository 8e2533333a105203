// Stand-in for ML Kit text recognition (not served here): options of the Chinese recogniser.
package chinese;

import textclient.TextRecognizerOptionsBase;

public final class ChineseTextOptions implements TextRecognizerOptionsBase {
    @Override
    public String getScript() {
        return "Chinese";
    }
}
