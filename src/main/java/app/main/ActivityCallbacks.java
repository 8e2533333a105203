/*
 * Forwards editor, filter and effect-picker events to a single owner activity, with kind choosing
 * what each handler does. Every handler casts owner to the activity type its kind expects and
 * writes that activity's public fields directly: stored slider values, edit-changed flags and
 * readiness flags. onAnimationEnd sets the gate flag that the slider handlers check, so value
 * changes that arrive before it are only partly recorded. A binding or image view that is still
 * unset raises Kotlin's uninitialized-property exception instead of being skipped.
 */
package app.main;

import android.widget.ImageView;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.deviceinfo.DeviceInfoActivity;
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity;
import com.dordato.weldevikWideEvo.ui.sns.filter.SNSPostsFilterActivity;
import com.dordato.weldevikWideEvo.utils.DeviceInfoEffects;
import com.dordato.weldevikWideEvo.utils.DrawableUtil;

import com.github.penfeizhou.animation.apng.APNGDrawable;

import com.github.penfeizhou.animation.loader.AssetStreamLoader;

import app.backgroundedit.BackgroundEditTask;
import app.binding.EditImageBindingBase;
import app.binding.TabBindingBase;
import app.clicks.CropImageLayout;
import app.clicks.EffectListener;
import app.clicks.FilterListener;
import app.clicks.ResetListener;
import app.clicks.ZoomListener;
import app.deviceinfo.LensAnimationEndListener;
import app.listeners.ReadyListener;
import app.menu.MenuActivity;
import listeners.FilterCallbacks;

import kotlin.jvm.internal.Intrinsics;

