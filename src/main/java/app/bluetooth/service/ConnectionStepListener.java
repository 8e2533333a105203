/*
 * Drives two stages of connecting a camera for a CameraConnectionManager, turning each outcome
 * into a state change or a delayed StateChangeTask. The ObjectRef shared with the caller carries
 * the value received in onSend or onData over to the later callbacks, so those must run first for
 * onComplete and onFinish to see it. In the firmware mode the outcome can also post update events,
 * and it picks step 7, 13 or 14 from the stored status record and the firmware check state.
 */
package app.bluetooth.service;

import android.os.Handler;
import android.os.Looper;

import com.dordato.weldevikWideEvo.utils.FirmwareAppUpdateStatus;
import com.dordato.weldevikWideEvo.utils.UpdateType;

import java.io.File;
import java.util.Locale;

import app.event.CameraInfoUpdateEvent;
import app.event.EventConstants;
import app.event.FwAppUpdateCheckEvent;
import app.weldevik.favourite.WeldevikResponseHandler;
import app.weldevik.favourite.WeldevikSession2;
import app.printer.WeldevikStatus;
import app.printer.StreamCallback;
import app.util2.ConnectionFlags;
import app.util3.AnalyticsManager;
import weldevik.info.WeldevikInfo;
import kotlin.jvm.internal.Intrinsics;
import device.protocol.ErrorCode;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import model.ExposureState;
import model.StatusRecord;

/**
 * Handles two connection steps chosen by mode. Mode 0 reads an ExposureState and moves on to
 * PRINTER_INFO. Any other mode reads a StatusRecord and drives the firmware check. Values from
 * onSend and onData are kept in taskResult or ConnectionFlags for the later onComplete and onFinish
 * calls.
 */
public final class ConnectionStepListener implements StreamCallback {
    /**
     * 0 selects the ExposureState stage; every other value selects the StatusRecord and firmware
     * stage in all four callbacks.
     */
    public final int mode;
    /**
     * Holds an ExposureState in mode 0, set by onSend, and a WeldevikResponseHandler otherwise,
     * set by onData.
     */
    public final ObjectRef taskResult;
    public final CameraConnectionManager controller;

    public ConnectionStepListener(ObjectRef taskResult, CameraConnectionManager controller, int mode) {
        this.mode = mode;
        this.taskResult = taskResult;
        this.controller = controller;
    }

