/*
 * Handles the two answers to an update prompt shown from TopScreenActivity. Both answers mark the
 * firmware and app update check as completed. Confirming also opens an external page where the app
 * can be updated.
 */
package app.topscreen;

import android.content.Intent;
import android.net.Uri;

import app.firmware.UpdateCallback;
import app.util3.AppHelpers;

import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.FirmwareAppUpdateStatus;
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateCallback implements UpdateCallback {
    public final TopScreenActivity this$0;

    public AppUpdateCallback(TopScreenActivity topScreenActivity) {
        this.this$0 = topScreenActivity;
    }

    @Override
    public final void onConfirm() {
        AppHelpers.setAppUpdateStatus(FirmwareAppUpdateStatus.FIRMWARE_CHECK_COMPLETED);
        ProductFlavor.Companion companion2 = ProductFlavor.Companion;
        // When isChineseRegion() is true, a fixed web download page is used. Otherwise a market
        // details URI is built from the activity's package name, so the store opens on this app's
        // own listing.
        Uri playStoreUri = companion2.isChineseRegion() ? Uri.parse("https://downloads.example/app/android.html") : Uri.parse("market://details?id=" + this.this$0.getPackageName());
        TopScreenActivity context = this.this$0;
        Intrinsics.checkNotNull(playStoreUri);
        Intrinsics.checkNotNullParameter(context, "context");
        // Any failure to start the VIEW activity is printed and swallowed, for example when no
        // installed app can handle the URI, so confirming does not crash the top screen.
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", playStoreUri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCancel() {
        // Cancelling records the same completed status as confirming, so both answers leave the
        // same status behind.
        AppHelpers.setAppUpdateStatus(FirmwareAppUpdateStatus.FIRMWARE_CHECK_COMPLETED);
    }
}
