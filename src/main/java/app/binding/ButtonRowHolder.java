/*
 * Plain pair of a root ConstraintLayout and its Button, both set once at construction and exposed
 * as public fields.
 */
package app.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowHolder {
  public final ConstraintLayout root;

  public final Button button;
  public ButtonRowHolder(ConstraintLayout root, Button button) {
    this.root = root;
    this.button = button;
  }
}
