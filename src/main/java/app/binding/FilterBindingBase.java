/*
 * Holds typed references to a filter screen's filter and reset buttons, three recycler lists with
 * their section titles, and the binding of an included top bar. FilterBinding finds these in the
 * layout and passes them in; this class only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int BINDING_VERSION = 0;
    public final AppCompatButton filterButton;
    public final RecyclerView filmEffectRecycler;
    public final TextView filmEffectText;
    public final TextView hashtagText;
    public final RecyclerView hashtagRecycler;
    public final RecyclerView lensEffectRecycler;
    public final AppCompatButton resetButton;
    public final TextView lensEffectText;
    public final TopBarBaseBinding topBarLayout;
    /**
     * Arguments follow this order, not field order; the three RecyclerViews and then the three
     * TextViews sit together, so a swap within either run still compiles.
     */
    public FilterBindingBase(Object _bindingComponent, View _root
        , AppCompatButton filterButton
        , AppCompatButton resetButton
        , TopBarBaseBinding topBarLayout
        , RecyclerView filmEffectRecycler
        , RecyclerView lensEffectRecycler
        , RecyclerView hashtagRecycler
        , TextView filmEffectText
        , TextView hashtagText
        , TextView lensEffectText
    ) {
        // Passes one local field, where the bases here without an included binding pass zero.
        super(_bindingComponent, _root, 1);
        this.filterButton = filterButton;
        this.resetButton = resetButton;
        this.topBarLayout = topBarLayout;
        this.filmEffectRecycler = filmEffectRecycler;
        this.lensEffectRecycler = lensEffectRecycler;
        this.hashtagRecycler = hashtagRecycler;
        this.filmEffectText = filmEffectText;
        this.hashtagText = hashtagText;
        this.lensEffectText = lensEffectText;
    }

}
