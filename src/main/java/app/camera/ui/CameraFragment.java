/*
 * Concrete CameraPermissionFragment adding only a public request-code constant.
 */
package app.camera.ui;

/**
 * REQUEST_CODE is 0.
 */
public final class CameraFragment extends CameraPermissionFragment {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

}
