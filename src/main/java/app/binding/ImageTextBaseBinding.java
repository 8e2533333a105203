/*
 * Holds an icon image, an included top bar binding and a description text as final fields for a
 * concrete binding to fill; it adds no binding logic. The 1 passed to the parent constructor sizes
 * its table of observed local fields at one entry.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding
{
    public static final int LAYOUT_ID = 0;

    public final ImageView iconImage;
    public final TopBarBaseBinding toolbarBinding;
    public final TextView descText;

    public ImageTextBaseBinding(Object registry, View root, ImageView iconImage,
                                   TopBarBaseBinding toolbarBinding, TextView descText)
    {

        super(registry, root, 1);

        this.iconImage = iconImage;
        this.toolbarBinding = toolbarBinding;
        this.descText = descText;
    }


}
