package com.dordato.weldevikWideEvo.ui.bluetooth

import android.os.Bundle
import androidx.activity.d_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.i0_2
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import app.binding.BluetoothGuideBindingBase
import app.bluetooth.ui.BluetoothGuidanceClick
import app.util2.ConnectionFlags

class BluetoothGuidanceActivity : BaseActivity() {
    companion object {}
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
        onBackPressedDispatcher.addCallback(i0_2(this, 2))
        ViewExtensions.setPressedStateProperty(binding.textSkip, binding.btnGoToBtConnectionSettings)
        // The flag is read once, at creation. If a connection has already completed, the screen
        // shows the completion message and a "next" label on the main button. A later change to
        // the flag does not update the screen.
        if(ConnectionFlags.connectionCompleted) {
            // Posting defers this work until after onCreate returns, when textSkip is attached.
            binding.textSkip.post(d_2(23, binding))
            binding.btnGoToBtConnectionSettings.showTextOnView(R.string.next_text)
            binding.textBluetoothGuidanceDescription.showTextOnView(R.string.bluetooth_connection_completed_message)

        }
    }


}
