/*
 * Gathers several top-screen UI updates into one Runnable, chosen by an action code. Most cases
 * read the activity's binding and throw UninitializedPropertyAccessException when it is still
 * null. Status data comes from the static fields ConnectionFlags.statusRecord and
 * StatusFetchTask.printerInfo, and the feed list comes from LanguageFeedHolder.items. Action 6
 * posts action 7 to the main looper after 500 ms, and 7, like any unlisted code, refreshes the
 * print history through the view model.
 */
package app.topscreen;

import android.os.Handler;
import android.os.Looper;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.models.CarouselImageListViewModel;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.BatteryStatus;
import com.dordato.weldevikWideEvo.utils.CarouselImageType;
import com.dordato.weldevikWideEvo.utils.CustomDateUtils;
import com.dordato.weldevikWideEvo.utils.DialogUtil;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import java.util.ArrayList;

import app.binding.HomeScreenBaseBinding;
import app.printer.StatusFetchTask;
import app.util2.ConnectionFlags;
import app.printerinfo.PrinterFunctionInfo;
import model.StatusRecord;
import app.sync.LanguageFeedHolder;

import carousel.CarouselAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [Runnable] that performs one of several UI updates of the [TopScreenActivity].
 *
 * @param activity The [TopScreenActivity] instance used to access views and state.
 * @param action Selects the task to run: 0 shows the guide animation dialog, 1 updates the
 *               SNS gallery icon, 2 updates the printer status views, 3 shows the connected text,
 *               4 and 5 refresh the current carousel page, 6 schedules action 7, and any other
 *               value refreshes the view model.
 */
public final class TopScreenRunnable implements Runnable {
    /**
     * Fixed at construction, so each call to run() performs the same task again.
     */
    public final int action;
    public final TopScreenActivity activity;

