package common

import logging.CorrectionLog

/** Records a numbered connection error, with its message, in the app's diagnostic log. */
object ErrorReporter {
    @JvmStatic
    fun report(code: Int, message: String) {
        CorrectionLog.error("error $code: $message")
    }
}
