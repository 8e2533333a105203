package app.lantania

import app.printer.InitCheckTask
import app.printer.WeldevikStatus
import app.util3.AppHelpers
import app.weldevik.WeldevikSessionTask
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity
import com.dordato.weldevikWideEvo.utils.PrintMode
import com.dordato.weldevikWideEvo.utils.PrintUtil
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences

/**
 * Completion of PrintUtil.getEditedImagePath for LantaNiaActivity: sends the rendered print image
 * (the first path) to the camera. The transfer runs as a WeldevikSessionTask on the shared command
 * channel; its PrintTaskListener (transfer stage) starts the print once the image is on the camera.
 * The composite and source paths are not needed for printing.
 */
class NamedTaskDispatcher(private val activity: LantaNiaActivity) : (String?, String?, String?) -> Unit {

    override fun invoke(printImagePath: String?, compositeImagePath: String?, sourceImagePath: String?) {
        val imageBytes = printImagePath?.let { PrintUtil.INSTANCE.getByteArrayOf(it) }
        val listener = PrintTaskListener(activity, imageBytes, TRANSFER_STAGE)
        if (imageBytes == null || imageBytes.isEmpty()) {
            // Nothing could be rendered or read back, so there is nothing to send.
            listener.onComplete(WeldevikStatus.INVALID_RESPONSE, null)
            return
        }
        AppHelpers.getSettings().preparePrint = true
        val commands = InitCheckTask.INSTANCE
        if (!commands.checkReady(listener)) return
        val printerInfo = commands.printerInfo
        val clientInfo = commands.session
        if (printerInfo == null || clientInfo == null) {
            // The camera has not reported its info yet (the link is still being set up).
            listener.onComplete(WeldevikStatus.NOT_INITIALIZE, null)
            return
        }
        val task = WeldevikSessionTask(
            imageBytes,
            printOption(WeldevikPreferences.shared.printMode),
            DENSITY_NORMAL,
            printerInfo,
            clientInfo,
            false,
            listener,
            commands
        )
        commands.currentCommand = task
        commands.start(listener)
    }

    companion object {
        /** PrintTaskListener mode for the image transfer (0 is the print itself). */
        const val TRANSFER_STAGE = 1

        /** The task's 1-based density option: entry 1 is the plain density (no double density). */
        const val DENSITY_NORMAL = 1

        /**
         * The task's 1-based print option for the chosen quality mode: natural is entry 1 (the
         * plain print), rich entry 2 (the print option the camera must report as supported).
         */
        fun printOption(mode: PrintMode): Int = mode.intValue + 1
    }
}
