package analytics;

/**
 * Where the image whose settings became a camera favourite came from, with the name sent as
 * "image_source" in CAMERA_SHOOTING_MODE_REG (app.main.CameraFavoriteRunnable).
 */
public enum CameraImageSource {
    PRINT_HISTORY("print_history"),
    SNS_GALLERY("sns_gallery");

    public final String code;

    CameraImageSource(String code) {
        this.code = code;
    }
}
