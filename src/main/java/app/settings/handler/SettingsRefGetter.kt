package app.settings.handler

import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity

/**
 * Gives the firmware updater access to the settings screen's subscription to the firmware
 * update events, so a running subscription can be disposed before a new one is stored.
 * [kind] only identifies the caller.
 */
class SettingsRefGetter(val kind: Int, @JvmField val activity: SettingsActivity) : () -> Any? {

    /** The settings screen's current firmware update event subscription, or null. */
    fun getSettingsState(): Any? = activity.compositeDisposable

    override fun invoke(): Any? = getSettingsState()
}
