package app.util2;

import android.widget.TextView;

import com.dordato.weldevikWideEvo.utils.language.LanguageManager;

/**
 * Binding helpers that put the dictionary text for a string-resource key (see LanguageManager)
 * on a view. Buttons, radio buttons and check boxes are TextViews too, so every variant does the
 * same; the names follow the view kinds the bindings use them for.
 */
public final class LocalizedText {

    private LocalizedText() {
    }

    public static void setLocalizedText(TextView view, String key) {
        if (view != null) {
            view.setText(LanguageManager.Companion.getShared().localizedString(key));
        }
    }

    public static void setText(TextView view, String key) {
        setLocalizedText(view, key);
    }

    public static void setTextViewText(TextView view, String key) {
        setLocalizedText(view, key);
    }

    public static void setLocalizedButtonText(TextView button, String key) {
        setLocalizedText(button, key);
    }

    public static void setButtonText(TextView button, String key) {
        setLocalizedText(button, key);
    }

    public static void setRadioButtonText(TextView radioButton, String key) {
        setLocalizedText(radioButton, key);
    }
}
