/*
 * Downloads images for a list of SNS posts concurrently, running one DownloadSnsPostImage per post
 * in the given scope and waiting for all of them. It then drops the posts whose isImageLoaded is
 * false and returns the same list.
 */
package app.sync

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DownloadSnsPostImages(
    private val scope: CoroutineScope,
    private val posts: ArrayList<SNSPostData>,
) {
    suspend fun run(): ArrayList<SNSPostData> {
        FileSaveUtil.appendSnsLog("downloadImagesForSNSTopScreen: Started")

        posts.map {
            scope.async { DownloadSnsPostImage(it).run() }
        }.awaitAll()

        FileSaveUtil.appendSnsLog("downloadImagesForSNSTopScreen: All downloads completed")

        val originalSize = posts.size
        // removeIf edits the caller's list in place, so the returned list is the one passed in;
        // for example, 5 posts with 2 unloaded images leave 3 and log a removed count of 2.
        posts.removeIf { !it.isImageLoaded }
        val removedCount = originalSize - posts.size

        if (removedCount > 0) {
            FileSaveUtil.appendSnsLog("downloadImagesForSNSTopScreen: Removed $removedCount items with unloaded images")
        } else {
            FileSaveUtil.appendSnsLog("downloadImagesForSNSTopScreen: No items removed (all images loaded)")
        }

        FileSaveUtil.appendSnsLog("downloadImagesForSNSTopScreen: Finished")
        return posts
    }
}
