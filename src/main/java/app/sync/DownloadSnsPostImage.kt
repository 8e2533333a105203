/*
 * Downloads one SNS post's image: it logs the start, builds TempDorviLixSaver on the IO dispatcher
 * from the application instance and the post's rotation, uid and blob image URL, then logs
 * completion. DownloadSnsPostImages runs one of these per post and afterwards reads isImageLoaded.
 */
package app.sync

import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadSnsPostImage(private val post: SNSPostData) {
    /**
     * The completion log only means TempDorviLixSaver returned. Whether the image loaded is
     * checked afterwards through isImageLoaded.
     */
    suspend fun run() {
        FileSaveUtil.appendSnsLog("downloadImagesForSNSTopScreen: Downloading image for UID: ${post.uid}")
        val application = WeldevikWideEvoApplication.instance
        withContext(Dispatchers.IO) {
            TempDorviLixSaver(
                application,
                post.rotation,
                post.uid,
                post.postedBlobImageUrl
            )
        }
        FileSaveUtil.appendSnsLog("downloadImagesForSNSTopScreen: Downloaded image for UID: ${post.uid}")
    }
}
