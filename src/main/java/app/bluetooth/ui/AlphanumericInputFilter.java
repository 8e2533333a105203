/*
 * Lets a typed or pasted chunk through only when every character is an ASCII letter or digit, and
 * then hands it back in upper case.
 */
package app.bluetooth.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

import com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView;

import java.util.Locale;
import java.util.regex.Pattern;

public final class AlphanumericInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int defaultGravity = CameraIdView.DEFAULT_GRAVITY;
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]*");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        String input = source.subSequence(start, end).toString();
        Intrinsics.checkNotNullParameter(input, "input");
        // A single bad character rejects the whole chunk: "a-b" returns an empty string, so
        // nothing is inserted; an empty chunk also matches and also yields an empty string.
        if (!pattern.matcher(input).matches()) {
            return "";
        }
        // Locale.ROOT keeps case mapping independent of the device language, so "ab1" is inserted
        // as "AB1".
        String upperCase = input.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return upperCase;
    }
}
