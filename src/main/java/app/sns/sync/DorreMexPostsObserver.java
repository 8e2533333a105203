/*
 * Handles two kinds of input for an SnsUserGalleryFragment, chosen by mode. Mode 0 receives the
 * posts list. It switches between the empty-state text and the recycler view, hands a non-empty
 * list to the fragment's adapter, and launches one background DeleteDorviLixCoroutine for each
 * post flagged hidden. Any other mode receives an SnsProfileUpdateEvent and reloads posts when the
 * event names no tab or names the fragment's own filterType. The fragment's binding, adapter,
 * viewModel and filterType must already be set, or the matching check throws.
 */
package app.sns.sync;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs;
import com.dordato.weldevikWideEvo.utils.ViewExtensions;

import java.util.ArrayList;
import java.util.Iterator;

import app.filters.DorreMexAdapter;
import app.binding.GalleryBaseBinding;
import app.sns.event.SnsProfileUpdateEvent;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * SNS 相册帖子观察者，接收帖子列表并更新适配器。
 */
public final class DorreMexPostsObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * 回调模式，决定不同的事件处理逻辑。
     */
    public final int mode;

    /**
     * SNS 相册用户帖子列表片段引用。
     */
    public final SnsUserGalleryFragment fragment;

    public DorreMexPostsObserver(SnsUserGalleryFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int mode = this.mode;
        SnsUserGalleryFragment snsUserGalleryFragment = this.fragment;
        switch (mode) {
            case 0:
                // The cast and checkNotNull make a null or non-ArrayList value fail here rather
                // than later.
                ArrayList arrayList = (ArrayList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
                GalleryBaseBinding nullable = snsUserGalleryFragment.binding;
                if (nullable == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An empty list is never given to the adapter, so the adapter keeps its previous
                // items while the recycler view is hidden.
                if (arrayList.size() > 0) {
                    ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
                    TextView textView = nullable.noMatchingText;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "noDataFoundTextDorreMex");
                    viewExtensions.gone(textView);
                    RecyclerView recyclerView = nullable.galleryRecyclerView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "dorreMexRecyclerview");
                    viewExtensions.show(recyclerView);
                    DorreMexAdapter dorreMexAdapter = snsUserGalleryFragment.adapter;
                    if (dorreMexAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The adapter takes this same list object, and notifyDataSetChanged then
                    // rebinds every row.
                    dorreMexAdapter.items = arrayList;
                    dorreMexAdapter.notifyDataSetChanged();
                } else {
                    ViewExtensions viewExtensions2 = ViewExtensions.INSTANCE;
                    TextView textView2 = nullable.noMatchingText;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "noDataFoundTextDorreMex");
                    viewExtensions2.show(textView2);
                    RecyclerView recyclerView2 = nullable.galleryRecyclerView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "dorreMexRecyclerview");
                    viewExtensions2.gone(recyclerView2);
                }
                // 已隐藏的帖子从本地数据库中删除
                ArrayList arrayList3 = new ArrayList();
                // The filtering runs after either branch, so an empty list simply launches
                // nothing. Only posts whose isPostHidden is exactly TRUE qualify, and posts with
                // null or FALSE are kept.
                for (Object obj2 : arrayList) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((SNSPostData) obj2).isPostHidden(), Boolean.TRUE)) {
                        arrayList3.add(obj2);
                    }
                }
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    SNSPostData sNSPostData = (SNSPostData) it.next();
                    SnsUserPostsViewModel snsUserPostsViewModel = snsUserGalleryFragment.viewModel;
                    if (snsUserPostsViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dorreMexViewModel");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sNSPostData, "data");
                    // Each launch uses a new scope on the IO dispatcher that nothing keeps. The
                    // deletions therefore run apart from the fragment's lifecycle and are not
                    // awaited before this method returns.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteDorviLixCoroutine(sNSPostData, null));
                }
                return unit;
            default:
                SNSUserProfileTabs sNSUserProfileTabs = ((SnsProfileUpdateEvent) obj).reloadProfileTab;
                // A null reloadProfileTab always leads to a reload. A non-null tab that differs
                // from filterType returns without reloading. For example, a SAVED_POSTS event
                // reloads only fragments whose filterType is SAVED_POSTS.
                if (sNSUserProfileTabs != null) {
                    SNSUserProfileTabs filterType = snsUserGalleryFragment.filterType;
                    if (filterType == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterType");
                        throw null;
                    }
                    if (sNSUserProfileTabs != filterType) {
                        return unit;
                    }
                }
                int defaultFilterIndex = SnsUserGalleryFragment.DEFAULT_FILTER_INDEX;
                // loadPosts launches the fetch on the IO dispatcher and returns at once.
                snsUserGalleryFragment.loadPosts();
                return unit;
        }
    }
}
