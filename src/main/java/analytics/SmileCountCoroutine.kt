package analytics

import app.util3.AppHelpers

import imaging.ImageRepository

/**
 * The caller reads each entry's text and confidence as an image label.
 */
suspend fun smileCountCoroutine(mlRepo: ImageRepository) = AppHelpers.labelImage(mlRepo)
