package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class TermsBinding extends TermsBindingBase {
    /**
     * Slots 3 to 7 are mapped here. Slot 0 is the root, slot 1 becomes textView and slot 2
     * agreeButton, and both are tag-cleared and given text in executeBindings(). The 8 passed to ViewDataBinding.mapBindings is the
     * top slot plus one.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topVerticalGuideLine1, 3);
        sViewsWithIds.put(R.id.topVerticalGuideLine2, 4);
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
    }

    public TermsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private TermsBinding(View view, Object[] objArr) {
        super(null, view, (Button) objArr[2], (TextView) objArr[1], (WebView) objArr[6]);
        CardView cardView = (CardView) objArr[7];
        Button button = (Button) objArr[2];
        CardView cardView2 = (CardView) objArr[5];
        Guideline guideline = (Guideline) objArr[3];
        Guideline guideline2 = (Guideline) objArr[4];
        mDirtyFlags = -1L;

        agreeButton.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock before the texts are set, so an invalidateAll() arriving meanwhile is
            // kept for the next executeBindings().
            mDirtyFlags = 0L;
        }
        // Runs only while bit 1 is set, so the two texts are rewritten after each invalidateAll(), not on
        // every executeBindings().
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedText.setButtonText(agreeButton, "agree_text");
            LocalizedText.setText(textView, "terms_of_use_title_text");
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
