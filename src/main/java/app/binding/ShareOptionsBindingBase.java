/*
 * Inflates the privacy-policy screen layout and holds its seven views as final fields, set once
 * from the views the concrete binding passes to the constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Fields of activity_privacy_policy: the policy web view in a card, the agree / disagree options
 * and the button that goes on. PrivacyPolicyBinding fills them.
 */
public abstract class ShareOptionsBindingBase extends ViewDataBinding {
    public final RadioButton option1;
    /**
     * A RadioGroup keeps at most one of its RadioButton children checked; whether option1 and
     * option2 sit inside this group is decided by the layout.
     */
    public final RadioGroup optionGroup;
    public final Button actionButton;
    public final MaterialCardView card;
    public final RadioButton option2;
    public final TextView descriptionText;
    /**
     * The WebView shows nothing until calling code loads a URL or content into it.
     */
    public final WebView webView;

    /**
     * Parameter order matches the field declarations, with three other views between option1 and
     * option2; since both are RadioButtons, swapping them compiles without error.
     */
    public ShareOptionsBindingBase(Object _bindingComponent, View _root, RadioButton option1, RadioGroup optionGroup, Button actionButton, MaterialCardView card, RadioButton option2, TextView descriptionText, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.option1 = option1;
        this.optionGroup = optionGroup;
        this.actionButton = actionButton;
        this.card = card;
        this.option2 = option2;
        this.descriptionText = descriptionText;
        this.webView = webView;
    }

    public static ShareOptionsBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_privacy_policy, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShareOptionsBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_privacy_policy, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
