package analytics

import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication
import com.dordato.weldevikWideEvo.models.logModels.PrintImageMLKitLogModel
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts the analysis of a printed image (faces and smiles, labels, text) off the main thread; it
 * ends in one PRINT_IMAGE event, which AnalyticsLogger.sendEvent sends as consent allows.
 */
object PrintImageAnalysis {
    @JvmStatic
    fun start(model: PrintImageMLKitLogModel): Job {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        return scope.launch {
            printImageCoroutine(
                this,
                AnalyticsLogger.shared,
                InputImage.fromBitmap(model.bitmapImage, 0),
                WeldevikWideEvoApplication.instance,
                model
            )
        }
    }
}
