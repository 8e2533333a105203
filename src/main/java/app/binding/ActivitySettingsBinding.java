package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;

/**
 * Base for the settings layout: ten named rows, five section rows, a scroll container, an included
 * top bar and eighteen labels. The constructor sets them all once, and all are final.
 */
public abstract class ActivitySettingsBinding extends e_2 {

    public static final int defaultVariant = 0;

    public final ConstraintLayout rowCamera;
    public final ConstraintLayout rowLens;
    public final ConstraintLayout rowFilm;
    public final ConstraintLayout rowExposure;
    public final ConstraintLayout rowWhiteBalance;
    public final ConstraintLayout rowFilmStyle;
    public final ConstraintLayout rowPrintMode;
    public final ConstraintLayout rowDate;
    public final ConstraintLayout rowName;
    public final ConstraintLayout rowInfo;

    public final ConstraintLayout rowSection1;
    public final ConstraintLayout rowSection2;
    public final ConstraintLayout rowSection3;
    public final ConstraintLayout rowSection4;
    public final ConstraintLayout rowSection5;

    public final ScrollView scrollContainer;
    public final TopBarBaseBinding toolbarInclude;

    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    public final TextView labelText5;
    public final TextView labelText6;
    public final TextView labelText7;
    public final TextView labelText8;
    public final TextView labelText9;
    public final TextView labelText10;
    public final TextView labelText11;
    public final TextView labelText12;
    public final TextView labelText13;
    public final TextView labelText14;
    public final TextView labelText15;
    public final TextView labelText16;
    public final TextView labelText17;
    public final TextView labelText18;

    /**
     * Thirty-six arguments bind by position only. Fifteen ConstraintLayouts and eighteen TextViews
     * share types, so a shifted argument still compiles and wires the wrong row or label.
     * toolbarInclude comes before scrollContainer here, though the fields declare them the other
     * way round.
     */
    public ActivitySettingsBinding(Object _bindingComponent, View _root,
                                      ConstraintLayout rowCamera, ConstraintLayout rowLens, ConstraintLayout rowFilm,
                                      ConstraintLayout rowExposure, ConstraintLayout rowWhiteBalance, ConstraintLayout rowFilmStyle,
                                      ConstraintLayout rowPrintMode, ConstraintLayout rowDate, ConstraintLayout rowName, ConstraintLayout rowInfo,
                                      ConstraintLayout rowSection1, ConstraintLayout rowSection2, ConstraintLayout rowSection3,
                                      ConstraintLayout rowSection4, ConstraintLayout rowSection5,
                                      TopBarBaseBinding toolbarInclude,
                                      ScrollView scrollContainer,
                                      TextView labelText1, TextView labelText2, TextView labelText3, TextView labelText4,
                                      TextView labelText5, TextView labelText6, TextView labelText7, TextView labelText8,
                                      TextView labelText9, TextView labelText10, TextView labelText11, TextView labelText12,
                                      TextView labelText13, TextView labelText14, TextView labelText15, TextView labelText16,
                                      TextView labelText17, TextView labelText18) {
        // Passes 1 where the single-layout bases in this package pass 0. ActionSheetBaseBinding,
        // the other base that holds an included TopBarBaseBinding, also passes 1.
        super(1, _root, _bindingComponent);

        this.rowCamera = rowCamera;
        this.rowLens = rowLens;
        this.rowFilm = rowFilm;
        this.rowExposure = rowExposure;
        this.rowWhiteBalance = rowWhiteBalance;
        this.rowFilmStyle = rowFilmStyle;
        this.rowPrintMode = rowPrintMode;
        this.rowDate = rowDate;
        this.rowName = rowName;
        this.rowInfo = rowInfo;

        this.rowSection1 = rowSection1;
        this.rowSection2 = rowSection2;
        this.rowSection3 = rowSection3;
        this.rowSection4 = rowSection4;
        this.rowSection5 = rowSection5;

        this.scrollContainer = scrollContainer;
        this.toolbarInclude = toolbarInclude;

        this.labelText1 = labelText1; this.labelText2 = labelText2; this.labelText3 = labelText3;
        this.labelText4 = labelText4; this.labelText5 = labelText5; this.labelText6 = labelText6;
        this.labelText7 = labelText7; this.labelText8 = labelText8; this.labelText9 = labelText9;
        this.labelText10 = labelText10; this.labelText11 = labelText11; this.labelText12 = labelText12;
        this.labelText13 = labelText13; this.labelText14 = labelText14; this.labelText15 = labelText15;
        this.labelText16 = labelText16; this.labelText17 = labelText17; this.labelText18 = labelText18;
    }
}
