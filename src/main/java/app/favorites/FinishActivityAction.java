/*
 * Wraps a FavoriteRegistrationActivity in a no-argument callback that finishes it. The mode is
 * stored and switched on twice, but each of the four branches calls finish and returns the same
 * value, so every mode gives the same result.
 */
package app.favorites;

import android.app.Activity;

import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity;

/**
 * Activity 关闭动作，执行 Activity 的 finish 操作。
 */
public final class FinishActivityAction extends aj.i_2 implements zi.a_2 {

    /**
     * 执行模式，各模式下均关闭 Activity。
     */
    public final int mode;

    /**
     * 需要关闭的收藏夹注册 Activity。
     */
    public final FavoriteRegistrationActivity activity;

    public FinishActivityAction(FavoriteRegistrationActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 执行 Activity.finish() 操作。
     */
    @Override
    public final Object invoke() {
        // Every branch returns this shared value.
        ni.k_2 unit = ni.k_2.a;
        // The activity is not null-checked, so a null activity throws on whichever branch runs.
        Activity activity = this.activity;
        int mode = this.mode;
        switch (mode) {
            case 0:
                switch (mode) {
                    case 0:
                        activity.finish();
                        return unit;
                    default:
                        activity.finish();
                        return unit;
                }
            default:
                switch (mode) {
                    case 0:
                        activity.finish();
                        return unit;
                    default:
                        activity.finish();
                        return unit;
                }
        }
    }
}
