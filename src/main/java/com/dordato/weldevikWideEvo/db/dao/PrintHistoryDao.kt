/*
 * Room data access for the print history table: inserts and deletes whole rows, reads them in
 * several orders and filters, and changes a print's name or card rotation in place by its id.
 */
package com.dordato.weldevikWideEvo.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.dordato.weldevikWideEvo.db.entity.PrintHistory

@Dao
interface PrintHistoryDao {

    /**
     * Returns the inserted row's id.
     */
    @Insert
    fun insert(printHistory: PrintHistory): Long

    /**
     * Room picks the row to delete by the entity's primary key.
     */
    @Delete
    fun delete(printHistory: PrintHistory)

    /** Every print, newest first. */
    @Query("SELECT * FROM PrintHistory ORDER BY date DESC, id DESC")
    fun fetchAllPrintDetails(): List<PrintHistory>

    /** The ten most recent prints, newest first, for the home-screen carousel. */
    @Query("SELECT * FROM PrintHistory ORDER BY date DESC, id DESC LIMIT 10")
    fun fetchPrintDetailsForTopScreen(): List<PrintHistory>

    /**
     * A list, so several rows sharing one image name all come back; no match gives an empty list.
     */
    @Query("SELECT * FROM PrintHistory WHERE imageName = :imageName")
    fun getPrintByImageName(imageName: String?): List<PrintHistory>

    /** Prints that came from one source (the PrintHistory.imageSource value). */
    @Query("SELECT * FROM PrintHistory WHERE imageSource = :imageSource")
    fun fetchPrintDetailsBySource(imageSource: Int): List<PrintHistory>

    /**
     * An id that matches no row changes nothing.
     */
    @Query("UPDATE PrintHistory SET name = :name WHERE id = :id")
    fun updatePrintHistoryName(id: Int, name: String?)

    @Query("UPDATE PrintHistory SET rotation = :rotation WHERE id = :id")
    fun updatePrintHistoryCardRotation(id: Int, rotation: Int)

}
