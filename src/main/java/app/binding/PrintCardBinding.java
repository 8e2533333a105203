package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.dordato.weldevikWideEvo.ui.custom.CustomPrintInfo;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

/**
 * Base binding for a print card with a card view, an image, print info and two buttons.
 */
public abstract class PrintCardBinding extends ViewDataBinding {
  public final CustomPrintInfo customPrintInfo;
  public final WeldevikWideCardViewLite cardView;
  /**
   * The top bar is a nested binding, not a view.
   */
  public final TopBarBaseBinding topBar;
  public final AppCompatButton primaryButton;
  public final ImageView cardImage;
  public final AppCompatButton secondaryButton;
  public PrintCardBinding(Object _bindingComponent, View _root, CustomPrintInfo customPrintInfo,
      WeldevikWideCardViewLite cardView, TopBarBaseBinding topBar, AppCompatButton primaryButton,
      ImageView cardImage, AppCompatButton secondaryButton) {
    // Passes 1 to the superclass, where the other base bindings in this package pass 0.
    super(1, _root, _bindingComponent);
    this.customPrintInfo = customPrintInfo;
    this.cardView = cardView;
    this.topBar = topBar;
    this.primaryButton = primaryButton;
    this.cardImage = cardImage;
    this.secondaryButton = secondaryButton;
  }
}
