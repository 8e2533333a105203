/*
 * Shows one image full screen with the system bars hidden, loading the "imagePath" extra into one
 * of two image views chosen by the "isSns" extra. The chosen view is set up only after it has been
 * laid out. At that point setupTouchListener hands it to the WeldevikCardTouchListener created
 * earlier in onCreate. The close button ends the activity through supportFinishAfterTransition.
 */
package com.dordato.weldevikWideEvo.ui.preview

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.databinding.ActivityImagePreviewBinding
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.touchutils.WeldevikCardTouchListener
import app.ui.common.EmptyMultiTouchListener
import app.ui.common.ImagePreviewGestureListener

class ImagePreviewActivity: BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0

        // Blocks further taps on the view for a short moment
        @JvmStatic
        fun disableTemporarily(button: View) {
            // Both flags are cleared so no tap gets through. The runnable posted to the main
            // looper restores both after 200 ms, whatever thread called this.
            button.isClickable = false
            button.isEnabled = false

            Handler(Looper.getMainLooper()).postDelayed({
                button.isClickable = true
                button.isEnabled = true
            }, 200)
        }

    }
    lateinit var imagePreviewBinding: ActivityImagePreviewBinding
    lateinit var touchListener: WeldevikCardTouchListener
    val minScale = 1F
    val maxScale = 2F
    /**
     * These four are written only in setupTouchListener, so they stay 0 until the posted setup
     * runs after layout.
     */
    var measuredWidth = 0
    var measuredHeight = 0
    var imageX = 0F
    var imageY = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        imagePreviewBinding = ActivityImagePreviewBinding.inflate(layoutInflater)

        // On API 30 and newer the insets controller hides the status and navigation bars. Older
        // releases use the fullscreen flag, which hides only the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat(window, window.decorView)
                .hide(WindowInsetsCompat.Type.systemBars())

        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        setContentView(imagePreviewBinding.root)

        touchListener = WeldevikCardTouchListener(this)
        imagePreviewBinding.apply {
            imagePreviewCloseBtn.setSafeOnClickListener {
                supportFinishAfterTransition()
            }
        }

        // A missing extra reads as false, so previewImage is the default target.
        val isSns = intent.getBooleanExtra("isSns", false)


        when {
            !isSns -> {

                with(ViewExtensions) {
                    imagePreviewBinding.snsPreviewImage.gone()
                    imagePreviewBinding.previewImage.show()
                }

                // Posting waits for layout; called directly here, measuredWidth, measuredHeight, x
                // and y would still read 0.
                imagePreviewBinding.previewImage.post {
                    setupTouchListener(imagePreviewBinding.previewImage)
                }

                val imagePath = intent.getStringExtra("imagePath")
                val imageUri = Uri.parse(imagePath)
                imagePreviewBinding.previewImage.setImageURI(imageUri)
            }

            isSns -> {

                with(ViewExtensions) {
                    imagePreviewBinding.previewImage.gone()
                    imagePreviewBinding.snsPreviewImage.show()
                }
                imagePreviewBinding.snsPreviewImage.post {
                    setupTouchListener(imagePreviewBinding.snsPreviewImage)
                }

                val imagePath = intent.getStringExtra("imagePath")
                val imageUri = Uri.parse(imagePath)
                imagePreviewBinding.snsPreviewImage.setImageURI(imageUri)
            }
        }
    }

    /**
     * The view becomes the gesture target and the zoom target, with an EmptyMultiTouchListener for
     * multi-touch. Its laid-out size and position are then copied into the fields.
     */
    private fun setupTouchListener(imageView: ImageView) {

        touchListener.setOnGestureControl(ImagePreviewGestureListener(this, imageView))
        touchListener.setOnMultiTouchListener(EmptyMultiTouchListener())
        touchListener.setZoomableView(imageView)
        imageView.setOnTouchListener(touchListener)
        measuredWidth = imageView.measuredWidth
        measuredHeight = imageView.measuredHeight
        imageX = imageView.x
        imageY = imageView.y
    }
}
