package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * View用のDataBindingBaseクラス
 */
public
abstract class ViewBindingBase extends ViewDataBinding {
    /**
     * Every subclass of this base gets the same local field count, 0, in the super call.
     */
    public
    ViewBindingBase(
            final View root,
            final Object bindingComponent) {
        super(bindingComponent,
                root,
                0);

    }

}
