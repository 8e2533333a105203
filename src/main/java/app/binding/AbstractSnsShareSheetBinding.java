/*
 * Base binding for a share consent sheet with a close icon, accept and cancel texts, a checkbox, a
 * title text and a WebView. Its inflate methods build the sns_share_consent_dialog layout, and
 * SnsShareSheetBinding maps the views and sets their localized text.
 */
package app.binding;

import android.view.View;

public abstract  class AbstractSnsShareSheetBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;

    public final android.widget.TextView snsShareAcceptBtn;
    public final android.widget.TextView snsShareCancelBtn;
    public final android.widget.CheckBox snsShareCheckbox;
    public final android.widget.ImageView closeIconSnsShareSheet;
    public final android.widget.TextView consentTitleText;
    public final android.webkit.WebView snsWebView;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Subclasses pass views by position. snsShareAcceptBtn, snsShareCancelBtn and consentTitleText share a
     * type, so reordering these parameters would swap them without a compile error.
     */
    public AbstractSnsShareSheetBinding(Object _bindingComponent, View _root, android.widget.ImageView closeIconSnsShareSheet, android.widget.TextView snsShareAcceptBtn, android.widget.TextView snsShareCancelBtn, android.widget.CheckBox snsShareCheckbox, android.webkit.WebView snsWebView, android.widget.TextView consentTitleText) {
        super(_bindingComponent, _root, 0);
        this.closeIconSnsShareSheet = closeIconSnsShareSheet;
        this.snsShareAcceptBtn = snsShareAcceptBtn;
        this.snsShareCancelBtn = snsShareCancelBtn;
        this.snsShareCheckbox = snsShareCheckbox;
        this.snsWebView = snsWebView;
        this.consentTitleText = consentTitleText;
    }

    public static AbstractSnsShareSheetBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using DataBindingUtil's default
        // component, so the caller must place the returned root in a view hierarchy itself.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.sns_share_consent_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AbstractSnsShareSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. A non-null root also
        // supplies the layout parameters in either case.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.sns_share_consent_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
