package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a progress layout with a bar and a status line. Both views are supplied by the
 * subclass.
 */
public abstract class ProgressStatusBinding extends ViewDataBinding {
  public final ProgressBar progressBar;
  public final TextView statusText;
  public ProgressStatusBinding(Object _bindingComponent, View _root, ProgressBar progressBar,
      TextView statusText) {
    super(0, _root, _bindingComponent);
    this.progressBar = progressBar;
    this.statusText = statusText;
  }
}
