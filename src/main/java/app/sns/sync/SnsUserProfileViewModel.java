package app.sns.sync;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * SNS 用户资料 ViewModel，管理资料页面的数据状态。
 */
public final class SnsUserProfileViewModel extends ViewModel {

    /**
     * 资料页面的数据容器。
     */
    public final MutableLiveData<Integer> scope = new MutableLiveData<>();
}
