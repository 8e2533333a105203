package loading

/** Something loaded in parts: whether it is complete and how many parts it has. */
interface LoadState {
    fun isLoaded(): Boolean

    fun count(): Int
}
