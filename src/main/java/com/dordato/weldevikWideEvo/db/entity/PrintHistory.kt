package com.dordato.weldevikWideEvo.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dordato.weldevikWideEvo.utils.CardViewRotation
import java.io.Serializable
import java.util.Date

/**
 * filmEffect, lensEffect, whiteBalance and exposure default to -1, unlike the 0 defaults of other
 * ints; filmStyle and both dates stay null unless set.
 */
@Entity
data class PrintHistory(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var imageName: String? = null,
    var name: String? = null,
    var filmEffect: Int = -1,
    var lensEffect: Int = -1,
    var whiteBalance: Int = -1,
    var lensMode: Int = 0,
    var lensEffectLevel: Int = 0,
    var exposure: Int = -1,
    var date: Date? = null,
    var shootingMode: Int = 0,
    // use normal for old history printed images
    var rotation: Int = CardViewRotation.NORMAL.value,
    // use camera for old history printed images
    var imageSource: Int = 0,
    // this Date is exact date of when a record inserted what actually date field refers
    var insertDate: Date? = null,
    var filmStyle: Int? = null
) : Serializable
