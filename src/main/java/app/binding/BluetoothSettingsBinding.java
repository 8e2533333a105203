package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class BluetoothSettingsBinding extends FilmEffectCountLoader {
    /**
     * Maps view ids to objArr slots 8 to 25. Slots 1 to 7 are left out: they hold the seven views
     * outside the map, one button (slot 6) and six texts, whose tags are cleared and whose text is
     * set in a(). The 26 passed to e_2.h is the top slot, 25, plus one.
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
        Object[] objArr = e_2.h(view, 26, null, sViewsWithIds);
        AppCompatButton appCompatButton = (AppCompatButton) objArr[6];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[20];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) objArr[23];
        Guideline guideline = (Guideline) objArr[15];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) objArr[24];
        Guideline guideline2 = (Guideline) objArr[17];
        ImageView imageView = (ImageView) objArr[25];
        ImageView imageView2 = (ImageView) objArr[21];
        Guideline guideline3 = (Guideline) objArr[11];
        Guideline guideline4 = (Guideline) objArr[10];
        Guideline guideline5 = (Guideline) objArr[9];
        Guideline guideline6 = (Guideline) objArr[14];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) objArr[0];
        Guideline guideline7 = (Guideline) objArr[16];
        RecyclerView recyclerView = (RecyclerView) objArr[22];
        ImageView imageView3 = (ImageView) objArr[19];
        TextView textView = (TextView) objArr[5];
        TextView textView2 = (TextView) objArr[1];
        TextView textView3 = (TextView) objArr[2];
        TextView textView4 = (TextView) objArr[7];
        TextView textView5 = (TextView) objArr[3];
        Guideline guideline8 = (Guideline) objArr[13];
        Guideline guideline9 = (Guideline) objArr[12];
        TextView textView6 = (TextView) objArr[4];
        TextView textView7 = (TextView) objArr[18];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) objArr[8];

        // The order must match FilmEffectCountLoader's constructor. Slot 19 goes in as the only
        // ImageView, then the texts from slots 5, 1, 2, 7, 3 and 4, and slot 18 last.
        super(null, view, appCompatButton, constraintLayout,
                constraintLayout2, constraintLayout3,
                constraintLayout4, recyclerView,
                imageView3, textView, textView2, textView3, textView4,
                textView5,
                textView6,
                textView7);
        // Every bit is set until the f() call at the end of the constructor resets it to 1.
        mDirtyFlags = -1L;

        searchButton.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        helpText.setTag(null);
        titleText.setTag(null);
        cameraListHeadingText.setTag(null);
        closeText.setTag(null);
        noDeviceFoundText.setTag(null);
        turnOnBluetoothPromptText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so an f() racing with the label writes below keeps
        // its bit for the next a().
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The seven labels are rewritten only when bit 1 is set, which happens after f(). Repeated
        // a() calls without f() leave them alone.
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedText.setButtonText(searchButton, "search_text");
            LocalizedText.setText(helpText, "bluetooth_settings_help_text");
            LocalizedText.setText(titleText, "bluetooth_settings_title_text");
            LocalizedText.setText(cameraListHeadingText, "bluetooth_settings_camera_list_heading_text");
            LocalizedText.setText(closeText, "close_text");
            LocalizedText.setText(noDeviceFoundText, "bluetooth_settings_no_device_found_text");
            LocalizedText.setText(turnOnBluetoothPromptText, "bluetooth_settings_turn_on_bluetooth_prompt");
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        i();
    }
}
