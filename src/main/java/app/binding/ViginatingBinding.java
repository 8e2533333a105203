/*
 * Holds a card's three image views, two labels and container layout as final fields, with no
 * binding logic. ImageCardBinding fills them, and its constructor shows which mapped view lands in
 * which field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViginatingBinding extends ViewDataBinding {

    public final ImageView cardImage;
    public final ImageView imageViewLeft;
    public final ImageView cardForegroundImage;
    public final TextView topLabel;
    public final TextView bottomLabel;
    public final ConstraintLayout cardContainer;
    public static final int NO_ID = 0;

    public ViginatingBinding(Object bindingComponent, View view, ImageView cardImage, ImageView imageViewLeft, ImageView cardForegroundImage, TextView topLabel, TextView bottomLabel, ConstraintLayout cardContainer) {
        // Passes zero as the count of observable local fields the base class tracks.
        super(bindingComponent, view, 0);
        this.cardImage = cardImage;
        this.imageViewLeft = imageViewLeft;
        this.cardForegroundImage = cardForegroundImage;
        this.topLabel = topLabel;
        this.bottomLabel = bottomLabel;
        this.cardContainer = cardContainer;
    }
}
