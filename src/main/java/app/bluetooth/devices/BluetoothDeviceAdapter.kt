/*
 * Binds a list to RecyclerView rows in one of two modes fixed by the constructor used. In mode 0
 * each item is a BluetoothDevice shown with a cleaned, partly masked name and a connect button
 * whose label and clickability follow ConnectionFlags, the activity's connected device and
 * InitCheckTask. In mode 1 the row is filled by an ItemActionListener. Since callback is stored as
 * Any and cast back by mode on every bind, mode and callback type must stay paired as the
 * constructors set them.
 */
package app.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemActionListener
import app.bluetooth.ui.BluetoothConnectionReset
import app.clicks.ClickDispatcher
import app.weldevik.favourite.ImageTransferState
import app.util2.ConnectionFlags
import app.util3.AppHelpers
import app.printer.InitCheckTask
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import com.dordato.weldevikWideEvo.utils.ConnectionStatus
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import java.util.regex.Pattern

class BluetoothDeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: Bluetooth device list, 1: generic item list bound by an ItemActionListener
    val mode: Int
    /**
     * Read by position in both modes; in mode 0 every element must be a BluetoothDevice, or the
     * cast during binding throws.
     */
    val items: ArrayList<out Any>
    val layoutId: Int
    @JvmField val callback: Any

    constructor(items: ArrayList<out Any>, callback: BluetoothConnectionReset) {
        this.mode = 0
        this.items = items
        this.layoutId = R.layout.single_camera_bt_list
        this.callback = callback
    }

    constructor(items: ArrayList<out Any>, layoutId: Int, callback: ItemActionListener) {
        this.mode = 1
        this.items = items
        this.layoutId = layoutId
        this.callback = callback
    }

    /**
     * Both branches return items.size, so the count does not depend on mode.
     */
    override fun getItemCount(): Int = when (mode) {
        0 -> items.size
        else -> items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val v = holder.itemView

        when (mode) {
            0 -> {
                val callback = callback as BluetoothConnectionReset
                val device = items[pos] as BluetoothDevice
                val act: BluetoothSettingsActivity = callback.activity
                // Only the first row bound after a search request adds one to searchFoundCount,
                // because the flag is cleared at once.
                if (act.searchRequested) {
                    act.logModel.searchFoundCount = act.logModel.searchFoundCount + 1
                    act.searchRequested = false
                }
                val txtDeviceId = v.findViewById<TextView>(R.id.txtDeviceId)!!
                val btnConnectDisconnect = v.findViewById<Button>(R.id.btnConnectDisconnect)!!

                // A null name becomes an empty string before the markers are removed, e.g. "AB
                // (BLE)" becomes "AB " here and "AB" once whitespace is stripped.
                var deviceId = (device.name ?: "").replace("(ANDROID)", "")
                deviceId = deviceId.replace("(BLE)", "")

                val pt = Pattern.compile("\\s")
                val matcher = pt.matcher(deviceId)
                deviceId = matcher.replaceAll("")
                // Mask part of the device id
                val mutableDeviceId = StringBuilder(deviceId)
                // Positions 9 to 12 inclusive become '*', so four characters are masked. A
                // 13-character id keeps its first nine and leaves them as "****". An id shorter
                // than 13 characters after stripping has only the positions it contains masked.
                val fromIndex = 9
                val toIndex = 12
                // The minOf bound keeps indices inside the string: an 11-character id has only
                // positions 9 and 10 masked, and a 9-character or shorter id yields an empty range
                // and stays unchanged.
                for (i in fromIndex..minOf(toIndex, mutableDeviceId.length - 1)) {
                    mutableDeviceId[i] = '*'
                }
                deviceId = mutableDeviceId.toString()
                txtDeviceId.text = deviceId

                // Reset on every bind because rows are recycled and an earlier CONNECTING bind may
                // have disabled this button.
                btnConnectDisconnect.isEnabled = true
                // While busy, the button gets no click handler
                var buttonLocked = false
                // An active connection to this address takes precedence over the activity's
                // connectedDevice; its label depends only on isDisconnectable.
                if (ConnectionFlags.isActive && device.address == ConnectionFlags.peripheral?.second) {
                    if (ConnectionFlags.isDisconnectable)
                        btnConnectDisconnect.text = localized(R.string.disconnect_text, act)
                    else
                        btnConnectDisconnect.text = localized(R.string.connecting_text, act)
                } else if (act.connectedDevice?.address == device.address) {

                    // Only the activity's connected device can have its button locked, and only
                    // while InitCheckTask reports busy.
                    buttonLocked = InitCheckTask.INSTANCE.busy
                    when (act.connectionStatus) {

                        ConnectionStatus.NOT_CONNECTED -> btnConnectDisconnect.text =
                            localized(R.string.connect_text, act)
                        ConnectionStatus.CONNECTING -> {
                            // CONNECTING is the only status that disables the button; the others
                            // keep the enabled state set above.
                            btnConnectDisconnect.isEnabled = false
                            btnConnectDisconnect.text =
                                localized(R.string.connecting_text, act)
                        }
                        ConnectionStatus.CONNECTED -> btnConnectDisconnect.text =
                            localized(R.string.disconnect_text, act)
                        else -> Unit
                    }
                } else {
                    btnConnectDisconnect.text = localized(R.string.connect_text, act)
                }
                if (!buttonLocked)
                    // Clearing the listener in the locked case matters because a recycled view may
                    // still carry a handler bound to another device.
                    btnConnectDisconnect.setSafeOnClickListener(1500, DeviceButtonClick(act, device, btnConnectDisconnect))
                else
                    btnConnectDisconnect.setOnClickListener(null)
                // A tap on the row itself goes to PageClickListener with this row's position and
                // mode 0.
                v.setOnClickListener(PageClickListener(this, pos, 0))
            }

            else -> {
                val callback = callback as ItemActionListener
                // The listener fills the row's views itself, after which taps on the whole row are
                // routed through ClickDispatcher tagged with mode 1.
                callback.onItemAction(pos, v, items[pos])
                v.setSafeOnClickListener(onSafeClick = ClickDispatcher(pos, 1, this))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(this.layoutId, parent, false)
        // Every holder is created from the adapter's single layoutId and carries the mode.
        return PageViewHolder(this.mode, v)
    }
}
