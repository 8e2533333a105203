/*
 * Full-screen, non-cancelable dialog that shows transfer progress. onCreate inflates the
 * data-bound layout, stretches the window to match the parent on both axes and centres it. It also
 * keeps a reference to the progress bar and, when a message was given, sets the title from it.
 * setProgress then drives that bar. Back presses and outside touches don't close the dialog, but
 * the cancel button dismisses it.
 */
package app.clicks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.elsadex.weldevikWideEvo.R;

import app.binding.TransferDialogBinding;
import app.menu.MenuActivity;

public final class TransferProgressDialog extends Dialog {
    public static final int INITIAL_PROGRESS;
    public TransferDialogBinding binding;
    public final MenuActivity listener;
    public final String message;
    public ProgressBar progressBar;

    public final TransferDialogBinding getBinding() {
        return this.binding;
    }

    /**
     * Calls made before onCreate are dropped, because the progress bar is only looked up there.
     */
    public final void setProgress(int progress) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Window window = getWindow();
        if (window != null) {
            // The window background is transparent, so only the inflated layout's own drawing
            // shows.
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        TransferDialogBinding transferDialogBinding = (TransferDialogBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                R.layout.transfer_progress_dialog, null, false, null);

        this.binding = transferDialogBinding;
        setContentView(getBinding().getRoot());

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        window = getWindow();
        // Starts from the window's current attributes so that only the width and height change.
        layoutParams.copyFrom(window != null ? window.getAttributes() : null);
        // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
        window = getWindow();
        if (window != null) {
            window.setAttributes(layoutParams);
        }
        window = getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER.
            window.setGravity(17);
        }

        this.progressBar = getBinding().progressBar;
        setCancelable(false);
        String message = this.message;
        if (message != null) {
            getBinding().titleText.setText((CharSequence)message);
        }

        TransferDialogBinding dialogBinding = getBinding();
        // Cancel closes the dialog.
        dialogBinding.cancelButton.setOnClickListener(view -> dismiss());
    }

    public TransferProgressDialog(Context context, MenuActivity listener, String message) {
        super(context, R.style.CustomTransferDialog);
        this.listener = listener;
        this.message = message;
    }

    static {
        INITIAL_PROGRESS = 0;
    }
}
