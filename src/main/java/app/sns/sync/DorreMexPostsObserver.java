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
import app.coroutines.internal.h0_2;
import app.util2.c9_2;
import app.util2.y7_2;

/**
 * SNS 相册帖子观察者，接收帖子列表并更新适配器。
 */
public final class DorreMexPostsObserver extends aj.i_2 implements zi.l_2 {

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
        ni.k_2 unit = ni.k_2.a;
        int mode = this.mode;
        SnsUserGalleryFragment snsUserGalleryFragment = this.fragment;
        switch (mode) {
            // Mode 0 expects an ArrayList of SNSPostData, and every other mode expects a
            // SnsProfileUpdateEvent.
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                lb.b_2.c(arrayList);
                GalleryBaseBinding nullable = snsUserGalleryFragment.binding;
                if (nullable == null) {
                    lb.b_2.q("binding");
                    throw null;
                }
                // A non-empty list replaces the adapter items. An empty list only switches
                // visibility to the no-data text.
                if (arrayList.size() > 0) {
                    ViewExtensions viewExtensions = ViewExtensions.INSTANCE;
                    TextView textView = nullable.noMatchingText;
                    lb.b_2.e(textView, "noDataFoundTextDorreMex");
                    viewExtensions.gone(textView);
                    RecyclerView recyclerView = nullable.galleryRecyclerView;
                    lb.b_2.e(recyclerView, "dorreMexRecyclerview");
                    viewExtensions.show(recyclerView);
                    DorreMexAdapter dorreMexAdapter = snsUserGalleryFragment.adapter;
                    if (dorreMexAdapter == null) {
                        lb.b_2.q("adapter");
                        throw null;
                    }
                    dorreMexAdapter.items = arrayList;
                    dorreMexAdapter.c();
                } else {
                    ViewExtensions viewExtensions2 = ViewExtensions.INSTANCE;
                    TextView textView2 = nullable.noMatchingText;
                    lb.b_2.e(textView2, "noDataFoundTextDorreMex");
                    viewExtensions2.show(textView2);
                    RecyclerView recyclerView2 = nullable.galleryRecyclerView;
                    lb.b_2.e(recyclerView2, "dorreMexRecyclerview");
                    viewExtensions2.gone(recyclerView2);
                }
                // 已隐藏的帖子从本地数据库中删除
                ArrayList arrayList3 = new ArrayList();
                for (Object obj2 : arrayList) {
                    // Only posts whose isPostHidden is exactly TRUE are removed, so null and false
                    // are kept. The hidden posts were already handed to the adapter above.
                    if (lb.b_2.a(((SNSPostData) obj2).isPostHidden(), Boolean.TRUE)) {
                        arrayList3.add(obj2);
                    }
                }
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    SNSPostData sNSPostData = (SNSPostData) it.next();
                    // The view model is checked only when there is at least one hidden post.
                    SnsUserPostsViewModel snsUserPostsViewModel = snsUserGalleryFragment.viewModel;
                    if (snsUserPostsViewModel == null) {
                        lb.b_2.q("dorreMexViewModel");
                        throw null;
                    }
                    lb.b_2.f(sNSPostData, "data");
                    // One delete coroutine is launched per hidden post.
                    c9_2.e(y7_2.a(h0_2.b), new DeleteDorviLixCoroutine(sNSPostData, null));
                }
                return unit;
            default:
                SNSUserProfileTabs sNSUserProfileTabs = ((SnsProfileUpdateEvent) obj).reloadProfileTab;
                // A null tab triggers a reload regardless of the filter. Otherwise, only the
                // fragment whose filterType matches the event reloads.
                if (sNSUserProfileTabs != null) {
                    SNSUserProfileTabs filterType = snsUserGalleryFragment.filterType;
                    if (filterType == null) {
                        lb.b_2.q("filterType");
                        throw null;
                    }
                    if (sNSUserProfileTabs != filterType) {
                        return unit;
                    }
                }
                int defaultFilterIndex = SnsUserGalleryFragment.DEFAULT_FILTER_INDEX;
                snsUserGalleryFragment.loadPosts();
                return unit;
        }
    }
}
