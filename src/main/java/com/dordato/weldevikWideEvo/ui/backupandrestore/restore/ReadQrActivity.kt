/*
 * Scans one QR code with the camera and returns its text to the caller as this activity's result.
 * Each onResume rebuilds the decoder, arms a single-shot decode and resumes the camera, and
 * onPause pauses it. This means a scan that never finished starts again when the screen returns.
 * The close icon goes to ActionDispatcher(4, this) and a right swipe to ActionRunner(14, this).
 */
package com.dordato.weldevikWideEvo.ui.backupandrestore.restore

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.main.BaseActivity
import app.action.ActionRunner
import com.elsadex.weldevikWideEvo.R
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.touchutils.setupActivitySwipeDetection
import app.binding.QrScannerBaseBinding
import unnamed.ActionDispatcher

class ReadQrActivity : BaseActivity() {

    companion object {
        const val initialRequestCode = 0
    }

    private lateinit var binding: QrScannerBaseBinding
    /**
     * The decoded text goes back to the options screen under "qr_result_data" with RESULT_OK; that
     * screen then opens the restore screen with it.
     */
    private val barcodeCallback = BarcodeCallback { result ->
        setResult(RESULT_OK, Intent().putExtra("qr_result_data", result.text))
        // setResult must come before finish, or the caller receives no data.
        finish()
    }
    override fun finish() {
        super.finish()
        animateInFromLeft()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_read_qr,
            null,
            false
        )
        setContentView(binding.root)
        val topBar = binding.topBar

        setupTopBar(
            topBar = topBar,
            title = R.string.scan_qr_code,
            endIcon2 = R.drawable.header_ic_close,

            )
        binding.topBar.ivTopBarEnd3.setSafeOnClickListener(
            ActionDispatcher(4, this))
        val onSwipeRight = ActionRunner(14, this)
        setupActivitySwipeDetection(onSwipeRight = { onSwipeRight.invoke() })
    }

    override fun onResume() {
        super.onResume()
        val settings = CameraSettings()
        // Requests camera id 0.
        settings.requestedCameraId = 0

        // Restricting formats to QR_CODE means other barcodes in view are never reported.
        val formatsList = listOf(BarcodeFormat.QR_CODE)
        val decoderFactory = DefaultDecoderFactory(formatsList)
        binding.barcodeView.setDecoderFactory(decoderFactory)
        // decodeSingle fires the callback for the first result only, then stops decoding.
        binding.barcodeView.decodeSingle(barcodeCallback)
        // Settings are set before resume, which opens the camera, so they apply to that opening.
        binding.barcodeView.cameraSettings = settings
        binding.barcodeView.viewFinder.setLaserVisibility(false)
        // The viewfinder overlay is hidden entirely, not just its laser line.
        binding.barcodeView.viewFinder.visibility = View.GONE
        binding.barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        // Pausing releases the camera while the screen is not in the foreground.
        binding.barcodeView.pause()
    }
}
