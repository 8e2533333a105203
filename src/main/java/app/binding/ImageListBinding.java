/*
 * Abstract data-binding holder for the fragment_text_decoration layout, keeping six image views
 * and a RecyclerView that the constructor assigns once. Its only factory is the three-argument
 * inflate, so callers must supply the parent and the attach flag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView btnCancel;
    public final ImageView btnComplete;
    public final ImageView thirdImage;
    public final ImageView indicator1;
    public final ImageView indicator2;
    public final RecyclerView imageList;
    public final ImageView undoChanges;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * imageList comes before undoChanges in the parameters, so callers must pass arguments in this
     * order rather than in field-name order.
     */
    public ImageListBinding(final Object bindingComponent, final View root, final ImageView btnCancel, final ImageView btnComplete, final ImageView thirdImage, final ImageView indicator1, final ImageView indicator2, final RecyclerView imageList, final ImageView undoChanges) {
        // Local field count 0: no observable variables are registered, so view contents change
        // only through code that uses these fields directly.
        super(bindingComponent, root, 0);
        this.btnCancel = btnCancel;
        this.btnComplete = btnComplete;
        this.thirdImage = thirdImage;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.imageList = imageList;
        this.undoChanges = undoChanges;
    }

    public static ImageListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout params.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.fragment_text_decoration, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
