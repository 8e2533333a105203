/*
 * Implements ClickCallback and keeps the ElsaTecActivity passed to its constructor; it declares no
 * methods of its own.
 */
package app.elsatec;

import app.clicks.ClickCallback;

import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;

public final class ElsaTecCallback implements ClickCallback {
    public final ElsaTecActivity activity;

    public ElsaTecCallback(ElsaTecActivity activity) {
        this.activity = activity;
    }
}
