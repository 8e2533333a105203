/*
 * Abstract data-binding holder that exposes an action-button screen's views as public final
 * fields: two buttons, a fragment container, a card view, a message text and a nested top-bar
 * binding. A concrete subclass looks the views up and passes them in, and the constructor only
 * stores them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dordato.weldevikWideEvo.utils.cardview.WeldevikWideCardView;

public abstract class ActionButtonsBaseBinding extends ViewDataBinding {
    public static final int idNone = 0;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final FragmentContainerView fragmentContainer;
    public final WeldevikWideCardView cardView;
    public final TopBarBaseBinding topBar;
    public final TextView messageText;

    public ActionButtonsBaseBinding(Object bindingComponent, View view, AppCompatButton firstButton, AppCompatButton secondButton, FragmentContainerView fragmentContainer, WeldevikWideCardView cardView, TopBarBaseBinding topBar, TextView messageText) {
        // The 1 is the local-field count given to ViewDataBinding, which reserves one
        // observable-field slot for subclasses.
        super(bindingComponent, view, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.fragmentContainer = fragmentContainer;
        this.cardView = cardView;
        this.topBar = topBar;
        this.messageText = messageText;
    }
}
