// Stand-in for ML Kit text recognition (not served here): hands out recognisers for a script.
package textclient;

public final class TextRecognizers {
    private TextRecognizers() {
    }

    public static TextRecognizerClient getClient(TextRecognizerOptionsBase options) {
        return new TextRecognizerClient(options);
    }
}
