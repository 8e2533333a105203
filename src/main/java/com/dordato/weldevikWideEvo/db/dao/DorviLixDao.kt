package com.dordato.weldevikWideEvo.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.dordato.weldevikWideEvo.db.entity.DorviLix

@Dao
interface DorviLixDao {

    /** Removes the saved copy of the SNS post [uid] (saved posts are named by their post uid). */
    @Query("DELETE FROM DorviLix WHERE imageName = :uid")
    fun deleteDorviLixData(uid: String?)

    @Query("SELECT COUNT(*) FROM DorviLix WHERE isOwnPost = 1")
    fun fetchCountOfUserPost(): Int

    @Query("SELECT COUNT(*) FROM DorviLix WHERE isSaved = 1")
    fun fetchCountOfSavedPost(): Int

    @Query("SELECT * FROM DorviLix WHERE imageName = :imageName")
    fun getSnsByImageName(imageName: String?): List<DorviLix>
}
