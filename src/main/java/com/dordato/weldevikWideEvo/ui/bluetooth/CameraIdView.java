/*
 * Shows a row of single-character input boxes for typing a code, styled from XML attributes. The
 * constructor reads the attributes, then addFields builds one EditText per item, gives each box
 * its own text watcher, touch, key and focus listeners carrying that box's index, and schedules a
 * focus request on the first box. moveFocus shifts focusIndex, and updateFieldStyles repaints the
 * boxes as normal, focused or filled by comparing focusIndex with lastFocusIndex. When focus runs
 * past the last box and every box has text, onFinishListener receives the joined string.
 */
package com.dordato.weldevikWideEvo.ui.bluetooth;

import kotlin.jvm.internal.Ref.LongRef;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import finder.FinderBinding;

import com.elsadex.weldevikWideEvo.R;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.bluetooth.ui.CameraIdFocusRunnable;
import app.bluetooth.ui.CameraIdFocusListener;
import app.bluetooth.ui.CameraIdKeyListener;
import app.bluetooth.ui.CameraIdTouchListener;
import app.bluetooth.ui.CameraIdTextWatcher;
import app.bluetooth.ui.AlphanumericInputFilter;
import app.bluetooth.ui.DoubleTapTouchListener;


import app.resources.AttrResourceIds;

import kotlin.collections.CollectionsKt;

import t0.DefaultListeners;

import kotlin.jvm.functions.Function1;

public final class CameraIdView extends LinearLayout {
    public static final int DEFAULT_GRAVITY = 0;
    public final boolean allCaps;
    public final Drawable background;
    public final FinderBinding binding;
    public final Drawable cursorDrawable;
    public final boolean cursorVisible;
    /**
     * Holds one EditText per item in display order; positions in this list match focusIndex and
     * the index each box's listeners were built with.
     */
    public final ArrayList editTexts;
    public final Drawable filledBackground;
    public final Drawable filledIcon;
    public final int filledTextColor;
    public final int filledTextSize;
    public final Typeface filledTypeface;
    public final Drawable focusedBackground;
    public final int focusedTextColor;
    public final int focusedTextSize;
    public final Typeface focusedTypeface;
    public boolean hasPendingFocus;

    /**
     * Index of the box meant to hold focus; moveFocus can leave it equal to editTexts.size() once
     * focus has run past the last box.
     */
    public int focusIndex;

    public int itemCount;
    public final int itemMarginEnd;
    public final int itemWidth;
    public final int itemHeight;
    /**
     * Holds focusIndex as of the last updateFieldStyles call; it is -1 after construction, so the
     * first restyle treats the current box as newly focused.
     */
    public int lastFocusIndex;
    /**
     * All three listeners start as DefaultListeners values, so moveFocus can invoke them before
     * any setter has been called.
     */
    public Function1 onCharacterUpdatedListener;
    public Function1 onFinishListener;
    public Function1 onFocusUpdateListener;
    public final int textColor;
    public final int textSize;
    public final Typeface typeface;

