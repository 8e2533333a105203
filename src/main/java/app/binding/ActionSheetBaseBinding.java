package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.e_2;

public abstract class ActionSheetBaseBinding extends e_2 {
    public static final int defaultVariant = 0;
    public final AppCompatButton actionButton;
    public final TextView footnoteText;
    public final TextView headingText;
    public final ImageView previewImage;
    public final TopBarBaseBinding toolbarInclude;
    public final TextView subtitleText;

    /**
     * Arguments bind by position. headingText2, subtitleText2 and footnoteText2 share a type, so
     * their order at the call site decides which view gets which text.
     */
    public ActionSheetBaseBinding(Object obj, View root, AppCompatButton actionButton2, ImageView previewImage2, TopBarBaseBinding toolbarInclude2, TextView headingText2, TextView subtitleText2, TextView footnoteText2) {
        // Passes 1, as ActivitySettingsBinding does. Both bases hold an included
        // TopBarBaseBinding.
        super(1, root, obj);
        this.actionButton = actionButton2;
        this.previewImage = previewImage2;
        this.toolbarInclude = toolbarInclude2;
        this.headingText = headingText2;
        this.subtitleText = subtitleText2;
        this.footnoteText = footnoteText2;
    }
}
