package com.dordato.weldevikWideEvo.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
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

    /** The user's own posts, newest first (the "your posts" tab of the SNS profile). */
    @Query("SELECT * FROM DorviLix WHERE isOwnPost = 1 ORDER BY postDate DESC")
    fun fetchUserPosts(): List<DorviLix>

    /** The posts the user saved, most recently saved first (the "saved posts" tab). */
    @Query("SELECT * FROM DorviLix WHERE isSaved = 1 ORDER BY savedDate DESC")
    fun fetchSavedPosts(): List<DorviLix>

    /** Stores a post (own, saved or both); a row with the same imgId is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDorviLix(row: DorviLix)
}
