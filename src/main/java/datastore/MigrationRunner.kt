package datastore

import androidx.datastore.core.DataMigration

/**
 * The data transform that runs the DataStore [migrations] in order: each one that wants to
 * migrate the current data rewrites it, and its cleanUp is queued in [cleanups], to be run once
 * the migrated data has been stored.
 */
class MigrationRunner(
    private val migrations: List<*>,
    private val cleanups: MutableList<suspend () -> Any?>
) : suspend (Any?) -> Any? {
    override suspend fun invoke(data: Any?): Any? {
        var current = data
        for (item in migrations) {
            @Suppress("UNCHECKED_CAST")
            val migration = item as DataMigration<Any?>
            if (migration.shouldMigrate(current)) {
                cleanups.add { migration.cleanUp() }
                current = migration.migrate(current)
            }
        }
        return current
    }
}
