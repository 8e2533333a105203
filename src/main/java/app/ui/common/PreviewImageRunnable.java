/*
 * Runnable that, when it runs, attaches the activity's touch handling to one of two views in its
 * imagePreviewBinding, with the index set at construction deciding which. Index 0 takes the
 * binding's e field, and any other index takes its g field. Each is cast to ImageView and passed
 * to setupTouchListener. If the binding has not yet been set, run throws
 * UninitializedPropertyAccessException.
 */
package app.ui.common;

import android.widget.ImageView;

import androidx.appcompat.widget.w3_2;

import com.dordato.weldevikWideEvo.ui.preview.ImagePreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewImageRunnable implements Runnable {
    public final int index;
    public final ImagePreviewActivity activity;

    /**
     * The index is fixed here; only 0 is special, and every other value takes the default branch
     * in run.
     */
    public PreviewImageRunnable(ImagePreviewActivity imagePreviewActivity, int i) {
        this.index = i;
        this.activity = imagePreviewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int flag;
        ImagePreviewActivity imagePreviewActivity = this.activity;
        switch (this.index) {
            case 0:
                flag = ImagePreviewActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
                // The binding is read when the runnable runs, not when it is built, so posting it
                // before the binding exists fails only when it actually executes.
                w3_2 imagePreviewBinding = imagePreviewActivity.imagePreviewBinding;
                if (imagePreviewBinding != null) {
                    ImageView imageView = (ImageView) imagePreviewBinding.e;
                    Intrinsics.checkNotNullExpressionValue(imageView, "previewImage");
                    imagePreviewActivity.setupTouchListener(imageView);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("imagePreviewBinding");
                throw null;
            default:
                flag = ImagePreviewActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
                w3_2 imagePreviewBinding2 = imagePreviewActivity.imagePreviewBinding;
                if (imagePreviewBinding2 != null) {
                    ImageView imageView2 = (ImageView) imagePreviewBinding2.g;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "snsPreviewImage");
                    imagePreviewActivity.setupTouchListener(imageView2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("imagePreviewBinding");
                throw null;
        }
    }
}
