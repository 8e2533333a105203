package transfer

import app.clicks.TransferProgressDialog
import app.main.BaseActivity

/**
 * The screen that sends photos to the camera for printing. It shows [progressDialog] while the
 * transfer runs, and logs the transfer with the stored FCM token split into [fcmTokenParts].
 */
class PhotoTransferActivity : BaseActivity() {

    @JvmField
    var fcmTokenParts: Array<String>? = null

    @JvmField
    var progressDialog: TransferProgressDialog? = null

    companion object {
        /** Analytics parameter values hold at most this many characters. */
        const val TOKEN_PART_LENGTH = 100

        /**
         * Splits an FCM token into consecutive parts of at most [TOKEN_PART_LENGTH] characters, so
         * that each fits one analytics parameter (fcm_token_1, fcm_token_2, ...).
         */
        @JvmStatic
        fun splitToken(token: String): Array<String> = token.chunked(TOKEN_PART_LENGTH).toTypedArray()
    }
}
