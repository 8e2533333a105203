/*
 * Forwards a click to one of two listeners held by a crop image layout, chosen by kind. Kind 0
 * goes to the image click listener unless image touch is blocked, and any other kind goes to the
 * placeholder click listener. When the chosen listener is missing, the click does nothing.
 */
package app.clicks;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final int kind;
    public final CropImageLayout layout;

    public ClickDelegate(CropImageLayout cropImageLayout, int kind) {
        this.kind = kind;
        this.layout = cropImageLayout;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CropImageLayout cropImageLayout = this.layout;
        switch (kind) {
            case 0:
                View.OnClickListener onClickListener = cropImageLayout.imageClickListener;
                // While the blocked flag is set, the click is dropped, not deferred.
                if (!cropImageLayout.imageTouchBlocked && onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            default:
                View.OnClickListener placeHolderListener = cropImageLayout.placeHolderClickListener;
                if (placeHolderListener != null) {
                    placeHolderListener.onClick(view);
                    return;
                }
                return;
        }
    }
}
