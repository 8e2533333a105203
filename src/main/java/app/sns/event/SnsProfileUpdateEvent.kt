package app.sns.event

import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs

/**
 * Tells the SNS user profile to refresh: the tab to reload (null for none) and whether the
 * profile screen itself must be reloaded.
 */
data class SnsProfileUpdateEvent @JvmOverloads constructor(
    @JvmField val reloadProfileTab: SNSUserProfileTabs? = null,
    val reloadProfileActivity: Boolean = false
)
