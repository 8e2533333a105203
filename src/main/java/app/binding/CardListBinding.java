/*
 * Keeps fourteen views of a card list layout as public final fields: a header image, a container,
 * two card views, and left, right and bottom sections. Being abstract, it leaves the
 * ViewDataBinding binding methods to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;

public abstract class CardListBinding extends ViewDataBinding {
  public final ImageView headerImage;
  public final LinearLayout cardContainer;
  public final WeldevikWideCardViewLite leftCardView;
  public final WeldevikWideCardViewLite rightCardView;
  public final ConstraintLayout leftLayout;
  public final ImageView leftImageOne;
  public final ImageView leftImageTwo;
  public final ImageView leftImageThree;
  public final ImageView leftImageFour;
  public final ConstraintLayout rightLayout;
  public final ImageView rightImageOne;
  public final ImageView rightImageTwo;
  public final ConstraintLayout bottomLayout;
  public final TextView bottomText;
  /**
   * The left section takes four image views, the right section two, and the bottom section one
   * text; each argument is assigned once, and 0 local fields are passed to the base class.
   */
  public CardListBinding(Object _bindingComponent, View _root, ImageView headerImage,
      LinearLayout cardContainer, WeldevikWideCardViewLite leftCardView,
      WeldevikWideCardViewLite rightCardView, ConstraintLayout leftLayout, ImageView leftImageOne,
      ImageView leftImageTwo, ImageView leftImageThree, ImageView leftImageFour,
      ConstraintLayout rightLayout, ImageView rightImageOne, ImageView rightImageTwo,
      ConstraintLayout bottomLayout, TextView bottomText) {
    super(_bindingComponent, _root, 0);
    this.headerImage = headerImage;
    this.cardContainer = cardContainer;
    this.leftCardView = leftCardView;
    this.rightCardView = rightCardView;
    this.leftLayout = leftLayout;
    this.leftImageOne = leftImageOne;
    this.leftImageTwo = leftImageTwo;
    this.leftImageThree = leftImageThree;
    this.leftImageFour = leftImageFour;
    this.rightLayout = rightLayout;
    this.rightImageOne = rightImageOne;
    this.rightImageTwo = rightImageTwo;
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
  }
}