    public CameraIdView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.onFinishListener = DefaultListeners.DEFAULT_ON_FINISH;
        this.onCharacterUpdatedListener = DefaultListeners.DEFAULT_ON_CHARACTER_UPDATED;
        this.onFocusUpdateListener = DefaultListeners.DEFAULT_ON_FOCUS_UPDATE;
        this.editTexts = new ArrayList();
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_otp_view, this, false);
        addView(rootView);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root of layout_otp_view must be a LinearLayout for this cast; it is already added to
        // this view and serves as both arguments of FinderBinding.
        LinearLayout linearLayout = (LinearLayout) rootView;

        this.binding = new FinderBinding(linearLayout, linearLayout);

        // Attribute positions passed to the getters index into AttrResourceIds.ATTR_IDS, and the
        // array is recycled in finally even if reading or addFields throws.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, AttrResourceIds.ATTR_IDS, 0, 0);

        try {
            // The defaults are 8 boxes, with itemWidth 26 and itemHeight 40 taken as raw pixels,
            // while the margin and text size defaults go through dpToPx.
            this.itemCount = obtainStyledAttributes.getInteger(17, 8);

            this.cursorVisible = obtainStyledAttributes.getBoolean(21, false);
            // These attributes are read but not used by this view.
            obtainStyledAttributes.getBoolean(24, false);
            obtainStyledAttributes.getDrawable(7);
            obtainStyledAttributes.getInteger(0, 0);
            obtainStyledAttributes.getInteger(2, 0);
            obtainStyledAttributes.getString(1);
            this.itemWidth = obtainStyledAttributes.getDimensionPixelSize(19, 26);
            this.itemHeight = obtainStyledAttributes.getDimensionPixelSize(18, 40);
            this.cursorDrawable = obtainStyledAttributes.getDrawable(6);
            this.allCaps = obtainStyledAttributes.getBoolean(4, false);
            this.itemMarginEnd = obtainStyledAttributes.getDimensionPixelSize(20, dpToPx(4));
            this.textSize = obtainStyledAttributes.getDimensionPixelSize(23, dpToPx(16));
            this.textColor = obtainStyledAttributes.getInteger(22, context.getColor(R.color.text_color_serial_id));
            this.background = obtainStyledAttributes.getDrawable(5);
            this.typeface = obtainStyledAttributes.getFont(3);
            // The focused and filled variants fall back to the normal size, color, background and
            // typeface when their attribute is absent.
            this.focusedTextSize = obtainStyledAttributes.getDimensionPixelSize(16, textSize);
            this.focusedTextColor = obtainStyledAttributes.getInteger(15, textColor);
            Drawable focusedBackground = obtainStyledAttributes.getDrawable(13);
            this.focusedBackground = focusedBackground == null ? background : focusedBackground;
            Typeface focusedTypeface = obtainStyledAttributes.getFont(14);
            this.focusedTypeface = focusedTypeface == null ? typeface : focusedTypeface;
            this.filledTextSize = obtainStyledAttributes.getDimensionPixelSize(12, textSize);
            this.filledTextColor = obtainStyledAttributes.getInteger(11, textColor);
            Drawable filledBackground = obtainStyledAttributes.getDrawable(9);
            this.filledBackground = filledBackground == null ? background : filledBackground;
            this.filledIcon = obtainStyledAttributes.getDrawable(8);
            Typeface filledTypeface = obtainStyledAttributes.getFont(10);
            this.filledTypeface = filledTypeface == null ? typeface : filledTypeface;
            // addFields must run after every attribute above is read, because it applies them to
            // each new box.
            addFields();
        } finally {
            obtainStyledAttributes.recycle();
        }

        // Set after addFields, whose updateFieldStyles call had set it to 0, so the next restyle
        // sees focus as having moved.
        this.lastFocusIndex = -1;
    }

    /**
     * Truncates toward zero using the system display density; for example, density 2.625 turns 4
     * into 10.
     */
    public static int dpToPx(int i) {
        return (int) (i * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Forward moves to the first empty box after focusIndex, skipping filled ones; backward steps
     * one box back, clamped at 0. With 8 boxes, focus 2, boxes 3 and 4 filled and box 5 empty,
     * focus goes to 5; if boxes 3 to 7 are all filled it goes to 8, past the end.
     */
    public final void moveFocus(boolean forward) {
        if (forward) {
            // Skip ahead to the next empty field after the current one.
            int index;
            for (index = focusIndex + 1; index < editTexts.size(); index++) {
                if (((EditText) editTexts.get(index)).getText().toString().length() == 0) {
                    break;
                }
            }
            focusIndex = index;
        } else {
            focusIndex += -1;
        }

        // Clamping to 0 requests no focus, and the soft keyboard opens only when focus lands on
        // box 0.
        int i = focusIndex;
        if (i < 0) {
            focusIndex = 0;
        } else if (i < editTexts.size()) {
            ((EditText) editTexts.get(focusIndex)).requestFocus();
            if (focusIndex == 0) {
                toggleSoftInput((EditText) editTexts.get(focusIndex), true);
            }
        } else {
            // Past the end, all boxes lose focus and the keyboard is hidden; the finish listener
            // fires only when isComplete holds.
            Iterator it = editTexts.iterator();
            while (it.hasNext()) {
                ((EditText) it.next()).clearFocus();
            }
            toggleSoftInput((EditText) CollectionsKt.last(editTexts), false);
            if (isComplete()) {
                onFinishListener.invoke(getStringFromFields());
            }
        }
        // This runs on every move, so the listener learns the completion state even when no box
        // gained focus.
        onCharacterUpdatedListener.invoke(Boolean.valueOf(isComplete()));
        updateFieldStyles();
    }

    public final void addFields() {
        int itemCount = this.itemCount;
        for (int i = 0; i < itemCount; i++) {
            EditText editText = new EditText(getContext());
            LongRef longRef = new LongRef();
            LongRef longRef2 = new LongRef();
            editText.setOnTouchListener(new DoubleTapTouchListener(longRef2, editText, longRef));
            editText.setTextIsSelectable(false);
            editText.setCursorVisible(cursorVisible);
            editText.setTextCursorDrawable(cursorDrawable);
            editText.setInputType(144);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
            editText.setAllCaps(allCaps);
            editText.setFilters(new InputFilter[]{new AlphanumericInputFilter()});
            // Only the first box gets a 4dp start margin; every box has itemMarginEnd after it and
            // 4dp above and below.
            layoutParams.setMargins(i == 0 ? dpToPx(4) : dpToPx(0), dpToPx(4), this.itemMarginEnd, dpToPx(4));
            editText.setPadding(0,0,0,0);
            editText.setLayoutParams(layoutParams);
            editText.setGravity(17);
            editText.setTextSize(0, this.textSize);
            editText.setTextColor(textColor);
            editText.setBackground(background);
            editText.setTypeface(typeface);
            editTexts.add(editText);
            ((LinearLayout) binding.container).addView(editText);

            ((EditText) editTexts.get(i)).addTextChangedListener(new CameraIdTextWatcher(this, i));
            ((EditText) editTexts.get(i)).setOnTouchListener(new CameraIdTouchListener(this, i));
            ((EditText) editTexts.get(i)).setOnKeyListener(new CameraIdKeyListener(this, i));
            ((EditText) editTexts.get(i)).setOnFocusChangeListener(new CameraIdFocusListener(this, i));
        }
        // After styling, a focus runnable is posted to box 0 with a 300 ms delay; this call needs
        // itemCount to be at least 1, because editTexts.get(0) fails on an empty list.
        updateFieldStyles();

        ((EditText) editTexts.get(0)).postDelayed(new CameraIdFocusRunnable(this, 0), 300L);

    }

    /**
     * Returns true for an empty list. A box holding only spaces counts as unfilled here, though
     * the forward scan in moveFocus treats any non-empty text as filled.
     */
    public final boolean isComplete() {
        Iterator it = editTexts.iterator();
        while (it.hasNext()) {
            Editable text = ((EditText) it.next()).getText();
            if (text == null || StringsKt.isBlank(text)) {
                return false;
            }
        }
        return true;
    }

    public final void toggleSoftInput(EditText editText, boolean show) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        if (show) {
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, 0);
            }
        } else if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }

    /**
     * The box at focusIndex gets the focused style only when focus changed since the last call,
     * and boxes before focusIndex that have text get the filled style. Other boxes get the normal
     * style, except the one at lastFocusIndex, which keeps its current style. For example, when
     * focus moves from 2 to 3 and box 2 has text, box 2 turns filled and box 3 focused.
     */
    public final void updateFieldStyles() {
        int size = this.editTexts.size();
        int i = 0;
        while (i < size) {
            EditText editText = (EditText) this.editTexts.get(i);
            if (i != this.focusIndex || i == this.lastFocusIndex) {
                int i2 = this.focusIndex;
                if (i < i2 && ((EditText) this.editTexts.get(i)).getText().toString().length() > 0) {
                    editText.setTextSize(0, this.filledTextSize);
                    editText.setTextColor(this.filledTextColor);
                    editText.setBackground(this.filledBackground);
                    editText.setTypeface(this.filledTypeface);
                } else if (i != this.lastFocusIndex) {
                    editText.setTextSize(0, this.textSize);
                    editText.setTextColor(this.textColor);
                    editText.setBackground(this.background);
                    editText.setTypeface(this.typeface);
                }
            } else {
                editText.setTextSize(0, this.focusedTextSize);
                editText.setTextColor(this.focusedTextColor);
                editText.setBackground(this.focusedBackground);
                editText.setTypeface(this.focusedTypeface);
            }
            i++;
        }

        this.lastFocusIndex = this.focusIndex;
    }


    public final int getItemCount() {
        return this.itemCount;
    }




    /**
     * Takes the first character of each box in order; moveFocus calls this only after isComplete,
     * so each box has text there.
     */
    public final String getStringFromFields() {
        Iterable editTexts = this.editTexts;
        String str = "";
        for (Object next : editTexts) {
            StringBuilder builder = new StringBuilder(str);
            CharSequence text = ((EditText) next).getText();
            str = builder.append(text.length() == 0 ? null : Character.valueOf(text.charAt(0))).toString();
        }

        // Uppercasing is needed here because setAllCaps changes only how text is displayed, not
        // the stored text; boxes a, b, c give "ABC".
        if (this.allCaps) {
            str = str.toUpperCase(Locale.ROOT);
        }

        return str;
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        // Propagates the state to every box, so disabling the view blocks input in all fields.
        Iterator it = editTexts.iterator();
        while (it.hasNext()) {
            ((EditText) it.next()).setEnabled(z);
        }
    }

    /**
     * Only the stored count changes; the boxes were already built in the constructor, so
     * editTexts.size() stays the same.
     */
    public final void setItemCount(int i) {
        this.itemCount = i;
    }



    public final void setOnCharacterUpdatedListener(Function1 func) {
        this.onCharacterUpdatedListener = func;
    }

    public final void setOnFinishListener(Function1 func) {
        this.onFinishListener = func;
    }

    public final void setOnFocusUpdateListener(Function1 func) {
        this.onFocusUpdateListener = func;
    }
}
