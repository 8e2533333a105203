package db

import androidx.room.RoomDatabase

/**
 * The source of one SQL statement that is compiled against [database] and reused (see
 * ActionRunner kind 2).
 */
abstract class StatementProvider(@JvmField val database: RoomDatabase) {
    /** The SQL of the statement. */
    abstract fun createQuery(): String
}
