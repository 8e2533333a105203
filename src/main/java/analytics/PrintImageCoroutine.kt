/*
 * Logs one PRINT_IMAGE analytics event for a printed image. Text recognition, image labelling and
 * face detection are started concurrently in the given scope and all awaited before sending. The
 * event merges the log model's image id and source, the face triple's first two values, up to ten
 * labels with confidence, and up to three recognized strings.
 */
package analytics

import android.content.Context

import com.dordato.weldevikWideEvo.models.logModels.PrintImageMLKitLogModel

import com.google.mlkit.vision.common.InputImage as ImageRepository

import java.util.Locale

import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun printImageCoroutine(
    scope: CoroutineScope,
    analytics: AnalyticsLogger,
    mlRepo: ImageRepository,
    context: Context,
    mlKitLogModel: PrintImageMLKitLogModel
) {

    // All three async jobs start before any await, so the detections overlap and the awaits only
    // gather results.
    val labelDetectJob = scope.async {
        labelDetectCoroutine(
            mlRepo,
            analytics,
            context
        )
    }
    val smileCountJob = scope.async { smileCountCoroutine(mlRepo) }
    val faceCountJob = scope.async { faceCountCoroutine(mlRepo) }

    val labelDetectResult = labelDetectJob.await()
    val smileCountResultJob = smileCountJob.await()
    val faceCountResultJob = faceCountJob.await()

    val textLabelKeys = listOf("_1", "_2", "_3")
    // Labels are ordered by descending confidence into keys label_1 to label_10, confidence
    // rounded up to two decimals: 0.123 gives ceil(12.3)/100 = 0.13, so "cat_0.13". Recognized
    // text fills photo_text_1 to photo_text_3, and take(3) keeps the index within textLabelKeys.
    analytics.sendEvent(
        AnalyticsEvent.PRINT_IMAGE, mapOf(

            // 印刷したフォトID
            "image_id" to mlKitLogModel.imageId,

            // 印刷画像の作成元
            "image_source" to mlKitLogModel.imageSource.value,

            // 顔カウント
            "face_count" to faceCountResultJob.first,

            // 笑顔の顔カウント
            "smile_face_count" to faceCountResultJob.second,

            ) + smileCountResultJob.sortedByDescending { it.confidence }.take(10)
            .mapIndexed { i, label -> "label" + "_${i + 1}" to label.text + "_" + String.format(Locale.getDefault(), "%.2f", ceil(label.confidence * 100) / 100) }
            .toMap() + labelDetectResult.take(3)
            .mapIndexed { i, text -> "photo_text" + textLabelKeys[i] to text }
            .toMap()
    )
}
