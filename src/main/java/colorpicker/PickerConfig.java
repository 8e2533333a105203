/*
 * Holds the picker's display settings as an immutable value: row, the checked colour, the colour
 * scheme list, switches for the alpha view and its label, card drawing, and three colour resource
 * ids. copy builds a changed configuration from an existing one, and equals, hashCode and toString
 * cover all ten fields. The three reference fields are rejected at construction when null, so
 * hashCode calls their hashCode without checks. The scheme list is stored as given, so later
 * changes to it show through.
 */
package colorpicker;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PickerConfig {
    public final int alphaViewLabelColorRes;
    public final String alphaViewLabelText;
    public final boolean showAlphaViewLabel;
    public final boolean showAlphaView;
    public final int selectorColorRes;
    public final int row;
    public final int cardColorRes;
    public final boolean drawCard;
    public final String checkedColor;
    public final ArrayList colorScheme;

    public PickerConfig(int row, String checkedColor, ArrayList colorScheme, boolean showAlphaView, boolean showAlphaViewLabel,
                        String alphaViewLabelText, boolean drawCard, int cardColorRes, int alphaViewLabelColorRes, int selectorColorRes) {
        // Each null check throws before any field is set.
        Intrinsics.checkNotNullParameter(checkedColor, "checkedColor");
        Intrinsics.checkNotNullParameter(colorScheme, "colorScheme");
        Intrinsics.checkNotNullParameter(alphaViewLabelText, "alphaViewLabelText");
        this.row = row;
        this.checkedColor = checkedColor;
        this.colorScheme = colorScheme;
        this.showAlphaView = showAlphaView;
        this.showAlphaViewLabel = showAlphaViewLabel;
        this.alphaViewLabelText = alphaViewLabelText;
        this.drawCard = drawCard;
        this.cardColorRes = cardColorRes;
        this.alphaViewLabelColorRes = alphaViewLabelColorRes;
        this.selectorColorRes = selectorColorRes;
    }

    /**
     * Each mask bit keeps the old value of one parameter, in parameter order from bit 1 for row up
     * to bit 512 for selectorColorRes; a clear bit takes the argument instead. Example: mask 1022
     * sets every bit except 1, so only row is replaced; mask 0 takes all the arguments.
     */
    public static PickerConfig copy(PickerConfig pickerConfig, int row, String checkedColor, ArrayList colorScheme, boolean showAlphaView, boolean showAlphaViewLabel, String alphaViewLabelText,
                                    boolean drawCard, int cardColorRes, int alphaViewLabelColorRes, int selectorColorRes, int mask) {
        return new PickerConfig(
                (mask & 1) != 0 ? pickerConfig.row : row,
                (mask & 2) != 0 ? pickerConfig.checkedColor : checkedColor,
                (mask & 4) != 0 ? pickerConfig.colorScheme : colorScheme,
                (mask & 8) != 0 ? pickerConfig.showAlphaView : showAlphaView,
                (mask & 16) != 0 ? pickerConfig.showAlphaViewLabel : showAlphaViewLabel,
                (mask & 32) != 0 ? pickerConfig.alphaViewLabelText : alphaViewLabelText,
                (mask & 64) != 0 ? pickerConfig.drawCard : drawCard,
                (mask & 128) != 0 ? pickerConfig.cardColorRes : cardColorRes,
                (mask & 256) != 0 ? pickerConfig.alphaViewLabelColorRes : alphaViewLabelColorRes,
                (mask & 512) != 0 ? pickerConfig.selectorColorRes : selectorColorRes
        );
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickerConfig)) {
            return false;
        }
        PickerConfig pickerConfig = (PickerConfig) obj;
        // Value equality over every field; colorScheme is compared by list contents.
        return this.row == pickerConfig.row &&
                Intrinsics.areEqual(this.checkedColor, pickerConfig.checkedColor) &&
                Intrinsics.areEqual(this.colorScheme, pickerConfig.colorScheme) &&
                this.showAlphaView == pickerConfig.showAlphaView &&
                this.showAlphaViewLabel == pickerConfig.showAlphaViewLabel &&
                Intrinsics.areEqual(this.alphaViewLabelText, pickerConfig.alphaViewLabelText) &&
                this.drawCard == pickerConfig.drawCard &&
                this.cardColorRes == pickerConfig.cardColorRes &&
                this.alphaViewLabelColorRes == pickerConfig.alphaViewLabelColorRes &&
                this.selectorColorRes == pickerConfig.selectorColorRes;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, starting as ((row * 31 +
        // checkedColor) * 31 + colorScheme) * 31 and going on the same way.
        int hashCode = (this.colorScheme.hashCode() + (Integer.hashCode(this.row) * 31 + this.checkedColor.hashCode()) * 31) * 31;
        int showAlphaissionView = this.showAlphaView ? 1 : 0;
        int i = showAlphaissionView;
        // Each boolean adds 1 when true and 0 when false; the extra branches leave that value
        // unchanged.
        if (showAlphaissionView != 0) {
            i = 1;
        }
        int i2 = (hashCode + i) * 31;
        int showAlphaView = this.showAlphaViewLabel ? 1 : 0;
        int hashCode2 = ((i2 + (showAlphaView != 0 ? 1 : showAlphaView)) * 31 + this.alphaViewLabelText.hashCode()) * 31;
        int showAlphaDialog = this.drawCard ? 1 : 0;
        int hashCode3 = ((hashCode2 + (showAlphaDialog == 0 ? showAlphaDialog : 1)) * 31 + Integer.hashCode(this.cardColorRes)) * 31;
        // The last two resource ids close the chain, so configurations equal under equals always
        // get equal hashes.
        return Integer.hashCode(this.selectorColorRes) + (hashCode3 + Integer.hashCode(this.alphaViewLabelColorRes)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PickerConfig(row=");
        sb.append(this.row);
        sb.append(", checkedColor=");
        sb.append(this.checkedColor);
        sb.append(", colorScheme=");
        sb.append(this.colorScheme);
        sb.append(", showAlphaView=");
        sb.append(this.showAlphaView);
        sb.append(", showAlphaViewLabel=");
        sb.append(this.showAlphaViewLabel);
        sb.append(", alphaViewLabelText=");
        sb.append(this.alphaViewLabelText);
        sb.append(", drawCard=");
        sb.append(this.drawCard);
        sb.append(", cardColorRes=");
        sb.append(this.cardColorRes);
        sb.append(", alphaViewLabelColorRes=");
        sb.append(this.alphaViewLabelColorRes);
        sb.append(", selectorColorRes=");
        sb.append(this.selectorColorRes);
        sb.append(')');
        return sb.toString();
    }
}
