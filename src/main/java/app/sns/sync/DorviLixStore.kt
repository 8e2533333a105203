package app.sns.sync

import app.sync.SnsTaskLauncher
import app.util3.AppContainer
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.db.dao.DorviLixDao
import com.dordato.weldevikWideEvo.db.entity.DorviLix
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.AppErrorCodes
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The SNS posts kept on the phone (DorviLix rows): the user's own posts and the saved ones. */
object DorviLixStore {

    private fun dao(): DorviLixDao = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase!!.dorviLixDao()

    /**
     * Stores [post], merged into the row of the same uid if there is one; [own] and [saved] (when
     * not null) set whether it is the user's post and whether it is saved.
     */
    @JvmStatic
    fun store(post: SNSPostData, own: Boolean?, saved: Boolean?) {
        val dao = dao()
        val row = dao.getSnsByImageName(post.uid).firstOrNull() ?: DorviLix()
        row.imageName = post.uid
        row.instagramUrl = post.postedIgImageUrl
        row.filmEffect = post.filmEffect ?: -1
        row.lensEffect = post.lensEffect ?: -1
        row.exposure = post.exposureEffect ?: -1
        row.whiteBalance = post.whiteBalance ?: -1
        row.lensMode = post.lensMode ?: 0
        row.lensEffectLevel = post.lensEffectLevel ?: 0
        row.shootingMode = post.shootingMode ?: 0
        row.rotation = post.rotation ?: 0
        row.filmStyle = post.filmStyle
        row.hashTags = post.hashTags
        row.importCount = post.importCount ?: 0
        row.isReported = post.isPostHidden == true
        row.postDate = post.postedDateTime?.let { serverFormat().runCatching { parse(it) }.getOrNull() } ?: row.postDate
        own?.let { row.isOwnPost = it }
        saved?.let {
            row.isSaved = it
            row.savedDate = if (it) Date() else null
        }
        dao.insertDorviLix(row)
    }

    @JvmStatic
    fun isSaved(uid: String?): Boolean = dao().getSnsByImageName(uid).any { it.isSaved == true }

    /**
     * Brings the kept posts up to date with the server (import counts; a post the server hides
     * is removed from the phone) and returns the status of the call (OK when nothing is kept).
     */
    @JvmStatic
    suspend fun syncWithServer(): Int {
        val uids = ArrayList((dao().fetchUserPosts() + dao().fetchSavedPosts()).mapNotNull { it.imageName }.distinct())
        if (uids.isEmpty()) return ApiErrorCodes.OK.value
        val response = SnsTaskLauncher.saveItems(0, uids)
        if (response.status != ApiErrorCodes.OK.value) return response.status ?: AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
        for (post in response.data.orEmpty()) {
            if (post.isPostHidden == true) {
                dao().deleteDorviLixData(post.uid)
            } else {
                store(post, null, null)
            }
        }
        return ApiErrorCodes.OK.value
    }

    private fun serverFormat() = SimpleDateFormat(CustomDateUtils.DATE_TIME_FORMAT_SERVER, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
