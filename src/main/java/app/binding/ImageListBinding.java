package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Six image views plus a list. Each field is set once in the constructor and never reassigned.
 */
public abstract class ImageListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final RecyclerView imageList;
    public final ImageView sixthImage;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * imageList comes before sixthImage in the parameters, so callers must pass arguments in this
     * order rather than in numeric order.
     */
    public ImageListBinding(final Object bindingComponent, final View root, final ImageView firstImage, final ImageView secondImage, final ImageView thirdImage, final ImageView fourthImage, final ImageView fifthImage, final RecyclerView imageList, final ImageView sixthImage) {
        super(0, root, bindingComponent);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.imageList = imageList;
        this.sixthImage = sixthImage;
    }
}
