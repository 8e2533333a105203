package t0

/**
 * The listeners a CameraIdView starts with, until the screen sets its own: each ignores what it is
 * told (the entered serial, whether it is complete, a field's focus).
 */
object DefaultListeners {
    @JvmField
    val DEFAULT_ON_FINISH: (String) -> Unit = {}

    @JvmField
    val DEFAULT_ON_CHARACTER_UPDATED: (Boolean) -> Unit = {}

    @JvmField
    val DEFAULT_ON_FOCUS_UPDATE: (Boolean) -> Unit = {}
}
