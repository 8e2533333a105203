/*
 * Coroutine body that folds a batch of camera usage logs into the local database for the connected
 * camera. It loads the stored rows for the current device id and matches each incoming log against
 * them by type, film effect, lens effect and lens mode. Matched logs are then written as updates
 * and the rest as inserts, in two separate batches.
 */
package app.bluetooth.service;

import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.db.entity.CameraLog;

import java.util.ArrayList;
import java.util.List;

import weldevik.info.WeldevikInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util2.ConnectionFlags;
import app.util3.AppContainer;

public final class CameraLogMerger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Incoming logs to merge. Their id and count fields are rewritten in place when a stored match
     * is found.
     */
    public final List<CameraLog> $logs;

    public CameraLogMerger(List<CameraLog> list, Continuation<Object> continuation) {
        super(2, continuation);
        this.$logs = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance for each coroutine start, carrying over the same log list.
        return new CameraLogMerger(this.$logs, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CameraLogMerger) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Incoming logs matching a stored log (same type and effects) are updated with the summed count,
    // all others are inserted as new rows.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // With no connected camera or no device id, localLogs stays null, no matching happens and
        // every incoming log is inserted as a new row.
        WeldevikInfo connectedCamera = ConnectionFlags.weldevikInfo;
        List<CameraLog> localLogs;
        if (connectedCamera != null) {
            String deviceId = connectedCamera.getDeviceId();
            if (deviceId != null) {
                WeldevikWideEvoDatabase database = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
                localLogs = database.cameraLogDao().fetchAllCameraLog(deviceId);
            } else {
                localLogs = null;
            }
        } else {
            localLogs = null;
        }
        ArrayList<CameraLog> updatedLogs = new ArrayList<>();
        ArrayList<CameraLog> newLogs = new ArrayList<>();
        for (CameraLog log : this.$logs) {
            CameraLog existingLog = null;
            if (localLogs != null) {
                for (CameraLog candidate : localLogs) {
                    // Takes the first stored row that matches on all four fields and ignores any
                    // later matches.
                    if (candidate.getType() == log.getType() && candidate.getFilmEffect() == log.getFilmEffect()
                            && candidate.getLensEffect() == log.getLensEffect()
                            && candidate.getLensMode() == log.getLensMode()) {
                        existingLog = candidate;
                        break;
                    }
                }
            }
            if (existingLog != null) {
                // Reusing the stored id makes the update hit the existing row. Example: a stored
                // count of 3 and an incoming count of 2 give an updated row with count 5.
                log.setId(existingLog.getId());
                int count = log.getCount();
                log.setCount(existingLog.getCount() + count);
                updatedLogs.add(log);
                continue;
            }
            newLogs.add(log);
        }
        // Empty batches are skipped, so no DAO call is made when nothing matched or nothing is
        // new.
        if (!updatedLogs.isEmpty()) {
            WeldevikWideEvoDatabase database = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
            database.cameraLogDao().updateCameraLogs(updatedLogs);
        }
        if (!newLogs.isEmpty()) {
            WeldevikWideEvoDatabase database = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
            database.cameraLogDao().insertCameraLogs(newLogs);
        }
        return Unit.INSTANCE;
    }
}
