/*
 * Receives the print and cancel actions triggered from the print info view.
 */
package app.clicks;

public interface PrintActions {
    void onCancel();

    void onPrint();
}
