package app.bluetooth.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.language.localized
import com.google.android.material.bottomsheet.BottomSheetDialog

/** What one help sheet of the manual connection dialog shows: a message and an optional web link. */
class BottomSheetContents(val context: Context, val message: String, val linkUrl: String?)

/** Builds the contents of the help sheets opened from the manual connection dialog. */
class BluetoothBottomsheetProvider private constructor() {

    /** How to connect: the serial number hint and the link to the detailed help page. */
    fun provideHelpContents(dialog: Dialog): BottomSheetContents {
        val context = dialog.context
        return BottomSheetContents(
            context,
            R.string.manual_connection_enter_serial_number.localized(context),
            R.string.detailed_help_url.localized(context)
        )
    }

    /** The camera was not found: asks the user to check the camera and its connection. */
    fun provideConnectionAbsentErrorContents(dialog: Dialog): BottomSheetContents {
        val context = dialog.context
        return BottomSheetContents(context, R.string.device_not_found_check_connection.localized(context), null)
    }

    companion object {
        private val provider = BluetoothBottomsheetProvider()

        @JvmStatic
        fun getProvider(): BluetoothBottomsheetProvider = provider
    }
}

/** Shows the contents in a bottom sheet; a link, when there is one, opens in the browser. */
fun createBottomSheet(contents: BottomSheetContents): BottomSheetDialog {
    val context = contents.context
    val sheet = BottomSheetDialog(context)
    val padding = (24 * context.resources.displayMetrics.density).toInt()
    val layout = LinearLayout(context)
    layout.orientation = LinearLayout.VERTICAL
    layout.setPadding(padding, padding, padding, padding)
    val message = TextView(context)
    message.text = contents.message
    layout.addView(message)
    val url = contents.linkUrl
    if (url != null) {
        val link = TextView(context)
        link.text = url
        link.setPadding(0, padding / 2, 0, 0)
        link.setOnClickListener {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // No browser: the sheet stays open.
            }
        }
        layout.addView(link)
    }
    sheet.setContentView(layout)
    sheet.show()
    return sheet
}