// kind selects the screen whose callbacks are handled.
public final class ActivityCallbacks implements FilterListener, EffectListener, ReadyListener, ZoomListener, ResetListener, MenuActivity, FilterCallbacks, imageedit.TabChangeCallback {
    /**
     * Kind 0 drives LantaNiaActivity and any other kind drives BackgroundImageEditActivity.
     * refreshFilter expects SNSPostsFilterActivity for kinds 0 to 2, and onEffectSelected expects
     * DeviceInfoActivity for kind 0. Any other owner fails the cast with a ClassCastException.
     */
    public final int kind;
    /**
     * Never reassigned, so all handlers read and write the same activity for the life of this
     * object.
     */
    public final BaseActivity owner;
    public ActivityCallbacks(BaseActivity owner, int k) {
        this.kind = k;
        this.owner = owner;
    }
    @Override
    public void onReady() {
        int switchKind = this.kind;
        BaseActivity owner = this.owner;
        switch (switchKind) {
            case 0:
                ((LantaNiaActivity) owner).brightnessChanged = false;
                return;
            default:
                BackgroundImageEditActivity activity = (BackgroundImageEditActivity) owner;
                CropImageLayout customImageView = activity.customImageView;
                if (customImageView != null) {
                    // Posting through the image view queues BackgroundEditTask on the UI thread
                    // behind work already pending there, while isImageReady is set at once, before
                    // that task has run.
                    customImageView.getImageView().post(new BackgroundEditTask(activity, 2));
                    activity.isImageReady = true;
                    return;
                } else {
                    // customImageView must be assigned before onReady fires for these kinds;
                    // otherwise this call throws, and the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("customImageView");
                    throw null;
                }
        }
    }
    @Override
    public void onScaleChanged(int progress) {
        // Values are dropped unless the gate flag is set (editMode for kind 0, colorReset
        // otherwise); when it is set, the value is stored, mirrored to the filter fragment's seek
        // bar and may mark the edit changed.
        int switchKind = this.kind;
        BaseActivity owner = this.owner;
        switch (switchKind) {
            case 0:
                LantaNiaActivity activity = (LantaNiaActivity) owner;
                if (activity.editMode) {
                    activity.rotateValue = progress;
                    // The seek bar is only touched while the fragment is attached; an attached
                    // fragment whose binding is unset makes this throw.
                    if (activity.getFilterFragment().isAdded()) {
                        EditImageBindingBase filterFragmentBinding = activity.getFilterFragment().binding;
                        if (filterFragmentBinding != null) {
                            filterFragmentBinding.seekBar.setProgress(progress);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Only a nonzero value sets the flag and nothing here clears it, so 15
                    // followed by 0 leaves brightnessChanged true with rotateValue 0.
                    if (activity.rotateValue != 0) {
                        activity.brightnessChanged = true;
                        return;
                    }
                    return;
                }
                return;
            default:
                BackgroundImageEditActivity activity2 = (BackgroundImageEditActivity) owner;
                if (activity2.colorReset) {
                    activity2.sliderValue = progress;
                    if (activity2.getFilterFragment().isAdded()) {
                        EditImageBindingBase filterFragmentBinding2 = activity2.getFilterFragment().binding;
                        if (filterFragmentBinding2 != null) {
                            filterFragmentBinding2.seekBar.setProgress(progress);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Same rule as kind 0: a slider value of 0 leaves adjustmentsChanged as it
                    // was.
                    if (activity2.sliderValue != 0) {
                        activity2.adjustmentsChanged = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }
    @Override
    public void onAnimationEnd() {
        // Until this runs, onScaleChanged ignores values entirely and onRotationChanged stores
        // values without ever marking the edit changed.
        switch (this.kind) {
            case 0:
                ((LantaNiaActivity) this.owner).editMode = true;
                return;
            default:
                ((BackgroundImageEditActivity) this.owner).colorReset = true;
                return;
        }
    }
    @Override
    public void onRotationChanged(int value) {
        // Unlike onScaleChanged, the value is stored and sent to an attached fragment even before
        // the gate flag is set; only the change flag waits for it.
        int switchKind = this.kind;
        BaseActivity owner = this.owner;
        switch (switchKind) {
            case 0:
                LantaNiaActivity activity = (LantaNiaActivity) owner;
                activity.brightnessValue = value;
                if (activity.getFilterFragment().isAdded()) {
                    activity.getFilterFragment().updateRotation(value);
                }
                // 50 counts as the neutral value: with the gate set, 50 leaves the changed flag
                // alone while 49 or 51 sets it.
                if (activity.editMode && activity.brightnessValue != 50) {
                    activity.brightnessChanged = true;
                    return;
                }
                return;
            default:
                BackgroundImageEditActivity activity2 = (BackgroundImageEditActivity) owner;
                activity2.brightnessValue = value;
                if (activity2.getFilterFragment().isAdded()) {
                    activity2.getFilterFragment().updateRotation(value);
                }
                if (activity2.colorReset && activity2.brightnessValue != 50) {
                    activity2.adjustmentsChanged = true;
                    return;
                }
                return;
        }
    }
    /**
     * Kinds 0, 1 and 2 all cast owner to SNSPostsFilterActivity and reload its posts the same way;
     * other kinds do nothing.
     */
    public void refreshFilter() {
        int switchKind = this.kind;
        BaseActivity owner = this.owner;
        switch (switchKind) {
            case 0: {
                SNSPostsFilterActivity activity = (SNSPostsFilterActivity) owner;
                int flag = SNSPostsFilterActivity.NONE_FLAG;
                activity.refreshPosts();
                return;
            }
            case 1: {
                SNSPostsFilterActivity activity = (SNSPostsFilterActivity) owner;
                int flag = SNSPostsFilterActivity.NONE_FLAG;
                activity.refreshPosts();
                return;
            }
            case 2: {
                SNSPostsFilterActivity activity = (SNSPostsFilterActivity) owner;
                int flag = SNSPostsFilterActivity.NONE_FLAG;
                activity.refreshPosts();
                return;
            }
            default:
                return;
        }
    }
    /**
     * Only kind 0 reacts; it records the chosen effect, fades out the picker and plays the
     * matching intro animation on the camera image.
     */
    public void onEffectSelected(int i) {
        switch (this.kind) {
            case 0:
                DeviceInfoActivity activity = (DeviceInfoActivity) this.owner;
                boolean lensSelected = false;
                // Any id other than R.id.tvItem2, including ids of unrelated views, selects the
                // film effect.
                if (i == R.id.tvItem2) {
                    lensSelected = true;
                }
                activity.isConnectionDialogShown = true;
                activity.effect = lensSelected ? DeviceInfoEffects.LENS_EFFECT : DeviceInfoEffects.FILM_EFFECT;
                TabBindingBase binding = activity.binding;
                if (binding != null) {
                    // Fades the effect layout to fully transparent over 100 ms; the listener
                    // receives the activity and the same lens-or-film choice.
                    binding.effectLayout.animate().alpha(0.0f).setDuration(100).setListener(new androidx.recyclerview.widget.EffectFadeOutListener(activity, lensSelected));
                    // The asset name follows the same flag as effect, so the loaded animation
                    // always matches the stored effect.
                    APNGDrawable apngDrawable = new APNGDrawable(new AssetStreamLoader(activity, "apng_images/" + (lensSelected ? "Top_anm_LensEffect.png" : "Top_anm_FilmEffect.png")));
                    DrawableUtil util = DrawableUtil.INSTANCE;
                    TabBindingBase tabBindingBase = activity.binding;
                    // binding is read again here and checked separately; both reads must be
                    // non-null to reach the animation.
                    if (tabBindingBase != null) {
                        ImageView cameraImage = tabBindingBase.cameraImage;
                        Intrinsics.checkNotNullExpressionValue(cameraImage, "cameraImage");
                        util.loadApngImage(activity, apngDrawable, cameraImage, 2.0f, true);
                        // The end listener is registered on the drawable just loaded, so it
                        // observes this animation and carries the lens-or-film choice.
                        LensAnimationEndListener lensAnimationEndListener = new LensAnimationEndListener(activity, lensSelected);
                        apngDrawable.registerAnimationCallback(lensAnimationEndListener);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                return;
        }
    }

    /**
     * As the callback of a CustomTabView that confirms each switch: the print-history editor's
     * colour/photo tabs (any kind but 0) are switched by the tab view itself on the owner, which
     * then reports the picked tab through onEffectSelected.
     */
    @Override
    public void onTabSelected(int tab) {
    }

    /**
     * Collapses kind to two variants: 0 for kind 0 and 1 for every other kind, the same split
     * onReady and the slider handlers use.
     */
    @Override
    public int getVariant() {
        return kind == 0 ? 0 : 1;
    }

    /**
     * Returns owner as a plain Object; callers must cast it themselves.
     */
    @Override
    public Object getHost() {
        return owner;
    }
}
