package flags

/** Reads a boolean feature flag, returned boxed. */
interface Initializer {
    fun readFlag(): Any
}