    public TopScreenRunnable(TopScreenActivity topScreenActivity, int action) {
        this.action = action;
        this.activity = topScreenActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        TopScreenActivity topScreenActivity = this.activity;
        switch (action) {
            case 0:
                // A new DialogUtil builds the guide dialog on every run and shows it straight
                // away.
                new DialogUtil().topScreenGuideAnimationDialog(topScreenActivity).show();
                return;
            case 1:
                ArrayList<SNSPostData> arrayList = LanguageFeedHolder.items;
                // The isEmpty check comes first so get(0) is never called on an empty list. Only
                // the first item's posted time is compared with the stored visited date, so the
                // badge depends on that single item.
                if (arrayList.isEmpty() || !CustomDateUtils.INSTANCE.isNewSNSItem(((SNSPostData) arrayList.get(0)).getPostedDateTime(), WeldevikPreferences.Companion.getShared().getDorreMexVisitedDate())) {
                    HomeScreenBaseBinding binding = topScreenActivity.binding;
                    if (binding != null) {
                        binding.iconRight.setImageResource(R.drawable.top_btn_dorremex_normal);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    HomeScreenBaseBinding binding = topScreenActivity.binding;
                    if (binding != null) {
                        binding.iconRight.setImageResource(R.drawable.top_btn_dorremex_badge);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 2:
                StatusRecord statusRecord = ConnectionFlags.statusRecord;
                // The battery and score texts are written only when both the status record and the
                // printer info are present; the carousel block below runs either way.
                if (statusRecord != null && StatusFetchTask.printerInfo != null) {
                    HomeScreenBaseBinding binding = topScreenActivity.binding;
                    if (binding != null) {
                        // The second field is shown as a percentage, for example 80 becomes "80%".
                        binding.batteryStatusText.setText(String.valueOf(statusRecord.second).concat("%"));
                        HomeScreenBaseBinding binding2 = topScreenActivity.binding;
                        if (binding2 != null) {
                            PrinterFunctionInfo functionInfo = StatusFetchTask.printerInfo;
                            // Shows the score out of ten, for example a score of 7 becomes "7/10".
                            binding2.subtitleText.setText(String.valueOf(functionInfo != null ? Integer.valueOf(functionInfo.score) : null).concat("/10"));
                            StatusRecord statusRecord2 = ConnectionFlags.statusRecord;
                            Integer num = statusRecord2 != null ? statusRecord2.first : null;
                            // checkNotNull throws NullPointerException if the record's first field
                            // is null, before any icon is set.
                            Intrinsics.checkNotNull(num);
                            int intValue = num.intValue();
                            StatusRecord statusRecord3 = ConnectionFlags.statusRecord;
                            boolean isActive = statusRecord3 != null && statusRecord3.active;
                            // When active is set the charge icon is shown; otherwise BatteryStatus
                            // picks the drawable from the first field's value.
                            if (isActive) {
                                ViewExtensions extensions = ViewExtensions.INSTANCE;
                                HomeScreenBaseBinding binding3 = topScreenActivity.binding;
                                if (binding3 != null) {
                                    extensions.setCompoundDrawableStart(binding3.batteryStatusText, R.drawable.top_ic_batterystatus_charge);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                ViewExtensions extensions2 = ViewExtensions.INSTANCE;
                                HomeScreenBaseBinding binding3 = topScreenActivity.binding;
                                if (binding3 != null) {
                                    extensions2.setCompoundDrawableStart(binding3.batteryStatusText, BatteryStatus.Companion.getDrawable(intValue));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Runs whenever a status record exists, even when printer info is missing and the
                // text update above was skipped.
                StatusRecord statusRecord4 = ConnectionFlags.statusRecord;
                if (statusRecord4 != null) {
                    // The fourth field drives both the camera carousel badge count and
                    // pendingIndex.
                    int count = statusRecord4.fourth;
                    CarouselAdapter carouselAdapter = topScreenActivity.carouselRVAdapter;
                    if (carouselAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("carouselRVAdapter");
                        throw null;
                    }
                    CarouselImageType cameraIcon = CarouselImageType.CAMERA_ICON;
                    // The index of the camera item is looked up on every run, even when the count
                    // is unchanged.
                    int index = topScreenActivity.findCarouselIndex(cameraIcon);
                    // The item is redrawn only when the count changes, so repeated runs with the
                    // same count cause no rebind.
                    if (carouselAdapter.notificationCount != count) {
                        carouselAdapter.notificationCount = count;
                        carouselAdapter.notifyItemChanged(index);
                    }
                    // pendingIndex is assigned before updateConnectionMessage is called, so the
                    // message is built from the new count; it is rebuilt only when the value
                    // differs.
                    if (topScreenActivity.pendingIndex != count) {
                        topScreenActivity.pendingIndex = count;
                        topScreenActivity.updateConnectionMessage();
                    }
                }
                return;
            case 3:
                HomeScreenBaseBinding binding = topScreenActivity.binding;
                if (binding != null) {
                    // The disconnectedText view holds the connection text for both states; here it
                    // receives the localized connected string.
                    binding.disconnectedText.setText(LanguageManagerKt.localized(R.string.connected_text, topScreenActivity));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Actions 4 and 5 do the same work: they set every layout's visibility for the pager's
            // current page, then redraw the carousel item at that page.
            case 4:
                HomeScreenBaseBinding binding4 = topScreenActivity.binding;
                if (binding4 != null) {
                    TopScreenActivity.updateAllLayoutsVisibility(topScreenActivity, binding4.includedCarouselBinding.viewPager.getCurrentItem());
                    HomeScreenBaseBinding binding5 = topScreenActivity.binding;
                    if (binding5 != null) {
                        int item = binding5.includedCarouselBinding.viewPager.getCurrentItem();
                        // carouselItems is indexed by pager position, so it must hold an entry for
                        // every page the pager can show.
                        CarouselImageListViewModel carouselItem = (CarouselImageListViewModel) topScreenActivity.carouselItems.get(item);
                        TopScreenActivity.updateCarouselItemView(topScreenActivity, carouselItem);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                HomeScreenBaseBinding binding6 = topScreenActivity.binding;
                if (binding6 != null) {
                    TopScreenActivity.updateAllLayoutsVisibility(topScreenActivity, binding6.includedCarouselBinding.viewPager.getCurrentItem());
                    HomeScreenBaseBinding binding7 = topScreenActivity.binding;
                    if (binding7 != null) {
                        int item2 = binding7.includedCarouselBinding.viewPager.getCurrentItem();
                        CarouselImageListViewModel carouselItem2 = (CarouselImageListViewModel) topScreenActivity.carouselItems.get(item2);
                        TopScreenActivity.updateCarouselItemView(topScreenActivity, carouselItem2);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                // The print history refresh runs 500 ms later on the main looper, while
                // pendingCameraPageSelect is set at once, before that refresh.
                new Handler(Looper.getMainLooper()).postDelayed(new TopScreenRunnable(topScreenActivity, 7), 500L);
                topScreenActivity.pendingCameraPageSelect = true;
                return;
            // Action 7, posted by action 6, and any unlisted action code end up here.
            default:
                TopScreenViewModel topScreenViewModel = topScreenActivity.topScreenActivityViewModel;
                if (topScreenViewModel != null) {
                    topScreenViewModel.refreshPrintHistory();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("topScreenActivityViewModel");
                    throw null;
                }
        }
    }
}
