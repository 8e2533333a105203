package app.camera.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/**
 * After a permission was denied for good, the user can only grant it from the system settings:
 * this opens the app's page there.
 */
public final class PermissionSettings {
    private PermissionSettings() {
    }

    /** Opens the app details settings page over host; camera tells whether the camera is concerned. */
    public static void showDialog(FragmentActivity host, boolean camera) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", host.getPackageName(), null));
        try {
            host.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            host.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
