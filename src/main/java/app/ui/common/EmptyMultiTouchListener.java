/*
 * Implements OnMultiTouchListener with two callbacks that do nothing except reject a null View
 * through Kotlin's parameter check, so scale and drag events are accepted and then ignored.
 */
package app.ui.common;

import android.view.View;

import com.dordato.weldevikWideEvo.utils.touchutils.WeldevikCardTouchListener;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyMultiTouchListener implements WeldevikCardTouchListener.OnMultiTouchListener {
    @Override // com.dordato.weldevikWideEvo.utils.touchutils.WeldevikCardTouchListener.OnMultiTouchListener
    public final void onScaled(View view, boolean z) {
        Intrinsics.checkNotNullParameter(view, "scaledView");
    }

    @Override // com.dordato.weldevikWideEvo.utils.touchutils.WeldevikCardTouchListener.OnMultiTouchListener
    public final void onViewDragged(View view) {
        Intrinsics.checkNotNullParameter(view, "draggedView");
    }
}
