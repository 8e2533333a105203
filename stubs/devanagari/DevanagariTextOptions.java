// Stand-in for ML Kit text recognition (not served here): options of the Devanagari recogniser.
package devanagari;

import textclient.TextRecognizerOptionsBase;

public final class DevanagariTextOptions implements TextRecognizerOptionsBase {
    @Override
    public String getScript() {
        return "Devanagari";
    }
}
