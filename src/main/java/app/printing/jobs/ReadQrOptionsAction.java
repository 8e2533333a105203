/*
 * Provides three actions of the QR-options screen as one Kotlin Function0 class, with the id given
 * at construction choosing the action each time invoke runs. Id 0 opens the QR scanner screen
 * through the activity's scanQrLauncher. Id 1 finishes the activity and dismisses its dialog, and
 * any other id only finishes it. Each branch returns Unit, as Function0 requires.
 */
package app.printing.jobs;

import android.app.Dialog;
import android.content.Intent;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.ReadQrActivity;
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.ReadQrOptionsActivity;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.core.app.ActivityOptionsCompat;

public final class ReadQrOptionsAction extends Lambda implements Function0 {

    public final int id;
    public final ReadQrOptionsActivity activity;

    public ReadQrOptionsAction(ReadQrOptionsActivity readQrOptionsActivity, int id) {
        super(0);
        this.id = id;
        this.activity = readQrOptionsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                openQrScanner(this.activity);
                return Unit.INSTANCE;
            case 1:
                finishAndDismissDialog(this.activity);
                return Unit.INSTANCE;
            default:
                finishActivity(this.activity);
                return Unit.INSTANCE;
        }
    }

    public static void openQrScanner(ReadQrOptionsActivity activity) {
        // Slides the scanner in from the right while this screen exits to the left; the scan
        // result returns through scanQrLauncher's callback.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.enter_from_right, R.anim.exit_from_left);
        int requestCode = ReadQrActivity.initialRequestCode;
        activity.scanQrLauncher.launch(new Intent(activity, ReadQrActivity.class), options);
    }

    public static void finishActivity(ReadQrOptionsActivity activity) {
        activity.finish();
    }

    public static void finishAndDismissDialog(ReadQrOptionsActivity activity) {
        // The dialog may be null when none was created, hence the check.
        activity.finish();

        Dialog dialog = activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
