package app.elsatec;

import android.widget.ImageView;

import app.binding.LiveViewBindingBase;
import app.lantania.UiUpdateTask;

import com.bumptech.glide.load.engine.GlideException;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import lb.Intrinsics;

/**
 * Load listener for the countdown animation started by the shutter click.
 */
public final class GifLoadListener implements q2.f_2 {
    public final ElsaTecActivity activity;

    public GifLoadListener(ElsaTecActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e(Object obj, Object model, c2.a_2 dataSource) {
        n2.c_2 resource = (n2.c_2) obj;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        ElsaTecActivity activity = this.activity;
        activity.runOnUiThread(new ElsaTecActionRunnable(activity, 5));
        resource.w = 1;
        new Thread(new UiUpdateTask(activity, 6, resource)).start();
    }

    @Override
    public final void j(GlideException e, r2.f_2 target) {
        Intrinsics.checkNotNullParameter(target, "target");
        ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
        LiveViewBindingBase binding = activity.binding;
        if (binding != null) {
            ImageView imageView = binding.imageView3;
            Intrinsics.checkNotNullExpressionValue(imageView, "timerGifLoader");
            viewExtensions.gone(imageView);
            activity.takeShot();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
