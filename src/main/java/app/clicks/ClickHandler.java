/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor stores a
 * target, an integer type and an argument, and onClick casts the target and argument to the
 * classes that the type calls for. Type 0 toggles a live-view switch and informs its listener,
 * type 1 opens a notification's detail screen, type 2 removes an SNS filter chip, type 3 selects a
 * film or lens effect, and type 4 handles a hashtag tap. Any other type advances or finishes the
 * walkthrough. Each caller must pair the type with matching target and argument classes, or the
 * casts throw ClassCastException.
 */
package app.clicks;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity;
import com.dordato.weldevikWideEvo.models.FilmLensEffectFilter;
import com.dordato.weldevikWideEvo.models.SNSFilterModel;
import com.dordato.weldevikWideEvo.ui.custom.LiveViewSwitch;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationDetailActivity;
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationListActivity;
import com.dordato.weldevikWideEvo.ui.sns.DorreMexActivity;
import com.dordato.weldevikWideEvo.ui.sns.detail.DorviLixDetailActivity;
import com.dordato.weldevikWideEvo.ui.startup.walkthrough.WalkThroughScreenActivity;
import com.dordato.weldevikWideEvo.utils.AnimationUtil;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.MelsaRixIdentifier;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;
import com.dordato.weldevikWideEvo.utils.enums.SNSFilterType;

import java.util.ArrayList;
import java.util.Iterator;

import app.binding.MainBindingBase;
import app.binding.LiveViewBindingBase;
import app.binding.ToggleBaseBinding;
import app.binding.ViewPagerPanelBaseBinding;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.Dispatchers;
import app.event.EventConstants;
import app.sns.event.SnsHashtagEvent;
import app.filters.FilmLensAdapter;
import app.filters.HashtagAdapter;
import app.main.ActivityCallbacks;
import kotlin.jvm.internal.Intrinsics;
import listeners.FilterCallbacks;
import listeners.SnsFilterHost;
import matchers.HashtagMatcher;
import notification.NotificationListAdapter;
import notificationtasks.MarkAsReadTask;
import app.elsatec.ElsaTecActionRunnable;
import app.elsatec.ElsaTecCallback;
import snsfilter.SnsFilterStore;
import app.sync.TypedPredicate;
import app.dorremex.DorreMexFragment;
import app.util2.CoroutineUtils;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.ActionDispatcher;

