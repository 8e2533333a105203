/*
 * Abstract binding for the selectable-background fragment layout. It holds the button row, the
 * download and upload images, the two option views, the colour list and three text views as public
 * final fields. The constructor only stores what a subclass has looked up. The static inflate
 * overloads build the binding from the fragment_bg_selectable layout through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BackgroundEditBaseBinding extends ViewDataBinding {
    public static final int idNone = 0;
    public final ConstraintLayout bgButtons;
    public final ImageView buttonDownload;
    public final ImageView buttonUpload;
    public final View chooseBackground;
    public final RecyclerView colorsRecyclerView;
    public final View editBackground;
    public final LinearLayout textDecoration;
    public final TextView firstText;
    public final TextView secondText;

    public BackgroundEditBaseBinding(Object bindingComponent, View view, ConstraintLayout bgButtons, ImageView buttonDownload, ImageView buttonUpload, View chooseBackground, RecyclerView colorsRecyclerView, View editBackground, LinearLayout textDecoration, TextView firstText, TextView secondText) {
        // Zero local fields, so this binding observes no observable objects of its own.
        super(bindingComponent, view, 0);
        this.bgButtons = bgButtons;
        this.buttonDownload = buttonDownload;
        this.buttonUpload = buttonUpload;
        this.chooseBackground = chooseBackground;
        this.colorsRecyclerView = colorsRecyclerView;
        this.editBackground = editBackground;
        this.textDecoration = textDecoration;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Inflates with no parent and without attaching, so the new root gets no LayoutParams
     * generated from its layout_ attributes.
     */
    public static BackgroundEditBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.fragment_bg_selectable, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * LayoutParams. Both overloads use the default binding component.
     */
    public static BackgroundEditBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.fragment_bg_selectable, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
