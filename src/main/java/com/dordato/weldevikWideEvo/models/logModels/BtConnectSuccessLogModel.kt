package com.dordato.weldevikWideEvo.models.logModels

import com.dordato.weldevikWideEvo.utils.ConnectMode

/**
 * What the BT_CONNECT_SUCCESS analytics event reports of one connection: how it was made, the
 * camera's firmware, colour and film-style LED, and the totals of its shooting and print logs.
 */
data class BtConnectSuccessLogModel(
    val connectionMode: ConnectMode,
    val fwVersion: String,
    val deviceColor: String,
    val filmSytleLed: String,
    val shotCount: Int,
    val printCount: Int,
    val fcExitCount: Int,
    val cardVersionUpCount: Int,
    val appVersionUpCount: Int
)
