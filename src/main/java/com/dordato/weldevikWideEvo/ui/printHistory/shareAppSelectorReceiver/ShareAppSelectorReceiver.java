/*
 * Runs when a target is picked from a share chooser and reads the chosen package from the
 * chooser's component extra. For one specific package, if the region check, the SNS preference and
 * the required extras all allow it, it builds an SNSPostRequestModel from the intent's extras and
 * runs SnsShareRunnable on a dispatcher made from Dispatchers.IO. Every other outcome records the
 * package through AnalyticsManager.
 */
package com.dordato.weldevikWideEvo.ui.printHistory.shareAppSelectorReceiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dordato.weldevikWideEvo.api.data.requestmodel.SNSPostRequestModel;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

import app.util3.AnalyticsManager;

import kotlinx.coroutines.Dispatchers;

import share.SnsShareRunnable;

import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

public final class ShareAppSelectorReceiver extends BroadcastReceiver {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        ComponentName chosenComponent = (ComponentName) intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // Null when the intent carries no chosen component; such a broadcast can only reach the
        // final tracking call.
        String packageName = chosenComponent != null ? chosenComponent.getPackageName() : null;
        if ("com.instagram.android".equals(packageName)) {
            if (!ProductFlavor.Companion.isChineseRegion()) {
                WeldevikPreferences shared = WeldevikPreferences.Companion.getShared();
                if (shared.isSnsShareAllowed()) {
                    boolean hasAllExtras = true;
                    // For these five extras -1 means missing, so an absent extra and one
                    // explicitly set to -1 are treated alike and both block the post.
                    if (intent.getIntExtra("FILM_EFFECT", -1) == -1 ||
                            intent.getIntExtra("LENS_EFFECT", -1) == -1 ||
                            intent.getIntExtra("WHITE_BALANCE", -1) == -1 ||
                            intent.getIntExtra("EXPOSURE", -1) == -1 ||
                            intent.getIntExtra("FILM_STYLE", -1) == -1) {
                        hasAllExtras = false;
                    }
                    if (hasAllExtras) {
                        // The other int extras default to 0 rather than -1, so their absence never
                        // blocks the post; the string extras may be null.
                        SNSPostRequestModel snsPostRequestModel = new SNSPostRequestModel(
                                intent.getStringExtra("IMAGE_ID"),
                                Integer.valueOf(intent.getIntExtra("SHOOTING_MODE", DEFAULT_VALUE)),
                                Integer.valueOf(intent.getIntExtra("FILM_EFFECT", -1)),
                                Integer.valueOf(intent.getIntExtra("LENS_EFFECT", -1)),
                                Integer.valueOf(intent.getIntExtra("LENS_MODE", DEFAULT_VALUE)),
                                Integer.valueOf(intent.getIntExtra("LENS_EFFECT_LEVEL", DEFAULT_VALUE)),
                                Integer.valueOf(intent.getIntExtra("WHITE_BALANCE", -1)),
                                Integer.valueOf(intent.getIntExtra("EXPOSURE", -1)),
                                Integer.valueOf(intent.getIntExtra("ROTATION", DEFAULT_VALUE)),
                                intent.getStringExtra("A_HASH"),
                                intent.getStringExtra("P_HASH"),
                                Integer.valueOf(intent.getIntExtra("FILM_STYLE", -1))
                        );
                        String stringExtra = intent.getStringExtra("IMAGE_PATH");
                        CoroutineUtils.launch(
                                ImageUtils.createDispatcher(Dispatchers.getIO()),
                                new SnsShareRunnable(snsPostRequestModel, context, stringExtra, this, null)
                        );
                        // The post path returns without recording the share target.
                        return;
                    }
                }
            }
            // Reached when the package matched but the region, preference or extras check failed.
            AnalyticsManager.getInstance().trackShareTarget(packageName, null);
            return;
        }
        AnalyticsManager.getInstance().trackShareTarget(packageName != null ? packageName : "", null);
    }
}
