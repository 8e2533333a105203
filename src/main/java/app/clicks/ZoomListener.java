/*
 * Receives crop scale and rotation changes as percent-style progress values.
 */
package app.clicks;

public interface ZoomListener {

    void onScaleChanged(int progress);

    void onRotationChanged(int progress);
}
