/*
 * Base binding for the activity_walk_through_screen layout: it holds the action button, the view
 * pager, the close icon, the tab bar and three texts as final fields set once by the constructor.
 * Its inflate methods build the concrete binding for that layout through DataBindingUtil's default
 * component. It carries no rebind logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerPanelBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;
    
    public final AppCompatButton actionButton;
    public final ViewPager panelPager;
    public final ImageView ivClose;
    public final LinearLayout tabBar;
    public final TextView tvWalkThroughTitle;
    public final TextView subtitleText;
    public final TextView textWalkThroughDescription;
    
    public ViewPagerPanelBaseBinding(Object registry, View root, AppCompatButton actionButton,
                                        ViewPager panelPager, ImageView ivClose,
                                        LinearLayout tabBar, TextView tvWalkThroughTitle,
                                        TextView subtitleText, TextView textWalkThroughDescription)
    {
        
        // 0 reserves no observed local fields in the parent.
        super(registry, root, 0);
        
        this.actionButton = actionButton;
        this.panelPager = panelPager;
        this.ivClose = ivClose;
        this.tabBar = tabBar;
        this.tvWalkThroughTitle = tvWalkThroughTitle;
        this.subtitleText = subtitleText;
        this.textWalkThroughDescription = textWalkThroughDescription;
    }
    

    /**
     * Detached inflation: with no parent, the returned root gets no parent layout params.
     */
    public static ViewPagerPanelBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_walk_through_screen, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params.
     */
    public static ViewPagerPanelBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_walk_through_screen, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
