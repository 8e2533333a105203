package app.favorites;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 项间距装饰器。
 * <p>
 * 模式 0 和 1 按首项、末项与中间项设置左右间距，其他模式按两列网格设置间距，
 * 根据不同模式调整子项左右/上方的偏移量。
 * </p>
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Modes 0 and 1 choose the end-aware horizontal rules. Any other value uses the two-column
     * grid rule.
     */
    public final int layoutMode;

    public final int spacing;

    /**
     * 构造间距装饰器。
     *
     * @param spacing    间距像素值。
     * @param layoutMode 布局模式，决定间距计算逻辑。
     */
    public ItemSpacingDecoration(int spacing, int layoutMode) {
        super();
        this.layoutMode = layoutMode;
        this.spacing = spacing;
    }

    /**
     * 获取子项的间距偏移量。
     *
     * @param outRect 返回间距的目标矩形。
     * @param view    当前子项视图。
     * @param parent  父 RecyclerView。
     * @param state   RecyclerView 状态。
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int mode = layoutMode;
        int space = spacing;
        switch (mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                // In mode 0, the view at adapter position 0 gets only right spacing, the last view
                // gets only left spacing, and every other view gets both.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.right = space;
                    return;
                } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                    outRect.left = space;
                    return;
                } else {
                    outRect.left = space;
                    outRect.right = space;
                    return;
                }
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                // In mode 1, the first item gets a doubled left edge. For example, space 8 gives
                // left 16 and right 8.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space * 2;
                    outRect.right = space;
                    return;
                } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                    outRect.right = space * 2;
                    return;
                } else {
                    outRect.right = space;
                    return;
                }
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                // Columns share the gap between them. With space 10, column 0 gets right 5 and
                // column 1 gets left 5. With space 7, column 0 gets right 4 and column 1 gets left
                // 3. Each pair always sums to space.
                int column = parent.getChildAdapterPosition(view) % 2;
                outRect.left = (column * space) / 2;
                outRect.right = space - (((column + 1) * space) / 2);
                // Only views at adapter position 2 or more get a top gap, so the first two items have
                // none.
                if (parent.getChildAdapterPosition(view) >= 2) {
                    outRect.top = space;
                    return;
                }
                return;
        }
    }
}
