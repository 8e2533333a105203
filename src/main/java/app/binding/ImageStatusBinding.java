/*
 * Declares a binding with a loader image and a status text, plus two factories that inflate the
 * dialog_processing_layout through the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageStatusBinding extends ViewDataBinding {
  public final ImageView loaderImage;
  public final TextView statusText;
  public ImageStatusBinding(Object _bindingComponent, View _root, ImageView loaderImage,
      TextView statusText) {
    super(_bindingComponent, _root, 0);
    this.loaderImage = loaderImage;
    this.statusText = statusText;
  }

    /**
     * Inflates with no parent and without attaching, so the layout params of the layout's root are
     * not resolved against any container.
     */
    public static ImageStatusBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_processing_layout, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null parent lets the root's layout params be generated from it; attachToRoot decides
     * whether the view is also added to that parent.
     */
    public static ImageStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.dialog_processing_layout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
