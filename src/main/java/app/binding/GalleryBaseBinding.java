/*
 * Holds a RecyclerView and a text shown when nothing matches, as typed final fields filled by a
 * generated subclass. The constructor takes the text before the list, and there are no inflate
 * methods, so instances come only from subclass construction.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GalleryBaseBinding extends ViewDataBinding {
    public static final int defaultVariant = 0;
    public final RecyclerView galleryRecyclerView;
    public final TextView noMatchingText;

    public GalleryBaseBinding(Object obj, View root, TextView noMatchingText2, RecyclerView galleryRecyclerView2) {
        super(obj, root, 0);
        this.noMatchingText = noMatchingText2;
        this.galleryRecyclerView = galleryRecyclerView2;
    }
}
