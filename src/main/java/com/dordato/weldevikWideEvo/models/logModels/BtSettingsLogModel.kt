package com.dordato.weldevikWideEvo.models.logModels

/**
 * Counters of one visit to the Bluetooth settings screen, sent with the BT_SETTINGS analytics
 * event when the screen closes. previousScreen records where the screen was opened from.
 */
data class BtSettingsLogModel(
    var previousScreen: Int = 0,
    var searchCount: Int = 0,
    var searchFoundCount: Int = 0,
    var searchTimeoutCount: Int = 0,
    var connectAttemptCount: Int = 0,
    var connectSuccessCount: Int = 0,
    var connectFailureCount: Int = 0,
    var disconnectCount: Int = 0,
    var viewHelpCount: Int = 0,
    var viewFaqCount: Int = 0
)
