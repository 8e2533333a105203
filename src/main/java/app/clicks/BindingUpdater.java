/*
 * Runs one of two updates on a detail info binding, picked by the kind given at construction. Kind
 * 0 sets the date label to the localized date string, using the print info view's context. Any
 * other kind turns off auto-sizing on the time label and gives it a fixed size from a dimension
 * resource. As a Runnable, it can be posted to run later.
 */
package app.clicks;

import android.content.Context;
import android.widget.TextView;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.custom.CustomPrintInfo;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import app.binding.DetailInfoBaseBinding;

public final class BindingUpdater implements Runnable {
    public final int kind;
    public final DetailInfoBaseBinding binding;
    public final CustomPrintInfo printInfo;

    public BindingUpdater(DetailInfoBaseBinding detailInfoBaseBinding, CustomPrintInfo customPrintInfo, int kind) {
        this.kind = kind;
        this.binding = detailInfoBaseBinding;
        this.printInfo = customPrintInfo;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CustomPrintInfo customPrintInfo = this.printInfo;
        DetailInfoBaseBinding detailInfoBaseBinding = this.binding;
        switch (kind) {
            case 0:
                Context context = customPrintInfo.getContext();
                detailInfoBaseBinding.dateText.setText(LanguageManagerKt.localized(R.string.date_text, context));
                break;
            default:
                TextView textView = detailInfoBaseBinding.timeText;
                // Auto-sizing is turned off first because the fixed size set next has no effect
                // while auto-sizing is on. Type 0 is TextView's no-auto-size type.
                textView.setAutoSizeTextTypeWithDefaults(0);
                // Unit 0 is pixels, which matches getDimension, since that call returns the
                // dimension already converted to pixels.
                textView.setTextSize(0, customPrintInfo.getResources().getDimension(R.dimen.text_size_10_dp));
                break;
        }
    }
}
