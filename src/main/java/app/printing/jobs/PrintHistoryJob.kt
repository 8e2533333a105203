package app.printing.jobs

import app.progress.ProgressCounter
import app.sync.RetryingApiCalls
import com.dordato.weldevikWideEvo.db.entity.PrintHistory

/**Requests the image of one [PrintHistory] entry through [RetryingApiCalls]
 *
 * @param photo This is a [PrintHistory] object
 *
 * @param prefix text put before the image name
 *
 * @param postfix text put after the image name and its `.jpg` extension
 *
 * @param printer [ProgressCounter] object handed to the callback
 *
 * @param repository [RestoreViewModel] object handed to the callback
 *
 * @param human the whole list of [PrintHistory] entries being handled
 * */
suspend fun printHistoryJob(
    photo: PrintHistory,
    prefix: String,
    postfix: String,
    printer: ProgressCounter,
    repository: RestoreViewModel,
    human: ArrayList<PrintHistory>
) {
    // Example: prefix "a/", imageName "x", postfix "?s" gives "a/x.jpg?s"; an empty prefix or
    // postfix adds nothing.
    val path = prefix + photo.imageName + ".jpg" + postfix
    // The whole list human goes to the callback along with this one entry.
    RetryingApiCalls.callWithRetry(
        path,
        1,
        PrintHistoryDownloadCallback(printer, repository, photo, human)
    )
}
