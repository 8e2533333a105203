package com.dordato.weldevikWideEvo.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dordato.weldevikWideEvo.db.entity.CameraLog

@Dao
interface CameraLogDao {

    @Insert
    fun insertCameraLogs(cameraLogs: List<CameraLog>)

    @Update
    fun updateCameraLogs(cameraLogs: List<CameraLog>)

    /** The stored log rows of one camera. */
    @Query("SELECT * FROM CameraLog WHERE cameraId = :cameraId")
    fun fetchAllCameraLog(cameraId: String): List<CameraLog>

    /** Total count of all rows of one CameraLogType value. */
    @Query("SELECT COALESCE(SUM(`count`), 0) FROM CameraLog WHERE type = :type")
    fun fetchAllCameraLogCountWithType(type: Int): Int

    /** Total count of the rows of one type taken with one lens effect. */
    @Query("SELECT COALESCE(SUM(`count`), 0) FROM CameraLog WHERE lensEffect = :lensEffect AND type = :type")
    fun fetchAllCameraLogWithLensEffect(lensEffect: Int, type: Int): Int

    /** Total count of the rows of one type taken with one film effect. */
    @Query("SELECT COALESCE(SUM(`count`), 0) FROM CameraLog WHERE filmEffect = :filmEffect AND type = :type")
    fun fetchAllLogWithFilmEffect(filmEffect: Int, type: Int): Int
}
