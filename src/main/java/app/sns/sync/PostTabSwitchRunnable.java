/*
 * When run, posts an SnsProfileUpdateEvent for the tab at the stored index to the shared
 * dispatcher.
 */
package app.sns.sync;

import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs;

import app.sns.event.Constants2;
import app.sns.event.SnsProfileUpdateEvent;

/**
 * Post Tab 切换触发任务，在切换后发送资料更新事件通知刷新。
 */
public final class PostTabSwitchRunnable implements Runnable {

    /**
     * Tab 索引，0 表示已保存帖子，其他值表示自己的帖子。
     */
    public final int tabIndex;

    /**
     * 构造 Tab 切换任务。
     *
     * @param tabIndex Tab 索引。
     */
    public PostTabSwitchRunnable(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * 发送资料更新事件以触发数据刷新。
     */
    @Override
    public final void run() {
        int index = this.tabIndex;
        // Index 0 maps to SAVED_POSTS, and every other value, negatives included, maps to
        // YOUR_POSTS.
        Constants2.defaultDispatcher.post(new SnsProfileUpdateEvent(index == 0 ? SNSUserProfileTabs.SAVED_POSTS : SNSUserProfileTabs.YOUR_POSTS, false, 2));
    }
}
