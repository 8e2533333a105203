package app.clicks;

/** Told which effect (by index) the user picked in an effect list. */
public interface EffectListener {
    void onEffectSelected(int index);
}
