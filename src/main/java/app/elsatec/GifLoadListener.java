/*
 * Listens to the Glide request that loads the countdown GIF started by ElsaTecClickHandler. On
 * success it queues activity action 5, limits the animation to one loop and runs UiUpdateTask
 * variant 6 with the drawable on a new thread. On failure it hides the loader view and calls
 * takeShot directly, so a failed animation still leads to a shot.
 */
package app.elsatec;

import android.widget.ImageView;

import app.binding.LiveViewBindingBase;
import app.lantania.UiUpdateTask;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import kotlin.jvm.internal.Intrinsics;

public final class GifLoadListener implements RequestListener<GifDrawable> {
    public final ElsaTecActivity activity;

    public GifLoadListener(ElsaTecActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        ElsaTecActivity activity = this.activity;
        activity.runOnUiThread(new ElsaTecActionRunnable(activity, 5));
        // The countdown plays once.
        resource.setLoopCount(1);
        // A separate thread, not the UI thread, runs this task with the drawable.
        new Thread(new UiUpdateTask(activity, 6, resource)).start();
        // false lets Glide show the animation in the view as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
        LiveViewBindingBase binding = activity.binding;
        if (binding != null) {
            ImageView imageView = binding.timerGifLoader;
            Intrinsics.checkNotNullExpressionValue(imageView, "timerGifLoader");
            viewExtensions.gone(imageView);
            // The shot is taken with no countdown at all in this case.
            activity.takeShot();
            // false lets Glide carry on with its normal failure handling for the target.
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
