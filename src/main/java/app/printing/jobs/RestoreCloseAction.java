/*
 * Gives the restore screen two close actions as one Function0 class, chosen by the id passed in.
 * Id 0 finishes with RESULT_OK and an empty Intent. Any other id finishes without setting a
 * result, so the caller sees Android's default RESULT_CANCELED.
 */
package app.printing.jobs;

import android.content.Intent;

import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.RestoreScreenActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class RestoreCloseAction extends Lambda implements Function0 {
    public final RestoreScreenActivity activity;
    public final int id;

    public RestoreCloseAction(RestoreScreenActivity restoreScreenActivity, int id) {
        super(0);
        this.id = id;
        this.activity = restoreScreenActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                finishWithResult(this.activity);
                return Unit.INSTANCE;
            default:
                finishActivity(this.activity);
                return Unit.INSTANCE;
        }
    }

    public static void finishActivity(RestoreScreenActivity activity) {
        activity.finish();
    }

    public static void finishWithResult(RestoreScreenActivity activity) {
        Intent data = new Intent();

        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, data);
        activity.finish();

    }
}
