package n7

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: a sheet builds its content in [onCreateView] without the saved
 * state, which the sheets never use.
 */
abstract class BottomSheetBase : BottomSheetDialogFragment() {

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = onCreateView(inflater, container)
}
