package app.binding;

import android.view.View;

public abstract  class AbstractSnsShareSheetBinding extends androidx.databinding.e_2 {

    public static final int NO_FLAGS;

    public final android.widget.TextView agreeText;
    public final android.widget.TextView disagreeText;
    public final android.widget.CheckBox dontShowAgainCheckBox;
    public final android.widget.ImageView closeIcon;
    public final android.widget.TextView consentTitleText;
    public final android.webkit.WebView snsWebView;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Subclasses pass views by position. agreeText, disagreeText and consentTitleText share a
     * type, so reordering these parameters would swap them without a compile error.
     */
    public AbstractSnsShareSheetBinding(Object _bindingComponent, View _root, android.widget.ImageView closeIcon, android.widget.TextView agreeText, android.widget.TextView disagreeText, android.widget.CheckBox dontShowAgainCheckBox, android.webkit.WebView snsWebView, android.widget.TextView consentTitleText) {
        super(0, _root, _bindingComponent);
        this.closeIcon = closeIcon;
        this.agreeText = agreeText;
        this.disagreeText = disagreeText;
        this.dontShowAgainCheckBox = dontShowAgainCheckBox;
        this.snsWebView = snsWebView;
        this.consentTitleText = consentTitleText;
    }

}
