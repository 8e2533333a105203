package app.camera.ui;

import common.ListConverter;

/**
 * REQUEST_CODE is 0; loading this class also constructs a ListConverter(7, 0).
 */
public final class CameraFragment extends CameraPermissionFragment {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
        new ListConverter(7, 0);
    }

}
