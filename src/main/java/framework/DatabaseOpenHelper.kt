/*
 * Wraps the platform SQLiteOpenHelper so one Callback supplies the schema version and handles the
 * create, upgrade, downgrade and open steps. The helper's overrides only forward to that callback.
 * getWritableDatabase can delete the file and open again when a first open throws, as long as
 * recovery is allowed and the database has a file name.
 */
package framework

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * An SQLiteOpenHelper that hands the create/upgrade/downgrade/open steps of the file [name] to
 * [callback]. With [allowDataLossOnRecovery], a file that cannot be opened is deleted and created
 * anew.
 */
class DatabaseOpenHelper(
    context: Context,
    name: String?,
    errorHandler: DatabaseErrorHandler,
    private val callback: Callback,
    private val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version, errorHandler) {

    /**
     * The constructor parameters are only passed to the superclass, so the context and file name
     * are kept here for the delete-and-retry in getWritableDatabase.
     */
    private val appContext = context
    private val fileName = name

    /** The schema steps of one database. */
    interface Callback {
        val version: Int
        fun onCreate(db: SQLiteDatabase)
        fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
        /**
         * By default a lower target version throws, so the open fails; with recovery on,
         * getWritableDatabase catches that exception and rebuilds the file empty.
         */
        fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            throw android.database.sqlite.SQLiteException(
                "Can't downgrade database from version $oldVersion to $newVersion"
            )
        }
        fun onOpen(db: SQLiteDatabase) {}
    }

    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onUpgrade(db, oldVersion, newVersion)

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onDowngrade(db, oldVersion, newVersion)

    override fun onOpen(db: SQLiteDatabase) = callback.onOpen(db)

    override fun getWritableDatabase(): SQLiteDatabase = try {
        super.getWritableDatabase()
    } catch (e: android.database.sqlite.SQLiteException) {
        // A null name means an in-memory database, so there is no file to delete and the error is
        // rethrown.
        if (!allowDataLossOnRecovery || fileName == null) throw e
        appContext.deleteDatabase(fileName)
        // The second open is not caught, so a second failure reaches the caller.
        super.getWritableDatabase()
    }
}
