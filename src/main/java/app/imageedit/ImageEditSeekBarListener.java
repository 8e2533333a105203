/*
 * Serves six seek bars on the image-edit fragment with one class, using action to pick the
 * listener method that each bar's events go to. Every progress change is forwarded: 0 to edit, 1
 * to filter, 2 to correction, 3 to brightness, 4 to strength, and any other value to level. Only
 * action 0 reports the start of a drag and only action 2 reports its end; all other start and stop
 * events are ignored.
 */
package app.imageedit;

import android.widget.SeekBar;

import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment;

public final class ImageEditSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final ImageEditFilterFragment fragment;

    public ImageEditSeekBarListener(ImageEditFilterFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Filter and correction bars pass fromUser on so the listener can tell a drag from a
     * programmatic change. The other bars pass only the value.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        switch (this.action) {
            case 0:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onEditSeekChanged(progress);
                }
                return;
            }
            case 1:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onFilterSeekChanged(progress, fromUser);
                }
                return;
            }
            case 2:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onCorrectionSeekChanged(progress, fromUser);
                }
                return;
            }
            case 3:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onBrightnessSet(progress);
                }
                return;
            }
            case 4:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onStrengthSet(progress);
                }
                return;
            }
            default:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onLevelSet(progress);
                }
                return;
            }
        }
    }

    /**
     * Only the edit bar reports a drag start.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
        switch (this.action) {
            case 0:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    // The value comes from the bar itself at touch-down, before any movement.
                    listener.onSeekStarted(seekBar.getProgress());
                }
                return;
            }
            case 1:
            {
                return;
            }
            case 2:
            {
                return;
            }
            case 3:
            {
                return;
            }
            case 4:
            {
                return;
            }
            default:
            {
                return;
            }
        }
    }

    /**
     * Only the correction bar reports a drag end, which gives the listener the final value once
     * the user lets go.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        switch (this.action) {
            case 0:
            {
                return;
            }
            case 1:
            {
                return;
            }
            case 2:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    // The progress is read from the bar when the touch ends, so it is the value
                    // the user stopped at.
                    listener.onSeekStopped(seekBar.getProgress());
                }
                return;
            }
            case 3:
            {
                return;
            }
            case 4:
            {
                return;
            }
            default:
            {
                return;
            }
        }
    }
}
