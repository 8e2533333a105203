/*
 * Turns one received PrintLog into per-slot camera log rows, hands them off to background work,
 * and saves a readable text dump of the model. The print records and the shot records are summed
 * separately, slot by slot, into flat count lists. Each list becomes CameraLog entries, one for
 * each slot with a positive total. These go to CameraLogMerger, and the model goes to
 * ConnectStatsReporter, both launched on an IO dispatcher. The text file, the fetch-date
 * preference, the task runner and the CameraLogReceivedEvent follow in that order on the calling
 * thread.
 */
package app.bluetooth.service

import android.os.Build
import android.util.Log
import app.factory.ServiceProvider
import app.event.CameraLogReceivedEvent
import app.event.EventConstants
import app.util2.ConnectionFlags
import app.util2.CoroutineUtils
import app.util2.ImageUtils
import com.dordato.weldevikWideEvo.db.entity.CameraLog
import com.dordato.weldevikWideEvo.utils.CameraLogType
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.FilmEffect
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.LensEffect
import com.dordato.weldevikWideEvo.utils.LensMode
import model.PrintDateRecord
import model.PrintLog
import model.RecordLog
import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers

class CameraLogWriter(
    val service: CameraConnectionManager,
    val saveLog: Boolean
) : Lambda<Unit>(1),
    (PrintLog) -> Unit {

    override fun invoke(model: PrintLog) {
        Log.e("WeldevikBluetoothService", model.toString())
        // Read once up front so that the stats reporter gets the mode in effect when the log
        // arrived.
        val elementType = service.connectMode
        var printList: List<Int> = intArrayOf().toList()
        var filmSizePrintApp = 0
        if (!model.printDateRecords.isEmpty()) {
            (model.printDateRecords as List<PrintDateRecord>).forEachIndexed { index, record ->
                if (record.filterTimes.isNotEmpty()) {
                    val filterTable = record.filterTimes as List<List<Int>>
                    // Only index 0 seeds the running list and the row width. For example,
                    // filterTimes [[1,0],[2,3]] gives filmSizePrintApp 2 and printList [1,0,2,3].
                    // A later [[0,4],[-1,1]] flattens to [0,4,-1,1] and turns the list into
                    // [1,4,2,4], because the -1 and 0 are skipped.
                    if (index == 0) {
                        filmSizePrintApp = filterTable.first().size
                        // zip stops at the shorter list, so every later record is cut to this
                        // flattened length, and a shorter record shortens the totals.
                        printList = filterTable.flatten()
                    } else {
                        // Adds every positive count onto the running totals
                        printList = printList.zip(filterTable.flatten()) { total, count ->
                            if (count > 0) total + count else total
                        }
                    }
                }
            }
        }

        var shotList: List<Int> = intArrayOf().toList()
        var filmSizeShotApp = 0
        if (!model.recordLogs.isEmpty()) {
            (model.recordLogs as List<RecordLog>).forEachIndexed { index, record ->
                if (record.filterTimes.isNotEmpty()) {
                    val filterTable = record.filterTimes as List<List<Int>>
                    // Same seeding and summing as the print records, but kept in separate
                    // variables so shot counts never mix with print counts.
                    if (index == 0) {
                        filmSizeShotApp = filterTable.first().size
                        shotList = filterTable.flatten()
                    } else {
                        shotList = shotList.zip(filterTable.flatten()) { total, count ->
                            if (count > 0) total + count else total
                        }
                    }
                }
            }
        }

        val cameraLogs: MutableList<CameraLog> = ArrayList()

        // Slots whose total is zero or negative produce no row. The flat index, the list size and
        // the first-row width let the effect and mode helpers place each slot. The id is passed as
        // 0 for every row.
        printList.forEachIndexed { index, count ->
            if (count > 0) {
                cameraLogs.add(
                    CameraLog(
                        0,
                        ConnectionFlags.weldevikInfo?.deviceId,
                        CameraLogType.PRINTS.value,
                        FilmEffect.getValueForCameraLog(
                            index,
                            printList.size,
                            filmSizePrintApp
                        ),
                        LensEffect.getValueForCameraLog(
                            index,
                            printList.size,
                            filmSizePrintApp
                        ),
                        LensMode.getValueForCameraLog(index, printList.size),
                        count
                    )
                )
            }
        }

        // Shot rows use the shot row width, not the print one, so the two lists can have different
        // layouts.
        shotList.forEachIndexed { index, count ->
            if (count > 0) {
                cameraLogs.add(
                    CameraLog(
                        0,
                        ConnectionFlags.weldevikInfo?.deviceId,
                        CameraLogType.SHOTS.value,
                        FilmEffect.getValueForCameraLog(index, shotList.size, filmSizeShotApp),
                        LensEffect.getValueForCameraLog(index, shotList.size, filmSizeShotApp),
                        LensMode.getValueForCameraLog(index, shotList.size),
                        count
                    )
                )
            }
        }

        // Fire-and-forget: both coroutines run concurrently with the file save below, and this
        // method does not wait for them.
        CoroutineUtils.launch(ImageUtils.createDispatcher(Dispatchers.IO), CameraLogMerger(cameraLogs, null))
        CoroutineUtils.launch(ImageUtils.createDispatcher(Dispatchers.IO), ConnectStatsReporter(saveLog, model, elementType, null))

        val context = service.context
        val taskRunner = ServiceProvider.taskRunner
        // One Date is shared so the header timestamp and the file name match; for example
        // 2024/01/05 10:20:30 pairs with 2024-01-05-10_20_30.txt.
        val date = Date()
        val modelText = model.toString()
        val logDate = "\nLog_Date      : " + CustomDateUtils.getFormattedDate(date, "yyyy/MM/dd HH:mm:ss")
        val fileName = CustomDateUtils.getFormattedDate(date, "yyyy-MM-dd-HH_mm_ss") + ".txt"
        val logFileName = "\nLog_FileName  : " + fileName
        val terminalName = "\nTerminal_Name : " + Build.MANUFACTURER + " " + Build.MODEL
        val terminalOs = "\nTerminal_OS   : " + Build.VERSION.RELEASE
        val logText = "\nLog Info\n-----------------------------------" + logDate + logFileName + terminalName + terminalOs +
            "\nAPP_Name      : Test APP for BO28 Log function\nAPP_Version   : v1.0.2(62)\n" + modelText
        // The name is rebuilt from the same date, so it equals fileName.
        FileSaveUtil.saveCameraLog(
            context, logText, CustomDateUtils.getFormattedDate(date, "yyyy-MM-dd-HH_mm_ss") + ".txt"
        )
        // Takes a fresh Date in two-digit-year format rather than reusing date.
        WeldevikPreferences.shared.setLastFetchedDateCameraLog(
            CustomDateUtils.getFormattedDate(Date(), "yy/MM/dd")
        )
        taskRunner.invoke()

        // Posted last, after the file save and the task runner call.
        EventConstants.dispatcher.post(CameraLogReceivedEvent())
    }
}
