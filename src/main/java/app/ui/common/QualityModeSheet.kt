/*
 * Shows a bottom sheet for choosing the NATURAL or RICH print mode. The starting mode comes from
 * the "print_mode" argument. Each tap reports the choice to the host, if it implements
 * EditPanelListener, and moves the highlight background to the chosen row; OK dismisses the
 * dialog.
 */
package app.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ButtonTextBindingBase
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.PrintMode
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import n7.BottomSheetBase
import androidx.core.content.ContextCompat as ResourceColors
import androidx.core.content.ContextCompat as ResourceDrawables
import common.EditPanelListener

class QualityModeSheet : BottomSheetBase() {
	private lateinit var binding: ButtonTextBindingBase


	/**
	 * Set only in onAttach; if the context does not implement EditPanelListener it stays null, so
	 * taps still change the highlight but nothing is reported.
	 */
	private var host: EditPanelListener? = null

	/**
	 * Null until the argument or a tap sets it.
	 */
	private var printMode: PrintMode? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is EditPanelListener) host = context
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
	): View {
		binding = ButtonTextBindingBase.inflate(inflater, container, false)

		// Skipped when the dialog or its window is null.
		dialog?.window?.also { it.navigationBarColor = ResourceColors.getColor(requireContext(), R.color.dialog_bg_color) }

		if (arguments != null && requireArguments().containsKey("print_mode")) {
			// Cast straight to PrintMode; if the key is absent, no row is highlighted at first.
			printMode = requireArguments().getSerializable("print_mode") as PrintMode
		}

		printMode?.let { updateMode(it) }

		binding.clNaturalMode.setSafeOnClickListener {
			// The host is told about the choice before the highlight changes.
			host?.onPreviewModeSelected(PrintMode.NATURAL)
			updateMode(PrintMode.NATURAL)
		}

		binding.clRichMode.setSafeOnClickListener {
			host?.onPreviewModeSelected(PrintMode.RICH)
			updateMode(PrintMode.RICH)
		}

		binding.btnOk.setSafeOnClickListener { dialog?.dismiss() }

		return binding.root
	}

	private fun updateMode(mode: PrintMode) {
		printMode = mode
		// Any other PrintMode value is stored but highlights neither row.
		when (mode) {
			PrintMode.NATURAL -> highlightLayout(binding.clNaturalMode)
			PrintMode.RICH -> highlightLayout(binding.clRichMode)
			else -> {}
		}
	}

	private fun highlightLayout(view: ConstraintLayout) {
		// Both rows are cleared first, so only one row carries the selection background at a time.
		binding.clNaturalMode.background = null
		binding.clRichMode.background = null
		view.background = ResourceDrawables.getDrawable(requireContext(), R.drawable.quality_mode_selection_bg)
	}
}
