package app.camera.ui;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import kotlin.jvm.functions.Function3;

/**
 * Reports the answer to a permission request launched by a CameraPermissionFragment to the
 * callback of that request, with the same flags requestCameraPermissions uses: (true, false,
 * false) when everything was granted, otherwise (false, true, false), or (false, false, false)
 * for request code 104.
 */
public final class PermissionRequestResult implements ActivityResultCallback<Map<String, Boolean>> {
    public final CameraPermissionFragment fragment;

    public PermissionRequestResult(CameraPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        PermissionCallbackHolder callback = fragment.callback;
        if (callback == null) {
            return;
        }
        boolean allGranted = !result.containsValue(Boolean.FALSE);
        Function3 onResult = callback.onResult;
        if (allGranted) {
            onResult.invoke(true, false, false);
        } else if (fragment.requestId == 104) {
            onResult.invoke(false, false, false);
        } else {
            onResult.invoke(false, true, false);
        }
    }
}
