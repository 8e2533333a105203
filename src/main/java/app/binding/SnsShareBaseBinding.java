package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.e_2;

/**
 * Base for the share sheet layout: nine views, six of them TextViews.
 */
public abstract class SnsShareBaseBinding extends e_2 {
    public static final int defaultVariant = 0;
    public final ImageView closeIcon;
    public final TextView copyAndPasteText;
    public final TextView charactersLeftText;
    public final TextView copyToClipboardText;
    public final TextView postedText;
    public final TextView captionHintText;
    public final EditText commentsEditText;
    public final LinearLayout popUpLayout;
    public final ImageView sharePreviewImage;

    /**
     * Arguments bind by position, in an order that differs from the field order. With six TextView
     * parameters, a swap at the call site compiles and shows text in the wrong view.
     */
    public SnsShareBaseBinding(Object obj, View root, ImageView closeIcon2, LinearLayout popUpLayout2, TextView copyToClipboardText2, TextView postedText2, TextView charactersLeftText2, EditText commentsEditText2, TextView copyAndPasteText2, ImageView sharePreviewImage2, TextView captionHintText2) {
        super(0, root, obj);
        this.closeIcon = closeIcon2;
        this.popUpLayout = popUpLayout2;
        this.copyToClipboardText = copyToClipboardText2;
        this.postedText = postedText2;
        this.charactersLeftText = charactersLeftText2;
        this.commentsEditText = commentsEditText2;
        this.copyAndPasteText = copyAndPasteText2;
        this.sharePreviewImage = sharePreviewImage2;
        this.captionHintText = captionHintText2;
    }
}
