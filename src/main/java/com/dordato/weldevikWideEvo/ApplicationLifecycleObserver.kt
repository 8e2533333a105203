package com.dordato.weldevikWideEvo

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the process lifecycle and keeps [WeldevikWideEvoApplication.isActive] true while any
 * of the app's screens is started (the app is in the foreground). The messaging service reads it
 * to open the notification list directly instead of going through the splash screen.
 */
class ApplicationLifecycleObserver(private val application: WeldevikWideEvoApplication) :
    DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        WeldevikWideEvoApplication.isActive = true
    }

    override fun onStop(owner: LifecycleOwner) {
        WeldevikWideEvoApplication.isActive = false
    }
}
