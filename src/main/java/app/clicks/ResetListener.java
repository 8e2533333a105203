package app.clicks;

/**
 * DelayedAction calls onAnimationEnd after the baseline scale has been saved.
 */
public interface ResetListener {

    void onAnimationEnd();

    void onReady();
}
