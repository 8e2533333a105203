/*
 * Runs image labelling on the image, casting its untyped result to a list of MlKitLabel.
 */
package analytics

import app.util3.AppHelpers

import com.google.mlkit.vision.common.InputImage as ImageRepository

@Suppress("UNCHECKED_CAST")
suspend fun smileCountCoroutine(mlRepo: ImageRepository) = AppHelpers.labelImage(mlRepo) as List<app.mlkit.MlKitLabel>
