/*
 * A long press copies the user id stored in WeldevikPreferences, joined to a fixed prefix, to the
 * clipboard and shows a localized confirmation.
 */
package app.settings.handler

import android.view.View
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity
import com.dordato.weldevikWideEvo.utils.ClipboardUtils
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.language.localized

class UserIdCopyListener(
    @JvmField val activity: SettingsActivity
) : View.OnLongClickListener {

    override fun onLongClick(v: View?) : Boolean {

        val Id:String    = WeldevikPreferences.shared.userIdForGA
        val copyUserId   = "com.example.photoapp_V1.0.2(62)_${Id}"
        ClipboardUtils.copyTextToClipboard(activity,copyUserId,localized(R.string.user_id_copied_toast, activity))
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
