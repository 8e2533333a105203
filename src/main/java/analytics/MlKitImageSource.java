package analytics;

/**
 * Where a printed image came from, by the code stored in PrintHistory.imageSource, with the name
 * sent as "image_source".
 */
public enum MlKitImageSource {
    CAMERA_PRINT(0, "camera_print"),
    IMAGE_TRANSFER(1, "image_transfer"),
    SMARTPHONE(2, "smartphone");

    public final int code;
    public final String value;

    MlKitImageSource(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The name for a stored code; an unknown code is named as code 0. */
    public static String getSourceName(int code) {
        for (MlKitImageSource source : values()) {
            if (source.code == code) {
                return source.value;
            }
        }
        return CAMERA_PRINT.value;
    }
}
