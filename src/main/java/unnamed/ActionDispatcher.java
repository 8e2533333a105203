/*
 * One Kotlin Function1 object stands in for many small UI callbacks, chosen by the integer variant
 * that is passed with a target object at construction. invoke(Object) is the entry point: it
 * routes click variants to invoke(View) and handles data variants itself, such as notification
 * lists, a boolean background switch, filter predicates and exception recreation. It returns Unit
 * or a computed value. Variants 0 and 7 read the shared static
 * ColorPickerDialogFragment.selectedColor, which SelectionChangeListener writes on each wheel
 * selection. Every variant that reaches onCompletion throws UnsupportedOperationException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;


import app.settings.handler.DialogActions;

import analytics.AnalyticsEvent;
import app.util3.AnalyticsManager;
import analytics.AnalyticsLogger;

import app.backuprestore.BackupResultDialog;
import app.binding.NotificationListBindingBase;
import app.colorpicker.GridColorPickerFragment;
import app.event.CameraConnectionEvent;
import app.factory.ServiceProvider;
import app.main.BaseActivity;
import app.printing.jobs.ReadQrOptionsAction;
import app.ui.touch.ViewTracker;

import carousel.CarouselAdapter;
import carousel.CarouselClickListener;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.chip.Chip;
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity;
import com.dordato.weldevikWideEvo.models.SNSFilterModel;
import com.dordato.weldevikWideEvo.ui.backupandrestore.BackupAndRestoreSettingActivity;
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.ReadQrActivity;
import com.dordato.weldevikWideEvo.ui.backupandrestore.restore.ReadQrOptionsActivity;
import com.dordato.weldevikWideEvo.ui.preview.ImagePreviewActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity;
import com.dordato.weldevikWideEvo.ui.settings.favorites.SettingsFavoriteActivity;
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationDetailActivity;
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationListActivity;
import com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity;
import com.dordato.weldevikWideEvo.ui.settings.region.RegionSettingsActivity;
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.DialogUtil;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import app.factory.DefaultCallbacks;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import notification.NotificationListAdapter;

import kotlin.Pair;
import kotlin.Unit;

import pb.PermissionHelper;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared lambda implementation; {@code variant} selects which action runs.
 */
