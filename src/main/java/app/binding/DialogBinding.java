package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

public final class DialogBinding extends DialogTransferPermissionBinding {
    /**
     * All four child views are in this map, so only the root sits outside it and no child tag is
     * cleared. The 5 passed to ViewDataBinding.mapBindings is the top slot plus one.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgHeader, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.btn_positive, 3);
        sViewsWithIds.put(R.id.btn_negative, 4);
    }

    public DialogBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private DialogBinding(View view, Object[] objArr) {
        super(null, view, (Button) objArr[4], (Button) objArr[3], (TextView) objArr[2]);
        Button button = (Button) objArr[4];
        Button button2 = (Button) objArr[3];
        ImageView imageView = (ImageView) objArr[1];
        TextView textView = (TextView) objArr[2];
        // btn_negative (slot 4) goes first as btnNegative, and btn_positive (slot 3) second.
        mDirtyFlags = -1L;

        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
