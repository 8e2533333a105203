/*
 * Coroutine body that turns a camera's print log into analytics events after a connection. When
 * asked, it first sums shot, print and fc exit counts across all records. It adds firmware, color
 * and LED details from the shared connection flags and sends one connect-success event. Whatever
 * that flag says, it then sends a standard and a wide event for each record log and for each print
 * date record, splitting every filter table between the two. The per-record parameter maps are
 * LinkedHashMaps, so parameters keep the order in which they are put.
 */
package app.bluetooth.service;

import com.dordato.weldevikWideEvo.models.logModels.BtConnectSuccessLogModel;
import com.dordato.weldevikWideEvo.utils.CameraColor;
import com.dordato.weldevikWideEvo.utils.ConnectMode;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import views.LanguageDownloadScheduler;
import weldevik.info.WeldevikInfo;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import device.protocol.ProtocolHelpers;
import app.util2.ConnectionFlags;
import model.PrintDateRecord;
import model.PrintLog;
import model.RecordLog;
import app.util3.AnalyticsManager;

public final class ConnectStatsReporter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * When false, the connect-success event is skipped, but the per-date events below are still
     * sent.
     */
    public final boolean $reportConnect;
    public final PrintLog $stats;
    public final ConnectMode $mode;

    public ConnectStatsReporter(boolean reportConnect, PrintLog printLog, ConnectMode connectMode, Continuation<Object> continuation) {
        super(2, continuation);
        this.$reportConnect = reportConnect;
        this.$stats = printLog;
        this.$mode = connectMode;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ConnectStatsReporter(this.$reportConnect, this.$stats, this.$mode, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ConnectStatsReporter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PrintLog stats = this.$stats;
        if (this.$reportConnect) {
            // Totals over all print date records. Example: two records with printOkTimes 3 and 4
            // and fcExitTimes 1 and 0 give printOkCount 7 and fcExitCount 1.
            int printOkCount = 0;
            int fcExitCount = 0;
            for (PrintDateRecord printDateRecord : stats.printDateRecords) {
                fcExitCount += printDateRecord.fcExitTimes;
                printOkCount += printDateRecord.printOkTimes;
            }
            int shotCount = 0;
            for (RecordLog recordLog : stats.recordLogs) {
                // Each record log adds both its manual single count and its remote count, so logs
                // with 2+1 and 0+4 give shotCount 7.
                shotCount += recordLog.manualSingleRecordTimes + recordLog.remoteRecordTimes;
            }
            ConnectMode connectMode = this.$mode;
            WeldevikInfo weldevikInfo = ConnectionFlags.weldevikInfo;
            // Without camera info the ternary yields null, and String.valueOf turns it into the
            // text "null", which is what gets reported.
            String version = String.valueOf(weldevikInfo != null ? weldevikInfo.fwRevision : null);
            CameraColor cameraColor = ConnectionFlags.cameraColor;
            String colorKey;
            if (cameraColor != null) {
                colorKey = Integer.valueOf(cameraColor.getKey()).toString();
                if (colorKey == null) {
                    colorKey = "";
                }
            } else {
                colorKey = "";
            }
            int filmStyleLed = ConnectionFlags.filmStyleLed;
            // A zero LED value is reported as an empty string and is not passed to
            // toggleStateName.
            String filmStyleLedName = filmStyleLed != 0 ? ProtocolHelpers.toggleStateName(filmStyleLed) : "";
            LanguageDownloadScheduler printHeader = stats.header;
            // With no header, both upgrade counts are reported as 0.
            int cardVersionUpCount = printHeader != null ? printHeader.cardVersionUpCount : 0;
            int appVersionUpCount = printHeader != null ? printHeader.appVersionUpCount : 0;
            BtConnectSuccessLogModel model = new BtConnectSuccessLogModel(connectMode, version, colorKey, filmStyleLedName, shotCount, printOkCount, fcExitCount, cardVersionUpCount, appVersionUpCount);
            AnalyticsLogger logger = AnalyticsManager.getLogger();
            // The device id comes from the last connected camera stored in preferences, not from
            // the connected camera info read above.
            Map<String, Object> params = MapsKt.mapOf(
                    new Pair<String, Object>("connect_mode", model.getConnectionMode().getValue()),
                    new Pair<String, Object>("device_id", WeldevikPreferences.Companion.getShared().getLastConnectedCamera()),
                    new Pair<String, Object>("fw_version", model.getFwVersion()),
                    new Pair<String, Object>("device_color", model.getDeviceColor()),
                    new Pair<String, Object>("film_sytle_led", model.getFilmSytleLed()),
                    new Pair<String, Object>("shot_count", model.getShotCount()),
                    new Pair<String, Object>("print_count", model.getPrintCount()),
                    new Pair<String, Object>("fc_exit_count", model.getFcExitCount()),
                    new Pair<String, Object>("card_version_up_count", model.getCardVersionUpCount()),
                    new Pair<String, Object>("app_version_up_count", model.getAppVersionUpCount()));
            logger.sendEvent(AnalyticsEvent.BT_CONNECT_SUCCESS, params);
        }
        // The logger is fetched again here because the one above exists only inside the
        // connect-success branch.
        AnalyticsLogger logger = AnalyticsManager.getLogger();
        // The first half of each filter table goes to the standard event, the second half to the wide event.
        ArrayList<RecordLog> recordLogs = stats.recordLogs;
        if (!recordLogs.isEmpty()) {
            for (RecordLog recordLog : recordLogs) {
                Map<String, Object> params = new LinkedHashMap<>();
                WeldevikPreferences.Companion companion = WeldevikPreferences.Companion;
                params.put("device_id", companion.getShared().getLastConnectedCamera());
                params.put("shooting_date", recordLog.date);
                // Manual and remote counts are joined into one text value, so 2 and 5 become
                // "2,5".
                params.put("shot_count", recordLog.manualSingleRecordTimes + "," + recordLog.remoteRecordTimes);
                Map<String, Object> wideParams = new LinkedHashMap<>();
                wideParams.put("device_id", companion.getShared().getLastConnectedCamera());
                wideParams.put("shooting_date", recordLog.date);
                ArrayList<?> filterTable = recordLog.filterTimes;
                int index = 0;
                for (Object row : filterTable) {
                    List<?> counts = (List<?>) row;
                    Object[] args = new Object[1];
                    // Rows in the second half restart the numbering, so both halves use keys from
                    // 01 upward. Example: with 8 rows, half is 4. Index 1 gives "02" in the
                    // standard map, and index 5 gives 5 % 4 + 1 = 2, also "02", in the wide map.
                    // An empty table never enters the loop, so this division is not reached.
                    args[0] = index % (filterTable.size() / 2) + 1;
                    // The number is zero-padded to two digits using the device's default locale.
                    String number = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(args, args.length));
                    String key = "filter_a" + number + "_shot_count";
                    // Each row's counts become one comma-joined text with no prefix, suffix or
                    // limit, so [1, 0, 3] becomes "1,0,3".
                    String value = CollectionsKt.joinToString(counts, ",", "", "", -1, "...", null);
                    if (index < filterTable.size() / 2) {
                        params.put(key, value);
                    } else {
                        wideParams.put(key, value);
                    }
                    index++;
                }
                ArrayList<?> filterCTimes = recordLog.filterCTimes;
                // With an odd size the wide event gets the extra entry: five values split into two
                // for the standard map and three for the wide one. An empty list yields empty
                // strings for both.
                int half = filterCTimes.size() / 2;
                List<?> firstHalf = filterCTimes.subList(0, half);
                String firstValue = CollectionsKt.joinToString(firstHalf, ",", "", "", -1, "...", null);
                List<?> secondHalf = filterCTimes.subList(half, filterCTimes.size());
                String secondValue = CollectionsKt.joinToString(secondHalf, ",", "", "", -1, "...", null);
                params.put("filter_c_shot_count", firstValue);
                wideParams.put("filter_c_shot_count", secondValue);
                // Both events are sent for every record log, so n logs produce 2n events.
                logger.sendEvent(AnalyticsEvent.CAMERA_SHOOTING_DATE, params);
                logger.sendEvent(AnalyticsEvent.CAMERA_SHOOTING_DATE_WIDE, wideParams);
            }
        }
        ArrayList<PrintDateRecord> printLogs = stats.printDateRecords;
        if (!printLogs.isEmpty()) {
            for (PrintDateRecord printDateRecord : printLogs) {
                Map<String, Object> params = new LinkedHashMap<>();
                WeldevikPreferences.Companion companion = WeldevikPreferences.Companion;
                params.put("device_id", companion.getShared().getLastConnectedCamera());
                params.put("print_date", printDateRecord.date);
                // Seven counters are joined by position with commas, starting with
                // printAttemptTimes and ending with fcExitTimes. Their order here decides what
                // each position holds.
                params.put("print_count", printDateRecord.printAttemptTimes + "," + printDateRecord.printOkTimes + "," + printDateRecord.manualPrintOkTimes + "," + printDateRecord.remotePrintOkTimes + "," + printDateRecord.threeDLutPrintOkTimes + "," + printDateRecord.doubleDensityPrintTimes + "," + printDateRecord.fcExitTimes);
                Map<String, Object> wideParams = new LinkedHashMap<>();
                wideParams.put("device_id", companion.getShared().getLastConnectedCamera());
                wideParams.put("print_date", printDateRecord.date);
                ArrayList<?> filterTable = printDateRecord.filterTimes;
                int index = 0;
                for (Object row : filterTable) {
                    List<?> counts = (List<?>) row;
                    Object[] args = new Object[1];
                    // Same numbering as for record logs, but the keys end in _print_count.
                    args[0] = index % (filterTable.size() / 2) + 1;
                    String number = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(args, args.length));
                    String key = "filter_a" + number + "_print_count";
                    String value = CollectionsKt.joinToString(counts, ",", "", "", -1, "...", null);
                    if (index < filterTable.size() / 2) {
                        params.put(key, value);
                    } else {
                        wideParams.put(key, value);
                    }
                    index++;
                }
                ArrayList<?> filterCTimes = printDateRecord.filterCTimes;
                int half = filterCTimes.size() / 2;
                List<?> firstHalf = filterCTimes.subList(0, half);
                String firstValue = CollectionsKt.joinToString(firstHalf, ",", "", "", -1, "...", null);
                List<?> secondHalf = filterCTimes.subList(half, filterCTimes.size());
                String secondValue = CollectionsKt.joinToString(secondHalf, ",", "", "", -1, "...", null);
                // Same halving as for record logs: the first half of filterCTimes goes to the
                // standard event and the rest to the wide one.
                params.put("filter_c_print_count", firstValue);
                wideParams.put("filter_c_print_count", secondValue);
                // One standard and one wide print event are sent per print date record.
                logger.sendEvent(AnalyticsEvent.CAMERA_PRINT_DATE, params);
                logger.sendEvent(AnalyticsEvent.CAMERA_PRINT_DATE_WIDE, wideParams);
            }
        }
        return Unit.INSTANCE;
    }
}
