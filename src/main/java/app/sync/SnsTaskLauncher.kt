package app.sync

import app.environment.AppEnvironment
import com.dordato.weldevikWideEvo.api.data.requestmodel.SNSPostRequestModel
import com.dordato.weldevikWideEvo.api.data.responsemodel.DorreMexResponseModel
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSImportResponseModel
import com.dordato.weldevikWideEvo.api.data.responsemodel.sns.PostDetailsResponseModel

/** Entry points of the SNS server calls. */
object SnsTaskLauncher {

    /** The x-api-key value the SNS calls send, the same key the smartphone registration sends. */
    @JvmStatic
    val serverUrl: String = AppEnvironment.resolve().apiUrl

    /**
     * Posts the metadata of a shared print; [retryCount] counts the attempts so far. The result
     * carries the post details, or only the error code as its status once the retries are used up.
     */
    @JvmStatic
    suspend fun postSns(requestBody: SNSPostRequestModel, retryCount: Int): PostDetailsResponseModel? =
        postSnsData(requestBody, retryCount)

    /** Counts an import of the post [uid] (its effects taken to the phone); retried like postSns. */
    @JvmStatic
    suspend fun sendPhotoRequest(uid: String, retryCount: Int): SNSImportResponseModel = importSnsEffect(uid, retryCount)

    /** The server's current details of the posts [uidList]; retried like postSns. */
    @JvmStatic
    suspend fun saveItems(retryCount: Int, uidList: ArrayList<String>): DorreMexResponseModel =
        getSnsPostDetails(retryCount, uidList)
}
