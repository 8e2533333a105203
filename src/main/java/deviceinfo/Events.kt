package deviceinfo

/** What the user picked on the device info screen: the film effect or the lens effect list. */
sealed class Events {
    object FilmEffectClicked : Events()
    object LensEffectClicked : Events()
}
