package app.binding;

import android.view.View;

import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FavoriteListBindingBase extends e_2 {
    public final TopBarBaseBinding topBar;
    /**
     * Always 0, assigned in the static block.
     */
    public static final int topBarIndex;
    public final RecyclerView favoriteList;

    /**
     * The RecyclerView argument is stored as favoriteList; super takes view before obj.
     */
    public FavoriteListBindingBase(Object obj, View view, TopBarBaseBinding topBarBaseBinding, RecyclerView recyclerView) {
        super(1, view, obj);
        this.topBar=topBarBaseBinding;
        this.favoriteList=recyclerView;
    }

    static {
        topBarIndex=0;
    }
}
