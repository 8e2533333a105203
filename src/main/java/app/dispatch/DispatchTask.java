/*
 * Runnable that, when run, passes its stored edit-panel listener to the crop touch listener's
 * handle method.
 */
package app.dispatch;

import app.edit.EditPanelListener;

import app.crop.CropTouchListener;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final EditPanelListener panelListener;
    public final CropTouchListener touchListener;

    public DispatchTask(CropTouchListener cropTouchListener, EditPanelListener editPanelListener, int i) {
        this.kind = i;
        this.touchListener = cropTouchListener;
        this.panelListener = editPanelListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind value picks a branch, but both branches make the same handle call, so kind does
        // not change what run does.
        switch (this.kind) {
            case 0:
                this.touchListener.handle(this.panelListener);
                return;
            default:
                this.touchListener.handle(this.panelListener);
                return;
        }
    }
}
