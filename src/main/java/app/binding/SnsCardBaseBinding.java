/*
 * Abstract holder for the fourteen views of an SNS gallery card, from the root and card container
 * to the download, save and new-item images and the text and layout groups for details, dates,
 * imports and reports. A subclass resolves the views and passes them in. This class only stores
 * them in public final fields, so none can be reassigned after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

public abstract class SnsCardBaseBinding extends ViewDataBinding {
    public static final int idNone = 0;
    /**
     * DorreMexCardBinding clears the tags on rootLayout and unavailableText and writes text to
     * unavailableText; the other fields are only stored.
     */
    public final ConstraintLayout rootLayout;
    public final TextView unavailableText;
    public final TextView filmNameText;
    public final WeldevikWideCardViewLite card;
    public final ImageView downloadImage;
    public final ImageView newItemImage;
    public final ImageView saveImage;
    public final TextView lensNameText;
    public final TextView importCountText;
    public final TextView postDateText;
    public final LinearLayout importLayout;
    public final LinearLayout reportedLayout;
    public final ConstraintLayout dateLayout;
    public final ConstraintLayout detailsLayout;

    /**
     * The parameter order must match DorreMexCardBinding's arguments exactly. Five TextViews,
     * three ImageViews, two LinearLayouts and three ConstraintLayouts share types, so a swap still
     * compiles and binds the wrong view.
     */
    public SnsCardBaseBinding(Object bindingComponent, View view, ConstraintLayout rootLayout, TextView unavailableText, TextView filmNameText, WeldevikWideCardViewLite card, ImageView downloadImage, ImageView newItemImage, ImageView saveImage, TextView lensNameText, TextView importCountText, TextView postDateText, LinearLayout importLayout, LinearLayout reportedLayout, ConstraintLayout dateLayout, ConstraintLayout detailsLayout) {
        // Zero local fields, so the card's bindings observe no observable objects.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.unavailableText = unavailableText;
        this.filmNameText = filmNameText;
        this.card = card;
        this.downloadImage = downloadImage;
        this.newItemImage = newItemImage;
        this.saveImage = saveImage;
        this.lensNameText = lensNameText;
        this.importCountText = importCountText;
        this.postDateText = postDateText;
        this.importLayout = importLayout;
        this.reportedLayout = reportedLayout;
        this.dateLayout = dateLayout;
        this.detailsLayout = detailsLayout;
    }
}
