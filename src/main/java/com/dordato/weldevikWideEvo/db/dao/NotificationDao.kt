/*
 * Room data access for stored notifications: inserts one row at a time and reads them all back.
 */
package com.dordato.weldevikWideEvo.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity

@Dao
interface NotificationDao {

    /**
     * Returns the new row's id.
     */
    @Insert
    fun insert(notification: NotificationEntity): Long

    /** Every stored notification, newest first. */
    @Query("SELECT * FROM NotificationEntity ORDER BY date DESC, id DESC")
    fun getAll(): List<NotificationEntity>
}
