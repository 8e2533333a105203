package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.e_2;

public abstract class BackupErrorBindingBase extends e_2 {
    public final LinearLayout cancelButton;
    public final TextView backupErrorDescription;
    public final ImageView brIcon;
    public final ImageView hoverImage;
    public final TextView backupErrorTitle;

    /**
     * Two TextViews and two ImageViews go by position: description before title, brIcon before
     * hoverImage. Swapping them still compiles.
     */
    public BackupErrorBindingBase(Object obj, View view, LinearLayout cancelButton, TextView description, ImageView brIcon, ImageView hoverImage, TextView titleText) {
        super(0, view, obj);
        this.cancelButton = cancelButton;
        this.backupErrorDescription = description;
        this.brIcon = brIcon;
        this.hoverImage = hoverImage;
        this.backupErrorTitle = titleText;
    }
    public static final int includeIndex=0;

}
