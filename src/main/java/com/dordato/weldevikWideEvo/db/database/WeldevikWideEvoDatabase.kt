/*
 * Declares the Room database over four entity tables at schema version 14, without exporting the
 * schema; Room generates the implementation, and each abstract method returns that generated
 * code's data access object for one table.
 */
package com.dordato.weldevikWideEvo.db.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dordato.weldevikWideEvo.db.dao.CameraLogDao
import com.dordato.weldevikWideEvo.db.dao.DorviLixDao
import com.dordato.weldevikWideEvo.db.dao.NotificationDao
import com.dordato.weldevikWideEvo.db.dao.PrintHistoryDao
import com.dordato.weldevikWideEvo.db.entity.CameraLog
import com.dordato.weldevikWideEvo.db.entity.DorviLix
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity
import com.dordato.weldevikWideEvo.db.entity.PrintHistory

/**
 * The app's Room database ("weldevikWideEvoDb", built in the Application). Versions 10 and 11 are
 * recreated; later ones are migrated by the migrations in AppDatabaseHolder.
 */
@Database(
    entities = [PrintHistory::class, DorviLix::class, NotificationEntity::class, CameraLog::class],
    version = 14,
    exportSchema = false
)
/**
 * Lets entity fields of Date and string-list type be stored through the Converters functions.
 */
@TypeConverters(Converters::class)
abstract class WeldevikWideEvoDatabase : RoomDatabase() {

    /**
     * Room implements these; obtain them from a built instance.
     */
    abstract fun printHistoryDao(): PrintHistoryDao

    abstract fun dorviLixDao(): DorviLixDao

    abstract fun notificationDao(): NotificationDao

    abstract fun cameraLogDao(): CameraLogDao
}
