/*
 * Holds the favorites list binding's included top bar binding and RecyclerView, and inflates
 * activity_settings_favorite.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FavoriteListBindingBase extends ViewDataBinding {
    public final TopBarBaseBinding layoutTopBar;
    /**
     * Set to 0 in the static block below.
     */
    public static final int topBarIndex;
    public final RecyclerView favoriteList;

    /**
     * The RecyclerView argument is stored as favoriteList.
     */
    public FavoriteListBindingBase(Object obj, View view, TopBarBaseBinding topBarBaseBinding, RecyclerView recyclerView) {
        // The 1 reserves one local field slot in ViewDataBinding.
        super(obj, view, 1);
        this.layoutTopBar=topBarBaseBinding;
        this.favoriteList=recyclerView;
    }

    static {
        topBarIndex=0;
    }

    public static FavoriteListBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_settings_favorite, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FavoriteListBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The caller picks the parent and whether the inflated view is attached to it.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_settings_favorite, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
