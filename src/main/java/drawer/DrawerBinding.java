/*
 * Binds layout_dot_indicator. inflate builds the layout unattached, adds it to the parent only
 * when asked, and hands the root to bind, which finds clIndicator or throws.
 */
package drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.weldevikWideEvo.R;

/**
 * View binding of layout_dot_indicator: the row that the page indicator dots are added to.
 */
public final class DrawerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout clIndicator;

    public DrawerBinding(LinearLayout rootView, LinearLayout clIndicator) {
        this.rootView = rootView;
        this.clIndicator = clIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards means bind always gets the layout's
        // root, not the parent.
        View root = inflater.inflate(R.layout.layout_dot_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated layout_dot_indicator; a missing view fails with its id name. */
    public static DrawerBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before the lookup so that the exception after the block can name the
            // missing view.
            id = R.id.clIndicator;
            LinearLayout clIndicator = ViewBindings.findChildViewById(rootView, id);
            if (clIndicator == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, and clIndicator is a separate child found
            // beneath it.
            return new DrawerBinding((LinearLayout) rootView, clIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
