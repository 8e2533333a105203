package app.clicks;

/**
 * Marks a holder that a camera command reports back to on the screen that started it (the
 * remote shoot screen's ElsaTecCallback).
 */
public interface ClickCallback {
}
