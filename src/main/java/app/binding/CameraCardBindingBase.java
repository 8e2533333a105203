/*
 * Gathers typed references to the views of a card-style registration layout: a custom card view,
 * camera, arrow and gallery images, register and cancel buttons, fixed-size spacers and three
 * message texts. RegisterCardBinding looks the views up and passes them to the constructor. The
 * constructor only stores them, so no text or state is set here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

public abstract class CameraCardBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int BINDING_VERSION = 0;
    public final ImageView bluetoothWarning;
    public final AppCompatButton cancelButton;
    public final ConstraintLayout clImages;
    public final ImageView arrowImage;
    public final ImageView cameraImage;
    public final WeldevikWideCardViewLite weldevikCardView;
    public final ConstraintLayout rootLayout;
    public final ImageView registerIcon;
    public final Space space13dp;
    public final Space space4dp;
    public final Space space9dp;
    public final AppCompatButton registerButton;
    public final ConstraintLayout galleryLayout;
    public final TextView applySameEffectText;
    public final Space spaceArrow;
    public final TextView addToCameraFavoritesText;
    public final TextView favoriteRegistrationText;
    /**
     * Arguments arrive in this order, not field order: registerButton follows cancelButton, and
     * rootLayout and galleryLayout sit between the image parameters. Four Space parameters and
     * then three TextView parameters stand in a row, so a caller that swaps two of the same type
     * still compiles but fills the wrong field.
     */
    public CameraCardBindingBase(Object _bindingComponent, View _root
        , ImageView bluetoothWarning
        , AppCompatButton cancelButton
        , AppCompatButton registerButton
        , ConstraintLayout clImages
        , ConstraintLayout rootLayout
        , ImageView arrowImage
        , ConstraintLayout galleryLayout
        , ImageView cameraImage
        , WeldevikWideCardViewLite weldevikCardView
        , ImageView registerIcon
        , Space space13dp
        , Space space4dp
        , Space space9dp
        , Space spaceArrow
        , TextView applySameEffectText
        , TextView addToCameraFavoritesText
        , TextView favoriteRegistrationText
    ) {
        // Zero local fields are tracked, so nothing in this base is observed for changes.
        super(_bindingComponent, _root, 0);
        this.bluetoothWarning = bluetoothWarning;
        this.cancelButton = cancelButton;
        this.registerButton = registerButton;
        this.clImages = clImages;
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.galleryLayout = galleryLayout;
        this.cameraImage = cameraImage;
        this.weldevikCardView = weldevikCardView;
        this.registerIcon = registerIcon;
        this.space13dp = space13dp;
        this.space4dp = space4dp;
        this.space9dp = space9dp;
        this.spaceArrow = spaceArrow;
        this.applySameEffectText = applySameEffectText;
        this.addToCameraFavoritesText = addToCameraFavoritesText;
        this.favoriteRegistrationText = favoriteRegistrationText;
    }

}
