package observer

/** Told when the item at index was reset to value. */
interface Observer {
    fun onReset(index: Int, value: Any?)
}
