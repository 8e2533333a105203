/*
 * Turns the string passed in the "restoreId" extra into a QR bitmap, shows it in iconImage and
 * keeps it in qrBitmap. The start and end top-bar icons each get a QrSaveClickHandler built with
 * this activity, and they differ only by request code: 0 for the start icon, 1 for the end icon.
 * System back does not simply finish this screen. It reopens SettingsActivity with clear-top, then
 * finishes, and every finish plays animateInFromLeft after the base finish.
 */
package com.dordato.weldevikWideEvo.ui.backupandrestore.backup

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import app.backup.QrSaveClickHandler
import app.main.BaseActivity
import app.action.ActionRunner
import com.elsadex.weldevikWideEvo.R
import com.google.zxing.WriterException
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity
import com.dordato.weldevikWideEvo.utils.qrcode.QRCodeGenerator
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.touchutils.setupActivitySwipeDetection
import app.binding.ImageTextBaseBinding

class DisplayQrActivity : BaseActivity() {
    private lateinit var binding: ImageTextBaseBinding
    private val className = DisplayQrActivity::class.java.name
    /**
     * Stays null if the extra is missing, is not a String, or encoding throws WriterException, so
     * code reading it must handle null.
     */
    @JvmField var qrBitmap: Bitmap? = null
    companion object {
        const val initialRequestCode = 0
    }
    override fun finish() {
        super.finish()
        // Runs after super.finish, so every close path, including startSettingsActivity, gets the
        // same transition.
        animateInFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_display_qr,
            null,
            false
        )
        setContentView(binding.root)
        val topBar = binding.toolbarBinding
        setupTopBar(
            topBar = topBar,
            startIcon = R.drawable.header_ic_back,
            title = R.string.data_restoration,
            endIcon2 = R.drawable.header_ic_download,

            )
        topBar.ivTopBarStart.setSafeOnClickListener(QrSaveClickHandler(this, initialRequestCode))
        topBar.ivTopBarEnd3.setSafeOnClickListener(QrSaveClickHandler(this, 1))
        // hasExtra can be true while getString still returns null for a non-String value, and the
        // let block then skips generation.
        if (intent.hasExtra("restoreId")) {
            val extras = intent.extras
            val pairingQrCode = extras?.getString("restoreId")

            try {
                pairingQrCode?.let {
                    val qr_code_result = QRCodeGenerator().generate(it)
                    qrBitmap = qr_code_result
                    binding.iconImage.setImageBitmap(qr_code_result)
                }
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        }
        // The callback is enabled from the start, so back always goes to settings instead of
        // popping this activity.
        onBackPressedDispatcher.addCallback(
            object :
                androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                   callBackPressEvent()
                }
            }
        )
        val onSwipeRight = ActionRunner(13, this)
        setupActivitySwipeDetection(onSwipeRight = { onSwipeRight.invoke() })
    }

    private fun callBackPressEvent() {
        startSettingsActivity(this)
    }

    fun startSettingsActivity(context: DisplayQrActivity) {
        val intent = Intent(context, SettingsActivity::class.java)
        // If SettingsActivity is already in the task, the activities above it are cleared and that
        // instance is reused instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.enter_from_left,
            R.anim.exit_from_right
        )
        context.startActivity(intent, options.toBundle())
        // This runs after startActivity so the settings screen opens before this one closes, and
        // the overridden finish adds its animation.
        context.finish()
    }
}
