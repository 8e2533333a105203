package app.progress

/**
 * A running count shared by the callbacks of one transfer or restore: the number of the image
 * being received, or of the items done so far.
 */
class ProgressCounter {
    @JvmField
    var count: Int = 0
}
