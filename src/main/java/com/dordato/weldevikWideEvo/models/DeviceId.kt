/*
 * Pairs a device id string with a mutable connected flag.
 */
package com.dordato.weldevikWideEvo.models

data class DeviceId(val deviceId: String, var isConnected: Boolean)
