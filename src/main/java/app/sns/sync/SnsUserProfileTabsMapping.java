/*
 * Builds, once at class load, a table from each SNSUserProfileTabs ordinal to a case number:
 * YOUR_POSTS gives 1 and SAVED_POSTS gives 2.
 */
package app.sns.sync;

import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs;

/**
 * SNSUserProfileTabs 的序号映射表，供 switch 语句使用。
 */
public abstract class SnsUserProfileTabsMapping {

    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$SNSUserProfileTabs;

    static {
        int[] mapping = new int[SNSUserProfileTabs.values().length];
        // Each entry is set inside its own try, so a constant missing at runtime leaves only its
        // slot at 0, as any unlisted constant also does.
        try {
            mapping[SNSUserProfileTabs.YOUR_POSTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[SNSUserProfileTabs.SAVED_POSTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$dordato$weldevikWideEvo$utils$SNSUserProfileTabs = mapping;
    }
}
