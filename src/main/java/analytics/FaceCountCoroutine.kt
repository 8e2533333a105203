package analytics

import app.util3.AppHelpers

import imaging.ImageRepository

/**
 * The caller reads first as the face count and second as the smiling-face count.
 */
suspend fun faceCountCoroutine(mlRepo: ImageRepository) = AppHelpers.detectFaces(mlRepo)
