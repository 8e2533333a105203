/*
 * Handles three callbacks for an SnsUserProfileActivity, chosen by mode. Mode 0 receives an API
 * status code and dismisses the progress dialog. A null or non-OK code goes to handleApiError; on
 * OK it builds the pager and tabs the first time, or posts a refresh event on later calls. Mode 1
 * receives an SnsProfileUpdateEvent and, when the event asks for a full profile reload, shows the
 * progress dialog and launches DorreMexSyncTask on the IO dispatcher. Any other mode receives an
 * SnsHashtagEvent and finishes the activity.
 */
package app.sns.sync;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.tabs.TabLayout;
import com.dordato.weldevikWideEvo.ui.sns.profile.SnsUserProfileActivity;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import java.util.Iterator;
import java.util.List;

import app.filters.FilterPagerAdapter;
import app.binding.TabPagerBinding;
import app.sns.event.Constants2;
import app.sns.event.SnsHashtagEvent;
import app.sns.event.SnsProfileUpdateEvent;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * SNS 用户资料页签观察者，处理标签页加载、资料更新和关闭事件。
 */
public final class SnsProfileTabsObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * 回调模式，决定不同的事件处理逻辑。
     */
    public final int mode;

    /**
     * SNS 用户资料 Activity 引用。
     */
    public final SnsUserProfileActivity activity;

    public SnsProfileTabsObserver(SnsUserProfileActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int mode = this.mode;
        SnsUserProfileActivity snsUserProfileActivity = this.activity;
        switch (mode) {
            case 0:
                Integer num = (Integer) obj;
                // The dialog is dismissed first, so it closes on both success and error.
                Dialog dialog = snsUserProfileActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null code is handled like an error and passed to handleApiError as null.
                if (num == null || num.intValue() != ApiErrorCodes.OK.getValue()) {
                    snsUserProfileActivity.handleApiError(num, true);
                } else {
                    List list = snsUserProfileActivity.tabs;
                    // 首次加载时建立页签，之后只发送刷新事件
                    if (snsUserProfileActivity.pagerAdapter == null) {
                        // pagerAdapter is assigned before the tabs are built. A later OK result
                        // therefore takes the refresh branch instead of adding duplicate tabs.
                        FilterPagerAdapter filterPagerAdapter = new FilterPagerAdapter(snsUserProfileActivity, list, 1);
                        snsUserProfileActivity.pagerAdapter = filterPagerAdapter;
                        TabPagerBinding tabPagerBinding = snsUserProfileActivity.binding;
                        if (tabPagerBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewPager2 viewPager2 = tabPagerBinding.viewPager;
                        viewPager2.setAdapter(filterPagerAdapter);
                        // The offscreen limit equals the tab count, so with two tabs the limit is
                        // 2 and both pages stay created. An empty tabs list gives 0, a value that
                        // ViewPager2 rejects with IllegalArgumentException.
                        viewPager2.setOffscreenPageLimit(list.size());
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            TabPagerBinding tabPagerBinding2 = snsUserProfileActivity.binding;
                            if (tabPagerBinding2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TabLayout tabLayout = tabPagerBinding2.tabLayout;
                            TabLayout.Tab tabLayoutTabNew = tabLayout.newTab();
                            // Each tab inflates its own layout. The tab layout is passed as parent
                            // only for layout params and nothing is attached here; the tab takes
                            // the view through setCustomView.
                            View inflate = LayoutInflater.from(snsUserProfileActivity).inflate(R.layout.tab_layout_sns_profile, tabLayout, false);
                            TextView textView = (TextView) inflate.findViewById(R.id.tvTitle);
                            SNSUserProfileTabs tabItem = (SNSUserProfileTabs) it.next();
                            // The title is the tab's enum value run through the localizer with the
                            // activity as context.
                            textView.setText(LanguageManagerKt.localized(SNSUserProfileTabs.Companion.getValue(tabItem), snsUserProfileActivity));
                            tabLayoutTabNew.setCustomView(inflate);
                            TabLayout.TabView tabView = tabLayoutTabNew.view;
                            if (tabView != null) {
                                tabView.requestLayout();
                            }
                            // getTabCount is 0 only for the first tab, so only the first tab added
                            // is selected.
                            tabLayout.addTab(tabLayoutTabNew, tabLayout.getTabCount() == 0);
                        }
                        TabPagerBinding tabPagerBinding3 = snsUserProfileActivity.binding;
                        if (tabPagerBinding3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewPager2.OnPageChangeCallback pageChangeCallback = snsUserProfileActivity.pageChangeCallback;
                        // The listeners are registered only after every tab exists, so adding and
                        // selecting the first tab does not reach the activity's callbacks.
                        tabPagerBinding3.viewPager.registerOnPageChangeCallback(pageChangeCallback);
                        TabPagerBinding tabPagerBinding4 = snsUserProfileActivity.binding;
                        if (tabPagerBinding4 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TabLayout.OnTabSelectedListener tabSelectedListener = snsUserProfileActivity.tabSelectedListener;
                        tabPagerBinding4.tabLayout.addOnTabSelectedListener(tabSelectedListener);
                    } else {
                        // Later OK results post an update event with a null tab instead of
                        // rebuilding the pager.
                        SnsProfileUpdateEvent snsProfileUpdateEvent = new SnsProfileUpdateEvent(null, false, 2);
                        Constants2.defaultDispatcher.post(snsProfileUpdateEvent);
                    }
                }
                return unit;
            case 1:
                // Only events with reloadProfileActivity set start the sync; all other events are
                // ignored.
                if (((SnsProfileUpdateEvent) obj).reloadProfileActivity) {
                    Dialog dialog2 = snsUserProfileActivity.progressDialog;
                    if (dialog2 != null) {
                        // A null progressDialog is skipped, but the sync still starts.
                        dialog2.show();
                    }
                    SnsUserProfileViewModel snsUserProfileViewModel = snsUserProfileActivity.viewModel;
                    if (snsUserProfileViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The task runs in a new IO scope that is not tied to the activity, and this
                    // method returns without waiting for it.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DorreMexSyncTask(snsUserProfileViewModel, null));
                }
                return unit;
            default:
                // The hashtag event's content is not read; its arrival alone finishes the
                // activity.
                SnsHashtagEvent snsHashtagEvent = (SnsHashtagEvent) obj;
                snsUserProfileActivity.finish();
                return unit;
        }
    }
}
