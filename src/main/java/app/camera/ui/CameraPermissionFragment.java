/*
 * Checks which runtime permissions the app still lacks and reports the outcome through a
 * three-flag callback, opening the system dialog only when needed. requestCameraPermissions stores
 * the request code and callback in public fields and drops permissions already held. It then
 * reports success at once, reports a refusal when the system would show a rationale, or launches
 * the dialog through the launcher registered in the constructor. That launcher's result goes to a
 * PermissionRequestResult built around this fragment.
 */
package app.camera.ui;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;


public abstract class CameraPermissionFragment extends Fragment {
    public int requestId;
    public PermissionCallbackHolder callback;
    public final ActivityResultLauncher<String[]> permissionLauncher;


    public static final int NONE;

    static {
        NONE = 0;
    }

    public CameraPermissionFragment() {
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();

        PermissionRequestResult task = new PermissionRequestResult(this);

        // registerForActivityResult refuses registration once the fragment is past CREATED; a
        // subclass must not move this constructor's work later.
        permissionLauncher = registerForActivityResult(contract, task);
    }



    /**
     * Call only while attached, since requireContext throws otherwise; callback must be non-null
     * because its onResult is read on every path.
     */
    public final void requestCameraPermissions(
            PermissionCallbackHolder callback,
            int requestCode,
            String... permissions
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.requestId = requestCode;
        this.callback = callback;

        ArrayList permissionsToHandle = new ArrayList();
        int count = permissions.length;
        for (int index = 0; index < count; index++) {
            String permission = permissions[index];
            // A result other than 0 (granted) marks the permission as missing; e.g. with CAMERA
            // held and RECORD_AUDIO not, only RECORD_AUDIO is left.
            boolean needed = (ContextCompat.checkSelfPermission(requireContext(), permission) != 0);
            if (needed)
                permissionsToHandle.add(permission);
        }

        String[] missing = (String[]) permissionsToHandle
                .toArray(new String[0]);
        boolean allGranted = missing.length == 0;

        kotlin.jvm.functions.Function3 onResult = callback.onResult;

        // With nothing missing the dialog is skipped and only the first flag, granted, is true.
        if (allGranted) {
            onResult.invoke(
                    true,
                    false,
                    false
            );
        } else {
            boolean anyPermissionsDenied = false;
            String[] candidates = missing;
            int candidateCount = candidates.length;

            for (int candidateIndex = 0; candidateIndex < candidateCount; candidateIndex++) {
                String permission = candidates[candidateIndex];
                boolean result = false;

                // A rationale for any one missing permission is enough to skip the dialog for the
                // whole request.
                result = shouldShowRequestPermissionRationale((String) permission);

                if (result) {
                    anyPermissionsDenied = true;
                    break;
                }
            }

            if (anyPermissionsDenied) {
                Object objArray[] = permissions;
                String requestedPermissions[] = (String[]) Arrays.copyOf(objArray, objArray.length);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestedPermissions, "requestedPermissions");

                int listener = requestId;

                // Request code 104 reports all three flags false; any other code reports only the
                // second flag, denied, as true.
                if (listener == 104) {
                    onResult.invoke(
                            false,
                            false,
                            false
                    );
                } else {
                    onResult.invoke(
                            false,
                            true,
                            false
                    );
                }

            } else {
                // Only the missing permissions are requested; the answer comes later through the
                // callback registered in the constructor.
                permissionLauncher.launch(missing, null);
            }
        }
    }
}
