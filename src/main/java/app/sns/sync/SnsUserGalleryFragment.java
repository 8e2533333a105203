/*
 * Shows one SNS user gallery tab, either the user's own posts or the saved posts, in a recycler
 * view. onCreate reads the tab from the filter argument. onCreateView inflates the layout and
 * creates the view model and adapter. It then observes the view model's posts with a mode-0
 * DorreMexPostsObserver, subscribes a mode-1 observer to filtered profile update events on the
 * main thread, and starts the first load. onDestroyView disposes that subscription. loadPosts
 * launches DorviLixLoader on the IO dispatcher with the current filter and view model.
 */
package app.sns.sync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs;

import java.util.ArrayList;

import app.filters.DorreMexAdapter;
import app.binding.GalleryBaseBinding;
import app.sns.event.Constants2;
import app.deviceinfo.CastFunction;
import app.deviceinfo.EventTypePredicate;
import app.deviceinfo.ForwardingConsumer;
import app.dorremex.DorreMexFragmentHolder;
import kotlinx.coroutines.Dispatchers;
import app.backup.FunctionObserver;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import sources.HistorySource;

/**
 * SNS 用户相册列表片段，展示自己的帖子或已保存的帖子。
 */
public final class SnsUserGalleryFragment extends Fragment {

    public static final int DEFAULT_FILTER_INDEX = 0;

    /**
     * 绑定的视图引用。
     */
    public GalleryBaseBinding binding;

    /**
     * SNS 用户帖子 ViewModel，提供数据源。
     */
    public SnsUserPostsViewModel viewModel;

    /**
     * 帖子列表适配器。
     */
    public DorreMexAdapter adapter;

    /**
     * 过滤类型，区分自己的帖子和已保存的帖子。
     */
    public SNSUserProfileTabs filterType;

    /**
     * 资料更新事件订阅的可释放对象。
     */
    public Disposable disposableHolder;

    /**
     * 加载帖子。
     */
    public final void loadPosts() {
        // Both viewModel (set in onCreateView) and filterType (set in onCreate) must already be set, otherwise this
        // throws.
        SnsUserPostsViewModel snsUserPostsViewModel = viewModel;
        if (snsUserPostsViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dorreMexViewModel");
            throw null;
        }
        SNSUserProfileTabs sNSUserProfileTabs = filterType;
        if (sNSUserProfileTabs == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterType");
            throw null;
        }
        // Each call starts a new coroutine in a fresh IO scope. Repeated calls are neither merged
        // nor cancelled, so quick reloads run at the same time.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DorviLixLoader(sNSUserProfileTabs, snsUserPostsViewModel, null));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        // With no arguments bundle, filterType stays unset. With a bundle that has no filter key,
        // it falls back to YOUR_POSTS. A string that names no tab makes valueOf throw
        // IllegalArgumentException.
        if (bundle2 != null) {
            String string = bundle2.getString("filter");
            this.filterType = string != null ? SNSUserProfileTabs.valueOf(string) : SNSUserProfileTabs.YOUR_POSTS;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        GalleryBaseBinding inflate = (GalleryBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_sns_user_gallery, container, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // ViewModelProvider(this) scopes the view model to the fragment, so a recreated view
        // reuses the same instance and its posts data.
        this.viewModel = (SnsUserPostsViewModel) new ViewModelProvider(this).get(SnsUserPostsViewModel.class);
        GalleryBaseBinding galleryBaseBinding = this.binding;
        if (galleryBaseBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The adapter starts with an empty list, and the posts observer replaces that list when
        // non-empty data arrives.
        DorreMexAdapter dorreMexAdapter = new DorreMexAdapter(requireContext(), new ArrayList(), true, new DorreMexFragmentHolder(1, this));
        this.adapter = dorreMexAdapter;
        RecyclerView recyclerView = galleryBaseBinding.galleryRecyclerView;
        recyclerView.setAdapter(dorreMexAdapter);
        // Without an item animator, notifyDataSetChanged redraws the rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        SnsUserPostsViewModel snsUserPostsViewModel = this.viewModel;
        if (snsUserPostsViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dorreMexViewModel");
            throw null;
        }
        // Throws when there is no view yet, i.e. before onCreateView() or after onDestroyView().
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        DorreMexPostsObserver dorreMexPostsObserver = new DorreMexPostsObserver(this, 0);
        FunctionObserver functionObserver = new FunctionObserver(8, dorreMexPostsObserver);
        // Bound to the view lifecycle, so LiveData stops delivering posts once the view is
        // destroyed.
        snsUserPostsViewModel.posts.observe(viewLifecycleOwner, functionObserver);
        // 订阅资料更新事件，在主线程上刷新帖子
        HistorySource eventSource = Constants2.defaultCollector;
        EventTypePredicate eventFilter = EventTypePredicate.profileEventFilter2;
        eventSource.getClass();
        // Only events that pass profileEventFilter2 go on. They are mapped through CAST_18 and
        // delivered on the Android main thread.
        Observable filteredSource = eventSource.filter(eventFilter);
        CastFunction castFunction = CastFunction.CAST_18;
        Observable updateEvents = filteredSource.map(castFunction).observeOn(AndroidSchedulers.mainThread());
        DorreMexPostsObserver dorreMexPostsObserver2 = new DorreMexPostsObserver(this, 1);
        // The subscription is kept so that onDestroyView can dispose of it. Nothing else ends it.
        this.disposableHolder = updateEvents.subscribe(new ForwardingConsumer(18, dorreMexPostsObserver2));
        // The initial load runs on every view creation, so coming back to the fragment fetches its
        // posts again.
        loadPosts();
        GalleryBaseBinding rootBinding = this.binding;
        if (rootBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = rootBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroyView() {
        // disposableHolder is null if onCreateView never ran, and then nothing is disposed.
        Disposable disposableHolder = this.disposableHolder;
        if (disposableHolder != null) {
            disposableHolder.dispose();
        }
        // The subscription is disposed before super.onDestroyView, so no update event reaches the
        // observer while the view is torn down.
        super.onDestroyView();
    }
}
