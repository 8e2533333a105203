package app.action

import java.io.File

/**
 * The file behind one DataStore, produced when first needed. The companion keeps the paths of the
 * DataStores now active, so two DataStores never work on the same file at once.
 */
class DataStoreFiles(private val produce: () -> File) {

    fun produceFile(): File = produce()

    companion object {
        /** Absolute paths of the files whose DataStores are active. */
        @JvmField
        val activeFiles: MutableSet<String> = LinkedHashSet()

        /** Guards activeFiles. */
        @JvmField
        val activeFilesLock = Any()
    }
}
