package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dordato.weldevikWideEvo.ui.custom.CustomTabView;

public abstract class TabBindingBase extends e_2 {

    public final ConstraintLayout contentLayout;

    public final ImageView icon;

    public final RecyclerView recyclerView;

    public final CustomTabView tabContainer;

    public final TextView textView;

    public final TextView tvDesc;

    public final TextView tvSubTitle;

    public final TopBarBaseBinding viewToolbar;

    /**
     * By position, the three trailing TextViews become textView, tvSubTitle and tvDesc in that
     * order. The TopBarBaseBinding is the third view argument. Passes 1 to e_2, as
     * ConsentBindingBase does.
     */
    public TabBindingBase(Object obj, View view, ImageView imageView, CustomTabView customTabView, TopBarBaseBinding topBarBaseBinding, ConstraintLayout constraintLayout, RecyclerView recyclerView2, TextView textView2, TextView textView3, TextView textView4) {
        super(1, view, obj);
        this.icon = imageView;
        this.tabContainer = customTabView;
        this.viewToolbar = topBarBaseBinding;
        this.contentLayout = constraintLayout;
        this.recyclerView = recyclerView2;
        this.textView = textView2;
        this.tvSubTitle = textView3;
        this.tvDesc = textView4;
    }

    public static final int NO_DIRTY_FLAGS = 0x0;
}
