/*
 * Listener with confirm and cancel hooks, handed to ProgressMessageDialog.
 */
package app.firmware;

public interface UpdateCallback {
    void onConfirm();

    void onCancel();
}
