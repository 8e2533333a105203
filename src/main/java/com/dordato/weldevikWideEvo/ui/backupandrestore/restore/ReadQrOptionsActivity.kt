/*
 * Offers two ways to read a restore QR code: a camera scan through buttonScanQr and an image
 * picked through buttonScanQrFromPhotos. Results arrive through ReadQrResultHandler instances that
 * differ only by code: 1 for scanQrLauncher, 2 for pickPhotoLauncher and 0 for the PickVisualMedia
 * launcher. The dialog field exists so onDestroy can dismiss whatever dialog is showing.
 */
package com.dordato.weldevikWideEvo.ui.backupandrestore.restore

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.touchutils.setupActivitySwipeDetection
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.QrBackupBaseBinding
import app.backuprestore.BackupResultDialog
import actions.ActionLambda
import app.printing.jobs.ReadQrOptionsAction
import app.printing.jobs.ReadQrResultHandler
import unnamed.ActionDispatcher

class ReadQrOptionsActivity : BaseActivity() {
    private lateinit var binding: QrBackupBaseBinding
    companion object {
        const val initialRequestCode = 0
    }
    /**
     * Set from outside this class, and null when no result dialog is held.
     */
    @JvmField
    var dialog: BackupResultDialog? = null
    override fun finish() {
        super.finish()
        animateInFromLeft()
    }
    /**
     * Property initializers run at construction, before the activity is STARTED, which
     * registerForActivityResult requires.
     */
    @JvmField
    val scanQrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReadQrResultHandler(this, 1)::onActivityResult)
    @JvmField
    val pickPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReadQrResultHandler(this, 2)::onActivityResult)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_read_qr_options,
            null,
            false
        )
        setContentView(binding.root)
        val topBar = binding.layoutTopBar

        setupTopBar(
            topBar = topBar,
            startIcon = R.drawable.header_ic_back,
            title = R.string.data_backup,

            )
        ViewExtensions.gone(binding.toolbarDivider)
        // Registering inside onCreate still happens before STARTED. Moving this into a click
        // handler would throw IllegalStateException.
        val pickContentLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ReadQrResultHandler(this, initialRequestCode)::onActivityResult)

        binding.buttonScanQr.setSafeOnClickListener(
            ActionDispatcher(5, this)
        )

        binding.buttonScanQrFromPhotos.setSafeOnClickListener(
            ActionLambda(this, 3, pickContentLauncher)
        )
        ViewExtensions.setPressedStateProperty(binding.buttonScanQr, binding.buttonScanQrFromPhotos)
        val onSwipeRight = ReadQrOptionsAction(this, 2)
        setupActivitySwipeDetection(onSwipeRight = { onSwipeRight.invoke() })
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss() // This closes the dialog if it's open
        // Clearing the field drops this destroyed instance's reference to the dialog.
        dialog = null
    }
}
