/*
 * Both inflate overloads end in bind, which looks up the text field and then the icon, and builds
 * the binding only when both are found.
 */
package app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.weldevikWideEvo.R;

/**
 * View binding of the included search bar: the hashtag text field and its search icon.
 */
public final class DrawerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AutoCompleteTextView autocompleteTextView;
    public final ImageView searchIcon;

    public DrawerBinding(ConstraintLayout rootView, AutoCompleteTextView autocompleteTextView, ImageView searchIcon) {
        this.rootView = rootView;
        this.autocompleteTextView = autocompleteTextView;
        this.searchIcon = searchIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is neither attached nor given a parent, so the caller must add it to a view
     * hierarchy itself.
     */
    public static DrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the layout's own root as the result, which bind
        // needs; passing true would return the parent instead. The root is then added by hand, so
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated layout_search_bar; a missing view fails with its id name. */
    public static DrawerBinding bind(View rootView) {
        int id;
        // The id of each lookup is kept so the error names the first missing view; with the field
        // present and the icon absent, it names search_icon.
        missingId: {
            id = R.id.autocomplete_textView;
            AutoCompleteTextView autocompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteTextView == null) {
                break missingId;
            }
            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new DrawerBinding((ConstraintLayout) rootView, autocompleteTextView, searchIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
