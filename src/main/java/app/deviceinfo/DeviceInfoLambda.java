/*
 * A one-argument callback for DeviceInfoActivity whose behaviour is picked by index. Index 0
 * handles a view click by triggering back navigation, 1 shows two counts and a model list, and 2
 * reacts to camera connection changes. Any other index reloads effect data when a camera log is
 * complete. It reads and writes the activity's binding, adapter, progress dialog and view model,
 * and throws UninitializedPropertyAccessException when one of the late-initialised ones is not yet
 * set.
 */
package app.deviceinfo;

import android.app.Dialog;
import android.view.View;

import com.dordato.weldevikWideEvo.models.DeviceInfoActivityModel;
import com.dordato.weldevikWideEvo.ui.deviceinfo.DeviceInfoActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.binding.TabBindingBase;
import app.bluetooth.service.CameraConnectionManager;
import app.util3.AppHelpers;
import app.event.CameraConnectionEvent;
import app.event.CameraLogReceivedEvent;
import app.weldevik.favourite.ImageTransferState;

public final class DeviceInfoLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DeviceInfoActivity activity;
    public final int index;

    public DeviceInfoLambda(DeviceInfoActivity deviceInfoActivity, int i) {
        super(1);
        this.index = i;
        this.activity = deviceInfoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int index = this.index;
        int defaultCount = 0;
        Integer num = null;
        DeviceInfoActivity deviceInfoActivity = this.activity;
        switch (index) {
            case 0:
                View view = (View) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                deviceInfoActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            case 1:
                // Expects a Triple of two numbers and a list of DeviceInfoActivityModel; the first
                // number goes to tvSubTitle and the second to tvDesc, both as plain decimal text.
                kotlin.Triple result = (kotlin.Triple) obj;
                int intValue = ((Number) result.getFirst()).intValue();
                int intValue2 = ((Number) result.getSecond()).intValue();
                List<DeviceInfoActivityModel> list = (List) result.getThird();
                TabBindingBase tabBindingBase = deviceInfoActivity.binding;
                if (tabBindingBase == null) {
                    // binding is late-initialised, so reaching this case before the activity sets
                    // it throws UninitializedPropertyAccessException.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                tabBindingBase.tvSubTitle.setText(String.valueOf(intValue));
                TabBindingBase tabBindingBase2 = deviceInfoActivity.binding;
                if (tabBindingBase2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                tabBindingBase2.tvDesc.setText(String.valueOf(intValue2));
                EffectListAdapter effectListAdapter = deviceInfoActivity.deviceInfoAdapter;
                if (effectListAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceInfoAdapter");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "data");
                // maxCount is recomputed only for a non-empty list; an empty list leaves the
                // previous maxCount in place while models is still replaced. The loop keeps the
                // largest count: counts 3, 7 and 5 give 7.
                if (!((Collection) list).isEmpty()) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        num = ((DeviceInfoActivityModel) it.next()).getCount();
                        while (it.hasNext()) {
                            Integer count = ((DeviceInfoActivityModel) it.next()).getCount();
                            if (num.compareTo(count) < 0) {
                                num = count;
                            }
                        }
                    }
                    // Falls back to 0 when no maximum was found.
                    effectListAdapter.maxCount = num != null ? num.intValue() : defaultCount;
                }
                // The adapter takes the list as given and refreshes every row, not only the
                // changed ones.
                effectListAdapter.models = list;
                effectListAdapter.notifyDataSetChanged();
                ImageTransferState imageTransferState = CameraConnectionManager.bleCommandQueue;
                // The progress dialog is dismissed only when the settings report not busy;
                // otherwise it stays up for a later call.
                if (!AppHelpers.getSettings().isBusy()) {
                    Dialog dialog = deviceInfoActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                return unit;
            case 2:
                // A connected event does nothing further; only a disconnect shows the
                // connection-lost dialog.
                boolean z = ((CameraConnectionEvent) obj).isConnected;
                int initTrigger = DeviceInfoActivity.DEFAULT_INDEX;
                if (z) {
                    deviceInfoActivity.getClass();
                } else {
                    deviceInfoActivity.showConnectionLostDialog();
                }
                return unit;
            default:
                // Only a completed log triggers a reload of the activity's current effect; other
                // log events are ignored.
                if (((CameraLogReceivedEvent) obj).logCompleted) {
                    DeviceInfoViewModel deviceInfoViewModel = deviceInfoActivity.deviceInfoViewModel;
                    if (deviceInfoViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceInfoViewModel");
                        throw null;
                    }
                    deviceInfoViewModel.loadEffectData(deviceInfoActivity.effect, false);
                }
                return unit;
        }
    }
}
