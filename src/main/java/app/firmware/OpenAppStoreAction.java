/*
 * Handles the user's choice in an app-update dialog. Cancel does nothing, and confirm opens the
 * app's store page, or a download page in the regional build, through a VIEW intent.
 */
package app.firmware;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

public final class OpenAppStoreAction implements UpdateCallback {
    public final FirmwareUpdater firmwareUpdater;

    public OpenAppStoreAction(FirmwareUpdater firmwareUpdater) {
        this.firmwareUpdater = firmwareUpdater;
    }

    @Override // app.firmware.UpdateCallback
    public final void onCancel() {
    }

    @Override // app.firmware.UpdateCallback
    public final void onConfirm() {
        FirmwareUpdater firmwareUpdater = this.firmwareUpdater;
        Context context = firmwareUpdater.activity;
        Uri uri;
        // Builds for the Chinese region link to a download page instead of the store.
        if (!ProductFlavor.Companion.isChineseRegion()) {
            // The store page is chosen by the package name of the running activity.
            uri = Uri.parse("market://details?id=" + firmwareUpdater.activity.getPackageName());
        } else {
            uri = Uri.parse("https://downloads.example/apk/camera_app_for_android.html");
        }
        // Starting the intent can throw ActivityNotFoundException when no app handles the URI. The
        // exception is caught and printed, so confirm just does nothing visible.
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
