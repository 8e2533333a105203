package com.dordato.weldevikWideEvo.ui.devicelist

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.main.BaseActivity
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.elsadex.weldevikWideEvo.R

/**
 * The device list screen, opened as the only screen left in the task when the camera connection
 * is lost (from device info and favourite registration): it names the camera last connected and
 * its Connect button opens the Bluetooth settings screen to find and connect a camera again.
 */
class DeviceListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_list)
        val last = WeldevikPreferences.shared.lastConnectedDevice
        findViewById<TextView>(R.id.tvDeviceListCamera)!!.text = (last?.first as? String) ?: "---"
        findViewById<TextView>(R.id.tvDeviceListMessage)!!.text =
            localized(R.string.device_not_connected_alert_dialogue, this)
        val connect = findViewById<Button>(R.id.btnDeviceListConnect)!!
        connect.text = localized(R.string.connect_text, this)
        connect.setSafeOnClickListener { BluetoothSettingsActivity.start(0, this) }
    }
}
