/*
 * Shows a non-cancelable, untitled dialog with a status line and an animated PNG, either the
 * loading animation or a check mark that dismisses the dialog shortly after it ends. The binding
 * is created in onCreate and renderDialog reads it, so updateMode must not run before the dialog
 * has been created. Otherwise the lateinit binding throws UninitializedPropertyAccessException.
 */
package com.dordato.weldevikWideEvo.utils

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.binding.ImageStatusBinding
import com.elsadex.weldevikWideEvo.R

class CustomProgressDialog(
    context : Context,
    private var dialogType:ProgressDialogType,
    private var statusText: String
): Dialog(context) {


    lateinit var binding: ImageStatusBinding

    init {
        setCancelable(false)
    }

    private fun renderDialog() {

        // Each render builds new drawables from the asset files, so every updateMode call starts
        // from a fresh drawable.
        val loadingDrawable = com.github.penfeizhou.animation.apng.APNGDrawable(
            com.github.penfeizhou.animation.loader.AssetStreamLoader(context, "apng_images/Dialog_anm_Load.png")
        )
        val checkDrawable = com.github.penfeizhou.animation.apng.APNGDrawable(
            com.github.penfeizhou.animation.loader.AssetStreamLoader(context, "apng_images/Dialog_anm_Check.png")
        )

        // Dismiss the dialog shortly after the check animation ends
        checkDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // The 400 ms delay keeps the finished check mark visible briefly before the dialog
                // closes.
                Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 400)
            }
        })

        when (dialogType) {
            ProgressDialogType.LOADING -> {
              // Because the text is set through post, it is applied on the view's next
              // message-queue pass, not right away.
              binding.statusText.post { binding.statusText.text = statusText }
                binding.loaderImage.let {
                    DrawableUtil.loadApngImage(
                        context, loadingDrawable, it, 0.5F, false
                    )
                }
            }
            ProgressDialogType.COMPLETED -> {

              binding.statusText.post { binding.statusText.text = statusText }
                binding.loaderImage.let {
                    // Passing true for playOnce caps the check animation at one loop, so it can
                    // end and trigger the dismiss callback.
                    DrawableUtil.loadApngImage(
                        context, checkDrawable, it, 0.5F, true
                    )
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.color.transparent)

        binding = ImageStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        renderDialog()
    }

    fun updateMode(newStatus : ProgressDialogType, statusText: String? = null){
        dialogType = newStatus
        // A null text keeps the previous status text.
        statusText?.let { this.statusText = it }
        renderDialog()
    }
}
