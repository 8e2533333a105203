package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the camera effect layout. The constructor takes its sixteen views by position.
 */
public abstract class CameraEffectViewBinding extends ViewDataBinding {
  public final TextView dateText;
  public final TextView effectTextTop;
  public final ImageView thumbnailImage;
  public final TextView effectTextSecond;
  public final TextView effectTextThird;
  public final ImageView firstImage;
  public final ImageView secondImage;
  public final TextView effectTextFourth;
  public final ImageView thirdImage;
  public final ConstraintLayout cameraPanel;
  public final TextView exposureText;
  public final TextView filmText;
  public final TextView lensText;
  public final ImageView fourthImage;
  public final TextView effectTextFifth;
  public final ConstraintLayout contentPanel;
  /**
   * Many parameters share a type, such as TextView or ImageView. Reordering them still compiles
   * but assigns views to the wrong fields.
   */
  public CameraEffectViewBinding(Object _bindingComponent, View _root, TextView dateText,
      TextView effectTextTop, ImageView thumbnailImage, TextView effectTextSecond,
      TextView effectTextThird, ImageView firstImage, ImageView secondImage,
      TextView effectTextFourth, ImageView thirdImage, ConstraintLayout cameraPanel,
      TextView exposureText, TextView filmText, TextView lensText, ImageView fourthImage,
      TextView effectTextFifth, ConstraintLayout contentPanel) {
    super(0, _root, _bindingComponent);
    this.dateText = dateText;
    this.effectTextTop = effectTextTop;
    this.thumbnailImage = thumbnailImage;
    this.effectTextSecond = effectTextSecond;
    this.effectTextThird = effectTextThird;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.effectTextFourth = effectTextFourth;
    this.thirdImage = thirdImage;
    this.cameraPanel = cameraPanel;
    this.exposureText = exposureText;
    this.filmText = filmText;
    this.lensText = lensText;
    this.fourthImage = fourthImage;
    this.effectTextFifth = effectTextFifth;
    this.contentPanel = contentPanel;
  }
}
