/*
 * Abstract top-bar binding holding a start image, three end images and a title. Screen bindings in
 * this package keep it as a nested binding and invalidate, check and execute it through their own
 * overrides.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TopBarBaseBinding extends ViewDataBinding {
    public final ImageView ivTopBarEnd1;
    public final ImageView ivTopBarEnd2;
    public final ImageView ivTopBarEnd3;
    public final ImageView ivTopBarStart;
    public final TextView tvTitle;

    public TopBarBaseBinding(Object bindingComponent, View view, ImageView ivTopBarEnd1, ImageView ivTopBarEnd2, ImageView ivTopBarEnd3, ImageView ivTopBarStart, TextView tvTitle) {
        // No local fields are observed.
        super(bindingComponent, view, 0);
        this.ivTopBarEnd1 = ivTopBarEnd1;
        this.ivTopBarEnd2 = ivTopBarEnd2;
        this.ivTopBarEnd3 = ivTopBarEnd3;
        this.ivTopBarStart = ivTopBarStart;
        this.tvTitle = tvTitle;
    }
}
