package app.sync

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSnsPostImages(
    private val snsPosts: ArrayList<SNSPostData>,
){
    suspend fun load() {
        // Only posts whose images loaded are handed to liveItems.
        withContext(Dispatchers.IO){ DownloadSnsPostImages(this,snsPosts).run() }.let {
            LanguageFeedHolder.liveItems.g(it)
        }

    }
}
