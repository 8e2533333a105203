package app.sns.event

import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs

/**
 * Tells the SNS user profile to refresh: the tab to reload (null for none) and whether the
 * profile screen itself must be reloaded.
 */
data class SnsProfileUpdateEvent @JvmOverloads constructor(
    @JvmField val reloadProfileTab: SNSUserProfileTabs? = null,
    @JvmField val reloadProfileActivity: Boolean = false
) {
    /** Java callers: bit 1 of [defaults] leaves the tab unset (null), bit 2 the reload (false). */
    constructor(reloadProfileTab: SNSUserProfileTabs?, reloadProfileActivity: Boolean, defaults: Int) : this(
        if (defaults and 1 != 0) null else reloadProfileTab,
        if (defaults and 2 != 0) false else reloadProfileActivity
    )
}
