package app.firmware;

import android.app.Dialog;

import app.weldevik.FirmwareUpdateTask;
import kotlin.jvm.internal.Ref;

/**
 * Button actions of the firmware update dialogs.
 * Kinds 0 and 1 (reconnecting and updating dialogs, target: the Ref holding the update task):
 * cancel stops the running update. Kind 2 (low-battery message, target: the stop dialog): OK
 * closes that dialog as well.
 */
public final class FirmwareDialogCallback implements UpdateCallback {
    public final int kind;
    public final Object target;

    public FirmwareDialogCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        if (kind == 2 && target != null) {
            ((Dialog) target).dismiss();
        }
    }

    @Override
    public void onCancel() {
        if (kind == 0 || kind == 1) {
            FirmwareUpdateTask task = (FirmwareUpdateTask) ((Ref.ObjectRef) target).element;
            if (task != null) {
                // With completed set, advance sends SHUT_DOWN and the next call ends as CANCELLED.
                task.completed = true;
                task.advance();
            }
        }
    }
}
