package app.topscreen;

import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;

/**
 * Holds a reference to the [TopScreenActivity].
 *
 * @param activity A reference to the [TopScreenActivity].
 */
public final class TopScreenRef {
    /**
     * It keeps a strong reference to the activity for as long as this object lives.
     */
    public final TopScreenActivity activity;

    public TopScreenRef(TopScreenActivity topScreenActivity) {
        this.activity = topScreenActivity;
    }
}
