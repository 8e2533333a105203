/*
 * Holds the shared state and checks for one device task that talks to a camera-side unit through a
 * listener channel. Subclasses implement the three abstract steps, while checkCompatibility
 * decides whether the task may run on a given device and client. That check runs in three stages:
 * a per-task-type gate on function support and model name, then seven minimum-version comparisons,
 * then a manufacturer prefix test. The first non-OK result stops all later stages. setResult
 * stores the outcome in fields that start as OK and null, and the request methods send info
 * queries back through the listener.
 */
package app.weldevik;

import app.camera.command.CameraCommandPacket;
import app.layout.ProtocolNames;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import device.protocol.ErrorCode;
import device.protocol.InfoCategory;
import app.enums.StateMapper;
import weldevik.info.WeldevikClientInfo;
import weldevik.info.WeldevikInfo;
import logging.CorrectionLog;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public abstract class CameraTask {
    public final Channel listener;
    public final int taskType;
    /**
     * Starts as OK from the constructor and is replaced only through setResult here.
     */
    public WeldevikStatus status;
    public boolean completed;
    /**
     * Stays null until setResult is called, and setResult may also store null here.
     */
    public ErrorCode response;

    public CameraTask(int taskType, Channel listener) {
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.taskType = taskType;
        this.listener = listener;
        this.status = WeldevikStatus.OK;
    }

    /**
     * Subclasses start the task's work here.
     */
    public abstract void execute();

    /**
     * Subclasses consume incoming bytes here; it may fail with IOException.
     */
    public abstract void handleData(byte[] data) throws IOException;

    /**
     * Subclasses end the task here.
     */
    public abstract void finish();

    /**
     * Returns OK, NOT_SUPPORTED or APP_UPDATE_REQUIRED, or throws NullPointerException if a
     * version minimum is null while the result is still OK.
     */
    public final WeldevikStatus checkCompatibility(WeldevikInfo weldevikInfo, WeldevikClientInfo weldevikClientInfo) {
        Intrinsics.checkParameterIsNotNull(weldevikInfo, "weldevikInfo");
        Intrinsics.checkParameterIsNotNull(weldevikClientInfo, "weldevikClientInfo");
        WeldevikStatus weldevikStatus = WeldevikStatus.OK;
        boolean ignoreCase = false;
        // Some task types are only supported by the listed models
        switch (StateMapper.ordinal(this.taskType)) {
            // Needs the primary function flag and one of eight listed model names, the same rule
            // as case 5.
            case 6: {
                // A device without the primary function fails here even if its model is on the
                // list, and the failure is logged.
                if (!weldevikInfo.isPrimaryFunctionSupported()) {
                    ArrayList arrayList = CorrectionLog.entries;
                    CorrectionLog.info("NOT_SUPPORTED ERROR " + weldevikInfo.isPrimaryFunctionSupported());
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                } else if (!(Intrinsics.areEqual("HM1", weldevikInfo.modelName) || Intrinsics.areEqual("SP-4", weldevikInfo.modelName) || Intrinsics.areEqual("BO-22", weldevikInfo.modelName) || Intrinsics.areEqual("FI019", weldevikInfo.modelName) || Intrinsics.areEqual("FI023", weldevikInfo.modelName) || Intrinsics.areEqual("FI017", weldevikInfo.modelName) || Intrinsics.areEqual("FI033", weldevikInfo.modelName) || Intrinsics.areEqual("FI028", weldevikInfo.modelName))) {
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                }
                break;
            }
            // Needs the quaternary function flag and one of only two listed models.
            case 9: {
                if (!weldevikInfo.isQuaternaryFunctionSupported()) {
                    ArrayList arrayList = CorrectionLog.entries;
                    CorrectionLog.info("NOT_SUPPORTED ERROR  " + weldevikInfo.isQuaternaryFunctionSupported());
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                } else if (!(Intrinsics.areEqual("HM1", weldevikInfo.modelName) || Intrinsics.areEqual("FI019", weldevikInfo.modelName))) {
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                }
                break;
            }
            // Needs the secondary function flag and one of three listed models.
            case 7: {
                if (!weldevikInfo.isSecondaryFunctionSupported()) {
                    ArrayList arrayList = CorrectionLog.entries;
                    CorrectionLog.info("NOT_SUPPORTED ERROR  " + weldevikInfo.isSecondaryFunctionSupported());
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                } else if (!(Intrinsics.areEqual("HM1", weldevikInfo.modelName) || Intrinsics.areEqual("FI019", weldevikInfo.modelName) || Intrinsics.areEqual("FI028", weldevikInfo.modelName))) {
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                }
                break;
            }
            // Needs the tertiary function flag and exactly one listed model.
            case 8: {
                if (!weldevikInfo.isTertiaryFunctionSupported()) {
                    ArrayList arrayList = CorrectionLog.entries;
                    CorrectionLog.info("NOT_SUPPORTED ERROR  " + weldevikInfo.isTertiaryFunctionSupported());
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                } else if (!Intrinsics.areEqual("HM1", weldevikInfo.modelName)) {
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                }
                break;
            }
            case 5: {
                if (!weldevikInfo.isPrimaryFunctionSupported()) {
                    ArrayList arrayList = CorrectionLog.entries;
                    CorrectionLog.info("NOT_SUPPORTED ERROR " + weldevikInfo.isPrimaryFunctionSupported());
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                } else if (!(Intrinsics.areEqual("HM1", weldevikInfo.modelName) || Intrinsics.areEqual("SP-4", weldevikInfo.modelName) || Intrinsics.areEqual("BO-22", weldevikInfo.modelName) || Intrinsics.areEqual("FI019", weldevikInfo.modelName) || Intrinsics.areEqual("FI023", weldevikInfo.modelName) || Intrinsics.areEqual("FI017", weldevikInfo.modelName) || Intrinsics.areEqual("FI033", weldevikInfo.modelName) || Intrinsics.areEqual("FI028", weldevikInfo.modelName))) {
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                }
                break;
            }
            // Only model name gates this case; no function flag is consulted.
            case 13: {
                if (!Intrinsics.areEqual(weldevikInfo.modelName, "FI033")) {
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                }
                break;
            }
            case 14: {
                // Supported only when bit 0x10 of the function flags is set
                Number number = weldevikInfo.functionFlags;
                // byteValue keeps the low eight bits, so flags 0x31 give 0x31 & 0x10 = 16, which
                // is at least 1, and the task is supported; flags 0x21 give 0 and fail, and null
                // flags always fail.
                boolean bl2 = (number != null && (number.byteValue() & 16L) >= 1L);
                if (!bl2) {
                    weldevikStatus = WeldevikStatus.NOT_SUPPORTED;
                }
                break;
            }
            // Any task type not named above passes this stage unconditionally.
            default: {
                weldevikStatus = WeldevikStatus.OK;
            }
        }

        WeldevikStatus result = weldevikStatus;

        // The app must meet every minimum the device reports
        if (result == WeldevikStatus.OK) {
            Integer minimum = weldevikInfo.firstRequirement;
            // A null minimum is not treated as "no requirement": throwNpe raises
            // NullPointerException. It is reached only when every earlier stage passed.
            if (minimum == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // An equal value passes; only a client value strictly below the device minimum
            // requires an update.
            if (weldevikClientInfo.firstSupported < minimum.intValue()) {
                result = WeldevikStatus.APP_UPDATE_REQUIRED;
            }
        }

        if (result == WeldevikStatus.OK) {
            Integer minimum = weldevikInfo.secondRequirement;
            if (minimum == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (weldevikClientInfo.secondSupported < minimum.intValue()) {
                result = WeldevikStatus.APP_UPDATE_REQUIRED;
            }
        }

        if (result == WeldevikStatus.OK) {
            Integer minimum = weldevikInfo.thirdRequirement;
            if (minimum == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (weldevikClientInfo.thirdSupported < minimum.intValue()) {
                result = WeldevikStatus.APP_UPDATE_REQUIRED;
            }
        }

        if (result == WeldevikStatus.OK) {
            Integer minimum = weldevikInfo.fourthRequirement;
            if (minimum == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (weldevikClientInfo.fourthSupported < minimum.intValue()) {
                result = WeldevikStatus.APP_UPDATE_REQUIRED;
            }
        }

        if (result == WeldevikStatus.OK) {
            Integer minimum = weldevikInfo.fifthRequirement;
            if (minimum == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (weldevikClientInfo.fifthSupported < minimum.intValue()) {
                result = WeldevikStatus.APP_UPDATE_REQUIRED;
            }
        }

        if (result == WeldevikStatus.OK) {
            Integer minimum = weldevikInfo.sixthRequirement;
            if (minimum == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (weldevikClientInfo.sixthSupported < minimum.intValue()) {
                result = WeldevikStatus.APP_UPDATE_REQUIRED;
            }
        }

        if (result == WeldevikStatus.OK) {
            Integer minimum = weldevikInfo.seventhRequirement;
            if (minimum == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (weldevikClientInfo.seventhSupported < minimum.intValue()) {
                result = WeldevikStatus.APP_UPDATE_REQUIRED;
            }
        }

        // The manufacturer test comes last, so a device that also needs an app update reports
        // APP_UPDATE_REQUIRED rather than NOT_SUPPORTED.
        if (result == WeldevikStatus.OK) {
            String manufacturer = weldevikInfo.manufacturer;
            String string = null;
            if (manufacturer != null) {
                // Upper-casing with a fixed English locale keeps the result independent of the
                // phone's default locale, where rules such as Turkish dotted and dotless i would
                // change the letters.
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
                string = manufacturer.toUpperCase(locale);
                Intrinsics.checkExpressionValueIsNotNull(string, "(this as java.lang.String).toUpperCase(locale)");
            }
            // ignoreCase is false, but the string is already upper case, so the prefix match is
            // effectively case-insensitive. A null manufacturer fails, as does any name that does
            // not begin with the expected prefix.
            if (string == null || !StringsKt.startsWith(string, "FUJIFILM", ignoreCase)) {
                ArrayList arrayList = CorrectionLog.entries;
                CorrectionLog.info("NOT_SUPPORTED ERROR " + weldevikInfo.manufacturer + " FUJIFILM");
                result = WeldevikStatus.NOT_SUPPORTED;
            }
        }

        return result;
    }

    /**
     * Logs a start banner using the display name looked up for taskType.
     */
    public void logStarted() {
        ArrayList arrayList = CorrectionLog.entries;
        String name = ProtocolNames.getWeldevikCommandName(this.taskType);
        CorrectionLog.info("------Task[" + name + "] Started----------");
    }

    /**
     * Always overwrites status and response, but logs an error line only when message is non-null.
     * A success can therefore be recorded silently by passing a null message.
     */
    public void setResult(WeldevikStatus code, ErrorCode response, String message) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.status = code;
        this.response = response;
        if (message != null) {
            ArrayList arrayList = CorrectionLog.entries;
            String name = ProtocolNames.getWeldevikCommandName(this.taskType);
            CorrectionLog.error("Task [" + name + "] Error: " + code + " " + response + " " + message);
        }
    }

    /**
     * The listener must be an WeldevikTask at run time; any other Channel makes this cast throw
     * ClassCastException. The same holds for the two request methods below.
     */
    public final void requestBatteryInfo() {
        // Wraps the battery-info category in a command packet and hands it to the listener's
        // onReceive.
        CameraCommandPacket cameraCommandPacket = new CameraCommandPacket(InfoCategory.BATTERY_INFO);
        ((WeldevikTask) this.listener).onReceive(cameraCommandPacket);
    }

    public final void requestCameraFunctionInfo() {
        // Same path as the battery request, but for the camera function info category.
        CameraCommandPacket cameraCommandPacket = new CameraCommandPacket(InfoCategory.CAMERA_FUNCTION_INFO);
        ((WeldevikTask) this.listener).onReceive(cameraCommandPacket);
    }

    public final void requestPrinterFunctionInfo() {
        // Same path again, with the printer function info category.
        CameraCommandPacket cameraCommandPacket = new CameraCommandPacket(InfoCategory.PRINTER_FUNCTION_INFO);
        ((WeldevikTask) this.listener).onReceive(cameraCommandPacket);
    }
}
