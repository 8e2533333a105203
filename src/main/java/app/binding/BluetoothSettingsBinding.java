package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class BluetoothSettingsBinding extends ActivityBluetoothSettingsBinding {
    /**
     * Maps view ids to objArr slots 8 to 25. Slots 1 to 7 are left out: they hold the seven views
     * outside the map, one button (slot 6) and six texts, whose tags are cleared and whose text is
     * set in executeBindings(). The 26 passed to mapBindings is the top slot, 25, plus one.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.walkThroughContentViewPager, 8);
        sViewsWithIds.put(R.id.innerTopHorizontalGuideLine, 9);
        sViewsWithIds.put(R.id.innerStartGuideLine, 10);
        sViewsWithIds.put(R.id.innerEndGuideLine, 11);
        sViewsWithIds.put(R.id.topTextHorizontalGuideLine, 12);
        sViewsWithIds.put(R.id.topBoxHorizontalGuideLine, 13);
        sViewsWithIds.put(R.id.loaderHorizontalGuideLine, 14);
        sViewsWithIds.put(R.id.connectableTextBottomHorizontalGuideLine, 15);
        sViewsWithIds.put(R.id.recyclerViewHorizontalGuideLine, 16);
        sViewsWithIds.put(R.id.helpHorizontalGuideLine, 17);
        sViewsWithIds.put(R.id.txtConnectedDevice, 18);
        sViewsWithIds.put(R.id.searching_indicator, 19);
        sViewsWithIds.put(R.id.clNoDeviceFound, 20);
        sViewsWithIds.put(R.id.imgNoDeviceFound, 21);
        sViewsWithIds.put(R.id.rvAvailableDevices, 22);
        sViewsWithIds.put(R.id.clTurnOnBluetooth, 23);
        sViewsWithIds.put(R.id.helpBlock, 24);
        sViewsWithIds.put(R.id.imgHelp, 25);
    }

    public BluetoothSettingsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 26, null, sViewsWithIds));
    }

    private BluetoothSettingsBinding(View view, Object[] objArr) {
        // The order must match ActivityBluetoothSettingsBinding's constructor. Slot 19 goes in as
        // the only ImageView, then the texts from slots 5, 1, 2, 7, 3 and 4, and slot 18 last.
        super(null, view, (AppCompatButton) objArr[6], (ConstraintLayout) objArr[20],
                (ConstraintLayout) objArr[23], (ConstraintLayout) objArr[24],
                (ConstraintLayout) objArr[0], (RecyclerView) objArr[22],
                (ImageView) objArr[19], (TextView) objArr[5], (TextView) objArr[1], (TextView) objArr[2], (TextView) objArr[7],
                (TextView) objArr[3],
                (TextView) objArr[4],
                (TextView) objArr[18]);

        // Every bit is set until the invalidateAll() call at the end of the constructor resets it to 1.
        mDirtyFlags = -1L;

        btnSearchFor.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        helpText.setTag(null);
        titleText.setTag(null);
        cameraListHeadingText.setTag(null);
        textClose.setTag(null);
        noDeviceFoundText.setTag(null);
        txtBtSettingsTurnOnPrompt.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so an invalidateAll() racing with the label writes below keeps
        // its bit for the next executeBindings().
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The seven labels are rewritten only when bit 1 is set, which happens after invalidateAll(). Repeated
        // executeBindings() calls without invalidateAll() leave them alone.
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedText.setButtonText(btnSearchFor, "search_text");
            LocalizedText.setText(helpText, "bluetooth_settings_help_text");
            LocalizedText.setText(titleText, "bluetooth_settings_title_text");
            LocalizedText.setText(cameraListHeadingText, "bluetooth_settings_camera_list_heading_text");
            LocalizedText.setText(textClose, "close_text");
            LocalizedText.setText(noDeviceFoundText, "bluetooth_settings_no_device_found_text");
            LocalizedText.setText(txtBtSettingsTurnOnPrompt, "bluetooth_settings_turn_on_bluetooth_prompt");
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
