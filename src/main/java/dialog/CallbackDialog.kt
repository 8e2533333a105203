package dialog

import android.app.Dialog
import android.content.Context

/**
 * A dialog whose button runs a callback given with it (TaskRunnable's default kind runs that
 * callback, skipping a null one).
 */
open class CallbackDialog(context: Context) : Dialog(context)
