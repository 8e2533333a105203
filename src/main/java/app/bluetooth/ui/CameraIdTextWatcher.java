/*
 * Watches one camera-ID field and keeps typing flowing along the row. A cleared field sends focus
 * back, a single character sends it forward, and a paste of several characters is spread over this
 * field and the following ones. The two earlier callbacks record the field's whole text, so
 * afterTextChanged can tell a paste from one extra keystroke. hasPendingFocus, shared through the
 * CameraIdView, makes the watcher stand aside while other code, including this watcher itself,
 * rewrites field text.
 */
package app.bluetooth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.dordato.weldevikWideEvo.ui.bluetooth.CameraIdView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class CameraIdTextWatcher implements TextWatcher {
    public final CameraIdView view;
    public final int position;
    public String previousText;
    public String currentText;

    public CameraIdTextWatcher(CameraIdView view, int position) {
        this.view = view;
        this.position = position;
        this.previousText = "";
        this.currentText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        CameraIdView cameraIdView = this.view;
        // This listener fires on every change, even on changes made while hasPendingFocus is set.
        cameraIdView.onCharacterUpdatedListener.invoke(Boolean.TRUE);
        if (cameraIdView.hasPendingFocus) {
            return;
        }
        ArrayList editTexts = cameraIdView.editTexts;
        int position = this.position;
        CharSequence text = ((EditText) editTexts.get(position)).getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        if (text.length() == 0) {
            cameraIdView.moveFocus(false);
            return;
        }
        if (((EditText) editTexts.get(position)).getText().length() <= 1) {
            cameraIdView.moveFocus(true);
            return;
        }
        // When the field grows by one character, as when typing into a full field, it is cut back
        // to its first character. That setText runs afterTextChanged again, which then sees one
        // character and moves focus forward. A null editable does nothing.
        if (editable != null) {
            // More than one character arrived at once (paste): spread it over the following fields.
            if (this.currentText.length() - this.previousText.length() > 1) {
                // Example with 6 fields, position 2 and " abcdefg " in this field: trimming gives
                // "abcdefg", take keeps 4 characters ("abcd"), and filled becomes 6.
                String trimmed = StringsKt.trim((CharSequence) editable.toString()).toString();
                String remaining = StringsKt.take(trimmed, cameraIdView.itemCount - position);
                int filled = position + remaining.length();
                // The flag stops each setText below, including the one on this field, from
                // re-entering the move-focus logic.
                cameraIdView.hasPendingFocus = true;
                int size = editTexts.size();
                for (int i = position; i < size; i++) {
                    if (remaining.length() > 0) {
                        EditText editText = (EditText) editTexts.get(i);
                        String letter;
                        if (cameraIdView.allCaps) {
                            letter = String.valueOf(StringsKt.first(remaining)).toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(letter, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                        } else {
                            letter = String.valueOf(StringsKt.first(remaining));
                        }
                        editText.setText(letter);
                        // Drops the first character of remaining, so the loop writes the
                        // characters in order and does nothing once they run out.
                        remaining = new StringBuilder(remaining.length() - 1)
                                .append(remaining, 0, 0)
                                .append(remaining, 1, remaining.length())
                                .toString();
                    }
                }
                // If fields are left over, focus moves to the first unfilled one. The keyboard is
                // shown only when filled is 0, which needs position 0 and an all-blank paste.
                if (filled < editTexts.size()) {
                    int length = filled;
                    cameraIdView.focusIndex = length;
                    cameraIdView.hasPendingFocus = false;
                    if (length == 0) {
                        cameraIdView.toggleSoftInput((EditText) editTexts.get(length), true);
                    }
                } else {
                    // Every field is filled (6 of 6 in the example): all fields lose focus,
                    // focusIndex becomes the field count and the keyboard is hidden.
                    for (EditText text2 : (ArrayList<EditText>) editTexts) {
                        text2.clearFocus();
                    }
                    cameraIdView.focusIndex = editTexts.size();
                    cameraIdView.hasPendingFocus = false;
                    cameraIdView.toggleSoftInput((EditText) CollectionsKt.last(editTexts), false);
                }
                // Focus then goes to the field at the trimmed text's length, capped at itemCount -
                // 1; in the example, 7 is capped to 5.
                cameraIdView.updateFieldStyles();
                ((EditText) editTexts.get(StringsKt.trim((CharSequence) editable.toString()).toString().length() >= cameraIdView.getItemCount()
                        ? cameraIdView.getItemCount() - 1 : StringsKt.trim((CharSequence) editable.toString()).toString().length())).requestFocus();
                return;
            }
            ((EditText) editTexts.get(position)).setText(String.valueOf(StringsKt.first(editable)));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        this.previousText = String.valueOf(sequence);
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        this.currentText = String.valueOf(sequence);
    }
}
