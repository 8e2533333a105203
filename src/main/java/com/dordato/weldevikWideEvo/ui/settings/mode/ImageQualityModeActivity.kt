/*
 * Lets the user choose between the natural and rich print modes. printMode holds the choice not
 * yet saved. It is read from WeldevikPreferences when the activity is created and changes as
 * either option is tapped, which also moves the highlight. Only OK writes it back; cancel only
 * finishes the screen, and a right swipe calls navigateToMain without saving. applyPrintMode lets
 * code in the same module set the choice and the highlight in one call.
 */
package com.dordato.weldevikWideEvo.ui.settings.mode

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.elsadex.weldevikWideEvo.R
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.AbstractQualitySelectionBinding
import app.main.BaseActivity
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.PrintMode
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.touchutils.setupActivitySwipeDetection

class ImageQualityModeActivity : BaseActivity() {

    /**
     * Read when the activity is constructed, so the choice begins equal to the stored mode and
     * changes stay local until OK.
     */
    private var printMode: PrintMode = WeldevikPreferences.shared.printMode
    private lateinit var binding: AbstractQualitySelectionBinding

    override fun finish() {
        super.finish()
        animateInFromLeft()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractQualitySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val selectionSection = binding.qualitySelectionLayout
        with(selectionSection) {
            naturalMode.setSafeOnClickListener {
                printMode = PrintMode.NATURAL
                highlightSelection(naturalMode)
            }

            richMode.setSafeOnClickListener {
                printMode = PrintMode.RICH
                highlightSelection(richMode)
            }
            cancelButton.setSafeOnClickListener { finish() }
            okButton.setSafeOnClickListener {
                // This is the only place where the choice reaches the preferences.
                WeldevikPreferences.shared.printMode = printMode
                finish()
            }
        }

        // Top bar
        val layout = binding.layoutTopBar
        setupTopBar(layout, title = com.elsadex.weldevikWideEvo.R.string.image_quality_mode_text)
        // Labels and initial highlight
        with(binding.qualitySelectionLayout) {
            naturalModeTitleText.showTextOnView(com.elsadex.weldevikWideEvo.R.string.weldevik_natural_mode)
            richModeTitleText.showTextOnView(com.elsadex.weldevikWideEvo.R.string.weldevik_rich_mode)
            okButton.showTextOnView(com.elsadex.weldevikWideEvo.R.string.ok_text)
            cancelButton.showTextOnView(com.elsadex.weldevikWideEvo.R.string.cancel_text)
        }
        // Any stored value other than RICH, including a mode with no option on screen, highlights
        // natural.
        if (WeldevikPreferences.shared.printMode == PrintMode.RICH) {
            highlightSelection(selectionSection.richMode)
        } else {
            highlightSelection(selectionSection.naturalMode)
        }
        // Sets the status bar to main_bg while this screen is shown.
        window.statusBarColor = ContextCompat.getColor(this, com.elsadex.weldevikWideEvo.R.color.main_bg)

        setupActivitySwipeDetection(onSwipeRight = {
            this.navigateToMain()
        })
    }

    /**
     * Both options are cleared before the drawable goes on the chosen one, so at most one is
     * highlighted; tapping rich after natural leaves natural with no background.
     */
    private fun highlightSelection(selected: ConstraintLayout) {
        with(binding.qualitySelectionLayout) {
            naturalMode.background = null
            richMode.background = null
            selected.background = ContextCompat.getDrawable( this@ImageQualityModeActivity, com.elsadex.weldevikWideEvo.R.drawable.quality_mode_selection_bg)
        }
    }

    companion object{
        /** Opens the screen, sliding in from the right. */
        fun start(context: Context) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context, R.anim.enter_from_right, R.anim.exit_from_left
            )
            context.startActivity(Intent(context, ImageQualityModeActivity::class.java), options.toBundle())
        }
        /**
         * Needs onCreate to have run, since binding is lateinit and reading it earlier throws. A
         * mode other than NATURAL or RICH is still stored but leaves the highlight unchanged.
         */
        internal fun applyPrintMode(activity: ImageQualityModeActivity, mode: PrintMode) {
            activity.printMode = mode
            when(mode) {
                PrintMode.NATURAL -> activity.highlightSelection(activity.binding.qualitySelectionLayout.naturalMode)
                PrintMode.RICH -> activity.highlightSelection(activity.binding.qualitySelectionLayout.richMode)
                else -> {}
            }
        }

    }
}
