/*
 * Receives the image-edit panel's events, such as filter choice, menu taps, seek bar moves, and
 * colour picks. The handlers in this package call it through the fragment's listener field and
 * skip the call when that field is null.
 */
package app.imageedit;

import com.dordato.weldevikWideEvo.utils.LiveFilters;

public interface ImageEditFilterListener {
    void onFilterSelected(LiveFilters filterType, String filterParams);

    void onStrengthSet(int progress);

    void onSeekStarted(int progress);

    void onEditMenuTapped();

    /**
     * fromUser is the SeekBar flag: true for a drag, false for a setProgress call.
     */
    void onFilterSeekChanged(int progress, boolean fromUser);

    void onEditMenuSelected();

    void onCorrectionSeekChanged(int progress, boolean fromUser);

    void onEditSeekChanged(int progress);

    void onColorPicked(int r, int g, int b);

    void onSeekStopped(int progress);

    void onBrightnessSet(int progress);

    void onFilterMenuTapped();

    void onLevelSet(int progress);

    void onIntensitySet(int intensity);

    void onCorrectionMenuSelected();
}
