/*
 * One click listener serves two adapters, chosen by mode. Mode 0 treats the target as a
 * BluetoothDeviceAdapter and only touches its callback. Any other mode treats it as a
 * FavoriteSettingsAdapter and moves that adapter's view pager to the stored position.
 */
package app.bluetooth.devices;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


import app.binding.ViewPagerBaseBinding;
import app.bluetooth.ui.BluetoothConnectionReset;
import app.favorites.FavoriteSettingsAdapter;

public final class PageClickListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.Adapter target;
    public final int position;

    public PageClickListener(RecyclerView.Adapter target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    private final void onClickCase0(View view) {
        // The cast throws ClassCastException if the adapter passed in does not match mode 0.
        BluetoothDeviceAdapter this$0 = (BluetoothDeviceAdapter) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((BluetoothConnectionReset) this$0.callback).getClass();
    }

    private final void onClickCase1(View view) {
        FavoriteSettingsAdapter this$0 = (FavoriteSettingsAdapter) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewPagerBaseBinding binding = this$0.listener.state;
        // Skips setCurrentItem when the pager already shows this position, so no redundant page
        // change is triggered.
        if (binding.viewPager.getCurrentItem() != this.position) {
            binding.viewPager.setCurrentItem(this.position);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every mode other than 0, not just 1, takes the favorites path.
        switch (this.mode) {
            case 0:
                onClickCase0(view);
                break;
            default:
                onClickCase1(view);
                break;
        }
    }
}
