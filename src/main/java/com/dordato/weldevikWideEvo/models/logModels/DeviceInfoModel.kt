/*
 * Immutable record of device usage totals.
 */
package com.dordato.weldevikWideEvo.models.logModels

/**
 * Effect shot counts are strings, unlike the Int totals.
 */
data class DeviceInfoModel(
    val firstConnectionDate: String,
    val shotCount: Int,
    val printCount: Int,
    val lensEffectShotCount: String,
    val filmEffectShotCount: String,
)
