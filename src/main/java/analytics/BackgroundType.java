package analytics;

/**
 * Background of a print-history card, as logged ("bg_type"): a plain colour or a printed image.
 */
public enum BackgroundType {
    COLOR("color"),
    PRINT_IMAGE("print_image");

    public final String value;

    BackgroundType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
