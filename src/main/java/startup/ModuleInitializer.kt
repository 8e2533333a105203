package startup

/** Resets a list-backed module state: the list given is emptied. */
interface ModuleInitializer {
    fun clearList(list: Any)
}