/** Click listener shared by several screens; {@code type} selects which handler runs. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Object that owns the clicked view; which class it must be depends on type, for example
     * FilmLensAdapter for type 3.
     */
    public final Object target;
    /**
     * Data that goes with target for one click, such as the Context for type 0 or the hashtag
     * String for type 4.
     */
    public final Object argument;
    /**
     * Chooses the branch in onClick: values 0 to 4 have their own cases, and every other value
     * falls through to the walkthrough branch.
     */
    public final int type;

    /**
     * Arguments come in the order target, type, argument, as in new ClickHandler(this, 3, item)
     * from FilmLensAdapter.
     */
    public ClickHandler(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                final LiveViewSwitch owner = (LiveViewSwitch) target;
                final Context context = (Context) argument;
                final int defaultState = LiveViewSwitch.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The flag is flipped before any view work, so animateThumb, the drawable choice
                // and the listener all see the new state.
                owner.switchOn = !owner.switchOn;
                ToggleBaseBinding toggleBaseBinding = owner.binding;
                toggleBaseBinding.toggleLayout.setBackground(owner.getBackground());
                owner.animateThumb(owner.switchOn);
                if (owner.switchOn) {
                    toggleBaseBinding.toggleLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_switch_on_background));
                    TextView textView = toggleBaseBinding.offText;
                    Intrinsics.checkNotNullExpressionValue(textView, "textOff");
                    TextView textView2 = toggleBaseBinding.onText;
                    Intrinsics.checkNotNullExpressionValue(textView2, "textOn");
                    // The two labels go to fadeVisibility in opposite order in each branch, so the
                    // argument order decides which label ends up showing.
                    AnimationUtil.INSTANCE.fadeVisibility(textView, textView2);
                } else {
                    toggleBaseBinding.toggleLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_switch_off_background));
                    TextView textView3 = toggleBaseBinding.onText;
                    Intrinsics.checkNotNullExpressionValue(textView3, "textOn");
                    TextView textView4 = toggleBaseBinding.offText;
                    Intrinsics.checkNotNullExpressionValue(textView4, "textOff");
                    AnimationUtil.INSTANCE.fadeVisibility(textView3, textView4);
                }
                // Any listener set here must be a ElsaTecCallback; another type throws
                // ClassCastException.
                ClickCallback stateListener = owner.onStateChangeListener;
                // With no listener, the switch only changes its own look; otherwise the activity
                // reacts to the new state.
                if (stateListener != null) {
                    boolean switchOn = owner.switchOn;
                    ElsaTecCallback callback = (ElsaTecCallback) stateListener;
                    ElsaTecActivity elsaTecActivity = callback.activity;
                    LiveViewBindingBase elsaTecBinding = elsaTecActivity.binding;
                    if (elsaTecBinding == null) {
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LiveViewSwitch layoutSwitch = elsaTecBinding.layoutSwitch;
                    Intrinsics.checkNotNullExpressionValue(layoutSwitch, "layoutSwitch");
                    // The switch is disabled before the activity acts on the new state, so taps on
                    // it are ignored until something enables it again.
                    ViewExtensions.INSTANCE.disable(layoutSwitch);
                    elsaTecActivity.setLiveViewActive(switchOn);
                    ElsaTecActivity.setControlsEnabled(elsaTecActivity, switchOn);
                    // Switching on calls disableSwitchAndConnect on the current thread, while
                    // switching off posts an ElsaTecActionRunnable with code 2 to the UI thread.
                    if (switchOn) {
                        elsaTecActivity.disableSwitchAndConnect();
                    } else {
                        elsaTecActivity.runOnUiThread(new ElsaTecActionRunnable(elsaTecActivity, 2));
                    }
                }
                return;
            }
            case 1: {
                final NotificationListAdapter listAdapter = (NotificationListAdapter) target;
                final NotificationEntity model = (NotificationEntity) argument;
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$messageModel");
                // The adapter's itemClick must be a NotificationListActivity, because it is used
                // as the Context for the Intent and for startActivity.
                NotificationListActivity listActivity = (NotificationListActivity) listAdapter.itemClick;
                if (listActivity.notificationViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationViewModel");
                    throw null;
                }
                // Only unread notifications launch a MarkAsReadTask, and it runs in a new scope on
                // the IO dispatcher, so the click does not wait for it.
                if (!model.isRead()) {
                    CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), new MarkAsReadTask(model, null));
                }
                Intent intent = new Intent(listActivity, NotificationDetailActivity.class);
                // The entity is stored under the key NOTIFICATION_DATA, so NotificationEntity has
                // to be a type that putExtra accepts.
                intent.putExtra("NOTIFICATION_DATA", model);
                listActivity.startActivity(intent, ActivityOptions.makeCustomAnimation(listActivity, R.anim.enter_from_right, R.anim.exit_from_left).toBundle());
                // Setting the in-memory flag means a later tap on the same item skips launching
                // MarkAsReadTask again.
                model.setRead(true);
                return;
            }
            case 2: {
                final DorreMexActivity owner2 = (DorreMexActivity) target;
                final Chip chipView = (Chip) argument;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(chipView, "$chip");
                MainBindingBase mainBindingBase = owner2.dorreMexBinding;
                if (mainBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dorreMexBinding");
                    throw null;
                }
                ((ChipGroup) mainBindingBase.toolbarBinding.content).removeView(chipView);
                ArrayList<SNSFilterModel> arrayList = SnsFilterStore.selectedFilters;
                // The filter list is updated after the chip leaves the view and before the gallery
                // reloads, so loadSnsData sees the reduced filter set.
                arrayList.removeIf(new TypedPredicate(2, new ActionDispatcher(16, chipView)));

                SnsFilterHost snsFilterHost = owner2.snsFilterHost;
                // The gallery reloads only when a filter host is attached; that host must be a
                // DorreMexFragment, and it reuses its current loadOptions.
                if (snsFilterHost != null) {
                    DorreMexFragment galleryFragment = (DorreMexFragment) snsFilterHost;
                    galleryFragment.loadSnsData(galleryFragment.loadOptions);
                }
                // Hashtag mode ends once no hashtag filter is left
                boolean noHashtagFilter;
                // For example, with filters [HASHTAG, other] left, the loop stops at the first
                // entry with noHashtagFilter false; an empty list ends the loop at once with true.
                Iterator<SNSFilterModel> it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        noHashtagFilter = true;
                        break;
                    } else if (it.next().getType() == SNSFilterType.HASHTAG) {
                        noHashtagFilter = false;
                        break;
                    }
                }
                if (noHashtagFilter) {
                    owner2.setHashtagMode(false);
                    owner2.resetHashtagView();
                }
                // The filter bar is refreshed in every case, after hashtag mode has been reset
                // where needed.
                owner2.refreshFilterBar();
                return;
            }
            case 3: {
                final FilmLensAdapter adapter = (FilmLensAdapter) target;
                final FilmLensEffectFilter item = (FilmLensEffectFilter) argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$filmLensEffectFilter");
                Integer num = adapter.selectedValue;
                int effectValue = item.getEffectValue();
                // Tapping the selected effect again clears the selection
                adapter.selectedValue = num == null || num.intValue() != effectValue ? Integer.valueOf(item.getEffectValue()) : null;
                // The whole list is rebound because both the old and the new selected rows change
                // colour; the listener is then asked to refresh the filter.
                adapter.notifyDataSetChanged();
                ((ActivityCallbacks) adapter.listener).refreshFilter();
                return;
            }
            case 4: {
                final HashtagAdapter adapter2 = (HashtagAdapter) target;
                final String hashtag = (String) argument;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(hashtag, "$hashtag");
                boolean multiSelect = adapter2.multiSelect;
                FilterCallbacks listener = adapter2.listener;
                // multiSelect comes from flag bit 8 in the HashtagAdapter constructor.
                if (!multiSelect) {
                    ActivityCallbacks activityCallbacks = (ActivityCallbacks) listener;
                    // Only the image detail screen reacts to a single hashtag tap
                    switch (activityCallbacks.kind) {
                        // Kinds 0, 1 and 2 ignore a single tap; every other kind must have an
                        // DorviLixDetailActivity as owner.
                        case 0:
                        case 1:
                        case 2:
                            break;
                        default: {
                            DorviLixDetailActivity detailActivity = (DorviLixDetailActivity) activityCallbacks.owner;
                            int defaultValue = DorviLixDetailActivity.defaultValue;
                            // The event is posted before any navigation, so subscribers receive it
                            // whatever screen opened the detail view.
                            EventConstants.dispatcher.post(new SnsHashtagEvent(hashtag));
                            Integer num2 = detailActivity.detailIdentifier;
                            int value = MelsaRixIdentifier.TOP_SCREEN.getValue();
                            // DorreMexActivity opens only when detailIdentifier equals
                            // TOP_SCREEN's value; a null identifier never matches.
                            if (num2 != null && num2.intValue() == value) {
                                DorreMexActivity.Companion.open(detailActivity);
                            }
                            ArrayList<SNSFilterModel> arrayList3 = SnsFilterStore.selectedFilters;
                            // Entries that HashtagMatcher selects are removed before the new
                            // HASHTAG filter for this tag is appended, and the detail screen then
                            // finishes.
                            arrayList3.removeIf(new TypedPredicate(4, HashtagMatcher.INSTANCE));
                            arrayList3.add(new SNSFilterModel(SNSFilterType.HASHTAG, null, hashtag));
                            detailActivity.finish();
                            break;
                        }
                    }
                } else {
                    // The toggle uses exact String equality. For example, with [travel] selected,
                    // tapping travel gives [] and tapping food gives [travel, food].
                    ArrayList arrayList4 = adapter2.selectedHashtags;
                    if (arrayList4.contains(hashtag)) {
                        arrayList4.remove(hashtag);
                    } else {
                        arrayList4.add(hashtag);
                    }
                    // All rows are rebound, then the listener, which must be an ActivityCallbacks,
                    // refreshes the filter.
                    adapter2.notifyDataSetChanged();
                    ((ActivityCallbacks) listener).refreshFilter();
                }
                return;
            }
            default: {
                WalkThroughScreenActivity owner7 = (WalkThroughScreenActivity) target;
                ViewPagerPanelBaseBinding pagerPanel = (ViewPagerPanelBaseBinding) argument;
                int transferTotal = WalkThroughScreenActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(owner7, "this$0");
                Intrinsics.checkNotNullParameter(pagerPanel, "$this_with");
                // When walkthroughSeen is set, completion is saved to shared preferences before
                // completeWalkthrough runs; otherwise the tap only moves the pager forward one
                // page.
                if (owner7.walkthroughSeen) {
                    WeldevikPreferences.Companion.getShared().setWalkThroughCompleted(true);
                    owner7.completeWalkthrough();
                    return;
                }
                pagerPanel.panelPager.setCurrentItem(pagerPanel.panelPager.getCurrentItem() + 1);
                return;
            }
        }
    }
}
