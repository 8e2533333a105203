package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.card.MaterialCardView;

import app.util2.LocalizedText;

public final class PrivacyPolicyBinding extends ShareOptionsBindingBase {
    /**
     * Maps each view id to the objArr slot it is cast from in the constructor. Slots start at 5
     * because 0 is the root and 1 to 4 are the views whose tags are cleared. The 13 passed to
     * ViewDataBinding.mapBindings is the top slot, 12, plus one.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topVerticalGuideLine1, 5);
        sViewsWithIds.put(R.id.topVerticalGuideLine2, 6);
        sViewsWithIds.put(R.id.cardView, 7);
        sViewsWithIds.put(R.id.webView, 8);
        sViewsWithIds.put(R.id.bottomLayout, 9);
        sViewsWithIds.put(R.id.topVerticalGuideLine3, 10);
        sViewsWithIds.put(R.id.topVerticalGuideLine4, 11);
        sViewsWithIds.put(R.id.analytics_radio_group, 12);
    }

    public PrivacyPolicyBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private PrivacyPolicyBinding(View view, Object[] objArr) {
        super(null, view, (RadioButton) objArr[2], (RadioGroup) objArr[12], (Button) objArr[4], (MaterialCardView) objArr[7], (RadioButton) objArr[3],
                (TextView) objArr[1], (WebView) objArr[8]);
        RadioButton radioButton = (RadioButton) objArr[2];
        RadioGroup radioGroup = (RadioGroup) objArr[12];
        CardView cardView = (CardView) objArr[9];
        Button button = (Button) objArr[4];
        MaterialCardView materialCardView = (MaterialCardView) objArr[7];
        RadioButton radioButton2 = (RadioButton) objArr[3];
        Guideline guideline = (Guideline) objArr[5];
        Guideline guideline2 = (Guideline) objArr[6];
        Guideline guideline3 = (Guideline) objArr[10];
        Guideline guideline4 = (Guideline) objArr[11];
        // Every bit is set here, and invalidateAll() at the end of the constructor narrows it to 1, so hasPendingBindings()
        // stays true until the first executeBindings().
        mDirtyFlags = -1L;

        option1.setTag(null);
        actionButton.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        option2.setTag(null);
        descriptionText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock, so an invalidateAll() that lands after the snapshot leaves its bit
        // for the next executeBindings() instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedText.setRadioButtonText(option1, "privacy_policy_agree_text");
            LocalizedText.setButtonText(actionButton, "next_text");
            LocalizedText.setRadioButtonText(option2, "privacy_policy_deny_text");
            LocalizedText.setText(descriptionText, "privacy_policy_title_text");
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
