package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.g0_2;
import androidx.recyclerview.widget.n0_2;

import com.elsadex.weldevikWideEvo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds R.dimen._70dp of space below the last adapter item. Every other item keeps the offsets set
 * by super.
 */
public final class SpacingItemDecoration extends n0_2 {
    @Override // androidx.recyclerview.widget.n0_2
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, f1_2 state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        // With no adapter attached, the offsets stay as super left them.
        if (recyclerView.getAdapter() != null) {
            // The size is resolved on each call, so it follows the current resources' density.
            int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(R.dimen._70dp);
            int position = RecyclerView.J(view);
            g0_2 adapter = recyclerView.getAdapter();
            Intrinsics.checkNotNull(adapter);
            // Extra space below the last item only
            if (position == adapter.a() - 1) {
                rect.bottom = dimensionPixelSize;
            }
        }
    }
}
