package com.dordato.weldevikWideEvo.ui.bluetooth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import app.binding.BluetoothGuideBindingBase
import app.bluetooth.ui.BluetoothGuidanceClick
import app.util2.ConnectionFlags

class BluetoothGuidanceActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BluetoothGuidanceActivity::class.java))
        }

        /** Opens the guidance screen again, e.g. from the Bluetooth settings screen. */
        fun launch(context: Context) {
            start(context)
        }
    }
    private lateinit var binding: BluetoothGuideBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_bluetooth_guidance,
            null,
            false
        )
        setContentView(binding.root)
        binding.textSkip.setSafeOnClickListener(BluetoothGuidanceClick(this,0))
        binding.btnGoToBtConnectionSettings.setSafeOnClickListener(BluetoothGuidanceClick(this,1))
        // Back ends the whole task rather than returning to a previous startup screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BluetoothGuidanceActivity.finishAffinity()
            }
        })
        ViewExtensions.setPressedStateProperty(binding.textSkip, binding.btnGoToBtConnectionSettings)
        // The flag is read once, at creation. If a connection has already completed, the screen
        // shows the completion message and a "next" label on the main button. A later change to
        // the flag does not update the screen.
        if(ConnectionFlags.connectionCompleted) {
            // Posting defers this work until after onCreate returns, when textSkip is attached.
            // With the connection done there is nothing to skip, so the skip text is hidden.
            binding.textSkip.post { binding.textSkip.visibility = View.GONE }
            binding.btnGoToBtConnectionSettings.showTextOnView(R.string.next_text)
            binding.textBluetoothGuidanceDescription.showTextOnView(R.string.bluetooth_connection_completed_message)

        }
    }


}
