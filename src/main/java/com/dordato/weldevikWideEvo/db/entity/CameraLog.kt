/*
 * Room table row counting events for a camera and log type, with effect settings kept as integers.
 */
package com.dordato.weldevikWideEvo.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dordato.weldevikWideEvo.utils.CameraLogType
import com.dordato.weldevikWideEvo.utils.LensMode
import java.io.Serializable

/**
 * lensMode stores a LensMode ordinal, so reordering that enum changes what saved rows mean.
 */
@Entity
data class CameraLog(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var cameraId: String? = null,
    var type: Int = CameraLogType.SHOTS.value,
    var filmEffect: Int = 0,
    var lensEffect:Int = 0,
    var lensMode: Int = LensMode.NORMAL.ordinal,
    var count: Int = 0,
) : Serializable
