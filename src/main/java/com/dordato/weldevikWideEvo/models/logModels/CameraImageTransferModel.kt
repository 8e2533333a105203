package com.dordato.weldevikWideEvo.models.logModels

/**
 * Settings of one image transferred from the camera, sent as CAMERA_IMAGE_TRANSFER. Every value is
 * already a string; an unset setting arrives as "null".
 */
data class CameraImageTransferModel(
    val deviceId: String,
    val imageId: String,
    val shootingDate: String,
    val flash: String,
    val exposure: String,
    val lensEffect: String,
    val lensEffectIntensity: String,
    val filmEffect: String,
    val filmStyle: String,
    val multiExposure: String,
    val macro: String,
    val lensType: String,
    val whiteBalance: String,
)
