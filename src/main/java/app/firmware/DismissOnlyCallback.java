package app.firmware;

/**
 * Callback of a message dialog whose buttons only close it: neither choice does anything more.
 */
public final class DismissOnlyCallback implements UpdateCallback {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
