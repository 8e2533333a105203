/*
 * Loads SNS post images as a suspend function over a CoroutineScope. invoke and load run
 * DownloadSnsPostImages on the IO dispatcher with withContext's own scope and post the filtered
 * list to LanguageFeedHolder.liveItems; the scope argument and the secondary constructor's
 * continuation are not used.
 */
package app.sync

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSnsPostImages(
    private val snsPosts: ArrayList<SNSPostData>,
): suspend (CoroutineScope) -> Unit {
    /** The form LanguageFeedHolder launches (the continuation is the launch's own). */
    constructor(snsPosts: ArrayList<SNSPostData>, continuation: Continuation<*>?) : this(snsPosts)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        withContext(Dispatchers.IO){ DownloadSnsPostImages(this,snsPosts).run() }.let {
            LanguageFeedHolder.liveItems.postValue(it)
        }

    }
}
