/*
 * Holds the views of the layout inflated from activity_notification_detail as typed final fields:
 * a close button, an image, three texts and the included top bar's own binding. A concrete
 * generated subclass supplies every view through the constructor. The two inflate methods return
 * that subclass typed as this base. The class reads none of the fields itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActionSheetBaseBinding extends ViewDataBinding {
    public static final int defaultVariant = 0;
    public final AppCompatButton btnClose;
    public final TextView footnoteText;
    public final TextView headingText;
    public final ImageView imgPushNotification;
    public final TopBarBaseBinding layoutTopBar;
    public final TextView subtitleText;

    /**
     * The arguments bind by position and do not follow the field declaration order: the button
     * comes first, then the image, the top bar binding and the three texts. The parameter names
     * also differ from the fields they fill, for example actionButton2 fills btnClose and
     * toolbarInclude2 fills layoutTopBar.
     */
    public ActionSheetBaseBinding(Object obj, View root, AppCompatButton actionButton2, ImageView previewImage2, TopBarBaseBinding toolbarInclude2, TextView headingText2, TextView subtitleText2, TextView footnoteText2) {
        // Passes 1 as the local field count. ActivitySettingsBinding, whose layout also includes a
        // TopBarBaseBinding, passes the same value.
        super(obj, root, 1);
        this.btnClose = actionButton2;
        this.imgPushNotification = previewImage2;
        this.layoutTopBar = toolbarInclude2;
        this.headingText = headingText2;
        this.subtitleText = subtitleText2;
        this.footnoteText = footnoteText2;
    }

    public static ActionSheetBaseBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated view detached, and the layout_
        // attributes on its root are not resolved against any parent.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_notification_detail, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActionSheetBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_notification_detail, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
