/*
 * Provides a one-argument View callback that reports menu actions from an ImageEditFilterFragment
 * to its listener. Action 0 reports an edit-menu tap and action 1 a filter-menu tap. Any other
 * action reports which panel is open, based on the fragment's current selected ID.
 */
package app.imageedit;

import android.view.View;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment;

public final class ImageEditMenuAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final ImageEditFilterFragment fragment;

    public ImageEditMenuAction(ImageEditFilterFragment fragment, int action)
    {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Typed overload that does the work; when the fragment has no listener, every branch drops the
     * event silently.
     */
    public final void invoke(View view)
    {
        switch (this.action) {
            case 0:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onEditMenuTapped();
                }
                return;
            }
            case 1:
            {
                ImageEditFilterListener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onFilterMenuTapped();
                }
                return;
            }
            default:
            {
                // Only the edit-menu button ID leads to onEditMenuSelected. Any other selected ID,
                // the filter button included, reports a correction-menu selection.
                if (this.fragment.getCurrentSelectedID() == R.id.btnEditMenuClick) {
                    ImageEditFilterListener listener = this.fragment.listener;
                    if (listener != null) {
                        listener.onEditMenuSelected();
                    }
                }
                else {
                    ImageEditFilterListener listener = this.fragment.listener;
                    if (listener != null) {
                        listener.onCorrectionMenuSelected();
                    }
                }
                return;
            }
        }
    }

    /**
     * Generic Function1 entry: it casts the argument to View, which throws ClassCastException for
     * any other type, and returns Unit whichever action is set.
     */
    @Override
    public final Object invoke(Object view)
    {
        switch (this.action) {
            case 0:
            {
                this.invoke(((View) view));
                return kotlin.Unit.INSTANCE;
            }
            case 1:
            {
                this.invoke(((View) view));
                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                this.invoke(((View) view));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
