/*
 * Abstract binding base for the autocomplete row; it holds no views and passes 0, so it observes
 * no fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AutoCompleteBaseBinding extends ViewDataBinding {

    public AutoCompleteBaseBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
