package app.camera.ui;

import androidx.fragment.app.p_2;
import androidx.fragment.app.q;
import androidx.fragment.app.t_2;

import callbacks.RunnableTask;

import d.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import z.h_2;

/**
 * Holds the result launcher registered in the constructor, plus the request id and callback of the
 * latest requestCameraPermissions call.
 */
public abstract class CameraPermissionFragment extends t_2 {
    public int requestId;
    public PermissionCallbackHolder callback;
    public final androidx.activity.result.d_2 permissionLauncher;


    public static final int NONE;

    static {
        NONE = 0;
    }

    public CameraPermissionFragment() {
        e_2 contract = new e_2();

        RunnableTask task = new RunnableTask(23, this);

        p_2 registryProvider = new p_2(this);

        // Registration is refused once this.q is above 1, with the message shown; a subclass must
        // not move this constructor's work later.
        if (this.q > 1)
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");

        // The same reference object is handed to both the receiver and the launcher below.
        AtomicReference reference = new AtomicReference();

        q reportReceiver = new q(this, registryProvider, reference, contract, task);

        // Register right away if the fragment is already attached, otherwise once it attaches
        if (this.q >= 0) {
            reportReceiver.a();
        } else {
            this.j0_3.add(reportReceiver);
        }

        permissionLauncher = new androidx.activity.result.d_2(this, reference, contract, 2);
    }



    /**
     * Each call replaces requestId and callback. It reports straight to the callback unless some
     * permission is still missing and V is false for all of them; only then is a request launched.
     */
    public final void requestCameraPermissions(
            PermissionCallbackHolder callback,
            int requestCode,
            String... permissions
    ) {
        lb.b_2.f(permissions, "permissions");
        this.requestId = requestCode;
        this.callback = callback;

        ArrayList permissionsToHandle = new ArrayList();
        int count = permissions.length;
        for (int index = 0; index < count; index++) {
            String permission = permissions[index];
            // A nonzero result keeps the permission; duplicates passed in are kept as given.
            boolean needed = (h_2.a(this.O(), permission) != 0);
            if (needed)
                permissionsToHandle.add(permission);
        }

        String[] missing = (String[]) permissionsToHandle
                .toArray(new String[0]);
        // An empty permissions array also counts as all granted.
        boolean allGranted = missing.length == 0;

        zi.q onResult = callback.onResult;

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

            // Stops at the first missing permission for which V returns true.
            for (int candidateIndex = 0; candidateIndex < candidateCount; candidateIndex++) {
                String permission = candidates[candidateIndex];
                boolean result = false;

                result = (this.V((String) permission));

                if (result) {
                    anyPermissionsDenied = true;
                    break;
                }
            }

            if (anyPermissionsDenied) {
                Object objArray[] = permissions;
                String requestedPermissions[] = (String[]) Arrays.copyOf(objArray, objArray.length);
                lb.b_2.f(requestedPermissions, "requestedPermissions");

                int listener = requestId;

                // Request code 104 reports (false, false, false); any other code reports (false,
                // true, false).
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
                // Only the missing permissions are requested, not the ones already held.
                permissionLauncher.a(missing, null);
            }
        }
    }
}
