package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the background editor's views and passes 0 to super, like the other bases without an
 * included binding. Every field is final and set once from the subclass's slot array. A layout
 * change therefore means editing this constructor and BackgroundEditBinding together.
 */
public abstract class BackgroundEditBaseBinding extends ViewDataBinding {
    public static final int idNone = 0;
    public final ConstraintLayout backgroundButtons;
    public final ImageView buttonDownload;
    public final ImageView buttonUpload;
    public final View chooseBackground;
    public final RecyclerView colorList;
    public final View editBackground;
    public final LinearLayout textDecoration;
    public final TextView firstText;
    public final TextView secondText;

    public BackgroundEditBaseBinding(Object bindingComponent, View view, ConstraintLayout backgroundButtons, ImageView buttonDownload, ImageView buttonUpload, View chooseBackground, RecyclerView colorList, View editBackground, LinearLayout textDecoration, TextView firstText, TextView secondText) {
        super(0, view, bindingComponent);
        this.backgroundButtons = backgroundButtons;
        this.buttonDownload = buttonDownload;
        this.buttonUpload = buttonUpload;
        this.chooseBackground = chooseBackground;
        this.colorList = colorList;
        this.editBackground = editBackground;
        this.textDecoration = textDecoration;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
