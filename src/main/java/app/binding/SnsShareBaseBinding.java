/*
 * Holds the views of the sns_share_dialog layout: a close icon, the pop-up container, a comment
 * field, a preview image and five texts. A generated subclass fills them through the constructor,
 * and the two inflate methods return that subclass typed as this base. The class only stores the
 * views and does not act on them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SnsShareBaseBinding extends ViewDataBinding {
    public static final int defaultVariant = 0;
    public final ImageView closeIconSnsShareSheet2;
    public final TextView copyAndPasteText;
    public final TextView charactersLeftText;
    public final TextView snsShareCopyTextBtn;
    public final TextView postedText;
    public final TextView captionHintText;
    public final EditText commentsEditText;
    public final LinearLayout popUpUiLayoutSnsShare;
    public final ImageView sharePreviewImage;

    /**
     * The parameters bind by position in their own order, not the field order. Several names
     * differ from their fields: closeIcon2 fills closeIconSnsShareSheet2, popUpLayout2 fills
     * popUpUiLayoutSnsShare, and copyToClipboardText2 fills snsShareCopyTextBtn. Six of the
     * arguments are TextViews, so swapping two of them still compiles and connects the wrong text.
     */
    public SnsShareBaseBinding(Object obj, View root, ImageView closeIcon2, LinearLayout popUpLayout2, TextView copyToClipboardText2, TextView postedText2, TextView charactersLeftText2, EditText commentsEditText2, TextView copyAndPasteText2, ImageView sharePreviewImage2, TextView captionHintText2) {
        super(obj, root, 0);
        this.closeIconSnsShareSheet2 = closeIcon2;
        this.popUpUiLayoutSnsShare = popUpLayout2;
        this.snsShareCopyTextBtn = copyToClipboardText2;
        this.postedText = postedText2;
        this.charactersLeftText = charactersLeftText2;
        this.commentsEditText = commentsEditText2;
        this.copyAndPasteText = copyAndPasteText2;
        this.sharePreviewImage = sharePreviewImage2;
        this.captionHintText = captionHintText2;
    }

    public static SnsShareBaseBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent and attachToRoot false return a detached dialog view for the caller to
        // place.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.sns_share_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SnsShareBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.sns_share_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
