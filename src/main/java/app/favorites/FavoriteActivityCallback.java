/*
 * Routes a one-argument callback to a FavoriteRegistrationActivity according to mode. Mode 0 takes
 * a CameraConnectionEvent, asks the activity to show its connection-lost dialog and then dismisses
 * errorDialog3 if it is set. Any other mode takes a View and finishes the activity.
 */
package app.favorites;

import android.app.Dialog;
import android.view.View;

import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity;

import app.event.CameraConnectionEvent;

/**
 * 收藏夹相关的 Activity 回调处理器。
 */
public final class FavoriteActivityCallback extends aj.i_2 implements zi.l_2 {

    /**
     * 回调执行模式，决定事件处理逻辑。
     */
    public final int mode;

    /**
     * 收藏夹注册 Activity 实例。
     */
    public final FavoriteRegistrationActivity activity;

    public FavoriteActivityCallback(FavoriteRegistrationActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ni.k_2 unit = ni.k_2.a;
        int mode = this.mode;
        FavoriteRegistrationActivity favoriteRegistrationActivity = this.activity;
        switch (mode) {
            case 0:
                // A mode-0 instance that receives anything other than a CameraConnectionEvent
                // fails with ClassCastException here. The event's contents are not read.
                CameraConnectionEvent cameraConnectionEvent = (CameraConnectionEvent) obj;
                int defaultValue = FavoriteRegistrationActivity.DEFAULT_VALUE;
                // The connection-lost dialog is shown first, and errorDialog3 is dismissed
                // afterwards. A null errorDialog3 is skipped.
                favoriteRegistrationActivity.showConnectionLostDialog();
                Dialog dialog = favoriteRegistrationActivity.errorDialog3;
                if (dialog != null) {
                    dialog.dismiss();
                    return unit;
                }
                return unit;
            default:
                lb.b_2.f((View) obj, "it");
                favoriteRegistrationActivity.finish();
                return unit;
        }
    }
}
