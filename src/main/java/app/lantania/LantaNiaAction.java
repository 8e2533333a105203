/*
 * Zero-argument callbacks for the image preview screen, with one class covering several actions
 * picked by $id: closing the screen, undoing every edit, confirming an action, posting a UI
 * runnable, ending a remote-shooting session and opening Bluetooth settings. Each run changes the
 * activity's public fields or calls its methods, then returns Unit. Ids 0 to 6 have their own
 * case. Any other id shows the permission dialog with id 6 as that dialog's action, so the chain
 * ends in the Bluetooth settings screen.
 */
package app.lantania;

import android.net.Uri;

import androidx.fragment.app.FragmentContainerView;
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment;

import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.utils.PrintPreviewType;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import app.util3.AppHelpers;
import common.BluetoothSettingsLauncher;
import app.clicks.CropImageLayout;
import app.event.EventConstants;
import app.event.ElsaTecErrorEvent;
import app.weldevik.WeldevikBluetoothService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import device.protocol.ErrorCode;

public final class LantaNiaAction extends Lambda implements Function0 {
    /**
     * Selects the branch invoke runs; for example, 5 ends a remote-shooting session and 7 falls to
     * the default.
     */
    public final int $id;
    public final LantaNiaActivity activity;

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                // Filter, brightness, contrast and rotation go back to the activity's stored
                // defaults, while scale goes to 0 and all three edited flags to false, so the
                // screen reads as unedited.
                this.activity.appliedFilter = this.activity.defaultFilter;
                this.activity.appliedBrightness = this.activity.defaultBrightness;
                this.activity.appliedContrast = this.activity.defaultContrast;
                this.activity.rotationSeekProgress = this.activity.defaultRotationProgress;
                this.activity.scaleSeekProgress = 0;
                this.activity.isFilterEdited = false;
                this.activity.isRotationEdited = false;
                this.activity.isScaleEdited = false;
                ImageEditFilterFragment editFilterFragment = this.activity.getEditFilterFragment();
                // The editor is reset only when it is added.
                if (editFilterFragment.isAdded()) {
                    editFilterFragment.resetEdits();
                }
                // The image is reloaded only if one was picked; with a null imageUri the crop view
                // is left as it is.
                Uri uri = this.activity.imageUri;
                if (uri != null) {
                    CropImageLayout cropImageLayout = this.activity.customImageView;
                    if (cropImageLayout == null) {
                        // The Kotlin helper throws on its own, so the throw null after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("customImageView");
                        throw null;
                    }
                    cropImageLayout.loadImage(true, uri);
                }
                this.activity.updateEditState(true);
                ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
                FragmentContainerView fragmentContainerView = this.activity.getBinding().fragmentContainer;
                Intrinsics.checkNotNullExpressionValue(fragmentContainerView, "editFilterFragmentContainer");
                // The editor container is hidden after the reset whether or not the fragment was
                // added.
                viewExtensions.gone(fragmentContainerView);
                return Unit.INSTANCE;
            case 2:
                this.activity.actionConfirmed = true;
                return Unit.INSTANCE;
            case 3:
                this.activity.actionConfirmed = true;
                return Unit.INSTANCE;
            case 4:
                this.activity.runOnUiThread(new LantaNiaRunnable(this.activity, 1));
                return Unit.INSTANCE;
            case 5:
                // Only a remote-shooting preview reacts; for print history or direct print this
                // case returns without doing anything.
                if (this.activity.printPreviewType == PrintPreviewType.REMOTE_SHOOTING) {
                    WeldevikBluetoothService weldevikBluetoothService = AppHelpers.getSettings().liveView;
                    if (weldevikBluetoothService != null) {
                        // Both stop flags are set even when the service is already disconnected;
                        // stopLiveView and disconnect are called only while it is still connected.
                        weldevikBluetoothService.stopRequested = true;
                        weldevikBluetoothService.isClosing = true;
                        if (!weldevikBluetoothService.isDisconnected) {
                            weldevikBluetoothService.stopLiveView();
                            weldevikBluetoothService.disconnect();
                        }
                    }
                    // The error event is emitted and the screen closed whether or not a live-view
                    // service existed.
                    EventConstants.eventBus.emit(new ElsaTecErrorEvent(ErrorCode.UNKNOWN));
                    this.activity.finish();
                }
                return Unit.INSTANCE;
            case 6:
                BluetoothSettingsLauncher launcher = BluetoothSettingsActivity.launcher;
                launcher.start(2, this.activity);
                return Unit.INSTANCE;
            default:
                this.activity.showPermissionDialog(new LantaNiaAction(this.activity, 6));
                return Unit.INSTANCE;
        }
    }

    public LantaNiaAction(LantaNiaActivity lantaNiaActivity, int i) {
        super(0);
        this.$id = i;
        this.activity = lantaNiaActivity;
    }
}
