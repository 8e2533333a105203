/*
 * Defines a Room table row for one image, holding its camera settings (film, lens, white balance,
 * exposure, rotation) alongside post details such as user, caption, dates and hashtags. It is
 * Serializable so the whole record can be passed through Java serialization.
 */
package com.dordato.weldevikWideEvo.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

/**
 * With autoGenerate, an imgId left at its default 0 makes Room assign the next key on insert, so
 * new rows should keep 0.
 */
@Entity
data class DorviLix(
    @PrimaryKey(autoGenerate = true)
    var imgId: Int = 0,
    var imageName: String? = null,
    var instagramUrl: String? = null,
    var filmEffect: Int = -1,
    var lensEffect : Int = -1,
    var whiteBalance : Int = -1,
    var lensMode : Int = 0,
    var lensEffectLevel : Int = 0,
    var exposure : Int = -1,
    var userName: String?=null,
    var postCaption: String?=null,
    var postDate: Date?=null,
    var rotation : Int = 0,
    var shootingMode : Int = 0,
    var isOwnPost: Boolean? = false,
    var isSaved: Boolean? = false,
    var hashTags:ArrayList<String>? = arrayListOf(),
    var isReported: Boolean = false,
    var importCount: Int = 0,
    var savedDate: Date? = null,
    var filmStyle: Int? = null
) : Serializable