public final class ActionDispatcher extends Lambda implements Function1 {
    /**
     * Selects the branch in both invoke methods; a variant routed to invoke(View) but not listed
     * there falls to its default carousel branch.
     */
    public final int variant;
    /**
     * The object the chosen action works on; each branch casts it to the type its variant expects,
     * so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public ActionDispatcher(int variant, Object target) {
        // Arity 1, matching the single argument of Function1.
        super(1);
        this.variant = variant;
        this.target = target;
    }

    /**
     * Click actions for the view variants; the view argument itself is never read, only the
     * target.
     */
    public final void invoke(View view) {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0: {
                // Null means no wheel selection has been made yet, so confirming does nothing.
                Number number = ColorPickerDialogFragment.selectedColor;
                if (number != null) {
                    WheelColorPickerFragment fragment = (WheelColorPickerFragment) obj;
                    fragment.onColorConfirmed.invoke(number.intValue());
                }
                return;
            }
            case 2: {
                BackupResultDialog dialog = (BackupResultDialog) obj;
                // A supplied close callback replaces dismissal entirely: the dialog is then not
                // dismissed here, and closing it is left to that callback.
                Function0 onClose = dialog.onClose;
                if (onClose != null) {
                    onClose.invoke();
                } else {
                    dialog.dismiss();
                }
                return;
            }
            case 3:
                ((BackupAndRestoreSettingActivity) obj).finish();
                return;
            case 4:
                ((ReadQrActivity) obj).finish();
                return;
            case 5: {
                ReadQrOptionsActivity activity = (ReadQrOptionsActivity) obj;
                // Only the camera permission is requested; the new action and
                // DefaultCallbacks.ON_DENIED are passed along as the outcome callbacks.
                ReadQrOptionsAction action = new ReadQrOptionsAction(activity, 0);
                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.CAMERA"},
                        action, DefaultCallbacks.ON_DENIED);
                return;
            }
            case 6:
                ((BaseActivity) obj).finish();
                return;
            case 7: {
                // Reads the same static selection as variant 0, but forwards it to the grid
                // picker's onColorSelected instead of onColorConfirmed.
                Number number = ColorPickerDialogFragment.selectedColor;
                if (number != null) {
                    GridColorPickerFragment fragment = (GridColorPickerFragment) obj;
                    fragment.onColorSelected.invoke(number.intValue());
                }
                return;
            }
            case 8:
                ((ImagePreviewActivity) obj).finishAfterTransition();
                return;
            case 9:
                ((BackgroundImageEditActivity) obj).onBackNavigation();
                return;
            case 11: {
                NotificationDetailActivity activity = (NotificationDetailActivity) obj;
                NotificationEntity entity = activity.notificationEntity;
                Unit handled = null;
                if (entity == null) {
                    // An unset entity throws before any URL is read.
                    Intrinsics.throwUninitializedPropertyAccessException("notificationEntity");
                    throw null;
                }
                String eventUrl = entity.getEventUrl();
                if (eventUrl != null) {
                    // Logging and the VIEW intent share one try block, so a failure in either one,
                    // such as no app being able to open the link, is only printed and the screen
                    // stays open.
                    try {
                        AnalyticsLogger analyticsManager = AnalyticsManager.getLogger();
                        analyticsManager.logSettingsInfoOpenLink(entity.getTitle(), entity.getDate(),
                                entity.getEventType(), entity.getCustomCampaignId(), eventUrl);
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventUrl)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Marks the URL as handled even when the launch failed, which keeps the screen
                    // from finishing.
                    handled = Unit.INSTANCE;
                }
                // Without an event URL the detail screen is simply closed
                if (handled == null) {
                    activity.finish();
                }
                return;
            }
            case 13:
                ((PrivacyPolicySettingsActivity) obj).finish();
                return;
            case 14:
                ((RegionSettingsActivity) obj).finish();
                return;
            case 18: {
                WalkThroughScreenActivity activity = (WalkThroughScreenActivity) obj;
                // The completion flag is stored before completeWalkthrough runs, whatever that
                // call then does.
                WeldevikPreferences.Companion.getShared().setWalkThroughCompleted(true);
                activity.completeWalkthrough();
                return;
            }
            // The carousel branch, reached by variant 19 and by any other variant not listed
            // above.
            default: {
                CarouselAdapter adapter = (CarouselAdapter) obj;
                CarouselClickListener listener = adapter.listener;
                int pendingImageCount = adapter.pendingImageCount;
                // The adapter's listener must be a TopScreenActivity, or this cast throws.
                TopScreenActivity activity = (TopScreenActivity) listener;
                DialogUtil util = new DialogUtil();
                // The pending count fills the localized title; e.g. a count of 3 becomes the
                // argument "3".
                Object[] args = new Object[]{String.valueOf(pendingImageCount)};
                util.showCustomNotificationDialog(activity,
                        LanguageManagerKt.localized(R.string.dialog_start_pending_image_transfer_title, activity,
                        args), R.string.dialog_start_transfer, R.string.cancel_text, DialogActions.ON_CONFIRM,
                        DialogActions.ON_CANCEL).show();
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Unit is the result for every side-effect variant; the predicate and transform variants
        // return their own values.
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Object target = this.target;
        switch (i) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 13:
            case 14:
            case 18:
            case 19:
                // Each click variant expects a View argument, and the cast fails on anything else.
                invoke((View) obj);
                return unit;
            case 1:
                // Variant 1 delegates to onCompletion, which throws for it.
                onCompletion((Throwable) obj);
                return unit;
            case 10:
                // Only a disconnect does anything. The UI work is posted to the main thread and
                // skipped once the activity is finishing. The screen is left, as on its own
                // connection-error path.
                if (!((CameraConnectionEvent) obj).isConnected) {
                    Activity activity = (SettingsFavoriteActivity) target;
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(((SettingsFavoriteActivity) target)::navigateToMain);
                    }
                }
                return unit;
            case 12: {
                ArrayList list = (ArrayList) obj;
                NotificationListActivity activity = (NotificationListActivity) target;
                // Entries are counted by isRead; e.g. three entries with one read give read_count
                // 1 and unread_count 2, and an empty list logs both as zero.
                int readCount = 0;
                int unreadCount = 0;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((NotificationEntity) iterator.next()).isRead()) {
                        readCount++;
                        continue;
                    }
                    unreadCount++;
                }
                AnalyticsLogger analyticsManager = AnalyticsManager.getLogger();
                Map params = kotlin.collections.MapsKt.mapOf(new Pair[]{
                        new Pair("read_count", Integer.valueOf(readCount)),
                        new Pair("unread_count", Integer.valueOf(unreadCount))});
                analyticsManager.logEvent(AnalyticsEvent.SETTINGS_INFO_LIST, params);
                // The new adapter is stored on the activity before it is attached, so the later
                // null check reads the adapter just created.
                NotificationListAdapter adapter = activity.notificationListAdapter =
                        new NotificationListAdapter(activity, list, activity);
                NotificationListBindingBase binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.notificationList.setAdapter(adapter);
                RecyclerView.Adapter listAdapter = activity.notificationListAdapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationListAdapter");
                    throw null;
                }
                // Forces a full redraw of the freshly attached list.
                listAdapter.notifyDataSetChanged();
                return unit;
            }
            case 15:
                // True selects the suggestion-list background and false the plain search-box
                // background.
                if ((Boolean) obj) {
                    ((AutoCompleteTextView) target).setBackgroundResource(R.drawable.search_suggestion_list_autocomplete_bg);
                } else {
                    ((AutoCompleteTextView) target).setBackgroundResource(R.drawable.search_box_bg);
                }
                return unit;
            case 16: {
                SNSFilterModel model = (SNSFilterModel) obj;
                String hashtag = model.getHashtag();
                // A predicate returning Boolean: a filter matches the chip when its hashtag equals
                // the chip text, ignoring case; a null hashtag never matches.
                return hashtag != null && kotlin.text.StringsKt.equals(hashtag, ((Chip) target).getText().toString(), true);
            }
            case 17: {
                SNSPostData data = (SNSPostData) obj;
                // A predicate that is true when the target list holds the post's uid.
                return kotlin.collections.CollectionsKt.contains((ArrayList) target, data.getUid());
            }
            case 20: {
                ArrayList list = (ArrayList) obj;
                AbstractCollection views = ((ViewTracker) target).views;
                // Appends into the tracker's own collection and returns that same collection, not
                // a copy.
                views.addAll(list);
                return views;
            }
            case 21:
                // An element formatter for a collection's text form; the collection itself prints
                // as "(this Collection)", so a collection that contains itself does not recurse
                // forever.
                return obj == (kotlin.collections.AbstractCollection) target ? "(this Collection)" : String.valueOf(obj);
            case 22:
                // Takes the target text over the given range with both ends inclusive; e.g. 1..3
                // of "abcde" gives "bcd".
                return kotlin.text.StringsKt.substring((CharSequence) target, (kotlin.ranges.IntRange) obj);
            case 23: {
                // Recreates the exception and keeps the copy only when its message matches the original
                Throwable error = (Throwable) obj;
                Function1 factory = (Function1) target;
                Object result;
                try {
                    // The copy is also accepted when its message equals the original's toString;
                    // e.g. "java.lang.IllegalStateException: boom" matches an original whose
                    // message is "boom".
                    Throwable created = (Throwable) factory.invoke(error);
                    result = created;
                    if (!Intrinsics.areEqual(error.getMessage(), created.getMessage())
                            && !Intrinsics.areEqual(created.getMessage(), error.toString())) {
                        result = null;
                    }
                } catch (Throwable e) {
                    // A factory that throws yields a Failure, which the return turns into null, so
                    // callers get null both for a failed factory and for a mismatched message.
                    result = kotlin.ResultKt.createFailure(e);
                }
                return (Throwable) (!(result instanceof kotlin.Result.Failure) ? result : null);
            }
            case 24:
                onCompletion((Throwable) obj);
                return unit;
            default:
                // Any variant not listed above also ends in onCompletion, which throws for it.
                onCompletion((Throwable) obj);
                return unit;
        }
    }

    /**
     * The completion hook reached from invoke(Object) for variants 1 and 24 and for all unlisted
     * variants; every branch throws.
     */
    public final void onCompletion(Throwable error) {
        switch (this.variant) {
            case 1:
                // This was DataStore's own completion handler (publishing the final error and
                // releasing the store's file), which works on the library's private state; the
                // library runs its own copy, and nothing in the app creates this variant.
                throw new UnsupportedOperationException("ActionDispatcher variant 1 is not used");
            case 24:
                // Like variant 1, a library's own completion handler on an object of the library;
                // nothing in the app creates this variant.
                throw new UnsupportedOperationException("ActionDispatcher variant 24 is not used");
            default:
                throw new UnsupportedOperationException("ActionDispatcher variant " + this.variant + " is not used");
        }
    }
}
