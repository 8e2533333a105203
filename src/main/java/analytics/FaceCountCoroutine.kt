/*
 * Runs face detection on the image, casting its untyped result to Triple<Int, Int, Float>.
 */
package analytics

import app.util3.AppHelpers

import com.google.mlkit.vision.common.InputImage as ImageRepository

@Suppress("UNCHECKED_CAST")
suspend fun faceCountCoroutine(mlRepo: ImageRepository) = AppHelpers.detectFaces(mlRepo) as Triple<Int, Int, Float>
