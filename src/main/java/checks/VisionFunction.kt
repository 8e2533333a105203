package checks

/**
 * Maps a recognized-text element (a text block from ML Kit text recognition) to its text.
 */
interface VisionFunction {
    fun getTextOrEmpty(eventContext: Any): String
}
