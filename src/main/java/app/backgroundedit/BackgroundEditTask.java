/*
 * A Runnable that holds a BackgroundImageEditActivity and a case index. run either reveals the
 * edit-filter fragment container (index 0), shares the image (index 1), or, for any other index,
 * rasterises the drawable in customImageView. The rasterised bitmap has the drawable's intrinsic
 * size. It is stored as activity.originalBitmap, and the image view is made visible only after
 * that field is set.
 */
package app.backgroundedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import app.binding.ImageEditBindingBase;

/**
 * Runnables posted by {@link BackgroundImageEditActivity}; the case index selects the work done.
 */
public final class BackgroundEditTask implements Runnable {

    public final int caseIndex;
    public final BackgroundImageEditActivity activity;

    public BackgroundEditTask(BackgroundImageEditActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0 -> {
                ImageEditBindingBase binding = activity.binding;
                FragmentContainerView view = binding.editFilterFragmentContainer;
                ViewExtensions.INSTANCE.show(view);
            }
            case 1 -> activity.shareImage();
            default -> {
                // Copy the displayed drawable into a bitmap of its intrinsic size
                Drawable drawable = activity.customImageView.getImageView().getDrawable();
                // The target size is the intrinsic size, not the on-screen bounds, so the copy
                // does not depend on how the view is laid out.
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();

                Bitmap originalBitmap;

                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

                    // A BitmapDrawable without a bitmap stops the task with
                    // IllegalArgumentException before originalBitmap is touched.
                    if (bitmapDrawable.getBitmap() == null) {
                        throw new IllegalArgumentException("bitmap is null");
                    } else if (intrinsicWidth == bitmapDrawable.getBitmap().getWidth()
                            && intrinsicHeight == bitmapDrawable.getBitmap().getHeight()) {
                        // When the sizes already match, the drawable's own bitmap object is stored
                        // rather than a copy.
                        originalBitmap = bitmapDrawable.getBitmap();
                    } else {
                        // A size mismatch is resampled with filtering. For example, a 200x100
                        // bitmap inside a drawable reporting 400x200 yields a new 400x200 bitmap.
                        originalBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                    }
                } else {
                    // draw paints into the drawable's bounds. The current bounds are saved here so
                    // they can be put back after rendering.
                    Rect originalBounds = drawable.getBounds();
                    int originalLeft = originalBounds.left;
                    int originalTop = originalBounds.top;
                    int originalRight = originalBounds.right;
                    int originalBottom = originalBounds.bottom;
                    // ARGB_8888 keeps the alpha channel of drawables that are not bitmaps.
                    originalBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                    // The bounds are temporarily set to the bitmap's full area so the drawing
                    // fills it exactly from the origin.
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    Canvas canvas = new Canvas(originalBitmap);
                    drawable.draw(canvas);
                    // Restoring the saved bounds leaves the drawable's on-screen placement as it
                    // was.
                    drawable.setBounds(originalLeft, originalTop, originalRight, originalBottom);
                }

                activity.originalBitmap = originalBitmap;
                activity.customImageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
