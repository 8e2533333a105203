package pb;

import android.app.Activity;

import app.permission.ListConverter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs an action that needs runtime permissions: asks for those not yet granted (over the given
 * activity) and then runs the granted or the denied callback.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions,
                                          Function0<?> onGranted, Function0<?> onDenied) {
        ListConverter.requestPermissions(activity, permissions, (allGranted, granted, denied) -> {
            if (allGranted) {
                onGranted.invoke();
            } else if (onDenied != null) {
                onDenied.invoke();
            }
            return Unit.INSTANCE;
        });
    }
}
