/*
 * Holds a negative button, a positive button and a message text, set once from the constructor in
 * that parameter order, with no local observable fields passed to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {

    public final Button buttonNegative;

    public final Button buttonPositive;

    public final TextView textMessage;

    public DialogBindingBase(Object obj, View view, Button button, Button button2, TextView textView) {
        super(obj, view, 0);
        this.buttonNegative = button;
        this.buttonPositive = button2;
        this.textMessage = textView;
    }

    public static final int NO_DIRTY_FLAGS = 0x0;
}
