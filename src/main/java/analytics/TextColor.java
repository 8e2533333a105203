package analytics;

/**
 * Colour of the text decoration on a print-history card, as logged ("text_decoration_color").
 */
public enum TextColor {
    BLACK("black"),
    WHITE("white");

    public final String value;

    TextColor(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
