package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds a button, a ViewPager, an indicator icon, a tab bar and three texts. All are final and
 * assigned once, so a change to the layout means changing this constructor and every caller.
 */
public abstract class ViewPagerPanelBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;
    
    public final AppCompatButton actionButton;
    public final ViewPager panelPager;
    public final ImageView indicatorIcon;
    public final LinearLayout tabBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    
    public ViewPagerPanelBaseBinding(Object registry, View root, AppCompatButton actionButton,
                                        ViewPager panelPager, ImageView indicatorIcon,
                                        LinearLayout tabBar, TextView titleText,
                                        TextView subtitleText, TextView detailText)
    {
        
        super(0, root, registry);
        
        this.actionButton = actionButton;
        this.panelPager = panelPager;
        this.indicatorIcon = indicatorIcon;
        this.tabBar = tabBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
    
}
