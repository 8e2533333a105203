/*
 * RecyclerView decoration that adds bottom space of the _70dp dimension under the last adapter
 * item only. Every other item keeps the offsets set by the superclass call, and nothing is added
 * while the list has no adapter.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        if (recyclerView.getAdapter() != null) {
            int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(R.dimen._70dp);
            // With 5 items, only position 4 gets the space. A view with no adapter position
            // reports -1, which equals itemCount - 1 only when the adapter is empty.
            int position = recyclerView.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            Intrinsics.checkNotNull(adapter);
            // Extra space below the last item only
            if (position == adapter.getItemCount() - 1) {
                rect.bottom = dimensionPixelSize;
            }
        }
    }
}
