/*
 * Concrete binding for the settings screen: an included top bar, a scroll view, fifteen
 * ConstraintLayout rows and eighteen text views. The static tables map the layout's views into a
 * 70-slot array built by ViewDataBinding.mapBindings, and the private constructor picks slots out
 * of that array in the order the ActivitySettingsBinding constructor expects. invalidateAll sets
 * dirty bit 0x2 and requests a rebind; executeBindings then assigns fourteen labels by key through
 * LocalizedText and runs the top bar's own bindings. dirtyFlags is read and written only under the
 * object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.util2.LocalizedText;

import com.elsadex.weldevikWideEvo.R;

public final
class SettingsBinding extends ActivitySettingsBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // 70 must equal the count passed to mapBindings in the public constructor, since slot
        // indexes here run from 0 to 69.
        includedLayouts = new IncludedLayouts(70);
        // Declares one include on the root (slot 0): layout_top_bar, whose child binding occupies
        // slot 15.
        SettingsBinding.includedLayouts.setIncludes(0, new String[]{"layout_top_bar"}, new int[]{15}, new int[]{R.layout.layout_top_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Each put maps a view id to its slot; slots 16 to 69 are found by id, while slots 1 to 14
        // come from binding tags in the layout and need no entry here.
        sparseIntArray.put(R.id.settings_scrollview, 16);
        SettingsBinding.viewIdMap.put(R.id.btnNotificationList, 17);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow12, 18);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine12, 19);
        SettingsBinding.viewIdMap.put(R.id.btnFavoriteRegList, 20);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow13, 21);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine13, 22);
        SettingsBinding.viewIdMap.put(R.id.btnImageQuality, 23);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow1, 24);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine1, 25);
        SettingsBinding.viewIdMap.put(R.id.btnUsageAreaSettings, 26);
        SettingsBinding.viewIdMap.put(R.id.txtRegion, 27);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow2, 28);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine2, 29);
        SettingsBinding.viewIdMap.put(R.id.btnHowToUse, 30);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow4, 31);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine4, 32);
        // For example, R.id.btnFaq goes to slot 33, and the private constructor passes
        // mapBindings[33] as the fifth ConstraintLayout argument.
        SettingsBinding.viewIdMap.put(R.id.btnFaq, 33);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow5, 34);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine5, 35);
        SettingsBinding.viewIdMap.put(R.id.btnOss, 36);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow6, 37);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine6, 38);
        SettingsBinding.viewIdMap.put(R.id.btnTermsOfService, 39);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow7, 40);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine7, 41);
        SettingsBinding.viewIdMap.put(R.id.btnPrivacyPolicy, 42);
        SettingsBinding.viewIdMap.put(R.id.textPrivacyPolicyValue, 43);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow8, 44);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine8, 45);
        SettingsBinding.viewIdMap.put(R.id.btnDorreMexTermsOfUse, 46);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow9, 47);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine9, 48);
        SettingsBinding.viewIdMap.put(R.id.btnDataBackUp, 49);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow10, 50);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine10, 51);
        SettingsBinding.viewIdMap.put(R.id.btnFirmwareUpdate, 52);
        SettingsBinding.viewIdMap.put(R.id.textFirmwareVersion, 53);
        SettingsBinding.viewIdMap.put(R.id.imgRightArrow11, 54);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine11, 55);
        SettingsBinding.viewIdMap.put(R.id.btnExportLog, 56);
        SettingsBinding.viewIdMap.put(R.id.txtExportLog, 57);
        SettingsBinding.viewIdMap.put(R.id.imgExportLog, 58);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine44, 59);
        SettingsBinding.viewIdMap.put(R.id.btnExportSnsLog, 60);
        SettingsBinding.viewIdMap.put(R.id.txtExportSnsLog, 61);
        SettingsBinding.viewIdMap.put(R.id.imgExportSnsLog, 62);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine46, 63);
        SettingsBinding.viewIdMap.put(R.id.btnCheckCameraLog, 64);
        SettingsBinding.viewIdMap.put(R.id.txtCheckCameraLog, 65);
        SettingsBinding.viewIdMap.put(R.id.imgExportCameraLog, 66);
        SettingsBinding.viewIdMap.put(R.id.startVerticalGuideLine45, 67);
        // Some mapped slots, such as the arrow images and guidelines at 18, 19, 21 and 22, are
        // never passed to the superclass, so no field holds them.
        SettingsBinding.viewIdMap.put(R.id.versionBlock, 68);
        SettingsBinding.viewIdMap.put(R.id.txtVersionNumber, 69);
    }

    public SettingsBinding(final View view) {
        // Walks the inflated tree once and fills a 70-element array; the private constructor only
        // reads from it.
        this(view, ViewDataBinding.mapBindings(null, view, 70, includedLayouts, viewIdMap));
    }

    private SettingsBinding(final View view, final Object[] mapBindings) {
        // Argument order follows the superclass parameters, not slot order: the fifteen row
        // containers first, then the top bar at 15, the scroll view at 16 and eighteen text views.
        // Moving a cast here shifts views into the wrong fields or throws ClassCastException.
        super(null, view, (ConstraintLayout) mapBindings[64], (ConstraintLayout) mapBindings[49], (ConstraintLayout) mapBindings[56], (ConstraintLayout) mapBindings[60], (ConstraintLayout) mapBindings[33], (ConstraintLayout) mapBindings[20], (ConstraintLayout) mapBindings[52], (ConstraintLayout) mapBindings[30], (ConstraintLayout) mapBindings[23], (ConstraintLayout) mapBindings[17], (ConstraintLayout) mapBindings[36], (ConstraintLayout) mapBindings[42], (ConstraintLayout) mapBindings[46], (ConstraintLayout) mapBindings[39], (ConstraintLayout) mapBindings[26], (TopBarBaseBinding) mapBindings[15], (ScrollView) mapBindings[16], (TextView) mapBindings[13], (TextView) mapBindings[7], (TextView) mapBindings[2], (TextView) mapBindings[14], (TextView) mapBindings[53], (TextView) mapBindings[6], (TextView) mapBindings[4], (TextView) mapBindings[3], (TextView) mapBindings[1], (TextView) mapBindings[8], (TextView) mapBindings[10], (TextView) mapBindings[43], (TextView) mapBindings[11], (TextView) mapBindings[12], (TextView) mapBindings[9], (TextView) mapBindings[5], (TextView) mapBindings[27], (TextView) mapBindings[69]);
        // -1L sets every bit, but invalidateAll at the end of the constructor replaces it with 2L.
        this.dirtyFlags = -1L;
        // setContainedBinding links the included binding to this one so it shares this binding's
        // lifecycle owner.
        if (this.layoutTopBar != null) {
            setContainedBinding(this.layoutTopBar);
        }
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Clearing the tags on the root and on the fourteen labels bound below removes the
        // layout's marker tags once their slots are resolved.
        this.labelText1.setTag(null);
        this.labelText2.setTag(null);
        this.labelText3.setTag(null);
        this.labelText4.setTag(null);
        this.labelText6.setTag(null);
        this.textImageMode.setTag(null);
        this.labelText8.setTag(null);
        this.labelText9.setTag(null);
        this.labelText10.setTag(null);
        this.labelText11.setTag(null);
        this.labelText13.setTag(null);
        this.textDorreMexTermsOfUseValue.setTag(null);
        this.labelText15.setTag(null);
        this.labelText16.setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this instance.
        view.setTag(R.id.dataBinding, this);
        // Sets the dirty bit and schedules the first executeBindings, so the labels are filled
        // without any caller action.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Takes and clears the flags atomically; a concurrent invalidateAll writes into the fresh
        // field and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Apart from the constructor's -1L, invalidateAll is the only writer and sets 2L, so the
        // labels are written on the first pass and after each invalidateAll, and skipped
        // otherwise.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            final TextView labelText1 = this.labelText1;
            LocalizedText.setText(labelText1, "data_backup");
            final TextView labelText2 = this.labelText2;
            LocalizedText.setText(labelText2, "faq_text_caps");
            final TextView labelText3 = this.labelText3;
            LocalizedText.setText(labelText3, "favorite_registration_list");
            final TextView labelText4 = this.labelText4;
            LocalizedText.setText(labelText4, "firmware_update");
            // From here the local names lag behind the fields, for example labelText5 holds
            // this.labelText6, so go by the right-hand field when changing which view shows a key.
            final TextView labelText5 = this.labelText6;
            LocalizedText.setText(labelText5, "how_to_use");
            final TextView labelText6 = this.textImageMode;
            LocalizedText.setText(labelText6, "weldevik_rich_mode");
            final TextView labelText7 = this.labelText8;
            LocalizedText.setText(labelText7, "image_quality_mode_text");
            final TextView labelText8 = this.labelText9;
            LocalizedText.setText(labelText8, "notification_list");
            final TextView labelText9 = this.labelText10;
            LocalizedText.setText(labelText9, "oss_text_caps");
            final TextView labelText10 = this.labelText11;
            LocalizedText.setText(labelText10, "privacy_settings");
            final TextView labelText11 = this.labelText13;
            LocalizedText.setText(labelText11, "sns_gallery_terms_of_use");
            final TextView labelText12 = this.textDorreMexTermsOfUseValue;
            LocalizedText.setText(labelText12, "allow_posts_to_sns_gallery_description");
            final TextView labelText13 = this.labelText15;
            LocalizedText.setText(labelText13, "terms_of_service_text");
            final TextView labelText14 = this.labelText16;
            LocalizedText.setText(labelText14, "region_settings");
        }
        // Runs the included top bar's bindings in the same pass whatever this binding's own bits
        // are.
        executeBindingsOn(this.layoutTopBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this object's bits remain, or else if the top bar reports pending work of
            // its own.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2L rather than OR-ing it in; bit 0x2 is the only bit executeBindings tests.
            this.dirtyFlags = 2L;
        }
        // Invalidates the top bar too so its bindings are redone in the same rebind.
        this.layoutTopBar.invalidateAll();
        this.requestRebind();
    }
}
