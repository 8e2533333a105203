package app.sns.sync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.h1_2;
import androidx.fragment.app.t_2;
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
import app.coroutines.internal.h0_2;
import app.backup.FunctionObserver;
import app.util2.c9_2;
import app.util2.y7_2;

/**
 * SNS 用户相册列表片段，展示自己的帖子或已保存的帖子。
 */
public final class SnsUserGalleryFragment extends t_2 {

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
    public yh.c_2 disposableHolder;

    /**
     * 加载帖子。
     */
    public final void loadPosts() {
        // Both viewModel (set in x) and filterType (set in w) must already be set, otherwise this
        // throws.
        SnsUserPostsViewModel snsUserPostsViewModel = viewModel;
        if (snsUserPostsViewModel == null) {
            lb.b_2.q("dorreMexViewModel");
            throw null;
        }
        SNSUserProfileTabs sNSUserProfileTabs = filterType;
        if (sNSUserProfileTabs == null) {
            lb.b_2.q("filterType");
            throw null;
        }
        c9_2.e(y7_2.a(h0_2.b), new DorviLixLoader(sNSUserProfileTabs, snsUserPostsViewModel, null));
    }

    /**
     * Without an arguments bundle, filterType stays null and loadPosts later throws. A missing
     * "filter" string falls back to YOUR_POSTS.
     */
    @Override
    public final void w(Bundle bundle) {
        super.w(bundle);
        Bundle bundle2 = this.v;
        if (bundle2 != null) {
            String string = bundle2.getString("filter");
            // valueOf throws IllegalArgumentException when the stored string is not an
            // SNSUserProfileTabs name.
            this.filterType = string != null ? SNSUserProfileTabs.valueOf(string) : SNSUserProfileTabs.YOUR_POSTS;
        }
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        lb.b_2.f(inflater, "inflater");
        GalleryBaseBinding inflate = (GalleryBaseBinding) androidx.databinding.e_2.e(inflater,
                R.layout.fragment_sns_user_gallery, container, false, null);
        lb.b_2.e(inflate, "inflate(...)");
        this.binding = inflate;
        this.viewModel = (SnsUserPostsViewModel) new f.c_2(this).g(SnsUserPostsViewModel.class);
        GalleryBaseBinding galleryBaseBinding = this.binding;
        if (galleryBaseBinding == null) {
            lb.b_2.q("binding");
            throw null;
        }
        DorreMexAdapter dorreMexAdapter = new DorreMexAdapter(Q(), new ArrayList(), true, new DorreMexFragmentHolder(1, this));
        this.adapter = dorreMexAdapter;
        RecyclerView recyclerView = galleryBaseBinding.galleryRecyclerView;
        recyclerView.setAdapter(dorreMexAdapter);
        recyclerView.setItemAnimator(null);
        SnsUserPostsViewModel snsUserPostsViewModel = this.viewModel;
        if (snsUserPostsViewModel == null) {
            lb.b_2.q("dorreMexViewModel");
            throw null;
        }
        h1_2 viewLifecycleOwner = this.e0;
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        DorreMexPostsObserver dorreMexPostsObserver = new DorreMexPostsObserver(this, 0);
        FunctionObserver functionObserver = new FunctionObserver(8, dorreMexPostsObserver);
        snsUserPostsViewModel.posts.e(viewLifecycleOwner, functionObserver);
        // 订阅资料更新事件，在主线程上刷新帖子
        li.d_2 eventSource = Constants2.defaultCollector;
        EventTypePredicate eventFilter = EventTypePredicate.profileEventFilter2;
        eventSource.getClass();
        di.e_2 filteredSource = new di.e_2(eventSource, eventFilter, 0);
        CastFunction castFunction = CastFunction.CAST_18;
        qh.l_2 updateEvents = new di.e_2(filteredSource, castFunction, 1).c(rh.c_2.a());
        DorreMexPostsObserver dorreMexPostsObserver2 = new DorreMexPostsObserver(this, 1);
        // The subscription is kept so that y can dispose of it. Nothing else ends it.
        this.disposableHolder = updateEvents.e(new ForwardingConsumer(18, dorreMexPostsObserver2));
        // Posts load only after both the posts observer and the update subscription are in place.
        loadPosts();
        GalleryBaseBinding rootBinding = this.binding;
        if (rootBinding == null) {
            lb.b_2.q("binding");
            throw null;
        }
        View root = rootBinding.c;
        lb.b_2.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void y() {
        // disposableHolder is null if x never ran, and then nothing is disposed before T is set.
        yh.c_2 disposableHolder = this.disposableHolder;
        if (disposableHolder != null) {
            vh.b_2.a(disposableHolder);
        }
        this.T = true;
    }
}
