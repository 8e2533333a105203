/*
 * Reports whether the active network has internet access the system has validated. It is offered
 * as a Context extension and as a plain function that delegates to it.
 */
package com.dordato.weldevikWideEvo.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    fun Context.isOnline(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /** Plain-call form of [isOnline], for callers writing NetworkUtils.isOnline(context). */
    @JvmName("isOnlineContext")
    fun isOnline(context: Context): Boolean = context.isOnline()
}
