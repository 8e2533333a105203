/*
 * Pairs an image bitmap with its id and ML Kit source for logging.
 */
package com.dordato.weldevikWideEvo.models.logModels

import android.graphics.Bitmap
import analytics.MlKitImageSource

/**
 * Holds the Bitmap itself rather than a path or id.
 */
data class PrintImageMLKitLogModel(
    val imageId: String,
    val imageSource: MlKitImageSource,
    val bitmapImage: Bitmap
)
