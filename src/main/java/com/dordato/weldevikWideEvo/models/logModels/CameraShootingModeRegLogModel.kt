/*
 * Immutable record of one camera capture's shooting settings for logging.
 */
package com.dordato.weldevikWideEvo.models.logModels

import analytics.CameraImageSource

/**
 * Settings are strings; imageId and postId may be null.
 */
data class CameraShootingModeRegLogModel(
    val regDst: String,
    val imageSource: CameraImageSource,
    val imageId: String?,
    val postId: String?,
    val exposure: String,
    val lensEffect: String,
    val lensEffectIntensity: String,
    val filmEffect: String,
    val whiteBalance: String,
)
