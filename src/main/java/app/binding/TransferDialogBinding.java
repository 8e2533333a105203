/*
 * Declares a dialog binding with a cancel button, a progress bar, and title and message texts as
 * final fields; it tracks no local fields and leaves binding to subclasses such as
 * TransferProgressBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TransferDialogBinding extends ViewDataBinding {
  public final Button cancelButton;
  public final ProgressBar progressBar;
  public final TextView titleText;
  public final TextView messageText;
  public TransferDialogBinding(Object _bindingComponent, View _root, Button cancelButton,
      ProgressBar progressBar, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
