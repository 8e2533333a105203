// Stand-in for ML Kit text recognition (not served here): one block of recognised text.
package textresult;

public class RecognizedTextBlock {
    private final String text;

    public RecognizedTextBlock(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