    @Override
    public final void onData(Object data) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter((WeldevikSession2) data, "task");
                return;
            default:
                WeldevikResponseHandler parsed = (WeldevikResponseHandler) data;
                Intrinsics.checkNotNullParameter(parsed, "task");
                // Kept so onFinish can finish this handler later.
                taskResult.element = parsed;
                return;
        }
    }

    @Override
    public final void onFinish() {
        try {
            switch (mode) {
                case 0:
                    return;
                default:
                    // Blocks the calling thread for 15 seconds before finishing the handler stored
                    // by onData; if onData never ran, nothing is finished. An interrupt during the
                    // sleep is rethrown unchecked through sneakyThrow.
                    Thread.sleep(15000L);
                    WeldevikResponseHandler taskRef = (WeldevikResponseHandler) taskResult.element;
                    if (taskRef != null) {
                        taskRef.finish();
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onComplete(WeldevikStatus status, ErrorCode error) {
        int mode = this.mode;
        CameraConnectionManager controller = this.controller;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(status, "status");

                // A concurrent request retries step 8 after 200 ms instead of moving on.
                if (status == WeldevikStatus.CONCURRENT_REQUEST) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new StateChangeTask(controller, 8), 200);

                } else {

                    // Store the printer mode reported by the camera
                    if (status == WeldevikStatus.OK) {
                        // Only an OK status copies the printer mode; any other status still marks
                        // the camera connected and advances to PRINTER_INFO.
                        Object taskObj = taskResult.element;
                        if (taskObj != null) {
                            // The cast relies on onSend having stored an ExposureState in mode 0;
                            // any other type throws ClassCastException.
                            ExposureState offTask = (ExposureState) taskObj;
                            ConnectionFlags.printerMode = offTask.mode;
                        }
                    }


                    controller.onCameraConnected(true);
                    controller.state = CardTouchCallback.PRINTER_INFO;
                    controller.processState();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(status, "status");
                // These cases match WeldevikStatus by declaration order, so reordering that enum
                // changes which branch runs.
                switch (status.ordinal()) {
                    case 3: {
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Ordinal 3 retries step 12 after a full second, not 200 ms.
                        handler.postDelayed(new StateChangeTask(controller, 12), 1000);
                        break;
                    }

                    case 4: {
                        // Ordinal 4 drops the link and restarts at AUTO_CONNECT at once, with no
                        // delayed step.
                        controller.resetConnection();
                        controller.state = CardTouchCallback.AUTO_CONNECT;
                        controller.processState();
                        break;
                    }

                    case 9: {
                        // Ordinal 9 ends here with no event and no next state.
                        break;
                    }

                    default: {
                        Object manager = EventConstants.eventBus;
                        CameraInfoUpdateEvent event = new CameraInfoUpdateEvent();
                        EventConstants.dispatcher.post(event);


                        // The firmware comparison runs only while flagPending is set and the
                        // stored info has a firmware version.
                        if (CameraConnectionManager.flagPending) {
                            WeldevikInfo info = ConnectionFlags.weldevikInfo;
                            if (info != null) {
                                String firmwareVersion = info.getFirmwareVersion();
                                if (firmwareVersion != null) {
                                    // The versions are compared only while the firmware check has not run yet.
                                    switch (CameraConnectionManager.firmwareUpdateStatus) {
                                        case DEFAULT: {
                                            // Compare the camera firmware with the firmware bundled in the app
                                            String bundledVersion = ((String) StringsKt.split(
                                                    FilesKt.getNameWithoutExtension(new File("firmware/FW_0100.DAT")),
                                                    new String[]{"_"}, false, 0).get(1)).toUpperCase(Locale.ROOT);
                                            // Both versions are read as hex. The bundled name
                                            // gives "FW_0100", whose second part "0100" parses to
                                            // 256. A camera version "00FF" (255) is older and
                                            // posts a FIRMWARE update event. A value that is not
                                            // hex throws NumberFormatException out of onComplete.
                                            long cameraVersion = Long.parseLong(firmwareVersion, 16);
                                            long appVersion = Long.parseLong(bundledVersion, 16);
                                            if (cameraVersion < appVersion) {
                                                // An older camera posts a FIRMWARE event, and a
                                                // newer one an APP event; this code leaves the
                                                // status at DEFAULT in both cases, so the comparison
                                                // repeats on the next completion.
                                                EventConstants.dispatcher.post(new FwAppUpdateCheckEvent(UpdateType.FIRMWARE, firmwareVersion));
                                                break;
                                            }
                                            if (cameraVersion > appVersion) {
                                                EventConstants.dispatcher.post(new FwAppUpdateCheckEvent(UpdateType.APP, firmwareVersion));
                                                break;
                                            }
                                            // Only equal versions mark the check completed, which
                                            // the record check below needs to choose step 7.
                                            CameraConnectionManager.firmwareUpdateStatus = FirmwareAppUpdateStatus.FIRMWARE_CHECK_COMPLETED;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        StatusRecord record = ConnectionFlags.statusRecord;
                        Integer second = null;
                        // The boxed value is null only when no record is stored, which leads to
                        // step 13 after 500 ms. Otherwise its third field decides: a positive
                        // value with the firmware check completed leads to step 7, and zero, a
                        // negative value or an unfinished check lead to step 14. For example,
                        // third = 2 after an APP event still goes to step 14.
                        if ((record != null ? Integer.valueOf(record.third) : null) == null) {
                            Handler evtHandler = new Handler(Looper.getMainLooper());
                            evtHandler.postDelayed(new StateChangeTask(controller, 13), 500);
                        } else {
                            StatusRecord current = ConnectionFlags.statusRecord;
                            if (current != null) {
                                second = current.third;
                            }
                            Intrinsics.checkNotNull(second);
                            if (second.intValue() > 0
                                    && CameraConnectionManager.firmwareUpdateStatus == FirmwareAppUpdateStatus.FIRMWARE_CHECK_COMPLETED) {
                                Handler evtHandler = new Handler(Looper.getMainLooper());
                                evtHandler.postDelayed(new StateChangeTask(controller, 7), 500);
                            } else {
                                Handler evtHandler = new Handler(Looper.getMainLooper());
                                evtHandler.postDelayed(new StateChangeTask(controller, 14), 500);
                            }
                        }
                        break;
                    }
                }
        }
    }

    @Override
    public final void onSend(Object data) {
        switch (mode) {
            case 0:
                ExposureState model = (ExposureState) data;
                Intrinsics.checkNotNullParameter(model, "model");
                taskResult.element = model;
                return;
            // Mode 1 and any unknown mode share this branch and write the record globally, where
            // onComplete reads it.
            case 1:
            default:
                StatusRecord result = (StatusRecord) data;
                Intrinsics.checkNotNullParameter(result, "model");
                ConnectionFlags.statusRecord = result;
                return;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
