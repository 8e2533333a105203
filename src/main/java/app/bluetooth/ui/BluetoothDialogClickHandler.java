/*
 * Handles clicks for a serial-ID instructions dialog, with the action code given at construction
 * choosing one of three behaviours. Action 0 marks the owning Bluetooth settings activity as not
 * connected, disconnects with an app-disconnect cause, refreshes the shown Bluetooth state and
 * closes this dialog. Action 1 shows the activity's progress dialog and closes its permission
 * dialog. Any other value opens a localized help URL with a VIEW intent.
 */
package app.bluetooth.ui;

import com.elsadex.weldevikWideEvo.R;

public final class BluetoothDialogClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final app.bluetooth.ui.SerialIdInstructionsDialog dialog;
    public final int action;

    @Override
    public final Object invoke(Object p1) {
        invoke((android.view.View) p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(android.view.View it) {
        switch (this.action) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                app.bluetooth.ui.BluetoothConnectionReset reset;
                // The dialog's listener holds the settings activity, whose state is changed before
                // the disconnect and redrawn after it.
                reset = dialog.listener;
                com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity settingsActivity = reset.activity;
                settingsActivity.connectionStatus = com.dordato.weldevikWideEvo.utils.ConnectionStatus.NOT_CONNECTED;
                app.weldevik.favourite.ImageTransferState transferState = app.bluetooth.service.CameraConnectionManager.bleCommandQueue;
                app.util3.AppHelpers.getSettings().disconnect(com.dordato.weldevikWideEvo.utils.Cause.APP_DISCONNECT);
                // Runs after the status is set and the disconnect is issued, so the refresh shows
                // the disconnected state.
                settingsActivity.refreshBluetoothState();
                dialog.dismiss();
                break;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity settingsActivity = dialog.listener.activity;
                // This local shadows the dialog field; it names the activity's progress dialog,
                // and a null one throws at the check below.
                android.app.Dialog dialog = settingsActivity.progressDialog;
                kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
                dialog.show();
                settingsActivity.permissionDialog.dismiss();
                break;
            }
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // Any exception here, such as no app able to handle the VIEW intent, is only
                // logged, so the click never crashes the screen.
                try {
                    android.content.Context context = dialog.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // The URL text is resolved for the dialog's context before parsing.
                    android.net.Uri uri = android.net.Uri.parse(com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt.localized(R.string.serial_number_help_url, context));
                    android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW", uri);
                    dialog.getContext().startActivity(intent);
                } catch (Exception e) {
                    android.util.Log.e("Bluetooth", "serial_number_help_url issue: " + e);
                }
        }
    }

    public BluetoothDialogClickHandler(app.bluetooth.ui.SerialIdInstructionsDialog serialIdInstructionsDialog, int i) {
        // Arity 1 matches the one-argument invoke.
        super(1);
        this.action = i;
        this.dialog = serialIdInstructionsDialog;
    }
}
