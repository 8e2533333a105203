/*
 * Sends each button click on the image-edit fragment either to its showMenu call or to a stepped
 * change of the rotation seek bar; the action given to the constructor decides which.
 */
package app.imageedit;

import android.view.View;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment;

import app.binding.EditImageBindingBase;

/**
 * Routes a click by action: 0, 1 and 2 select the edit, filter or correction menu, and any other
 * value steps the rotation seek bar to its next quarter.
 */
public final class ImageEditMenuClickListener implements View.OnClickListener {
    public final int action;
    public final ImageEditFilterFragment fragment;

    public ImageEditMenuClickListener(ImageEditFilterFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.action) {
            case 0:
            {
                // showMenu receives the ID of the button whose panel should be shown.
                this.fragment.showMenu(R.id.btnEditMenuClick);
                return;
            }
            case 1:
            {
                this.fragment.showMenu(R.id.btnFilterMenuClick);
                return;
            }
            case 2:
            {
                this.fragment.showMenu(R.id.btnCorrectionMenuClick);
                return;
            }
            default:
            {
                EditImageBindingBase binding = this.fragment.binding;
                int progress = binding.seekbarRotation.getProgress();
                // Advance to the next quarter step; anything outside 25..99 goes back to 25.
                int step = 25;
                // For example, progress 60 becomes 75, 99 becomes 100, and both 100 and 10 wrap to
                // 25.
                if (25 <= progress && progress < 50) {
                    step = 50;
                } else if (50 <= progress && progress < 75) {
                    step = 75;
                } else if (75 <= progress && progress < 100) {
                    step = 100;
                }
                // The listener receives the new step before the bar moves. With no listener set,
                // only the bar changes.
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onIntensitySet(step);
                }
                // The binding is read again from the fragment rather than reused, so the bar is
                // updated through the fragment's current binding.
                EditImageBindingBase updatedBinding = this.fragment.binding;
                updatedBinding.seekbarRotation.setProgress(step);
                return;
            }
        }
    }
}
