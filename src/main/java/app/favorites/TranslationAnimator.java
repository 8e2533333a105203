/*
 * Shifts each ViewPager2 page horizontally against its scroll offset by a fixed factor.
 */
package app.favorites;

import android.view.View;

import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 基于位移的页面切换动画实现。
 */
public final class TranslationAnimator implements ViewPager2.PageTransformer {

    /**
     * 平移位移因子，决定页面滑动时的移动距离。
     */
    public final float translationDistance;

    public TranslationAnimator(float translationDistance) {
        this.translationDistance = translationDistance;
    }

    /**
     * 执行页面位移动画。
     */
    @Override
    public final void transformPage(View view, float position) {
        int defaultValue = FavoriteRegistrationActivity.DEFAULT_VALUE;
        // Translation is -distance × position. With a distance of 100, a page at position 0.5
        // moves -50 px, the centred page (0) stays put, and the page one step to the left (-1)
        // moves +100.
        view.setTranslationX(-translationDistance * position);
    }
}
