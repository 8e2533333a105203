/*
 * A no-argument callback bound to an activity and an index; invoking it runs updateVisibility,
 * where the index picks the action. Index 0 shows tvItem1 unless the activity's effect is
 * FILM_EFFECT. Index 1 shows tvItem2 unless the effect is LENS_EFFECT. Any other index clears the
 * activity's connectionLostDialog field.
 */
package app.deviceinfo;

import app.binding.TabBindingBase;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.deviceinfo.DeviceInfoActivity;
import com.dordato.weldevikWideEvo.utils.DeviceInfoEffects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EffectItemVisibility extends Lambda implements Function0 {
    public final int index;
    public final DeviceInfoActivity activity;

    public EffectItemVisibility(DeviceInfoActivity deviceInfoActivity, int i) {
        super(0);
        this.index = i;
        this.activity = deviceInfoActivity;
    }

    /**
     * Reads activity state at call time, not at construction, so the check uses whichever effect
     * is current when the callback fires.
     */
    public final void updateVisibility() {
        int i = this.index;
        DeviceInfoActivity deviceInfoActivity = this.activity;
        switch (i) {
            case 0:
                // Example: with effect LENS_EFFECT, index 0 shows tvItem1, while with FILM_EFFECT
                // it does nothing; the binding must be set before this runs or it throws.
                if (deviceInfoActivity.effect != DeviceInfoEffects.FILM_EFFECT) {
                    TabBindingBase tabBindingBase = deviceInfoActivity.binding;
                    if (tabBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    tabBindingBase.items.showItem(R.id.tvItem1);
                }
                return;
            case 1:
                if (deviceInfoActivity.effect != DeviceInfoEffects.LENS_EFFECT) {
                    TabBindingBase tabBindingBase2 = deviceInfoActivity.binding;
                    if (tabBindingBase2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    tabBindingBase2.items.showItem(R.id.tvItem2);
                }
                return;
            default:
                deviceInfoActivity.connectionLostDialog = null;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // All three branches make the same call; updateVisibility does the dispatch and the Unit
        // result carries no data.
        switch (this.index) {
            case 0:
                updateVisibility();
                return unit;
            case 1:
                updateVisibility();
                return unit;
            default:
                updateVisibility();
                return unit;
        }
    }
}
