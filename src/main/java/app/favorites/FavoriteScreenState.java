/*
 * Pairs a FavoriteRegistrationActivity with its ViewPagerBaseBinding in one immutable holder. Both
 * fields are final, are set only by the constructor and are stored as given, with no null checks.
 */
package app.favorites;

import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity;

import app.binding.ViewPagerBaseBinding;

/**
 * 收藏夹界面状态数据类，持有界面引用和绑定的视图组件。
 */
public final class FavoriteScreenState {

    /**
     * 收藏夹视图绑定。
     */
    public final ViewPagerBaseBinding state;

    /**
     * 收藏夹注册 Activity。
     */
    public final FavoriteRegistrationActivity activity;

    /**
     * 构造收藏夹界面状态。
     *
     * @param activity 收藏夹注册 Activity。
     * @param state    收藏夹视图绑定。
     */
    public FavoriteScreenState(FavoriteRegistrationActivity activity,
                               ViewPagerBaseBinding state) {
        this.activity = activity;
        this.state = state;
    }
}
