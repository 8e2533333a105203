/*
 * A Runnable that pushes a progress value into the activity's transfer progress dialog when it
 * runs on the UI thread. Both id branches do the same thing, and nothing happens if no dialog
 * exists.
 */
package app.lantania;

import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;

import app.clicks.TransferProgressDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ResultDispatcher implements Runnable {
    public final LantaNiaActivity activity;
    public final int id;
    public final int value;

    /**
     * The argument order differs from the field order: the second argument is the progress value
     * and the third is the id, so PrintTaskListener's call with (activity, i, 0) gives value i and
     * id 0.
     */
    public ResultDispatcher(LantaNiaActivity lantaNiaActivity, int i, int i2) {
        this.id = i2;
        this.activity = lantaNiaActivity;
        this.value = i;
    }

    @Override
    public final void run() {
        int i = this.id;
        int i2 = this.value;
        LantaNiaActivity lantaNiaActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(lantaNiaActivity, "this$0");
                TransferProgressDialog transferProgressDialog = lantaNiaActivity.progressDialog;
                if (transferProgressDialog != null) {
                    transferProgressDialog.setProgress(i2);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(lantaNiaActivity, "this$0");
                TransferProgressDialog transferProgressDialog2 = lantaNiaActivity.progressDialog;
                if (transferProgressDialog2 != null) {
                    transferProgressDialog2.setProgress(i2);
                    return;
                }
                return;
        }
    }
}
