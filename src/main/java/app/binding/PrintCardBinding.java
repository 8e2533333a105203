/*
 * Declares a binding for activity_print_history_detail with a print info view, a card view, an
 * included top bar binding and up, print and share buttons, plus two factories that inflate that
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.dordato.weldevikWideEvo.ui.custom.CustomPrintInfo;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

public abstract class PrintCardBinding extends ViewDataBinding {
  public final CustomPrintInfo customPrintInfo;
  public final WeldevikWideCardViewLite weldevikCardView;
  public final TopBarBaseBinding layoutTopBar;
  public final AppCompatButton printButton;
  public final ImageView upButton;
  public final AppCompatButton shareButton;
  public PrintCardBinding(Object _bindingComponent, View _root, CustomPrintInfo customPrintInfo,
      WeldevikWideCardViewLite weldevikCardView, TopBarBaseBinding layoutTopBar, AppCompatButton printButton,
      ImageView upButton, AppCompatButton shareButton) {
    // Passes 1 as the local field count, so the base class reserves one slot for an observed
    // field, unlike the other base bindings here, which pass 0.
    super(_bindingComponent, _root, 1);
    this.customPrintInfo = customPrintInfo;
    this.weldevikCardView = weldevikCardView;
    this.layoutTopBar = layoutTopBar;
    this.printButton = printButton;
    this.upButton = upButton;
    this.shareButton = shareButton;
  }

    /**
     * Both overloads use DataBindingUtil's default component; this one inflates with no parent and
     * does not attach.
     */
    public static PrintCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_print_history_detail, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PrintCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.activity_print_history_detail, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
