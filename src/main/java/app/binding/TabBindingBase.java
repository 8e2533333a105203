/*
 * Holds the views of the activity_device_info layout: a camera image, a custom tab view, the top
 * bar's nested binding, an effect layout, a device list and three texts. The static inflate
 * methods load that layout with the default binding component and return the result as this type.
 * Subclasses fill the fields through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordato.weldevikWideEvo.ui.custom.CustomTabView;

public abstract class TabBindingBase extends ViewDataBinding {

    public final ConstraintLayout effectLayout;

    public final ImageView cameraImage;

    public final RecyclerView rvDeviceList;

    public final CustomTabView customTabView;

    public final TextView tvFirstConnectedDate;

    public final TextView tvDesc;

    public final TextView tvSubTitle;

    public final TopBarBaseBinding topBar;

    /**
     * By position, the three trailing TextViews become tvFirstConnectedDate, tvSubTitle and tvDesc in that
     * order. The TopBarBaseBinding is the third view argument. Passes 1 to ViewDataBinding, as
     * ConsentBindingBase does.
     */
    public TabBindingBase(Object obj, View view, ImageView imageView, CustomTabView customTabView, TopBarBaseBinding topBarBaseBinding, ConstraintLayout constraintLayout, RecyclerView recyclerView2, TextView textView2, TextView textView3, TextView textView4) {
        // ViewDataBinding sizes its array of local field observers from this count, so it holds
        // one entry here.
        super(obj, view, 1);
        this.cameraImage = imageView;
        this.customTabView = customTabView;
        this.topBar = topBarBaseBinding;
        this.effectLayout = constraintLayout;
        this.rvDeviceList = recyclerView2;
        this.tvFirstConnectedDate = textView2;
        this.tvSubTitle = textView3;
        this.tvDesc = textView4;
    }

    public static final int NO_DIRTY_FLAGS = 0x0;

    /**
     * No parent is given, so the root view comes back detached and its layout params are not
     * resolved against a container.
     */
    public static TabBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_device_info, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout params.
     */
    public static TabBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_device_info, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
