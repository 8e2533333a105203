package prompt

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the sheets that can send the user on to connect a camera: once the Bluetooth
 * permissions are granted, ActionRunner kind 15 opens the Bluetooth settings screen from the
 * sheet's context.
 */
abstract class BluetoothPromptFragment : BottomSheetDialogFragment()
