/*
 * Declares a binding with a progress bar and a status text as final fields, tracking no local
 * fields and leaving all binding methods to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressStatusBinding extends ViewDataBinding {
  public final ProgressBar progressIndicator;
  public final TextView statusText;
  public ProgressStatusBinding(Object _bindingComponent, View _root, ProgressBar progressIndicator,
      TextView statusText) {
    super(_bindingComponent, _root, 0);
    this.progressIndicator = progressIndicator;
    this.statusText = statusText;
  }
}
