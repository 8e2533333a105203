package analytics;

/** Parameter names of the CAMERA_SHOOTING_MODE_REG event (app.main.CameraFavoriteRunnable). */
public enum AnalyticsParam {
    DEVICE_ID, REG_DST, IMAGE_SOURCE, IMAGE_ID, POST_ID, EXPOSURE, LENS_EFFECT, LENS_EFFECT_INTENSITY, FILM_EFFECT, WHITE_BALANCE
}
