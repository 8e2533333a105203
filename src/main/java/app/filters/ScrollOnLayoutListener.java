/*
 * Waits through global layout passes until the RecyclerView's first row is a HeaderViewHolder
 * whose filmImage has a non-zero id. It then removes itself and posts work to the RecyclerView.
 * The posted n_2 gets the DorreMexAdapter, the header's topRowLayout and its filmImage, so the
 * adapter is reached only after those header views exist.
 */
package app.filters;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SnsCardBaseBinding;

public final class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DorreMexAdapter callback;
    public final RecyclerView recyclerView;

    public ScrollOnLayoutListener(RecyclerView recyclerView, DorreMexAdapter dorreMexAdapter) {
        this.recyclerView = recyclerView;
        this.callback = dorreMexAdapter;
    }

    /** Once the first row is laid out with a real view id, stops listening and hands its views on. */
    @Override
    public final void onGlobalLayout() {
        RecyclerView.ViewHolder holder = this.recyclerView.F(0);
        // If the first row is not a HeaderViewHolder, both views stay null and the listener waits
        // for a later layout pass.
        HeaderViewHolder headerViewHolder = holder instanceof HeaderViewHolder ? (HeaderViewHolder) holder : null;
        SnsCardBaseBinding binding = headerViewHolder != null ? headerViewHolder.binding : null;
        LinearLayout linearLayout = null;
        View root = binding != null ? binding.filmImage : null;
        if (headerViewHolder != null && headerViewHolder.binding != null) {
            linearLayout = headerViewHolder.binding.topRowLayout;
        }
        // An id of 0 is treated like a missing view, so the listener stays registered; removing it
        // before posting means each registration posts at most once.
        if (root != null && root.getId() != 0) {
            this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            RecyclerView recyclerView = this.recyclerView;
            // Posting puts the work on the RecyclerView's message queue, so it runs after the
            // current layout pass returns.
            recyclerView.post(new n_2(this.callback, linearLayout, root, 15));
        }
    }
}
