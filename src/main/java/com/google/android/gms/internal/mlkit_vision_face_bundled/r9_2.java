package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;
import com.elsadex.weldevikWideEvo.R;

/**
 * The app-update prompt (k), and the plain instance LantaNiaActivity hands its image view as
 * image processor.
 */
public final class r9_2 implements app.clicks.ZoomListener {

    public r9_2() {
    }

    /** As LantaNiaActivity's zoom listener it ignores scale and rotation reports. */
    @Override
    public void onScaleChanged(int progress) {
    }

    @Override
    public void onRotationChanged(int progress) {
    }

    /**
     * Asks the user to update the app. OK opens the store page (a fixed download page in the
     * Chinese region). With force the prompt cannot be dismissed; otherwise it also offers Cancel.
     * A context that is not a live activity cannot show a dialog, so nothing happens then.
     */
    public static void k(Context context, boolean force) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(LanguageManagerKt.localized(R.string.app_update_required_alert, context))
                .setCancelable(!force)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openStore(context));
        if (!force) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    private static void openStore(Context context) {
        Uri uri = ProductFlavor.Companion.isChineseRegion()
                ? Uri.parse("https://downloads.example/app/android.html")
                : Uri.parse("market://details?id=" + context.getPackageName());
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
