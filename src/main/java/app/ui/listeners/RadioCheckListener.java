/*
 * One radio-group listener serving four screens, where selector decides which activity type target
 * is cast to. Selectors 0 and 2 set analyticsEnabled on the privacy settings and startup privacy
 * screens. Selector 1 and the default set selectedRegion to US, EU or OTHER on the region settings
 * and region selection screens. An unmatched button id leaves the field as it was. Only the
 * default case also enables the confirm button.
 */
package app.ui.listeners;

import android.widget.Button;
import android.widget.RadioGroup;

import app.binding.RegionSelectionBaseBinding;
import app.main.BaseActivity;
import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity;
import com.dordato.weldevikWideEvo.ui.settings.region.RegionSettingsActivity;
import com.dordato.weldevikWideEvo.ui.startup.PrivacyPolicyActivity;
import com.dordato.weldevikWideEvo.ui.startup.RegionSelectionActivity;
import com.dordato.weldevikWideEvo.utils.RegionType;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;
import kotlin.jvm.internal.Intrinsics;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int selector;
    public final BaseActivity target;

    /**
     * The selector must match the activity's type, because each case casts target; a mismatch
     * throws ClassCastException before any field changes.
     */
    public RadioCheckListener(BaseActivity baseActivity, int i) {
        this.selector = i;
        this.target = baseActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = this.selector;
        BaseActivity baseActivity = this.target;
        switch (i2) {
            case 0:
                PrivacyPolicySettingsActivity privacyPolicySettingsActivity = (PrivacyPolicySettingsActivity) baseActivity;
                Intrinsics.checkNotNullParameter(privacyPolicySettingsActivity, "this$0");
                // Here the second button turns analytics on and the third turns it off; any other
                // id, including the first button, changes nothing.
                if (i == R.id.secondRadioBtn) {
                    privacyPolicySettingsActivity.analyticsEnabled = true;
                    return;
                } else {
                    if (i == R.id.thirdRadioBtn) {
                        privacyPolicySettingsActivity.analyticsEnabled = false;
                        return;
                    }
                    return;
                }
            case 1:
                RegionSettingsActivity regionSettingsActivity = (RegionSettingsActivity) baseActivity;
                Intrinsics.checkNotNullParameter(regionSettingsActivity, "this$0");
                // The three buttons map in order to US, EU and OTHER.
                if (i == R.id.firstRadioBtn) {
                    regionSettingsActivity.selectedRegion = RegionType.US;
                    return;
                } else if (i == R.id.secondRadioBtn) {
                    regionSettingsActivity.selectedRegion = RegionType.EU;
                    return;
                } else {
                    if (i == R.id.thirdRadioBtn) {
                        regionSettingsActivity.selectedRegion = RegionType.OTHER;
                        return;
                    }
                    return;
                }
            case 2:
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) baseActivity;
                Intrinsics.checkNotNullParameter(privacyPolicyActivity, "this$0");
                // agree turns analytics on and not_agree turns it off.
                if (i == R.id.agree) {
                    privacyPolicyActivity.analyticsEnabled = true;
                    return;
                } else {
                    if (i == R.id.not_agree) {
                        privacyPolicyActivity.analyticsEnabled = false;
                        return;
                    }
                    return;
                }
            // Any selector other than 0, 1 or 2 lands here, so target must be a
            // RegionSelectionActivity.
            default:
                RegionSelectionActivity regionSelectionActivity = (RegionSelectionActivity) baseActivity;
                RegionSelectionActivity.Companion companion = RegionSelectionActivity.Companion;
                Intrinsics.checkNotNullParameter(regionSelectionActivity, "this$0");
                ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
                // binding is set up later; reading it before that throws through
                // throwUninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                RegionSelectionBaseBinding regionSelectionBaseBinding = regionSelectionActivity.binding;
                if (regionSelectionBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button button = regionSelectionBaseBinding.btnRegionConfirm;
                Intrinsics.checkNotNullExpressionValue(button, "btnRegionConfirm");
                // The confirm button is enabled before the id is checked, so an unmatched id
                // enables it too, such as the -1 that RadioGroup reports when the selection is
                // cleared.
                viewExtensions.enable(button);
                if (i == R.id.us_select) {
                    regionSelectionActivity.selectedRegion = RegionType.US;
                    return;
                } else if (i == R.id.europe_select) {
                    regionSelectionActivity.selectedRegion = RegionType.EU;
                    return;
                } else {
                    if (i == R.id.other_select) {
                        regionSelectionActivity.selectedRegion = RegionType.OTHER;
                        return;
                    }
                    return;
                }
        }
    }
}
