package dialog

import android.database.DatabaseErrorHandler
import android.database.DefaultDatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase

/**
 * The corruption handler given to a database open helper. [kind] tells the owners apart; every
 * kind handles corruption the platform's default way (the corrupt database file is deleted so it
 * can be created again).
 */
class ErrorHandlerHolder(val kind: Int, val target: Any?) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        DefaultDatabaseErrorHandler().onCorruption(dbObj)
    }
}
