/*
 * Runs one of five dialog or navigation actions on owner, chosen by kind: kinds 0 and 2 show the
 * storage-full dialog, 1 shows the transfer progress dialog held in owner.waitDialog, 3 dismisses
 * it, and any other kind opens the location settings screen.
 */
package app.main;

import android.app.Dialog;
import android.content.Intent;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.DialogUtil;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import app.clicks.TransferProgressDialog;
import model.StatusRecord;
import app.util2.ConnectionFlags;

import kotlin.jvm.internal.Intrinsics;

public final class DialogRunnable implements Runnable {
    public final int kind;
    public final BaseActivity owner;
    public DialogRunnable(BaseActivity baseActivity, int k) {
        this.kind = k;
        this.owner = baseActivity;
    }
    @Override
    public final void run() {
        int switchKind = this.kind;
        Integer total = null;
        BaseActivity owner = this.owner;
        switch (switchKind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                new DialogUtil().showStorageFullDialog(owner);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.waitDialog == null) {
                    StatusRecord statusRecord;
                    // Built only while waitDialog is null, so repeat kind-1 runs reshow the first
                    // dialog with its original text; the count reads "(0/N)" with N from
                    // statusRecord.third, or "(0/null)" when no record exists.
                    owner.waitDialog = new TransferProgressDialog(owner, new ActivityCallbacks(owner, 0), LanguageManagerKt.localized(R.string.dialog_transfering_progress_text, owner) + "(0/" + ((statusRecord = ConnectionFlags.statusRecord) != null ? Integer.valueOf(statusRecord.third) : total) + ')');
                }
                Dialog dialog = owner.waitDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                new DialogUtil().showStorageFullDialog(owner);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Dialog dialog2 = owner.waitDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                // Cleared even when nothing was showing, so the next kind-1 run builds a new
                // dialog with the current total.
                owner.waitDialog = null;
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Any kind outside 0 to 3 lands here.
                owner.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
        }
    }
}
