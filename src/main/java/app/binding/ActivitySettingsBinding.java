/*
 * Gives callers typed access to every view of the activity_settings layout, so they attach
 * listeners and write texts without looking views up by ID. An abstract base like this is
 * instantiated only as a generated subclass that gathers the views and hands them to the
 * constructor. The two static inflate methods run that path through the data binding runtime and
 * return the subclass typed as this base. The class has no methods that read the fields, so all
 * behaviour tied to these views lives in the code that holds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the settings layout: fifteen clickable setting rows, a scroll container, an included
 * top bar, twelve labels and six value texts. The constructor sets them all once, and all are
 * final.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {

    public static final int defaultVariant = 0;

    /**
     * Each setting row is typed as a ConstraintLayout, not a Button, so a caller handles the whole
     * row view. These fields match, in order, the first fifteen constructor arguments after the
     * root.
     */
    public final ConstraintLayout btnCheckCameraLog;
    public final ConstraintLayout btnDataBackUp;
    public final ConstraintLayout btnExportLog;
    public final ConstraintLayout btnExportSnsLog;
    public final ConstraintLayout btnFaq;
    public final ConstraintLayout btnFavoriteRegList;
    public final ConstraintLayout btnFirmwareUpdate;
    public final ConstraintLayout btnHowToUse;
    public final ConstraintLayout btnImageQuality;
    public final ConstraintLayout btnNotificationList;

    public final ConstraintLayout btnOss;
    public final ConstraintLayout btnPrivacyPolicy;
    public final ConstraintLayout btnDorreMexTermsOfUse;
    public final ConstraintLayout btnTermsOfService;
    public final ConstraintLayout btnUsageAreaSettings;

    public final ScrollView scrollContainer;
    /**
     * This is the binding object of an included layout, not a View, so the top bar's own views are
     * reached through its fields.
     */
    public final TopBarBaseBinding layoutTopBar;

    /**
     * The number in each labelTextN gives its position among the eighteen text fields. Positions
     * 5, 7, 12 and 14 carry descriptive names instead, so labelText6 is the sixth text, not the
     * fifth label. Renaming a label does not change its slot in the constructor.
     */
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    public final TextView textFirmwareVersion;
    public final TextView labelText6;
    public final TextView textImageMode;
    public final TextView labelText8;
    public final TextView labelText9;
    public final TextView labelText10;
    public final TextView labelText11;
    public final TextView textPrivacyPolicyValue;
    public final TextView labelText13;
    public final TextView textDorreMexTermsOfUseValue;
    public final TextView labelText15;
    public final TextView labelText16;
    public final TextView txtRegion;
    public final TextView txtVersionNumber;

    /**
     * Thirty-six arguments bind by position only. Fifteen ConstraintLayouts and eighteen TextViews
     * share types, so a shifted argument still compiles and wires the wrong row or label.
     * layoutTopBar comes before scrollContainer here, though the fields declare them the other
     * way round.
     */
    public ActivitySettingsBinding(Object _bindingComponent, View _root,
                                      ConstraintLayout btnCheckCameraLog, ConstraintLayout btnDataBackUp, ConstraintLayout btnExportLog,
                                      ConstraintLayout btnExportSnsLog, ConstraintLayout btnFaq, ConstraintLayout btnFavoriteRegList,
                                      ConstraintLayout btnFirmwareUpdate, ConstraintLayout btnHowToUse, ConstraintLayout btnImageQuality, ConstraintLayout btnNotificationList,
                                      ConstraintLayout btnOss, ConstraintLayout btnPrivacyPolicy, ConstraintLayout btnDorreMexTermsOfUse,
                                      ConstraintLayout btnTermsOfService, ConstraintLayout btnUsageAreaSettings,
                                      TopBarBaseBinding layoutTopBar,
                                      ScrollView scrollContainer,
                                      TextView labelText1, TextView labelText2, TextView labelText3, TextView labelText4,
                                      TextView textFirmwareVersion, TextView labelText6, TextView textImageMode, TextView labelText8,
                                      TextView labelText9, TextView labelText10, TextView labelText11, TextView textPrivacyPolicyValue,
                                      TextView labelText13, TextView textDorreMexTermsOfUseValue, TextView labelText15, TextView labelText16,
                                      TextView txtRegion, TextView txtVersionNumber) {
        // Passes 1 as the local field count, as ActionSheetBaseBinding does. The bases in this
        // package that have no included binding pass 0.
        super(_bindingComponent, _root, 1);

        this.btnCheckCameraLog = btnCheckCameraLog;
        this.btnDataBackUp = btnDataBackUp;
        this.btnExportLog = btnExportLog;
        this.btnExportSnsLog = btnExportSnsLog;
        this.btnFaq = btnFaq;
        this.btnFavoriteRegList = btnFavoriteRegList;
        this.btnFirmwareUpdate = btnFirmwareUpdate;
        this.btnHowToUse = btnHowToUse;
        this.btnImageQuality = btnImageQuality;
        this.btnNotificationList = btnNotificationList;

        this.btnOss = btnOss;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnDorreMexTermsOfUse = btnDorreMexTermsOfUse;
        this.btnTermsOfService = btnTermsOfService;
        this.btnUsageAreaSettings = btnUsageAreaSettings;

        // Each field is assigned once by name, so the order of these assignments does not matter.
        // Only the parameter order has to agree with the subclass that calls this constructor.
        this.scrollContainer = scrollContainer;
        this.layoutTopBar = layoutTopBar;

        // Three assignments per line follow the text parameter order exactly, so this grid can be
        // checked against the constructor signature line by line.
        this.labelText1 = labelText1; this.labelText2 = labelText2; this.labelText3 = labelText3;
        this.labelText4 = labelText4; this.textFirmwareVersion = textFirmwareVersion; this.labelText6 = labelText6;
        this.textImageMode = textImageMode; this.labelText8 = labelText8; this.labelText9 = labelText9;
        this.labelText10 = labelText10; this.labelText11 = labelText11; this.textPrivacyPolicyValue = textPrivacyPolicyValue;
        this.labelText13 = labelText13; this.textDorreMexTermsOfUseValue = textDorreMexTermsOfUseValue; this.labelText15 = labelText15;
        this.labelText16 = labelText16; this.txtRegion = txtRegion; this.txtVersionNumber = txtVersionNumber;
    }

    public static ActivitySettingsBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root stays detached and its
        // layout_ attributes are not resolved against a parent.
        // DataBindingUtil.getDefaultComponent() passes along whatever binding component the app
        // registered globally.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_settings, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root is used
        // only to build the layout params, and the caller attaches the view later.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_settings, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
