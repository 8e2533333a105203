package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an image with a status text beneath it. Both views are supplied by the
 * subclass.
 */
public abstract class ImageStatusBinding extends ViewDataBinding {
  public final ImageView imageView;
  public final TextView statusText;
  public ImageStatusBinding(Object _bindingComponent, View _root, ImageView imageView,
      TextView statusText) {
    super(0, _root, _bindingComponent);
    this.imageView = imageView;
    this.statusText = statusText;
  }
}
