package finder;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the camera-id row: its root LinearLayout, which is also the container the
 * digit fields are added to.
 */
public final class FinderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout container;

    public FinderBinding(LinearLayout rootView, LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
