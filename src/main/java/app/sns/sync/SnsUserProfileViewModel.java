package app.sns.sync;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.y_2;

/**
 * SNS 用户资料 ViewModel，管理资料页面的数据状态。
 */
public final class SnsUserProfileViewModel extends o0_2 {

    /**
     * 资料页面的数据容器。
     */
    public final y_2 scope = new y_2();
}
