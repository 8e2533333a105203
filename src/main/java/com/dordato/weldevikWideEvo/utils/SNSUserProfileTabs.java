/*
 * Lists the two tabs of an SNS user profile and maps each tab to its title string resource.
 */
package com.dordato.weldevikWideEvo.utils;

import com.elsadex.weldevikWideEvo.R;

import kotlin.NoWhenBranchMatchedException;

public enum SNSUserProfileTabs {
    YOUR_POSTS,
    SAVED_POSTS;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Returns the title resource id for the given tab. The default branch throws
         * NoWhenBranchMatchedException, and a null argument throws NullPointerException at the
         * switch.
         */
        public final int getValue(SNSUserProfileTabs snsUserProfileTabs) {
            switch (snsUserProfileTabs) {
                case YOUR_POSTS:
                    return R.string.sns_gallery_your_post;
                case SAVED_POSTS:
                    return R.string.sns_gallery_saved_posts;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        private Companion() {
        }
    }
}
