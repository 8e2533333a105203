package sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Help sheet of the Bluetooth settings screen. Its "detailed help" link opens the help page in the
 * browser and counts the visit in the screen's log model (ActionLambda kind 4).
 */
class HelpSheetDialog(context: Context) : BottomSheetDialog(context)
