package framework

import android.content.Context

/**
 * What is needed to open one SQLite database file with a [DatabaseOpenHelper] (see ActionRunner
 * kind 3). A null [fileName] means an in-memory database.
 */
class OpenHelperConfig(
    @JvmField val context: Context,
    @JvmField val fileName: String?,
    @JvmField val callback: DatabaseOpenHelper.Callback,
    /** Keep the file in the no-backup directory. */
    @JvmField val useNoBackupDir: Boolean,
    /** Let a corrupt file be deleted and recreated instead of failing. */
    @JvmField val flag: Boolean,
    @JvmField val writeAheadLogging: Boolean,
)
