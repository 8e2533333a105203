/*
 * Runs a camera session over the inherited listener channel as a state machine. runStateMachine
 * reads the integer field state, maps it through StateMapper.ordinal, and then either sends one
 * request or finishes the task. handleData checks each reply, parses the fields it needs, sets
 * state or the boolean flags, and then calls runStateMachine again so the next request goes out.
 * updateState turns the flags into a next state by a fixed priority, and setResult routes error
 * codes to the PrintListener and sets the flags that lead to the finishing step. Live view frames
 * are gathered in liveViewData, an uploaded picture arrives in chunks in imageData and is decoded
 * to a Bitmap, and printer information is then polled with a rising progress figure. None of the
 * shown methods synchronize on the shared mutable fields.
 */
package app.weldevik;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.camera.command.ImageUploadPacket;
import app.camera.command.LiveViewPacket;

import app.device.command.ParameterCommand;

import app.printer.WeldevikStatus;
import app.layout.ProtocolNames;
import kotlin.text.Charsets;
import app.printer.WeldevikTask;
import app.printer.TaskCallback;
import app.printer.InitCheckTask;
import app.enums.StateMapper;

import weldevik.info.WeldevikClientInfo;
import weldevik.info.WeldevikInfo;
import device.PrinterInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collection;

import logging.CorrectionLog;

import model.ByteSetting;

import device.protocol.AcceptanceState;
import device.protocol.CommandType;
import device.protocol.ErrorCode;
import device.protocol.FlashMode;
import device.protocol.InfoCategory;

import box.FileBox;

import camera.response.PrinterFunctionInfo;
import camera.response.InfoResponse;

import app.bluetooth.service.CameraCallback;
import app.bluetooth.service.PrintListener;

import app.util2.ConnectionFlags;

/**
 * status and listener, used below, come from CameraTask. setResult calls the base version after
 * its own work, and logStarted calls it before its own work.
 */
public final class WeldevikBluetoothService extends CameraTask {
    /**
     * Picture size announced by the upload-start reply. It is the divisor for upload progress and
     * the target that imageIndex times frameSize must reach before the chunk branch sets state 13.
     */
    public int pictureSize;
    /**
     * Number of picture chunks accepted so far in the current upload. runStateMachine passes it as
     * the first argument of ImageUploadPacket, the upload-start reply resets it to 0, and each
     * accepted chunk increments it.
     */
    public int imageIndex;
    /**
     * Consecutive CAMERA_BUSY replies already retried, shared by the three retrying branches of
     * handleData. A successful reply resets it to 0, and once it has passed 20 the next busy reply
     * ends the session through setResult.
     */
    public int retryCount;
    /**
     * While true, updateState returns 6 ahead of every other flag. The branch that reconciles
     * ConnectionFlags.flashMode clears it before calling updateState.
     */
    public boolean flashing;
    /**
     * While set, updateState only chooses between 7 and 5 depending on lastResult, and busy live
     * view frame replies are not retried. It is cleared by index 6 of runStateMachine, by the
     * end-of-upload branch, by the ordinal 60 branch and by the busy path of the frame branch.
     */
    public boolean imageBusy;
    /**
     * Set by the error paths of setResult so that updateState returns 17 unless flashing or
     * imageBusy outranks it. The ordinal 59 branch clears it together with enabled.
     */
    public boolean disconnecting;
    /**
     * When set, updateState returns 4 unless flashing, imageBusy or disconnecting take precedence.
     * It is cleared once the ordinal 57 reply arrives without CAMERA_BUSY.
     */
    public boolean needsCameraInfo;
    /**
     * When set, updateState returns 15 unless a higher flag wins. It is cleared on entry to the
     * ordinal 64 branch and when the printer status check made in state 15 fails.
     */
    public boolean printerInfoPending;
    /**
     * While set, chunk replies are not parsed and state jumps to 13. The end-of-upload reply then
     * resets this flag instead of decoding a picture.
     */
    public boolean imageTransferCancelled;
    /** The user stopped the live view; the task ends as CANCELLED. */
    public boolean cancelled;
    /**
     * Set by the ordinal 60 branch when keepAlive is true, after which updateState returns 8 if no
     * higher flag is set. The ordinal 59 branch reads it to choose state 8, and the end-of-upload
     * branch clears it.
     */
    public boolean pendingStop;
    /** Set by the remote-shoot screen before a capture: whether it shows its progress dialog. */
    public boolean showProgress = true;
    /**
     * Last error code given to setResult, or OK after a good live view frame or upload start.
     * updateState reads it while imageBusy is set, and index 17 of runStateMachine passes it to
     * finish on the listener.
     */
    public ErrorCode lastResult;
    /**
     * Divisor for the printer progress figure. It comes from the first payload byte of the ordinal
     * 64 reply and is forced to at least 1, so the division at index 15 cannot be by zero.
     */
    public int progressMax;
    /**
     * Number of progress polls made since the last ordinal 64 reply. Index 15 reads it and then
     * increments it.
     */
    public int progressCount;
    /**
     * Device information checked by checkCompatibility at index 0 and handed to InfoResponse when
     * an information reply is parsed.
     */
    public final WeldevikInfo weldevikInfo;
    /**
     * Client-side information passed together with weldevikInfo to checkCompatibility.
     */
    public final WeldevikClientInfo weldevikClientInfo;
    /**
     * Receives progress percentages and print status codes. Its controller.callback gets frames,
     * images and session events, and is checked for null before each use.
     */
    public final PrintListener callback;
    /**
     * Picture bytes gathered across chunk replies as boxed Bytes. It is cleared when an upload
     * starts and converted to a byte array for BitmapFactory when the end reply arrives.
     */
    public final ArrayList<Byte> imageData;
    /**
     * Bytes of the live view frame being assembled from partial replies. It is emptied after a
     * complete frame is handed over, on busy frame replies, and when the ordinal 57 reply
     * succeeds.
     */
    public final ArrayList<Byte> liveViewData;
    /**
     * Flash setting sent as the value of the mode-12 ByteSetting at index 5 and copied into the
     * global ConnectionFlags.flashMode when that differs. It starts as AUTO.
     */
    public FlashMode flashMode;
    /**
     * When true, the ordinal 60 branch sets pendingStop. It starts true.
     */
    public boolean keepAlive;
    /**
     * Gate for setResult. While false, setResult skips every listener report and only sets state
     * 18. updateState also needs it true, with cancelled false, to return 5.
     */
    public boolean enabled;
    /**
     * Holds the state that was current when a NOW_PRINTING_ERROR arrived. It is written just
     * before state becomes 19.
     */
    public int previousState;
    /**
     * Current step number, written by handleData, setResult, updateState, logStarted and finish.
     * runStateMachine maps it through StateMapper.ordinal rather than switching on it directly. It
     * starts at 1.
     */
    public int state;
    /**
     * Chunk size announced by the upload-start reply. It is multiplied by imageIndex both for
     * progress and for the completion test.
     */
    public int frameSize;
    /**
     * Latest battery function information. It starts as an empty PrinterFunctionInfo, so the null
     * check in the printer-info branch passes before any battery reply has arrived.
     */
    public PrinterFunctionInfo batteryInfo;

    /**
     * Stores the three collaborators and sets the starting values: state 1 (which logStarted sets
     * again), previousState 19, flash AUTO, keepAlive and enabled true, and empty byte buffers.
     */
    public WeldevikBluetoothService(WeldevikInfo weldevikInfo, WeldevikClientInfo weldevikClientInfo, PrintListener callback,
            InitCheckTask listener) {
        super(8, listener);
        this.weldevikInfo = weldevikInfo;
        this.weldevikClientInfo = weldevikClientInfo;
        this.callback = callback;
        imageData = new ArrayList<>();
        liveViewData = new ArrayList<>();
        flashMode = FlashMode.AUTO;
        keepAlive = true;
        enabled = true;
        previousState = 19;
        state = 1;
        frameSize = 0;
        batteryInfo = new PrinterFunctionInfo();
    }

    /**
     * Records the code and decides how the session reacts. While enabled and the status is not
     * CONNECTION_LOSE, NOW_PRINTING_ERROR parks the session at state 19, missing paper or film
     * re-enables it, MEMORY_FULL_ERROR in state 5 ends it through onFinished, and any other code
     * sets disconnecting. Otherwise state is forced to 18. The base setResult runs last in every
     * branch.
     */
    @Override
    public final void setResult(WeldevikStatus status, ErrorCode errorCode, String message) {
        // Stored before any branch so that the updateState calls below, which read lastResult
        // while imageBusy is set, see the new code rather than the previous one.
        this.lastResult = errorCode;
        // A cleared enabled flag or a lost connection skips all listener reporting. Callers that
        // want an error recorded without a report clear enabled first, as the printer status
        // branch in handleData does.
        if (enabled && status != WeldevikStatus.CONNECTION_LOSE) {
            PrintListener printListener = callback;
            if (errorCode == ErrorCode.NOW_PRINTING_ERROR) {
                // previousState keeps the running step, and no updateState call follows, so state
                // stays 19 until another method writes it.
                previousState = state;
                state = 19;
                printListener.reportPrintStatus(errorCode);
            } else if (errorCode == ErrorCode.CAMERA_NO_PAPER_ERROR || errorCode == ErrorCode.CAMERA_NO_FILM_ERROR) {
                // Setting enabled before updateState lets updateState return 5 again when no other
                // flag is set, so the session continues instead of heading to 17; the listener is
                // still told the code.
                enabled = true;
                updateState();
                printListener.reportPrintStatus(errorCode);
            } else if (errorCode == ErrorCode.MEMORY_FULL_ERROR && state == 5) {
                // This special case applies only in state 5; in any other state MEMORY_FULL_ERROR
                // takes the generic path below. disconnecting makes updateState return 17 unless
                // flashing or imageBusy is set, and the camera callback, if any, gets onFinished
                // instead of a print status report.
                disconnecting = true;
                updateState();
                CameraCallback cameraCallback = printListener.controller.callback;
                if (cameraCallback != null) {
                    cameraCallback.onFinished();
                }
            } else {
                // Generic error path, also taken by finish with a null code while enabled.
                // disconnecting drives updateState to 17 unless flashing or imageBusy wins, and
                // the listener receives the code, which may be null.
                disconnecting = true;
                updateState();
                printListener.reportPrintStatus(errorCode);
            }
        } else {
            // With reporting skipped, state 18 is set directly and updateState is not consulted.
            state = 18;
        }
        // The base implementation runs after the local state changes in every branch, including
        // the ones that skip reporting.
        super.setResult(status, errorCode, message);
    }

    /**
     * Ends the session as a lost connection. setResult with CONNECTION_LOSE always takes the
     * branch that sets state 18, whatever enabled is, and leaves lastResult null. runStateMachine
     * then acts on that state.
     */
    @Override
    public final void execute() {
        setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        runStateMachine();
    }

    /**
     * Ends the session as a timeout. When enabled is set, setResult takes its generic path,
     * reports a null code and lets updateState pick a state. Forcing state to 18 afterwards
     * overrides that choice before runStateMachine acts.
     */
    @Override
    public final void finish() {
        setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        state = 18;
        runStateMachine();
    }

    /**
     * Handles one reply packet. A first pass checks size, checksum, service and sub id, declared
     * length and result code, and sends failures other than the tolerated ones to setResult.
     * Otherwise the CommandType ordinal selects a branch; several branches parse the packet again
     * for their payload and then update fields and state. runStateMachine then issues the next
     * step, except in the branch that returns early. Any exception, including EOFException from
     * the streams and InterruptedException from the sleeps, is rethrown as it is.
     */
    @Override
    public final void handleData(byte[] bytes) {
        try {
            WeldevikStatus status;
            String message;
            // Packets shorter than 8 bytes are rejected before any read. Eight is also the number
            // of declared-length bytes that the payload arithmetic below treats as fixed framing.
            if (bytes.length < 8) {
                status = WeldevikStatus.INVALID_RESPONSE;
                message = "Response packet size should be >= 8";
            } else if ((kotlin.collections.ArraysKt.sum(bytes) & 0xff) != 255) {
                // The signed byte values are summed as ints and only the low 8 bits must equal
                // 255. For example, bytes 0x01 and 0xFE sum to 1 + (-2) = -1, whose low byte 0xFF
                // passes, while a total of 768 has low byte 0 and fails.
                status = WeldevikStatus.INVALID_CHECKSUM;
                message = "Checksum validation failed";
            } else {
                status = WeldevikStatus.OK;
                message = null;
            }
            CommandType commandType;
            ErrorCode errorCode;
            if (status == WeldevikStatus.OK) {
                // Fields are read front to back from a copy-free stream over the array. A packet
                // that ends early makes the DataInputStream reads throw EOFException, which
                // reaches the outer catch.
                DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
                byte[] header = new byte[2];
                stream.read(header, 0, 2);
                // readHeader is given the two header bytes and the stream. Its return value serves
                // as the packet's declared total length for the length check and the payload
                // arithmetic below.
                int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                // Both ids are read unsigned, so a byte 0x80 becomes 128 rather than -128 and can
                // match the cases from 128 to 136 below.
                int serviceId = stream.readUnsignedByte();
                int subId = stream.readUnsignedByte();
                // Maps the service id and sub id of the response to its command
                switch (serviceId) {
                    case 0:
                        switch (subId) {
                            case 0: commandType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO; break;
                            case 1: commandType = CommandType.DEVICE_INFO_SERVICE; break;
                            case 2: commandType = CommandType.SUPPORT_FUNCTION_INFO; break;
                            case 16: commandType = CommandType.IDENTIFY_INFORMATION; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 1:
                        switch (subId) {
                            case 0: commandType = CommandType.SHUT_DOWN; break;
                            case 1: commandType = CommandType.RESET; break;
                            case 2: commandType = CommandType.AUTO_SLEEP_SETTINGS; break;
                            case 3: commandType = CommandType.BLE_CONNECT; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 16:
                        switch (subId) {
                            case 0: commandType = CommandType.PRINT_IMAGE_DOWNLOAD_START; break;
                            case 1: commandType = CommandType.PRINT_IMAGE_DOWNLOAD_DATA; break;
                            case 2: commandType = CommandType.PRINT_IMAGE_DOWNLOAD_END; break;
                            case 3: commandType = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL; break;
                            case 128: commandType = CommandType.PRINT_IMAGE; break;
                            case 129: commandType = CommandType.REJECT_FILM_COVER; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 32:
                        switch (subId) {
                            case 0: commandType = CommandType.FW_DOWNLOAD_START; break;
                            case 1: commandType = CommandType.FW_DOWNLOAD_DATA; break;
                            case 2: commandType = CommandType.FW_DOWNLOAD_END; break;
                            case 3: commandType = CommandType.FW_UPGRADE_EXIT; break;
                            case 16: commandType = CommandType.FW_PROGRAM_INFO; break;
                            case 128: commandType = CommandType.FW_DATA_BACKUP; break;
                            case 129: commandType = CommandType.FW_UPDATE_REQUEST; break;
                            case 176: commandType = CommandType.BT_FW_DATA_BACKUP; break;
                            case 177: commandType = CommandType.BT_FW_UPDATE_REQUEST; break;
                            case 160: commandType = CommandType.BT_FW_DOWNLOAD_START; break;
                            case 161: commandType = CommandType.BT_FW_DOWNLOAD_DATA; break;
                            case 162: commandType = CommandType.BT_FW_DOWNLOAD_END; break;
                            case 166: commandType = CommandType.BT_FW_UPGRADE_EXIT; break;
                            case 167: commandType = CommandType.BT_FW_DOWNLOAD_END_INFO; break;
                            case 168: commandType = CommandType.BT_FW_PROGRAM_INFO; break;
                            case 169: commandType = CommandType.BT_FW_PROGRAM_EXIT; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 48:
                        switch (subId) {
                            case 0: commandType = CommandType.XYZ_AXIS_INFO; break;
                            case 1: commandType = CommandType.LED_PATTERN_SETTINGS; break;
                            case 2: commandType = CommandType.AXIS_ACTION_SETTINGS; break;
                            case 3: commandType = CommandType.LED_PATTERN_SETTINGS_DOUBLE; break;
                            case 4: commandType = CommandType.POWER_ONOFF_LED_SETTING; break;
                            case 6: commandType = CommandType.AR_LED_VIBRARTION_SETTING; break;
                            case 8: commandType = CommandType.FUNCTION_BUTTON_SETTING; break;
                            case 16: commandType = CommandType.ADDITIONAL_PRINTER_INFO; break;
                            case 32: commandType = CommandType.PRINTER_PARAMETER_RW; break;
                            case 128: commandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO; break;
                            case 129: commandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 128:
                        switch (subId) {
                            case 0: commandType = CommandType.CAMERA_SETTINGS; break;
                            case 1: commandType = CommandType.CAMERA_SETTINGS_GET; break;
                            case 16: commandType = CommandType.ADDITIONAL_CAMERA_INFO; break;
                            case 17: commandType = CommandType.PARAMETER_RW; break;
                            case 21: commandType = CommandType.CURRENT_SHOOTING_PARAMETER; break;
                            case 23: commandType = CommandType.FAVORITE_SETTINGS; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 129:
                        switch (subId) {
                            case 0: commandType = CommandType.URL_UPLOAD_INFO; break;
                            case 1: commandType = CommandType.URL_PICTURE_UPLOAD_START; break;
                            case 2: commandType = CommandType.URL_PICTURE_UPLOAD; break;
                            case 3: commandType = CommandType.URL_PICTURE_UPLOAD_END; break;
                            case 4: commandType = CommandType.URL_AUDIO_UPLOAD_START; break;
                            case 5: commandType = CommandType.URL_AUDIO_UPLOAD; break;
                            case 6: commandType = CommandType.URL_AUDIO_UPLOAD_END; break;
                            case 7: commandType = CommandType.URL_UPLOAD_ADDRESS; break;
                            case 8: commandType = CommandType.URL_UPLOAD_DATA_COMPLETE; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 130:
                        switch (subId) {
                            case 0: commandType = CommandType.LIVE_VIEW_START; break;
                            case 1: commandType = CommandType.LIVE_VIEW_RECEIVE; break;
                            case 2: commandType = CommandType.LIVE_VIEW_STOP; break;
                            case 16: commandType = CommandType.LIVE_VIEW_TAKE_PICTURE; break;
                            case 32: commandType = CommandType.POST_VIEW_UPLOAD_START; break;
                            case 33: commandType = CommandType.POST_VIEW_UPLOAD; break;
                            case 34: commandType = CommandType.POST_VIEW_UPLOAD_END; break;
                            case 48: commandType = CommandType.POST_VIEW_PRINT; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 131:
                        switch (subId) {
                            case 0: commandType = CommandType.FRAME_PICTURE_DOWNLOAD_START; break;
                            case 1: commandType = CommandType.FRAME_PICTURE_DOWNLOAD; break;
                            case 2: commandType = CommandType.FRAME_PICTURE_DOWNLOAD_END; break;
                            case 3: commandType = CommandType.FRAME_PICTURE_NAME_SETTING; break;
                            case 4: commandType = CommandType.FRAME_PICTURE_NAME_GET; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 132:
                        switch (subId) {
                            case 0: commandType = CommandType.CAMERA_LOG_SUBTOTAL_START; break;
                            case 1: commandType = CommandType.CAMERA_LOG_SUBTOTAL_DATA; break;
                            case 2: commandType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR; break;
                            case 9: commandType = CommandType.CAMERA_LOG_RECORD_DATE_START; break;
                            case 10: commandType = CommandType.CAMERA_LOG_RECORD_DATE_DATA; break;
                            case 11: commandType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 133:
                        switch (subId) {
                            case 0: commandType = CommandType.CHECK_CAMERA_STATUS; break;
                            case 1: commandType = CommandType.EXECUTE_CAMERA_COMMAND; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    case 136:
                        switch (subId) {
                            case 0: commandType = CommandType.IMAGE_AUTO_UPLOAD_INFO; break;
                            case 1: commandType = CommandType.IMAGE_AUTO_UPLOAD_START; break;
                            case 2: commandType = CommandType.IMAGE_AUTO_UPLOAD_DATA; break;
                            case 3: commandType = CommandType.IMAGE_AUTO_UPLOAD_END; break;
                            case 4: commandType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL; break;
                            case 5: commandType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE; break;
                            default: commandType = CommandType.UNKNOWN; break;
                        }
                        break;
                    default:
                        commandType = CommandType.UNKNOWN;
                        break;
                }
                // A pair that matches no case marks the packet invalid. Because the result byte is
                // then never read, errorCode becomes UNKNOWN and the packet ends up in setResult.
                if (commandType == CommandType.UNKNOWN) {
                    message = "Unknown service id " + serviceId + ' ' + subId;
                    status = WeldevikStatus.INVALID_RESPONSE;
                }
                // The declared length must fit in the received array, so a declared length of 20
                // in a 16-byte array is rejected. This check runs before the result byte is read,
                // so such a packet also gets errorCode UNKNOWN.
                if (status == WeldevikStatus.OK && length > bytes.length) {
                    message = "Response packet length exceeds packet size";
                    status = WeldevikStatus.INVALID_RESPONSE;
                }
                if (status == WeldevikStatus.OK) {
                    int result = stream.readUnsignedByte();
                    // Maps the result byte of the response to an error code
                    switch (result) {
                        case 0: errorCode = ErrorCode.OK; break;
                        case 1: errorCode = ErrorCode.PRINTER_BUSY; break;
                        case 2: errorCode = ErrorCode.CAMERA_BUSY; break;
                        case 127: errorCode = ErrorCode.PENDING_RESPONSE; break;
                        case 128: errorCode = ErrorCode.SID_NOT_SUPPORTED; break;
                        case 129: errorCode = ErrorCode.PARAMETER_ERROR; break;
                        case 130: errorCode = ErrorCode.SEQUENCE_ERROR; break;
                        case 131: errorCode = ErrorCode.OTHER_USED_ERROR; break;
                        case 132: errorCode = ErrorCode.SECURITY_CODE_ERROR; break;
                        case 133: errorCode = ErrorCode.TIME_OUT_ERROR; break;
                        case 144: errorCode = ErrorCode.LOW_POWER_ERROR; break;
                        case 145: errorCode = ErrorCode.BATTERY_NO_MOUNT_ERROR; break;
                        case 146: errorCode = ErrorCode.BATTERY_OVERHEAT_ERROR; break;
                        case 147: errorCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR; break;
                        case 160: errorCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR; break;
                        case 161: errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR; break;
                        case 162: errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR; break;
                        case 163: errorCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR; break;
                        case 176: errorCode = ErrorCode.CAMERA_COVER_OPEN_ERROR; break;
                        case 177: errorCode = ErrorCode.CAMERA_NO_FILM_ERROR; break;
                        case 178: errorCode = ErrorCode.CAMERA_NO_PAPER_ERROR; break;
                        case 179: errorCode = ErrorCode.CAMERA_IMAGE_ERROR; break;
                        case 180: errorCode = ErrorCode.CAMERA_JAMMED_ERROR; break;
                        case 181: errorCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR; break;
                        case 192: errorCode = ErrorCode.MEMORY_FULL_ERROR; break;
                        case 193: errorCode = ErrorCode.POST_VIEW_PRINT_ERROR; break;
                        case 194: errorCode = ErrorCode.NOW_PRINTING_ERROR; break;
                        case 240: errorCode = ErrorCode.SW_ABNORMALITY_ERROR; break;
                        case 241: errorCode = ErrorCode.HW_ABNORMALITY_ERROR; break;
                        case 242: errorCode = ErrorCode.MECHA_ABNORMALITY_ERROR; break;
                        default: errorCode = ErrorCode.UNKNOWN; break;
                    }
                    // Any code other than OK turns the status into WELDEVIK_ERROR here. The check
                    // below still lets CAMERA_BUSY through, and NOW_PRINTING_ERROR while state is
                    // 16, so that branches can react to them.
                    if (errorCode != ErrorCode.OK) {
                        message = "Weldevik result code not ok " + errorCode;
                        status = WeldevikStatus.WELDEVIK_ERROR;
                    }
                    // The first 8 bytes of the declared length are fixed framing and the rest is
                    // payload, which this pass skips: a declared length of 14 skips 6 bytes.
                    // Branches that need the payload parse the packet again.
                    if (length > 8) {
                        int skip = length - 8;
                        stream.read(new byte[skip], 0, skip);
                    }
                    // Reads the trailing byte without comparing it, since the checksum has already
                    // been verified over the whole array.
                    stream.readByte();
                } else {
                    // The frame failed its id or length check, so no result byte is read.
                    errorCode = ErrorCode.UNKNOWN;
                }
            } else {
                // Size or checksum failure: nothing is read, and both values become UNKNOWN so the
                // packet goes to setResult.
                commandType = CommandType.UNKNOWN;
                errorCode = ErrorCode.UNKNOWN;
            }
            // Only packets that passed the size, checksum, id and length checks reach the branches
            // below, and only if their result is OK, CAMERA_BUSY, or NOW_PRINTING_ERROR while
            // state is 16. Everything else is reported through setResult. The branches can
            // therefore rely on a well-formed frame, and the retrying ones see CAMERA_BUSY in
            // errorCode.
            if (status != WeldevikStatus.OK && errorCode != ErrorCode.CAMERA_BUSY
                    && !(this.state == 16 && errorCode == ErrorCode.NOW_PRINTING_ERROR)) {
                // setResult always receives WELDEVIK_ERROR here, even for a checksum or size
                // problem; the specific cause is carried only in message.
                setResult(WeldevikStatus.WELDEVIK_ERROR, errorCode, message);
            } else {
                // The branch is chosen by the enum position of the command type. The numbers below
                // therefore depend on the declaration order of the CommandType constants, and
                // inserting or moving a constant changes which reply reaches which branch.
                int ordinal = commandType.ordinal();
                PrintListener printListener = callback;
                if (ordinal == 3) {
                    // InfoResponse parses the packet again using the device information. Its
                    // infoType decides whether the reply carries battery, camera function or
                    // printer function data.
                    InfoResponse response = new InfoResponse(bytes, weldevikInfo);
                    // The same NOW_PRINTING_ERROR exception as in the first pass applies here. It
                    // is checked against the first pass's errorCode, not against the response's
                    // own result code.
                    if ((WeldevikStatus) response.status != WeldevikStatus.OK
                            && !(this.state == 16 && errorCode == ErrorCode.NOW_PRINTING_ERROR)) {
                        setResult(WeldevikStatus.WELDEVIK_ERROR, (ErrorCode) response.resultCode, response.errorMessage);
                    } else {
                        // An infoType other than the three handled here changes no state, so the
                        // closing runStateMachine call repeats the current step.
                        InfoCategory category = response.infoType;
                        if (category == InfoCategory.BATTERY_INFO) {
                            PrinterFunctionInfo info = response.printerFunctionInfo;
                            // batteryInfo is replaced even when the new value is null. The check
                            // right after then raises a null-pointer exception that leaves
                            // handleData through the outer catch, and batteryInfo stays null.
                            batteryInfo = info;
                            if (info == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            // Only the low 3 bits of functionFlags are examined. Values 1, 2 and 3
                            // pass, while 0 and 4 to 7 report LOW_POWER_ERROR. For example, flags
                            // 0x0A give 2 and pass, and flags 0x0C give 4 and fail.
                            int flags = info.functionFlags & 7;
                            if (flags != 0 && (flags == 1 || flags == 2 || flags == 3)) {
                                // The follow-up state depends on where the battery check was made:
                                // state 2 moves to 3, and any other state moves to 9.
                                this.state = this.state == 2 ? 3 : 9;
                            } else {
                                // A battery value outside 1 to 3 ends the session through
                                // setResult, which sets disconnecting and reports the code when
                                // enabled is set.
                                setResult(WeldevikStatus.WELDEVIK_ERROR, ErrorCode.LOW_POWER_ERROR, null);
                            }
                        } else if (category == InfoCategory.CAMERA_FUNCTION_INFO) {
                            // The camera function reply works the same way: state 3 moves to 4,
                            // and any other state moves to 11.
                            this.state = this.state != 3 ? 11 : 4;
                        } else if (category == InfoCategory.PRINTER_FUNCTION_INFO) {
                            PrinterInfo functionInfo = response.printerInfo;
                            // batteryInfo can only be null here if an earlier battery reply
                            // carried no data. In that case this printer reply also ends in a
                            // null-pointer exception.
                            if (functionInfo != null && batteryInfo == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            if (functionInfo == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            // In state 15 the printer status is checked with getStatus(false). OK
                            // moves the session to 14. Anything else clears printerInfoPending and
                            // ends the session through setResult with that status.
                            if (this.state == 15) {
                                PrinterInfo info = response.printerInfo;
                                if (info == null) {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                                ErrorCode printerStatus = info.getStatus(false);
                                if (printerStatus == ErrorCode.OK) {
                                    this.state = 14;
                                } else {
                                    this.printerInfoPending = false;
                                    setResult(WeldevikStatus.WELDEVIK_ERROR, printerStatus, null);
                                }
                            } else if ((ErrorCode) response.resultCode == ErrorCode.OK) {
                                PrinterInfo info = response.printerInfo;
                                if (info == null) {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Outside state 15, and only when the response's result code is
                                // OK, getStatus(true) is consulted. PRINTER_BUSY counts as
                                // acceptable there, like OK, and does not end the session.
                                ErrorCode printerStatus = info.getStatus(true);
                                if (printerStatus != ErrorCode.OK && printerStatus != ErrorCode.PRINTER_BUSY) {
                                    // enabled is cleared first so that setResult skips its
                                    // listener report and goes straight to state 18. The printer
                                    // status then reaches only the base setResult.
                                    enabled = false;
                                    setResult(WeldevikStatus.WELDEVIK_ERROR, printerStatus, null);
                                } else if (!info.isPending()) {
                                    // Once isPending() is false, progress 100 is reported and,
                                    // after a 500 ms pause on the calling thread, the camera
                                    // callback gets onDisconnected. While isPending() stays true,
                                    // or when the result code is not OK, nothing here changes
                                    // state, so the closing runStateMachine call repeats the same
                                    // request.
                                    this.state = 18;
                                    printListener.onProgress(100);
                                    Thread.sleep(500L);
                                    CameraCallback cameraCallback = printListener.controller.callback;
                                    if (cameraCallback != null) {
                                        cameraCallback.onDisconnected();
                                    }
                                    // updateState recomputes state from the flags, so the value it
                                    // returns replaces the 18 set above.
                                    updateState();
                                }
                            }
                        }
                    }
                } else if (ordinal == 45) {
                    // Clearing flashing before updateState is required, because otherwise
                    // updateState would return 6 again. The global ConnectionFlags.flashMode is
                    // written, and the listener's callback told through onError, only when the
                    // global differs from this session's flashMode.
                    flashing = false;
                    FlashMode mode = this.flashMode;
                    if (ConnectionFlags.flashMode != mode) {
                        ConnectionFlags.flashMode = mode;
                        printListener.callback.onError(mode);
                    }
                    updateState();
                } else if (ordinal == 82) {
                    // The size and checksum tests are repeated with their own status. parseStatus
                    // starts as INVALID_CHECKSUM and becomes OK only when the sum test passes.
                    WeldevikStatus parseStatus = WeldevikStatus.INVALID_CHECKSUM;
                    if (bytes.length < 8) {
                        parseStatus = WeldevikStatus.INVALID_RESPONSE;
                    } else if ((kotlin.collections.ArraysKt.sum(bytes) & 0xff) == 255) {
                        parseStatus = WeldevikStatus.OK;
                    }
                    WeldevikStatus resultStatus;
                    byte[] payload;
                    if (parseStatus == WeldevikStatus.OK) {
                        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
                        byte[] header = new byte[2];
                        stream.read(header, 0, 2);
                        int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                        int serviceId = stream.readUnsignedByte();
                        int subId = stream.readUnsignedByte();
                        CommandType responseType;
                        // Same service and sub id table as in the first pass. An unknown pair
                        // leaves no payload and a failed status.
                        switch (serviceId) {
                            case 0:
                                switch (subId) {
                                    case 0: responseType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO; break;
                                    case 1: responseType = CommandType.DEVICE_INFO_SERVICE; break;
                                    case 2: responseType = CommandType.SUPPORT_FUNCTION_INFO; break;
                                    case 16: responseType = CommandType.IDENTIFY_INFORMATION; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 1:
                                switch (subId) {
                                    case 0: responseType = CommandType.SHUT_DOWN; break;
                                    case 1: responseType = CommandType.RESET; break;
                                    case 2: responseType = CommandType.AUTO_SLEEP_SETTINGS; break;
                                    case 3: responseType = CommandType.BLE_CONNECT; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 16:
                                switch (subId) {
                                    case 0: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_START; break;
                                    case 1: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_DATA; break;
                                    case 2: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_END; break;
                                    case 3: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL; break;
                                    case 128: responseType = CommandType.PRINT_IMAGE; break;
                                    case 129: responseType = CommandType.REJECT_FILM_COVER; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 32:
                                switch (subId) {
                                    case 0: responseType = CommandType.FW_DOWNLOAD_START; break;
                                    case 1: responseType = CommandType.FW_DOWNLOAD_DATA; break;
                                    case 2: responseType = CommandType.FW_DOWNLOAD_END; break;
                                    case 3: responseType = CommandType.FW_UPGRADE_EXIT; break;
                                    case 16: responseType = CommandType.FW_PROGRAM_INFO; break;
                                    case 128: responseType = CommandType.FW_DATA_BACKUP; break;
                                    case 129: responseType = CommandType.FW_UPDATE_REQUEST; break;
                                    case 176: responseType = CommandType.BT_FW_DATA_BACKUP; break;
                                    case 177: responseType = CommandType.BT_FW_UPDATE_REQUEST; break;
                                    case 160: responseType = CommandType.BT_FW_DOWNLOAD_START; break;
                                    case 161: responseType = CommandType.BT_FW_DOWNLOAD_DATA; break;
                                    case 162: responseType = CommandType.BT_FW_DOWNLOAD_END; break;
                                    case 166: responseType = CommandType.BT_FW_UPGRADE_EXIT; break;
                                    case 167: responseType = CommandType.BT_FW_DOWNLOAD_END_INFO; break;
                                    case 168: responseType = CommandType.BT_FW_PROGRAM_INFO; break;
                                    case 169: responseType = CommandType.BT_FW_PROGRAM_EXIT; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 48:
                                switch (subId) {
                                    case 0: responseType = CommandType.XYZ_AXIS_INFO; break;
                                    case 1: responseType = CommandType.LED_PATTERN_SETTINGS; break;
                                    case 2: responseType = CommandType.AXIS_ACTION_SETTINGS; break;
                                    case 3: responseType = CommandType.LED_PATTERN_SETTINGS_DOUBLE; break;
                                    case 4: responseType = CommandType.POWER_ONOFF_LED_SETTING; break;
                                    case 6: responseType = CommandType.AR_LED_VIBRARTION_SETTING; break;
                                    case 8: responseType = CommandType.FUNCTION_BUTTON_SETTING; break;
                                    case 16: responseType = CommandType.ADDITIONAL_PRINTER_INFO; break;
                                    case 32: responseType = CommandType.PRINTER_PARAMETER_RW; break;
                                    case 128: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO; break;
                                    case 129: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 128:
                                switch (subId) {
                                    case 0: responseType = CommandType.CAMERA_SETTINGS; break;
                                    case 1: responseType = CommandType.CAMERA_SETTINGS_GET; break;
                                    case 16: responseType = CommandType.ADDITIONAL_CAMERA_INFO; break;
                                    case 17: responseType = CommandType.PARAMETER_RW; break;
                                    case 21: responseType = CommandType.CURRENT_SHOOTING_PARAMETER; break;
                                    case 23: responseType = CommandType.FAVORITE_SETTINGS; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 129:
                                switch (subId) {
                                    case 0: responseType = CommandType.URL_UPLOAD_INFO; break;
                                    case 1: responseType = CommandType.URL_PICTURE_UPLOAD_START; break;
                                    case 2: responseType = CommandType.URL_PICTURE_UPLOAD; break;
                                    case 3: responseType = CommandType.URL_PICTURE_UPLOAD_END; break;
                                    case 4: responseType = CommandType.URL_AUDIO_UPLOAD_START; break;
                                    case 5: responseType = CommandType.URL_AUDIO_UPLOAD; break;
                                    case 6: responseType = CommandType.URL_AUDIO_UPLOAD_END; break;
                                    case 7: responseType = CommandType.URL_UPLOAD_ADDRESS; break;
                                    case 8: responseType = CommandType.URL_UPLOAD_DATA_COMPLETE; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 130:
                                switch (subId) {
                                    case 0: responseType = CommandType.LIVE_VIEW_START; break;
                                    case 1: responseType = CommandType.LIVE_VIEW_RECEIVE; break;
                                    case 2: responseType = CommandType.LIVE_VIEW_STOP; break;
                                    case 16: responseType = CommandType.LIVE_VIEW_TAKE_PICTURE; break;
                                    case 32: responseType = CommandType.POST_VIEW_UPLOAD_START; break;
                                    case 33: responseType = CommandType.POST_VIEW_UPLOAD; break;
                                    case 34: responseType = CommandType.POST_VIEW_UPLOAD_END; break;
                                    case 48: responseType = CommandType.POST_VIEW_PRINT; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 131:
                                switch (subId) {
                                    case 0: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_START; break;
                                    case 1: responseType = CommandType.FRAME_PICTURE_DOWNLOAD; break;
                                    case 2: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_END; break;
                                    case 3: responseType = CommandType.FRAME_PICTURE_NAME_SETTING; break;
                                    case 4: responseType = CommandType.FRAME_PICTURE_NAME_GET; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 132:
                                switch (subId) {
                                    case 0: responseType = CommandType.CAMERA_LOG_SUBTOTAL_START; break;
                                    case 1: responseType = CommandType.CAMERA_LOG_SUBTOTAL_DATA; break;
                                    case 2: responseType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR; break;
                                    case 9: responseType = CommandType.CAMERA_LOG_RECORD_DATE_START; break;
                                    case 10: responseType = CommandType.CAMERA_LOG_RECORD_DATE_DATA; break;
                                    case 11: responseType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 133:
                                switch (subId) {
                                    case 0: responseType = CommandType.CHECK_CAMERA_STATUS; break;
                                    case 1: responseType = CommandType.EXECUTE_CAMERA_COMMAND; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            case 136:
                                switch (subId) {
                                    case 0: responseType = CommandType.IMAGE_AUTO_UPLOAD_INFO; break;
                                    case 1: responseType = CommandType.IMAGE_AUTO_UPLOAD_START; break;
                                    case 2: responseType = CommandType.IMAGE_AUTO_UPLOAD_DATA; break;
                                    case 3: responseType = CommandType.IMAGE_AUTO_UPLOAD_END; break;
                                    case 4: responseType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL; break;
                                    case 5: responseType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE; break;
                                    default: responseType = CommandType.UNKNOWN; break;
                                }
                                break;
                            default:
                                responseType = CommandType.UNKNOWN;
                                break;
                        }
                        if (responseType == CommandType.UNKNOWN) {
                            parseStatus = WeldevikStatus.INVALID_RESPONSE;
                        }
                        if (parseStatus == WeldevikStatus.OK) {
                            int result = stream.readUnsignedByte();
                            ErrorCode resultCode;
                            switch (result) {
                                case 0: resultCode = ErrorCode.OK; break;
                                case 1: resultCode = ErrorCode.PRINTER_BUSY; break;
                                case 2: resultCode = ErrorCode.CAMERA_BUSY; break;
                                case 127: resultCode = ErrorCode.PENDING_RESPONSE; break;
                                case 128: resultCode = ErrorCode.SID_NOT_SUPPORTED; break;
                                case 129: resultCode = ErrorCode.PARAMETER_ERROR; break;
                                case 130: resultCode = ErrorCode.SEQUENCE_ERROR; break;
                                case 131: resultCode = ErrorCode.OTHER_USED_ERROR; break;
                                case 132: resultCode = ErrorCode.SECURITY_CODE_ERROR; break;
                                case 133: resultCode = ErrorCode.TIME_OUT_ERROR; break;
                                case 144: resultCode = ErrorCode.LOW_POWER_ERROR; break;
                                case 145: resultCode = ErrorCode.BATTERY_NO_MOUNT_ERROR; break;
                                case 146: resultCode = ErrorCode.BATTERY_OVERHEAT_ERROR; break;
                                case 147: resultCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR; break;
                                case 160: resultCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR; break;
                                case 161: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR; break;
                                case 162: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR; break;
                                case 163: resultCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR; break;
                                case 176: resultCode = ErrorCode.CAMERA_COVER_OPEN_ERROR; break;
                                case 177: resultCode = ErrorCode.CAMERA_NO_FILM_ERROR; break;
                                case 178: resultCode = ErrorCode.CAMERA_NO_PAPER_ERROR; break;
                                case 179: resultCode = ErrorCode.CAMERA_IMAGE_ERROR; break;
                                case 180: resultCode = ErrorCode.CAMERA_JAMMED_ERROR; break;
                                case 181: resultCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR; break;
                                case 192: resultCode = ErrorCode.MEMORY_FULL_ERROR; break;
                                case 193: resultCode = ErrorCode.POST_VIEW_PRINT_ERROR; break;
                                case 194: resultCode = ErrorCode.NOW_PRINTING_ERROR; break;
                                case 240: resultCode = ErrorCode.SW_ABNORMALITY_ERROR; break;
                                case 241: resultCode = ErrorCode.HW_ABNORMALITY_ERROR; break;
                                case 242: resultCode = ErrorCode.MECHA_ABNORMALITY_ERROR; break;
                                default: resultCode = ErrorCode.UNKNOWN; break;
                            }
                            // Any result other than OK makes resultStatus WELDEVIK_ERROR, which is
                            // later treated like a failed parse. A NOW_PRINTING_ERROR let through
                            // in state 16 ends up here but changes nothing, because state is not
                            // 10.
                            if (resultCode == ErrorCode.OK) {
                                resultStatus = parseStatus;
                            } else {
                                resultStatus = WeldevikStatus.WELDEVIK_ERROR;
                            }
                            // Unlike the first pass, the payload bytes beyond the 8 fixed bytes
                            // are kept: a declared length of 12 gives a 4-byte payload.
                            if (length > 8) {
                                int size = length - 8;
                                payload = new byte[size];
                                stream.read(payload, 0, size);
                            } else {
                                payload = null;
                            }
                            stream.readByte();
                        } else {
                            payload = null;
                            resultStatus = parseStatus;
                        }
                    } else {
                        payload = null;
                        resultStatus = parseStatus;
                    }
                    // Besides a good parse, the received array must hold at least 12 bytes.
                    // Otherwise acceptance keeps its ACCEPTABLE default but is not acted on,
                    // because checkStatus is not OK.
                    WeldevikStatus checkStatus = WeldevikStatus.INVALID_RESPONSE;
                    if (bytes.length >= 12) {
                        checkStatus = resultStatus;
                    }
                    AcceptanceState acceptance;
                    if (checkStatus == WeldevikStatus.OK) {
                        // A declared length of 8 or less leaves payload null even in a 12-byte
                        // array. throwNpe then raises a null-pointer exception for the outer
                        // catch.
                        if (payload == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        DataInputStream payloadStream = new DataInputStream(new ByteArrayInputStream(payload));
                        // Payload byte 1 means NOT_ACCEPTABLE, byte 2 means PROCESSING, and any
                        // other value means ACCEPTABLE. The three bytes after it are read and
                        // discarded, so a payload shorter than 4 bytes throws EOFException.
                        byte value = payloadStream.readByte();
                        acceptance = value != 1
                                ? value != 2 ? AcceptanceState.ACCEPTABLE : AcceptanceState.PROCESSING
                                : AcceptanceState.NOT_ACCEPTABLE;
                        payloadStream.readByte();
                        payloadStream.readByte();
                        payloadStream.readByte();
                    } else {
                        acceptance = AcceptanceState.ACCEPTABLE;
                    }
                    // Only state 10 reacts. In any other state the reply is consumed without
                    // changing state.
                    int current = this.state;
                    // next starts at 10, so a failed parse or a reply that is not ACCEPTABLE keeps
                    // the session at 10, and the closing runStateMachine call repeats the same
                    // step. Only an accepted reply advances to 16.
                    int next = 10;
                    if (current == 10) {
                        if (checkStatus == WeldevikStatus.OK) {
                            if (acceptance == AcceptanceState.ACCEPTABLE) {
                                next = 16;
                            } else {
                                // Waits one second on the calling thread before the repeated step,
                                // so NOT_ACCEPTABLE and PROCESSING replies are polled about once a
                                // second. A failed parse is repeated without this pause.
                                Thread.sleep(1000L);
                            }
                        }
                        this.state = next;
                    }
                } else {
                    switch (ordinal) {
                        // On CAMERA_BUSY the branch waits 500 ms and sets state 4 to try again, at
                        // most 21 times in a row. retryCount runs from 0 to 20 before each retry,
                        // and the 22nd consecutive busy reply, after 22 pauses totalling 11
                        // seconds, ends the session through setResult with retryCount back at 0.
                        case 57:
                            {
                                if (errorCode == ErrorCode.CAMERA_BUSY) {
                                    Thread.sleep(500L);
                                    int retries = retryCount;
                                    if (retries <= 20) {
                                        retries++;
                                        retryCount = retries;
                                        this.state = 4;
                                        break;
                                    }
                                    retryCount = 0;
                                    setResult(WeldevikStatus.WELDEVIK_ERROR, errorCode, message);
                                    break;
                                }
                                // Success path. needsCameraInfo is cleared so updateState stops
                                // returning 4, enabled is set so it can return 5, and any partial
                                // frame left from before is dropped so the next frame starts
                                // empty.
                                retryCount = 0;
                                needsCameraInfo = false;
                                this.state = 5;
                                enabled = true;
                                this.liveViewData.clear();
                                break;
                            }
                        // Live view frame reply. The branch parses the packet again and reads a
                        // flag, one skipped byte and a 16-bit length from the payload. It appends
                        // that many frame bytes to liveViewData and hands the gathered bytes to
                        // the camera callback when the flag marks the last part. Busy replies are
                        // retried, except while imageBusy is set.
                        case 58:
                            {
                                // The size and checksum tests are repeated, and their message is
                                // kept so that setResult can report why the frame was rejected.
                                WeldevikStatus parseStatus = WeldevikStatus.INVALID_CHECKSUM;
                                String errorMessage = "Checksum validation failed";
                                if (bytes.length < 8) {
                                    parseStatus = WeldevikStatus.INVALID_RESPONSE;
                                    errorMessage = "Response packet size should be >= 8";
                                } else if ((kotlin.collections.ArraysKt.sum(bytes) & 0xff) == 255) {
                                    errorMessage = null;
                                    parseStatus = WeldevikStatus.OK;
                                }
                                // resultStatus starts as INVALID_RESPONSE and takes parseStatus
                                // only when the id pair is known, so an unknown pair stays invalid
                                // without a separate assignment.
                                WeldevikStatus resultStatus = WeldevikStatus.INVALID_RESPONSE;
                                ErrorCode resultCode;
                                byte[] payload;
                                if (parseStatus == WeldevikStatus.OK) {
                                    DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
                                    byte[] header = new byte[2];
                                    stream.read(header, 0, 2);
                                    int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                                    int serviceId = stream.readUnsignedByte();
                                    int subId = stream.readUnsignedByte();
                                    CommandType responseType;
                                    switch (serviceId) {
                                        case 0:
                                            switch (subId) {
                                                case 0: responseType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO; break;
                                                case 1: responseType = CommandType.DEVICE_INFO_SERVICE; break;
                                                case 2: responseType = CommandType.SUPPORT_FUNCTION_INFO; break;
                                                case 16: responseType = CommandType.IDENTIFY_INFORMATION; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 1:
                                            switch (subId) {
                                                case 0: responseType = CommandType.SHUT_DOWN; break;
                                                case 1: responseType = CommandType.RESET; break;
                                                case 2: responseType = CommandType.AUTO_SLEEP_SETTINGS; break;
                                                case 3: responseType = CommandType.BLE_CONNECT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 16:
                                            switch (subId) {
                                                case 0: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_DATA; break;
                                                case 2: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL; break;
                                                case 128: responseType = CommandType.PRINT_IMAGE; break;
                                                case 129: responseType = CommandType.REJECT_FILM_COVER; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 32:
                                            switch (subId) {
                                                case 0: responseType = CommandType.FW_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.FW_DOWNLOAD_DATA; break;
                                                case 2: responseType = CommandType.FW_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.FW_UPGRADE_EXIT; break;
                                                case 16: responseType = CommandType.FW_PROGRAM_INFO; break;
                                                case 128: responseType = CommandType.FW_DATA_BACKUP; break;
                                                case 129: responseType = CommandType.FW_UPDATE_REQUEST; break;
                                                case 176: responseType = CommandType.BT_FW_DATA_BACKUP; break;
                                                case 177: responseType = CommandType.BT_FW_UPDATE_REQUEST; break;
                                                case 160: responseType = CommandType.BT_FW_DOWNLOAD_START; break;
                                                case 161: responseType = CommandType.BT_FW_DOWNLOAD_DATA; break;
                                                case 162: responseType = CommandType.BT_FW_DOWNLOAD_END; break;
                                                case 166: responseType = CommandType.BT_FW_UPGRADE_EXIT; break;
                                                case 167: responseType = CommandType.BT_FW_DOWNLOAD_END_INFO; break;
                                                case 168: responseType = CommandType.BT_FW_PROGRAM_INFO; break;
                                                case 169: responseType = CommandType.BT_FW_PROGRAM_EXIT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 48:
                                            switch (subId) {
                                                case 0: responseType = CommandType.XYZ_AXIS_INFO; break;
                                                case 1: responseType = CommandType.LED_PATTERN_SETTINGS; break;
                                                case 2: responseType = CommandType.AXIS_ACTION_SETTINGS; break;
                                                case 3: responseType = CommandType.LED_PATTERN_SETTINGS_DOUBLE; break;
                                                case 4: responseType = CommandType.POWER_ONOFF_LED_SETTING; break;
                                                case 6: responseType = CommandType.AR_LED_VIBRARTION_SETTING; break;
                                                case 8: responseType = CommandType.FUNCTION_BUTTON_SETTING; break;
                                                case 16: responseType = CommandType.ADDITIONAL_PRINTER_INFO; break;
                                                case 32: responseType = CommandType.PRINTER_PARAMETER_RW; break;
                                                case 128: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO; break;
                                                case 129: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 128:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CAMERA_SETTINGS; break;
                                                case 1: responseType = CommandType.CAMERA_SETTINGS_GET; break;
                                                case 16: responseType = CommandType.ADDITIONAL_CAMERA_INFO; break;
                                                case 17: responseType = CommandType.PARAMETER_RW; break;
                                                case 21: responseType = CommandType.CURRENT_SHOOTING_PARAMETER; break;
                                                case 23: responseType = CommandType.FAVORITE_SETTINGS; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 129:
                                            switch (subId) {
                                                case 0: responseType = CommandType.URL_UPLOAD_INFO; break;
                                                case 1: responseType = CommandType.URL_PICTURE_UPLOAD_START; break;
                                                case 2: responseType = CommandType.URL_PICTURE_UPLOAD; break;
                                                case 3: responseType = CommandType.URL_PICTURE_UPLOAD_END; break;
                                                case 4: responseType = CommandType.URL_AUDIO_UPLOAD_START; break;
                                                case 5: responseType = CommandType.URL_AUDIO_UPLOAD; break;
                                                case 6: responseType = CommandType.URL_AUDIO_UPLOAD_END; break;
                                                case 7: responseType = CommandType.URL_UPLOAD_ADDRESS; break;
                                                case 8: responseType = CommandType.URL_UPLOAD_DATA_COMPLETE; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 130:
                                            switch (subId) {
                                                case 0: responseType = CommandType.LIVE_VIEW_START; break;
                                                case 1: responseType = CommandType.LIVE_VIEW_RECEIVE; break;
                                                case 2: responseType = CommandType.LIVE_VIEW_STOP; break;
                                                case 16: responseType = CommandType.LIVE_VIEW_TAKE_PICTURE; break;
                                                case 32: responseType = CommandType.POST_VIEW_UPLOAD_START; break;
                                                case 33: responseType = CommandType.POST_VIEW_UPLOAD; break;
                                                case 34: responseType = CommandType.POST_VIEW_UPLOAD_END; break;
                                                case 48: responseType = CommandType.POST_VIEW_PRINT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 131:
                                            switch (subId) {
                                                case 0: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.FRAME_PICTURE_DOWNLOAD; break;
                                                case 2: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.FRAME_PICTURE_NAME_SETTING; break;
                                                case 4: responseType = CommandType.FRAME_PICTURE_NAME_GET; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 132:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CAMERA_LOG_SUBTOTAL_START; break;
                                                case 1: responseType = CommandType.CAMERA_LOG_SUBTOTAL_DATA; break;
                                                case 2: responseType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR; break;
                                                case 9: responseType = CommandType.CAMERA_LOG_RECORD_DATE_START; break;
                                                case 10: responseType = CommandType.CAMERA_LOG_RECORD_DATE_DATA; break;
                                                case 11: responseType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 133:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CHECK_CAMERA_STATUS; break;
                                                case 1: responseType = CommandType.EXECUTE_CAMERA_COMMAND; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 136:
                                            switch (subId) {
                                                case 0: responseType = CommandType.IMAGE_AUTO_UPLOAD_INFO; break;
                                                case 1: responseType = CommandType.IMAGE_AUTO_UPLOAD_START; break;
                                                case 2: responseType = CommandType.IMAGE_AUTO_UPLOAD_DATA; break;
                                                case 3: responseType = CommandType.IMAGE_AUTO_UPLOAD_END; break;
                                                case 4: responseType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL; break;
                                                case 5: responseType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        default:
                                            responseType = CommandType.UNKNOWN;
                                            break;
                                    }
                                    if (responseType == CommandType.UNKNOWN) {
                                        errorMessage = "Unknown service id " + serviceId + ' ' + subId;
                                    } else {
                                        resultStatus = parseStatus;
                                    }
                                    // The result byte and payload are read only when the frame is
                                    // known. The error message is replaced when the result code is
                                    // not OK.
                                    if (resultStatus == WeldevikStatus.OK) {
                                        int result = stream.readUnsignedByte();
                                        switch (result) {
                                            case 0: resultCode = ErrorCode.OK; break;
                                            case 1: resultCode = ErrorCode.PRINTER_BUSY; break;
                                            case 2: resultCode = ErrorCode.CAMERA_BUSY; break;
                                            case 127: resultCode = ErrorCode.PENDING_RESPONSE; break;
                                            case 128: resultCode = ErrorCode.SID_NOT_SUPPORTED; break;
                                            case 129: resultCode = ErrorCode.PARAMETER_ERROR; break;
                                            case 130: resultCode = ErrorCode.SEQUENCE_ERROR; break;
                                            case 131: resultCode = ErrorCode.OTHER_USED_ERROR; break;
                                            case 132: resultCode = ErrorCode.SECURITY_CODE_ERROR; break;
                                            case 133: resultCode = ErrorCode.TIME_OUT_ERROR; break;
                                            case 144: resultCode = ErrorCode.LOW_POWER_ERROR; break;
                                            case 145: resultCode = ErrorCode.BATTERY_NO_MOUNT_ERROR; break;
                                            case 146: resultCode = ErrorCode.BATTERY_OVERHEAT_ERROR; break;
                                            case 147: resultCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR; break;
                                            case 160: resultCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR; break;
                                            case 161: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR; break;
                                            case 162: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR; break;
                                            case 163: resultCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR; break;
                                            case 176: resultCode = ErrorCode.CAMERA_COVER_OPEN_ERROR; break;
                                            case 177: resultCode = ErrorCode.CAMERA_NO_FILM_ERROR; break;
                                            case 178: resultCode = ErrorCode.CAMERA_NO_PAPER_ERROR; break;
                                            case 179: resultCode = ErrorCode.CAMERA_IMAGE_ERROR; break;
                                            case 180: resultCode = ErrorCode.CAMERA_JAMMED_ERROR; break;
                                            case 181: resultCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR; break;
                                            case 192: resultCode = ErrorCode.MEMORY_FULL_ERROR; break;
                                            case 193: resultCode = ErrorCode.POST_VIEW_PRINT_ERROR; break;
                                            case 194: resultCode = ErrorCode.NOW_PRINTING_ERROR; break;
                                            case 240: resultCode = ErrorCode.SW_ABNORMALITY_ERROR; break;
                                            case 241: resultCode = ErrorCode.HW_ABNORMALITY_ERROR; break;
                                            case 242: resultCode = ErrorCode.MECHA_ABNORMALITY_ERROR; break;
                                            default: resultCode = ErrorCode.UNKNOWN; break;
                                        }
                                        if (resultCode != ErrorCode.OK) {
                                            errorMessage = "Weldevik result code not ok " + resultCode;
                                            resultStatus = WeldevikStatus.WELDEVIK_ERROR;
                                        }
                                        // The payload is everything past the 8 fixed bytes of the
                                        // declared length, so a declared length of 112 yields 104
                                        // payload bytes.
                                        if (length > 8) {
                                            int size = length - 8;
                                            payload = new byte[size];
                                            stream.read(payload, 0, size);
                                        } else {
                                            payload = null;
                                        }
                                        stream.readByte();
                                    } else {
                                        payload = null;
                                        resultCode = ErrorCode.UNKNOWN;
                                    }
                                } else {
                                    payload = null;
                                    resultStatus = parseStatus;
                                    resultCode = ErrorCode.UNKNOWN;
                                }
                                int frameState;
                                byte[] frame;
                                if (resultStatus == WeldevikStatus.OK) {
                                    // A declared length of 8 or less leaves no payload, and
                                    // throwNpe then raises a null-pointer exception for the outer
                                    // catch.
                                    if (payload == null) {
                                        kotlin.jvm.internal.Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    DataInputStream payloadStream = new DataInputStream(new ByteArrayInputStream(payload));
                                    byte flag = payloadStream.readByte();
                                    // Flag 0 gives frameState 1, a part with more to follow. Flag
                                    // 1 gives frameState 2, the last part. Any other flag gives 0,
                                    // which the check below turns into a null-pointer exception.
                                    if (flag != 0) {
                                        if (flag != 1) {
                                            frameState = 0;
                                        } else {
                                            frameState = 2;
                                        }
                                    } else {
                                        frameState = 1;
                                    }
                                    if (frameState == 0) {
                                        kotlin.jvm.internal.Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The second payload byte is skipped, so the frame length
                                    // starts at payload offset 2.
                                    payloadStream.readByte();
                                    // Big-endian signed 16-bit length: bytes 0x01 0x00 give 256,
                                    // and bytes 0x80 0x00 give -32768, which the range check
                                    // rejects.
                                    short frameLength = payloadStream.readShort();
                                    // The length must be non-negative and fit in what remains of
                                    // the payload after its first 4 bytes. A 104-byte payload
                                    // allows at most 100 frame bytes.
                                    if (frameLength < 0 || frameLength > payloadStream.available()) {
                                        errorMessage = "Live view frame length exceeds payload size";
                                        resultStatus = WeldevikStatus.INVALID_RESPONSE;
                                        frame = null;
                                    } else {
                                        frame = new byte[frameLength];
                                        payloadStream.read(frame, 0, frameLength);
                                    }
                                } else {
                                    // After a failed parse only resultStatus and resultCode matter
                                    // below; frameState 1 and the null frame are not used.
                                    frameState = 1;
                                    frame = null;
                                }
                                if (resultStatus == WeldevikStatus.OK) {
                                    // A good frame clears the busy counter and resets lastResult
                                    // to OK. If imageBusy is set, updateState then returns 7
                                    // instead of the 5 chosen after an earlier CAMERA_BUSY.
                                    retryCount = 0;
                                    lastResult = ErrorCode.OK;
                                    ArrayList<Byte> data = this.liveViewData;
                                    if (frame == null) {
                                        kotlin.jvm.internal.Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Each part is appended as boxed Bytes, so a frame split over
                                    // three replies is assembled from three appends before being
                                    // handed over as one array.
                                    data.addAll((Collection) kotlin.collections.ArraysKt.toList(frame));
                                    // The last part of a live view frame hands the whole frame over
                                    if (frameState == 2) {
                                        // The gathered parts become one byte array. An exception
                                        // thrown by the camera callback is caught and logged so
                                        // that it does not end handleData, and liveViewData is
                                        // emptied either way for the next frame.
                                        byte[] frameBytes = kotlin.collections.CollectionsKt.toByteArray(this.liveViewData);
                                        try {
                                            CameraCallback cameraCallback = printListener.controller.callback;
                                            if (cameraCallback != null) {
                                                cameraCallback.onDataReceived(frameBytes);
                                            }
                                        } catch (Exception e) {
                                            Log.d("WeldevikBluetoothService",
                                                    "onLiveViewDataReceived: " + e.getMessage());
                                        }
                                        this.liveViewData.clear();
                                    }
                                    // updateState picks the next step. With no flag set and
                                    // enabled true, it returns 5 again.
                                    updateState();
                                    break;
                                }
                                // CAMERA_BUSY: after 500 ms state is left unchanged, so
                                // runStateMachine repeats the same step. The 22nd busy reply in a
                                // row, or any busy reply while imageBusy is set, instead clears
                                // imageBusy and retryCount and ends the session through setResult.
                                // Partial frame data is dropped in both cases.
                                if (resultCode == ErrorCode.CAMERA_BUSY) {
                                    Thread.sleep(500L);
                                    int retries = retryCount;
                                    if (retries <= 20 && !this.imageBusy) {
                                        retries++;
                                        retryCount = retries;
                                    } else {
                                        if (this.imageBusy) {
                                            this.imageBusy = false;
                                        }
                                        retryCount = 0;
                                        setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, errorMessage);
                                    }
                                    this.liveViewData.clear();
                                    break;
                                }
                                // Any other failure ends the session through setResult, including
                                // a frame length out of range, where resultCode may still be OK
                                // and only the message names the cause.
                                setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, errorMessage);
                                break;
                            }
                        // Clears disconnecting and enabled. Because enabled is now false,
                        // setResult for a cancelled live view skips reporting and sets state 18. A
                        // pending stop moves the session to state 8. Otherwise the method returns
                        // at once, skipping the closing runStateMachine call, so this reply sends
                        // nothing further.
                        case 59:
                            {
                                disconnecting = false;
                                enabled = false;
                                if (cancelled) {
                                    setResult(WeldevikStatus.CANCELLED, null, null);
                                    break;
                                }
                                if (pendingStop) {
                                    this.state = 8;
                                    break;
                                }
                                return;
                            }
                        // Ends the image-busy phase. With keepAlive set, pendingStop makes
                        // updateState return 8 unless flashing, disconnecting, needsCameraInfo or
                        // printerInfoPending outranks it.
                        case 60:
                            this.imageBusy = false;
                            if (keepAlive) {
                                pendingStop = true;
                            }
                            updateState();
                            break;
                        // Reply logged as POST_VIEW_UPLOAD_START. On success its payload sets
                        // pictureSize and frameSize, the camera callback gets onReady, imageData
                        // and imageIndex are reset, and state becomes 12. Busy replies are retried
                        // through state 11 at most 21 times in a row, as in the ordinal 57 branch.
                        case 61:
                            {
                                WeldevikStatus parseStatus = WeldevikStatus.INVALID_CHECKSUM;
                                String errorMessage = "Checksum validation failed";
                                if (bytes.length < 8) {
                                    parseStatus = WeldevikStatus.INVALID_RESPONSE;
                                    errorMessage = "Response packet size should be >= 8";
                                } else if ((kotlin.collections.ArraysKt.sum(bytes) & 0xff) == 255) {
                                    errorMessage = null;
                                    parseStatus = WeldevikStatus.OK;
                                }
                                // resultStatus only takes parseStatus for a known id pair, as in
                                // the frame branch.
                                WeldevikStatus resultStatus = WeldevikStatus.INVALID_RESPONSE;
                                ErrorCode resultCode;
                                byte[] payload;
                                if (parseStatus == WeldevikStatus.OK) {
                                    DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
                                    byte[] header = new byte[2];
                                    stream.read(header, 0, 2);
                                    int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                                    int serviceId = stream.readUnsignedByte();
                                    int subId = stream.readUnsignedByte();
                                    CommandType responseType;
                                    switch (serviceId) {
                                        case 0:
                                            switch (subId) {
                                                case 0: responseType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO; break;
                                                case 1: responseType = CommandType.DEVICE_INFO_SERVICE; break;
                                                case 2: responseType = CommandType.SUPPORT_FUNCTION_INFO; break;
                                                case 16: responseType = CommandType.IDENTIFY_INFORMATION; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 1:
                                            switch (subId) {
                                                case 0: responseType = CommandType.SHUT_DOWN; break;
                                                case 1: responseType = CommandType.RESET; break;
                                                case 2: responseType = CommandType.AUTO_SLEEP_SETTINGS; break;
                                                case 3: responseType = CommandType.BLE_CONNECT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 16:
                                            switch (subId) {
                                                case 0: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_DATA; break;
                                                case 2: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL; break;
                                                case 128: responseType = CommandType.PRINT_IMAGE; break;
                                                case 129: responseType = CommandType.REJECT_FILM_COVER; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 32:
                                            switch (subId) {
                                                case 0: responseType = CommandType.FW_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.FW_DOWNLOAD_DATA; break;
                                                case 2: responseType = CommandType.FW_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.FW_UPGRADE_EXIT; break;
                                                case 16: responseType = CommandType.FW_PROGRAM_INFO; break;
                                                case 128: responseType = CommandType.FW_DATA_BACKUP; break;
                                                case 129: responseType = CommandType.FW_UPDATE_REQUEST; break;
                                                case 176: responseType = CommandType.BT_FW_DATA_BACKUP; break;
                                                case 177: responseType = CommandType.BT_FW_UPDATE_REQUEST; break;
                                                case 160: responseType = CommandType.BT_FW_DOWNLOAD_START; break;
                                                case 161: responseType = CommandType.BT_FW_DOWNLOAD_DATA; break;
                                                case 162: responseType = CommandType.BT_FW_DOWNLOAD_END; break;
                                                case 166: responseType = CommandType.BT_FW_UPGRADE_EXIT; break;
                                                case 167: responseType = CommandType.BT_FW_DOWNLOAD_END_INFO; break;
                                                case 168: responseType = CommandType.BT_FW_PROGRAM_INFO; break;
                                                case 169: responseType = CommandType.BT_FW_PROGRAM_EXIT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 48:
                                            switch (subId) {
                                                case 0: responseType = CommandType.XYZ_AXIS_INFO; break;
                                                case 1: responseType = CommandType.LED_PATTERN_SETTINGS; break;
                                                case 2: responseType = CommandType.AXIS_ACTION_SETTINGS; break;
                                                case 3: responseType = CommandType.LED_PATTERN_SETTINGS_DOUBLE; break;
                                                case 4: responseType = CommandType.POWER_ONOFF_LED_SETTING; break;
                                                case 6: responseType = CommandType.AR_LED_VIBRARTION_SETTING; break;
                                                case 8: responseType = CommandType.FUNCTION_BUTTON_SETTING; break;
                                                case 16: responseType = CommandType.ADDITIONAL_PRINTER_INFO; break;
                                                case 32: responseType = CommandType.PRINTER_PARAMETER_RW; break;
                                                case 128: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO; break;
                                                case 129: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 128:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CAMERA_SETTINGS; break;
                                                case 1: responseType = CommandType.CAMERA_SETTINGS_GET; break;
                                                case 16: responseType = CommandType.ADDITIONAL_CAMERA_INFO; break;
                                                case 17: responseType = CommandType.PARAMETER_RW; break;
                                                case 21: responseType = CommandType.CURRENT_SHOOTING_PARAMETER; break;
                                                case 23: responseType = CommandType.FAVORITE_SETTINGS; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 129:
                                            switch (subId) {
                                                case 0: responseType = CommandType.URL_UPLOAD_INFO; break;
                                                case 1: responseType = CommandType.URL_PICTURE_UPLOAD_START; break;
                                                case 2: responseType = CommandType.URL_PICTURE_UPLOAD; break;
                                                case 3: responseType = CommandType.URL_PICTURE_UPLOAD_END; break;
                                                case 4: responseType = CommandType.URL_AUDIO_UPLOAD_START; break;
                                                case 5: responseType = CommandType.URL_AUDIO_UPLOAD; break;
                                                case 6: responseType = CommandType.URL_AUDIO_UPLOAD_END; break;
                                                case 7: responseType = CommandType.URL_UPLOAD_ADDRESS; break;
                                                case 8: responseType = CommandType.URL_UPLOAD_DATA_COMPLETE; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 130:
                                            switch (subId) {
                                                case 0: responseType = CommandType.LIVE_VIEW_START; break;
                                                case 1: responseType = CommandType.LIVE_VIEW_RECEIVE; break;
                                                case 2: responseType = CommandType.LIVE_VIEW_STOP; break;
                                                case 16: responseType = CommandType.LIVE_VIEW_TAKE_PICTURE; break;
                                                case 32: responseType = CommandType.POST_VIEW_UPLOAD_START; break;
                                                case 33: responseType = CommandType.POST_VIEW_UPLOAD; break;
                                                case 34: responseType = CommandType.POST_VIEW_UPLOAD_END; break;
                                                case 48: responseType = CommandType.POST_VIEW_PRINT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 131:
                                            switch (subId) {
                                                case 0: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.FRAME_PICTURE_DOWNLOAD; break;
                                                case 2: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.FRAME_PICTURE_NAME_SETTING; break;
                                                case 4: responseType = CommandType.FRAME_PICTURE_NAME_GET; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 132:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CAMERA_LOG_SUBTOTAL_START; break;
                                                case 1: responseType = CommandType.CAMERA_LOG_SUBTOTAL_DATA; break;
                                                case 2: responseType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR; break;
                                                case 9: responseType = CommandType.CAMERA_LOG_RECORD_DATE_START; break;
                                                case 10: responseType = CommandType.CAMERA_LOG_RECORD_DATE_DATA; break;
                                                case 11: responseType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 133:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CHECK_CAMERA_STATUS; break;
                                                case 1: responseType = CommandType.EXECUTE_CAMERA_COMMAND; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 136:
                                            switch (subId) {
                                                case 0: responseType = CommandType.IMAGE_AUTO_UPLOAD_INFO; break;
                                                case 1: responseType = CommandType.IMAGE_AUTO_UPLOAD_START; break;
                                                case 2: responseType = CommandType.IMAGE_AUTO_UPLOAD_DATA; break;
                                                case 3: responseType = CommandType.IMAGE_AUTO_UPLOAD_END; break;
                                                case 4: responseType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL; break;
                                                case 5: responseType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        default:
                                            responseType = CommandType.UNKNOWN;
                                            break;
                                    }
                                    if (responseType == CommandType.UNKNOWN) {
                                        errorMessage = "Unknown service id " + serviceId + ' ' + subId;
                                    } else {
                                        resultStatus = parseStatus;
                                    }
                                    if (resultStatus == WeldevikStatus.OK) {
                                        int result = stream.readUnsignedByte();
                                        switch (result) {
                                            case 0: resultCode = ErrorCode.OK; break;
                                            case 1: resultCode = ErrorCode.PRINTER_BUSY; break;
                                            case 2: resultCode = ErrorCode.CAMERA_BUSY; break;
                                            case 127: resultCode = ErrorCode.PENDING_RESPONSE; break;
                                            case 128: resultCode = ErrorCode.SID_NOT_SUPPORTED; break;
                                            case 129: resultCode = ErrorCode.PARAMETER_ERROR; break;
                                            case 130: resultCode = ErrorCode.SEQUENCE_ERROR; break;
                                            case 131: resultCode = ErrorCode.OTHER_USED_ERROR; break;
                                            case 132: resultCode = ErrorCode.SECURITY_CODE_ERROR; break;
                                            case 133: resultCode = ErrorCode.TIME_OUT_ERROR; break;
                                            case 144: resultCode = ErrorCode.LOW_POWER_ERROR; break;
                                            case 145: resultCode = ErrorCode.BATTERY_NO_MOUNT_ERROR; break;
                                            case 146: resultCode = ErrorCode.BATTERY_OVERHEAT_ERROR; break;
                                            case 147: resultCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR; break;
                                            case 160: resultCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR; break;
                                            case 161: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR; break;
                                            case 162: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR; break;
                                            case 163: resultCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR; break;
                                            case 176: resultCode = ErrorCode.CAMERA_COVER_OPEN_ERROR; break;
                                            case 177: resultCode = ErrorCode.CAMERA_NO_FILM_ERROR; break;
                                            case 178: resultCode = ErrorCode.CAMERA_NO_PAPER_ERROR; break;
                                            case 179: resultCode = ErrorCode.CAMERA_IMAGE_ERROR; break;
                                            case 180: resultCode = ErrorCode.CAMERA_JAMMED_ERROR; break;
                                            case 181: resultCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR; break;
                                            case 192: resultCode = ErrorCode.MEMORY_FULL_ERROR; break;
                                            case 193: resultCode = ErrorCode.POST_VIEW_PRINT_ERROR; break;
                                            case 194: resultCode = ErrorCode.NOW_PRINTING_ERROR; break;
                                            case 240: resultCode = ErrorCode.SW_ABNORMALITY_ERROR; break;
                                            case 241: resultCode = ErrorCode.HW_ABNORMALITY_ERROR; break;
                                            case 242: resultCode = ErrorCode.MECHA_ABNORMALITY_ERROR; break;
                                            default: resultCode = ErrorCode.UNKNOWN; break;
                                        }
                                        if (resultCode != ErrorCode.OK) {
                                            errorMessage = "Weldevik result code not ok " + resultCode;
                                            resultStatus = WeldevikStatus.WELDEVIK_ERROR;
                                        }
                                        if (length > 8) {
                                            int size = length - 8;
                                            payload = new byte[size];
                                            stream.read(payload, 0, size);
                                        } else {
                                            payload = null;
                                        }
                                        stream.readByte();
                                    } else {
                                        payload = null;
                                        resultCode = ErrorCode.UNKNOWN;
                                    }
                                } else {
                                    payload = null;
                                    resultStatus = parseStatus;
                                    resultCode = ErrorCode.UNKNOWN;
                                }
                                int imageSize;
                                int chunkSize;
                                if (resultStatus == WeldevikStatus.OK) {
                                    if (payload == null) {
                                        kotlin.jvm.internal.Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    DataInputStream payloadStream = new DataInputStream(new ByteArrayInputStream(payload));
                                    // Payload layout: byte 0 is skipped, bytes 1 to 4 hold the
                                    // picture size and bytes 5 to 8 the chunk size, both as
                                    // big-endian ints. A payload shorter than 9 bytes throws
                                    // EOFException.
                                    payloadStream.readByte();
                                    imageSize = payloadStream.readInt();
                                    chunkSize = payloadStream.readInt();
                                } else {
                                    imageSize = 0;
                                    chunkSize = 0;
                                }
                                if (resultStatus == WeldevikStatus.OK) {
                                    // lastResult is reset to OK so that a CAMERA_BUSY recorded
                                    // earlier no longer steers updateState.
                                    lastResult = ErrorCode.OK;
                                    pictureSize = imageSize;
                                    frameSize = chunkSize;
                                    CorrectionLog.log("POST_VIEW_UPLOAD_START: pictureSize: " + pictureSize + " frameSize:" + frameSize);
                                    CameraCallback cameraCallback = printListener.controller.callback;
                                    if (cameraCallback != null) {
                                        cameraCallback.onReady();
                                    }
                                    // Cleared so that bytes from an earlier picture are not
                                    // prepended to this one; imageIndex and retryCount restart for
                                    // the same reason.
                                    imageData.clear();
                                    this.state = 12;
                                    imageIndex = 0;
                                    retryCount = 0;
                                    break;
                                }
                                if (resultCode == ErrorCode.CAMERA_BUSY) {
                                    Thread.sleep(500L);
                                    int retries = retryCount;
                                    if (retries <= 20) {
                                        retries++;
                                        retryCount = retries;
                                        // Busy: state 11 is set for the repeated step, at most 21
                                        // consecutive times; after that setResult ends the
                                        // session.
                                        this.state = 11;
                                        break;
                                    }
                                    retryCount = 0;
                                    setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, errorMessage);
                                    break;
                                }
                                setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, errorMessage);
                                break;
                            }
                        // Chunk reply. While a transfer is cancelled the packet is not parsed and
                        // state jumps to 13. Otherwise the first 4 payload bytes are skipped, the
                        // declared length minus 12 bytes are appended to imageData, progress is
                        // reported, and imageIndex advances until imageIndex times frameSize
                        // reaches pictureSize, at which point state becomes 13.
                        case 62:
                            if (!imageTransferCancelled) {
                                WeldevikStatus parseStatus = WeldevikStatus.INVALID_CHECKSUM;
                                String errorMessage = "Checksum validation failed";
                                if (bytes.length < 8) {
                                    parseStatus = WeldevikStatus.INVALID_RESPONSE;
                                    errorMessage = "Response packet size should be >= 8";
                                } else if ((kotlin.collections.ArraysKt.sum(bytes) & 0xff) == 255) {
                                    errorMessage = null;
                                    parseStatus = WeldevikStatus.OK;
                                }
                                WeldevikStatus resultStatus = WeldevikStatus.INVALID_RESPONSE;
                                ErrorCode resultCode;
                                // length is declared here because the chunk size below is derived
                                // from it after the parse.
                                int length;
                                byte[] payload;
                                if (parseStatus == WeldevikStatus.OK) {
                                    DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
                                    byte[] header = new byte[2];
                                    stream.read(header, 0, 2);
                                    length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                                    int serviceId = stream.readUnsignedByte();
                                    int subId = stream.readUnsignedByte();
                                    CommandType responseType;
                                    switch (serviceId) {
                                        case 0:
                                            switch (subId) {
                                                case 0: responseType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO; break;
                                                case 1: responseType = CommandType.DEVICE_INFO_SERVICE; break;
                                                case 2: responseType = CommandType.SUPPORT_FUNCTION_INFO; break;
                                                case 16: responseType = CommandType.IDENTIFY_INFORMATION; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 1:
                                            switch (subId) {
                                                case 0: responseType = CommandType.SHUT_DOWN; break;
                                                case 1: responseType = CommandType.RESET; break;
                                                case 2: responseType = CommandType.AUTO_SLEEP_SETTINGS; break;
                                                case 3: responseType = CommandType.BLE_CONNECT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 16:
                                            switch (subId) {
                                                case 0: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_DATA; break;
                                                case 2: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL; break;
                                                case 128: responseType = CommandType.PRINT_IMAGE; break;
                                                case 129: responseType = CommandType.REJECT_FILM_COVER; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 32:
                                            switch (subId) {
                                                case 0: responseType = CommandType.FW_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.FW_DOWNLOAD_DATA; break;
                                                case 2: responseType = CommandType.FW_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.FW_UPGRADE_EXIT; break;
                                                case 16: responseType = CommandType.FW_PROGRAM_INFO; break;
                                                case 128: responseType = CommandType.FW_DATA_BACKUP; break;
                                                case 129: responseType = CommandType.FW_UPDATE_REQUEST; break;
                                                case 176: responseType = CommandType.BT_FW_DATA_BACKUP; break;
                                                case 177: responseType = CommandType.BT_FW_UPDATE_REQUEST; break;
                                                case 160: responseType = CommandType.BT_FW_DOWNLOAD_START; break;
                                                case 161: responseType = CommandType.BT_FW_DOWNLOAD_DATA; break;
                                                case 162: responseType = CommandType.BT_FW_DOWNLOAD_END; break;
                                                case 166: responseType = CommandType.BT_FW_UPGRADE_EXIT; break;
                                                case 167: responseType = CommandType.BT_FW_DOWNLOAD_END_INFO; break;
                                                case 168: responseType = CommandType.BT_FW_PROGRAM_INFO; break;
                                                case 169: responseType = CommandType.BT_FW_PROGRAM_EXIT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 48:
                                            switch (subId) {
                                                case 0: responseType = CommandType.XYZ_AXIS_INFO; break;
                                                case 1: responseType = CommandType.LED_PATTERN_SETTINGS; break;
                                                case 2: responseType = CommandType.AXIS_ACTION_SETTINGS; break;
                                                case 3: responseType = CommandType.LED_PATTERN_SETTINGS_DOUBLE; break;
                                                case 4: responseType = CommandType.POWER_ONOFF_LED_SETTING; break;
                                                case 6: responseType = CommandType.AR_LED_VIBRARTION_SETTING; break;
                                                case 8: responseType = CommandType.FUNCTION_BUTTON_SETTING; break;
                                                case 16: responseType = CommandType.ADDITIONAL_PRINTER_INFO; break;
                                                case 32: responseType = CommandType.PRINTER_PARAMETER_RW; break;
                                                case 128: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO; break;
                                                case 129: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 128:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CAMERA_SETTINGS; break;
                                                case 1: responseType = CommandType.CAMERA_SETTINGS_GET; break;
                                                case 16: responseType = CommandType.ADDITIONAL_CAMERA_INFO; break;
                                                case 17: responseType = CommandType.PARAMETER_RW; break;
                                                case 21: responseType = CommandType.CURRENT_SHOOTING_PARAMETER; break;
                                                case 23: responseType = CommandType.FAVORITE_SETTINGS; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 129:
                                            switch (subId) {
                                                case 0: responseType = CommandType.URL_UPLOAD_INFO; break;
                                                case 1: responseType = CommandType.URL_PICTURE_UPLOAD_START; break;
                                                case 2: responseType = CommandType.URL_PICTURE_UPLOAD; break;
                                                case 3: responseType = CommandType.URL_PICTURE_UPLOAD_END; break;
                                                case 4: responseType = CommandType.URL_AUDIO_UPLOAD_START; break;
                                                case 5: responseType = CommandType.URL_AUDIO_UPLOAD; break;
                                                case 6: responseType = CommandType.URL_AUDIO_UPLOAD_END; break;
                                                case 7: responseType = CommandType.URL_UPLOAD_ADDRESS; break;
                                                case 8: responseType = CommandType.URL_UPLOAD_DATA_COMPLETE; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 130:
                                            switch (subId) {
                                                case 0: responseType = CommandType.LIVE_VIEW_START; break;
                                                case 1: responseType = CommandType.LIVE_VIEW_RECEIVE; break;
                                                case 2: responseType = CommandType.LIVE_VIEW_STOP; break;
                                                case 16: responseType = CommandType.LIVE_VIEW_TAKE_PICTURE; break;
                                                case 32: responseType = CommandType.POST_VIEW_UPLOAD_START; break;
                                                case 33: responseType = CommandType.POST_VIEW_UPLOAD; break;
                                                case 34: responseType = CommandType.POST_VIEW_UPLOAD_END; break;
                                                case 48: responseType = CommandType.POST_VIEW_PRINT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 131:
                                            switch (subId) {
                                                case 0: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.FRAME_PICTURE_DOWNLOAD; break;
                                                case 2: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.FRAME_PICTURE_NAME_SETTING; break;
                                                case 4: responseType = CommandType.FRAME_PICTURE_NAME_GET; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 132:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CAMERA_LOG_SUBTOTAL_START; break;
                                                case 1: responseType = CommandType.CAMERA_LOG_SUBTOTAL_DATA; break;
                                                case 2: responseType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR; break;
                                                case 9: responseType = CommandType.CAMERA_LOG_RECORD_DATE_START; break;
                                                case 10: responseType = CommandType.CAMERA_LOG_RECORD_DATE_DATA; break;
                                                case 11: responseType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 133:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CHECK_CAMERA_STATUS; break;
                                                case 1: responseType = CommandType.EXECUTE_CAMERA_COMMAND; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 136:
                                            switch (subId) {
                                                case 0: responseType = CommandType.IMAGE_AUTO_UPLOAD_INFO; break;
                                                case 1: responseType = CommandType.IMAGE_AUTO_UPLOAD_START; break;
                                                case 2: responseType = CommandType.IMAGE_AUTO_UPLOAD_DATA; break;
                                                case 3: responseType = CommandType.IMAGE_AUTO_UPLOAD_END; break;
                                                case 4: responseType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL; break;
                                                case 5: responseType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        default:
                                            responseType = CommandType.UNKNOWN;
                                            break;
                                    }
                                    if (responseType == CommandType.UNKNOWN) {
                                        errorMessage = "Unknown service id " + serviceId + ' ' + subId;
                                    } else {
                                        resultStatus = parseStatus;
                                    }
                                    if (resultStatus == WeldevikStatus.OK) {
                                        int result = stream.readUnsignedByte();
                                        switch (result) {
                                            case 0: resultCode = ErrorCode.OK; break;
                                            case 1: resultCode = ErrorCode.PRINTER_BUSY; break;
                                            case 2: resultCode = ErrorCode.CAMERA_BUSY; break;
                                            case 127: resultCode = ErrorCode.PENDING_RESPONSE; break;
                                            case 128: resultCode = ErrorCode.SID_NOT_SUPPORTED; break;
                                            case 129: resultCode = ErrorCode.PARAMETER_ERROR; break;
                                            case 130: resultCode = ErrorCode.SEQUENCE_ERROR; break;
                                            case 131: resultCode = ErrorCode.OTHER_USED_ERROR; break;
                                            case 132: resultCode = ErrorCode.SECURITY_CODE_ERROR; break;
                                            case 133: resultCode = ErrorCode.TIME_OUT_ERROR; break;
                                            case 144: resultCode = ErrorCode.LOW_POWER_ERROR; break;
                                            case 145: resultCode = ErrorCode.BATTERY_NO_MOUNT_ERROR; break;
                                            case 146: resultCode = ErrorCode.BATTERY_OVERHEAT_ERROR; break;
                                            case 147: resultCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR; break;
                                            case 160: resultCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR; break;
                                            case 161: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR; break;
                                            case 162: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR; break;
                                            case 163: resultCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR; break;
                                            case 176: resultCode = ErrorCode.CAMERA_COVER_OPEN_ERROR; break;
                                            case 177: resultCode = ErrorCode.CAMERA_NO_FILM_ERROR; break;
                                            case 178: resultCode = ErrorCode.CAMERA_NO_PAPER_ERROR; break;
                                            case 179: resultCode = ErrorCode.CAMERA_IMAGE_ERROR; break;
                                            case 180: resultCode = ErrorCode.CAMERA_JAMMED_ERROR; break;
                                            case 181: resultCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR; break;
                                            case 192: resultCode = ErrorCode.MEMORY_FULL_ERROR; break;
                                            case 193: resultCode = ErrorCode.POST_VIEW_PRINT_ERROR; break;
                                            case 194: resultCode = ErrorCode.NOW_PRINTING_ERROR; break;
                                            case 240: resultCode = ErrorCode.SW_ABNORMALITY_ERROR; break;
                                            case 241: resultCode = ErrorCode.HW_ABNORMALITY_ERROR; break;
                                            case 242: resultCode = ErrorCode.MECHA_ABNORMALITY_ERROR; break;
                                            default: resultCode = ErrorCode.UNKNOWN; break;
                                        }
                                        if (resultCode != ErrorCode.OK) {
                                            errorMessage = "Weldevik result code not ok " + resultCode;
                                            resultStatus = WeldevikStatus.WELDEVIK_ERROR;
                                        }
                                        if (length > 8) {
                                            int size = length - 8;
                                            payload = new byte[size];
                                            stream.read(payload, 0, size);
                                        } else {
                                            payload = null;
                                        }
                                        stream.readByte();
                                    } else {
                                        payload = null;
                                        resultCode = ErrorCode.UNKNOWN;
                                    }
                                } else {
                                    length = 0;
                                    payload = null;
                                    resultStatus = parseStatus;
                                    resultCode = ErrorCode.UNKNOWN;
                                }
                                // The declared length must cover the 8 fixed bytes plus the 4
                                // skipped payload bytes, so a declared length of 11 is rejected
                                // here rather than producing a negative array size below.
                                if (resultStatus == WeldevikStatus.OK && length < 12) {
                                    errorMessage = "Response packet size should be >= 12";
                                    resultStatus = WeldevikStatus.INVALID_RESPONSE;
                                }
                                byte[] chunk;
                                if (resultStatus == WeldevikStatus.OK) {
                                    if (payload == null) {
                                        kotlin.jvm.internal.Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    DataInputStream payloadStream = new DataInputStream(new ByteArrayInputStream(payload));
                                    // With a declared length of 112 the payload has 104 bytes: 4
                                    // are skipped here and the remaining 100 form the chunk.
                                    payloadStream.readInt();
                                    length -= 12;
                                    chunk = new byte[length];
                                    payloadStream.read(chunk, 0, length);
                                } else {
                                    chunk = null;
                                }
                                if (resultStatus == WeldevikStatus.OK) {
                                    ArrayList<Byte> data = imageData;
                                    if (chunk == null) {
                                        kotlin.jvm.internal.Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    data.addAll((Collection) kotlin.collections.ArraysKt.toList(chunk));
                                    // Progress is computed before imageIndex is incremented, so it
                                    // lags one chunk. With pictureSize 10000 and frameSize 4000,
                                    // the three replies report 0, 40 and 80, and the end reply
                                    // later reports 100. The int product stays in range only while
                                    // imageIndex times frameSize is at most 21,474,836, and a
                                    // pictureSize of 0 makes the division throw
                                    // ArithmeticException.
                                    printListener.onProgress(Math.min(imageIndex * frameSize * 100 / pictureSize, 100));
                                    // Continuing the example, imageIndex becomes 1, 2 and 3 and
                                    // the products are 4000, 8000 and 12000. Only the third
                                    // reaches 10000, so state 13 follows the third chunk. Until
                                    // then state stays as it was and runStateMachine repeats its
                                    // step with the new imageIndex.
                                    if (++imageIndex * frameSize >= pictureSize) {
                                        this.state = 13;
                                    }
                                    break;
                                }
                                // A failed parse or result code ends the session through
                                // setResult. Chunks already stored stay in imageData until the
                                // next upload-start reply clears them.
                                setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, errorMessage);
                                break;
                            }
                            // Cancelled transfer: the chunk is ignored and state 13 is set so that
                            // the session moves on. The end reply then resets
                            // imageTransferCancelled.
                            this.state = 13;
                            break;
                        // End of upload. Unless the transfer was cancelled, progress 100 is
                        // reported and the gathered bytes are decoded with BitmapFactory and
                        // passed to the camera callback. In both cases imageBusy and pendingStop
                        // are cleared before updateState, so neither flag influences the next
                        // state.
                        case 63:
                            if (!imageTransferCancelled) {
                                pendingStop = false;
                                CorrectionLog.log("POST_VIEW_UPLOAD_END: image size : " + imageData.size());
                                printListener.onProgress(100);
                                // imageData is converted but not cleared here; the next
                                // upload-start reply clears it.
                                byte[] image = kotlin.collections.CollectionsKt.toByteArray(imageData);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                                CameraCallback cameraCallback = printListener.controller.callback;
                                if (cameraCallback != null) {
                                    // BitmapFactory.decodeByteArray returns null for bytes it
                                    // cannot decode. checkNotNull then throws, which ends
                                    // handleData through the outer catch before updateState runs.
                                    // The check runs only when a camera callback is registered.
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
                                    cameraCallback.onImage(bitmap);
                                }
                            } else {
                                // The flag is reset so that the next upload is handled normally,
                                // and no image is decoded for the cancelled one.
                                imageTransferCancelled = false;
                                CorrectionLog.log("Image Transfer Cancelled");
                            }
                            this.imageBusy = false;
                            pendingStop = false;
                            updateState();
                            break;
                        // Printer reply carrying a count in its first payload byte. On success the
                        // count becomes progressMax, progressCount is reset and state becomes 10.
                        // printerInfoPending is cleared on entry, so updateState no longer returns
                        // 15 even when this reply fails.
                        case 64:
                            {
                                this.printerInfoPending = false;
                                WeldevikStatus parseStatus = WeldevikStatus.INVALID_CHECKSUM;
                                String errorMessage = "Checksum validation failed";
                                if (bytes.length < 8) {
                                    parseStatus = WeldevikStatus.INVALID_RESPONSE;
                                    errorMessage = "Response packet size should be >= 8";
                                } else if ((kotlin.collections.ArraysKt.sum(bytes) & 0xff) == 255) {
                                    errorMessage = null;
                                    parseStatus = WeldevikStatus.OK;
                                }
                                ErrorCode resultCode;
                                byte[] payload;
                                if (parseStatus == WeldevikStatus.OK) {
                                    DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
                                    byte[] header = new byte[2];
                                    stream.read(header, 0, 2);
                                    int length = ProtocolNames.readHeader(header, Charsets.UTF_8, stream);
                                    int serviceId = stream.readUnsignedByte();
                                    int subId = stream.readUnsignedByte();
                                    CommandType responseType;
                                    switch (serviceId) {
                                        case 0:
                                            switch (subId) {
                                                case 0: responseType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO; break;
                                                case 1: responseType = CommandType.DEVICE_INFO_SERVICE; break;
                                                case 2: responseType = CommandType.SUPPORT_FUNCTION_INFO; break;
                                                case 16: responseType = CommandType.IDENTIFY_INFORMATION; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 1:
                                            switch (subId) {
                                                case 0: responseType = CommandType.SHUT_DOWN; break;
                                                case 1: responseType = CommandType.RESET; break;
                                                case 2: responseType = CommandType.AUTO_SLEEP_SETTINGS; break;
                                                case 3: responseType = CommandType.BLE_CONNECT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 16:
                                            switch (subId) {
                                                case 0: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_DATA; break;
                                                case 2: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL; break;
                                                case 128: responseType = CommandType.PRINT_IMAGE; break;
                                                case 129: responseType = CommandType.REJECT_FILM_COVER; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 32:
                                            switch (subId) {
                                                case 0: responseType = CommandType.FW_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.FW_DOWNLOAD_DATA; break;
                                                case 2: responseType = CommandType.FW_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.FW_UPGRADE_EXIT; break;
                                                case 16: responseType = CommandType.FW_PROGRAM_INFO; break;
                                                case 128: responseType = CommandType.FW_DATA_BACKUP; break;
                                                case 129: responseType = CommandType.FW_UPDATE_REQUEST; break;
                                                case 176: responseType = CommandType.BT_FW_DATA_BACKUP; break;
                                                case 177: responseType = CommandType.BT_FW_UPDATE_REQUEST; break;
                                                case 160: responseType = CommandType.BT_FW_DOWNLOAD_START; break;
                                                case 161: responseType = CommandType.BT_FW_DOWNLOAD_DATA; break;
                                                case 162: responseType = CommandType.BT_FW_DOWNLOAD_END; break;
                                                case 166: responseType = CommandType.BT_FW_UPGRADE_EXIT; break;
                                                case 167: responseType = CommandType.BT_FW_DOWNLOAD_END_INFO; break;
                                                case 168: responseType = CommandType.BT_FW_PROGRAM_INFO; break;
                                                case 169: responseType = CommandType.BT_FW_PROGRAM_EXIT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 48:
                                            switch (subId) {
                                                case 0: responseType = CommandType.XYZ_AXIS_INFO; break;
                                                case 1: responseType = CommandType.LED_PATTERN_SETTINGS; break;
                                                case 2: responseType = CommandType.AXIS_ACTION_SETTINGS; break;
                                                case 3: responseType = CommandType.LED_PATTERN_SETTINGS_DOUBLE; break;
                                                case 4: responseType = CommandType.POWER_ONOFF_LED_SETTING; break;
                                                case 6: responseType = CommandType.AR_LED_VIBRARTION_SETTING; break;
                                                case 8: responseType = CommandType.FUNCTION_BUTTON_SETTING; break;
                                                case 16: responseType = CommandType.ADDITIONAL_PRINTER_INFO; break;
                                                case 32: responseType = CommandType.PRINTER_PARAMETER_RW; break;
                                                case 128: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO; break;
                                                case 129: responseType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 128:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CAMERA_SETTINGS; break;
                                                case 1: responseType = CommandType.CAMERA_SETTINGS_GET; break;
                                                case 16: responseType = CommandType.ADDITIONAL_CAMERA_INFO; break;
                                                case 17: responseType = CommandType.PARAMETER_RW; break;
                                                case 21: responseType = CommandType.CURRENT_SHOOTING_PARAMETER; break;
                                                case 23: responseType = CommandType.FAVORITE_SETTINGS; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 129:
                                            switch (subId) {
                                                case 0: responseType = CommandType.URL_UPLOAD_INFO; break;
                                                case 1: responseType = CommandType.URL_PICTURE_UPLOAD_START; break;
                                                case 2: responseType = CommandType.URL_PICTURE_UPLOAD; break;
                                                case 3: responseType = CommandType.URL_PICTURE_UPLOAD_END; break;
                                                case 4: responseType = CommandType.URL_AUDIO_UPLOAD_START; break;
                                                case 5: responseType = CommandType.URL_AUDIO_UPLOAD; break;
                                                case 6: responseType = CommandType.URL_AUDIO_UPLOAD_END; break;
                                                case 7: responseType = CommandType.URL_UPLOAD_ADDRESS; break;
                                                case 8: responseType = CommandType.URL_UPLOAD_DATA_COMPLETE; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 130:
                                            switch (subId) {
                                                case 0: responseType = CommandType.LIVE_VIEW_START; break;
                                                case 1: responseType = CommandType.LIVE_VIEW_RECEIVE; break;
                                                case 2: responseType = CommandType.LIVE_VIEW_STOP; break;
                                                case 16: responseType = CommandType.LIVE_VIEW_TAKE_PICTURE; break;
                                                case 32: responseType = CommandType.POST_VIEW_UPLOAD_START; break;
                                                case 33: responseType = CommandType.POST_VIEW_UPLOAD; break;
                                                case 34: responseType = CommandType.POST_VIEW_UPLOAD_END; break;
                                                case 48: responseType = CommandType.POST_VIEW_PRINT; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 131:
                                            switch (subId) {
                                                case 0: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_START; break;
                                                case 1: responseType = CommandType.FRAME_PICTURE_DOWNLOAD; break;
                                                case 2: responseType = CommandType.FRAME_PICTURE_DOWNLOAD_END; break;
                                                case 3: responseType = CommandType.FRAME_PICTURE_NAME_SETTING; break;
                                                case 4: responseType = CommandType.FRAME_PICTURE_NAME_GET; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 132:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CAMERA_LOG_SUBTOTAL_START; break;
                                                case 1: responseType = CommandType.CAMERA_LOG_SUBTOTAL_DATA; break;
                                                case 2: responseType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR; break;
                                                case 9: responseType = CommandType.CAMERA_LOG_RECORD_DATE_START; break;
                                                case 10: responseType = CommandType.CAMERA_LOG_RECORD_DATE_DATA; break;
                                                case 11: responseType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 133:
                                            switch (subId) {
                                                case 0: responseType = CommandType.CHECK_CAMERA_STATUS; break;
                                                case 1: responseType = CommandType.EXECUTE_CAMERA_COMMAND; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        case 136:
                                            switch (subId) {
                                                case 0: responseType = CommandType.IMAGE_AUTO_UPLOAD_INFO; break;
                                                case 1: responseType = CommandType.IMAGE_AUTO_UPLOAD_START; break;
                                                case 2: responseType = CommandType.IMAGE_AUTO_UPLOAD_DATA; break;
                                                case 3: responseType = CommandType.IMAGE_AUTO_UPLOAD_END; break;
                                                case 4: responseType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL; break;
                                                case 5: responseType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE; break;
                                                default: responseType = CommandType.UNKNOWN; break;
                                            }
                                            break;
                                        default:
                                            responseType = CommandType.UNKNOWN;
                                            break;
                                    }
                                    // Unlike the frame and upload branches, this branch marks an
                                    // unknown pair by setting parseStatus itself, and parseStatus
                                    // carries the final verdict below.
                                    if (responseType == CommandType.UNKNOWN) {
                                        errorMessage = "Unknown service id " + serviceId + ' ' + subId;
                                        parseStatus = WeldevikStatus.INVALID_RESPONSE;
                                    }
                                    if (parseStatus == WeldevikStatus.OK) {
                                        int result = stream.readUnsignedByte();
                                        switch (result) {
                                            case 0: resultCode = ErrorCode.OK; break;
                                            case 1: resultCode = ErrorCode.PRINTER_BUSY; break;
                                            case 2: resultCode = ErrorCode.CAMERA_BUSY; break;
                                            case 127: resultCode = ErrorCode.PENDING_RESPONSE; break;
                                            case 128: resultCode = ErrorCode.SID_NOT_SUPPORTED; break;
                                            case 129: resultCode = ErrorCode.PARAMETER_ERROR; break;
                                            case 130: resultCode = ErrorCode.SEQUENCE_ERROR; break;
                                            case 131: resultCode = ErrorCode.OTHER_USED_ERROR; break;
                                            case 132: resultCode = ErrorCode.SECURITY_CODE_ERROR; break;
                                            case 133: resultCode = ErrorCode.TIME_OUT_ERROR; break;
                                            case 144: resultCode = ErrorCode.LOW_POWER_ERROR; break;
                                            case 145: resultCode = ErrorCode.BATTERY_NO_MOUNT_ERROR; break;
                                            case 146: resultCode = ErrorCode.BATTERY_OVERHEAT_ERROR; break;
                                            case 147: resultCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR; break;
                                            case 160: resultCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR; break;
                                            case 161: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR; break;
                                            case 162: resultCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR; break;
                                            case 163: resultCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR; break;
                                            case 176: resultCode = ErrorCode.CAMERA_COVER_OPEN_ERROR; break;
                                            case 177: resultCode = ErrorCode.CAMERA_NO_FILM_ERROR; break;
                                            case 178: resultCode = ErrorCode.CAMERA_NO_PAPER_ERROR; break;
                                            case 179: resultCode = ErrorCode.CAMERA_IMAGE_ERROR; break;
                                            case 180: resultCode = ErrorCode.CAMERA_JAMMED_ERROR; break;
                                            case 181: resultCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR; break;
                                            case 192: resultCode = ErrorCode.MEMORY_FULL_ERROR; break;
                                            case 193: resultCode = ErrorCode.POST_VIEW_PRINT_ERROR; break;
                                            case 194: resultCode = ErrorCode.NOW_PRINTING_ERROR; break;
                                            case 240: resultCode = ErrorCode.SW_ABNORMALITY_ERROR; break;
                                            case 241: resultCode = ErrorCode.HW_ABNORMALITY_ERROR; break;
                                            case 242: resultCode = ErrorCode.MECHA_ABNORMALITY_ERROR; break;
                                            default: resultCode = ErrorCode.UNKNOWN; break;
                                        }
                                        if (resultCode != ErrorCode.OK) {
                                            errorMessage = "Weldevik result code not ok " + resultCode;
                                            parseStatus = WeldevikStatus.WELDEVIK_ERROR;
                                        }
                                        if (length > 8) {
                                            int size = length - 8;
                                            payload = new byte[size];
                                            stream.read(payload, 0, size);
                                        } else {
                                            payload = null;
                                        }
                                        stream.readByte();
                                    } else {
                                        payload = null;
                                        resultCode = ErrorCode.UNKNOWN;
                                    }
                                } else {
                                    payload = null;
                                    resultCode = ErrorCode.UNKNOWN;
                                }
                                Integer value;
                                if (parseStatus == WeldevikStatus.OK) {
                                    if (payload == null) {
                                        kotlin.jvm.internal.Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The byte is read signed: 0x05 gives 5 and 0xF0 gives -16. A
                                    // declared length of 8 or less leaves no payload and raises a
                                    // null-pointer exception just above.
                                    value = (int) new DataInputStream(new ByteArrayInputStream(payload)).readByte();
                                } else {
                                    value = null;
                                }
                                if (parseStatus == WeldevikStatus.OK) {
                                    if (value == null) {
                                        kotlin.jvm.internal.Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Clamped to at least 1 because index 15 of runStateMachine
                                    // divides by it, so both 0 and -16 become 1.
                                    progressMax = Math.max(1, value.intValue());
                                    progressCount = 0;
                                    this.state = 10;
                                    break;
                                }
                                // A failed parse or a result code other than OK ends the session,
                                // and the progress fields keep their previous values.
                                setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, errorMessage);
                                break;
                            }
                        // Other ordinals change nothing, so the runStateMachine call below repeats
                        // the current step.
                        default:
                            break;
                    }
                }
            }
            // Every path except the early return in the ordinal 59 branch falls through to here,
            // including the paths that called setResult, so each handled reply triggers the next
            // step.
            runStateMachine();
        } catch (Throwable thrown) {
            // The original exception object leaves handleData unchanged. The throw in front of
            // rethrow only satisfies the compiler, since rethrow itself never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Starts a session. After the base logStarted, status is set to OK and state to 1, the first
     * step runs immediately, and only then is the listener given this task through onData.
     */
    @Override
    public final void logStarted() {
        super.logStarted();
        status = WeldevikStatus.OK;
        state = 1;
        runStateMachine();
        callback.onData(this);
    }

    /**
     * Chooses the next state from the flags by fixed priority. flashing gives 6; otherwise
     * imageBusy gives 7, or 5 when lastResult is CAMERA_BUSY; otherwise disconnecting gives 17;
     * then needsCameraInfo gives 4, printerInfoPending 15 and pendingStop 8; with none of these,
     * the result is 5 while enabled and not cancelled, else 17. For example, needsCameraInfo and
     * pendingStop set together yield 4.
     */
    public final void updateState() {
        int next;
        if (flashing) {
            next = 6;
        } else if (!imageBusy) {
            if (!disconnecting) {
                if (needsCameraInfo) {
                    next = 4;
                } else if (printerInfoPending) {
                    next = 15;
                } else if (pendingStop) {
                    next = 8;
                } else if (!cancelled && enabled) {
                    next = 5;
                } else {
                    // A cancelled or disabled session with no other flag set ends at 17.
                    next = 17;
                }
            } else {
                // disconnecting outranks needsCameraInfo, printerInfoPending and pendingStop, so
                // once setResult has set it only flashing or imageBusy can keep the session from
                // 17.
                next = 17;
            }
        } else if (lastResult != ErrorCode.CAMERA_BUSY) {
            // lastResult is read here, which is why setResult and the frame branch of handleData
            // set it before calling updateState.
            next = 7;
        } else {
            next = 5;
        }
        // No request is sent here. The new state takes effect when runStateMachine next runs.
        state = next;
    }

    /**
     * Performs the action for the current state: a request sent through the listener cast to
     * WeldevikTask, a request helper, a progress poll, or finishing the task. The case labels are
     * indices from StateMapper.ordinal(state), which need not equal the raw values stored in state
     * elsewhere in this class. Nothing here waits for a reply; replies are processed in
     * handleData, which ends by calling this method again. Exceptions are rethrown unchanged.
     */
    public final void runStateMachine() {
        try {
            int index = StateMapper.ordinal(state);
            // The listener is cast to WeldevikTask at each send, so a listener of another type
            // makes those cases throw ClassCastException.
            Channel channel = this.listener;
            switch (index) {
                // Compatibility check that needs no reply. Its result sets state 2, or sets status
                // to the failure and state to 18, and the method then calls itself at once to act
                // on the new state.
                case 0:
                    {
                        WeldevikStatus result = checkCompatibility(weldevikInfo, weldevikClientInfo);
                        if (result == WeldevikStatus.OK) {
                            state = 2;
                        } else {
                            this.status = result;
                            state = 18;
                        }
                        runStateMachine();
                        break;
                    }
                // Indices 1 and 7 both request battery information, and indices 2 and 8 both
                // request camera function information. handleData's information branch picks the
                // follow-up state from the raw state value, not from the index.
                case 1:
                    requestBatteryInfo();
                    break;
                case 2:
                    requestCameraFunctionInfo();
                    break;
                // Indices 3, 6 and 16 each send a LiveViewPacket, built with the arguments 0, 2
                // and 1 respectively.
                case 3:
                    {
                        LiveViewPacket packet = new LiveViewPacket(0);
                        ((WeldevikTask) channel).onReceive(packet);
                        break;
                    }
                case 4:
                    {
                        FileBox packet = new FileBox(CommandType.LIVE_VIEW_RECEIVE);
                        ((WeldevikTask) channel).onReceive(packet);
                        break;
                    }
                // Sends a ParameterCommand carrying a ByteSetting with mode 12 and the flash
                // mode's code narrowed to one byte by the cast.
                case 5:
                    {
                        FlashMode mode = this.flashMode;
                        ByteSetting setting = new ByteSetting();
                        setting.mode = 12;
                        setting.value = (byte) mode.code;
                        ParameterCommand packet = new ParameterCommand(setting);
                        ((WeldevikTask) channel).onReceive(packet);
                        break;
                    }
                case 6:
                    {
                        LiveViewPacket packet = new LiveViewPacket(2);
                        ((WeldevikTask) channel).onReceive(packet);
                        // imageBusy is cleared as soon as the packet is handed over, without
                        // waiting for a reply, so the next updateState no longer returns 7 or 5 on
                        // its account.
                        imageBusy = false;
                        break;
                    }
                case 7:
                    requestBatteryInfo();
                    break;
                case 8:
                    requestCameraFunctionInfo();
                    break;
                // Pauses one second on the calling thread before sending, so repeated visits to
                // this index poll about once a second at most.
                case 9:
                    {
                        Thread.sleep(1000L);
                        FileBox packet = new FileBox(CommandType.CHECK_CAMERA_STATUS);
                        ((WeldevikTask) channel).onReceive(packet);
                        break;
                    }
                // Indices 10, 12 and 13 send a FileBox that names only the CommandType to request.
                case 10:
                    {
                        FileBox packet = new FileBox(CommandType.POST_VIEW_UPLOAD_START);
                        ((WeldevikTask) channel).onReceive(packet);
                        break;
                    }
                case 11:
                    {
                        // imageIndex is read at send time, so the chunk requested follows the last
                        // chunk counted by the chunk branch of handleData.
                        int chunkIndex = imageIndex;
                        ImageUploadPacket packet = new ImageUploadPacket(chunkIndex, 0);
                        ((WeldevikTask) channel).onReceive(packet);
                        break;
                    }
                case 12:
                    {
                        FileBox packet = new FileBox(CommandType.POST_VIEW_UPLOAD_END);
                        ((WeldevikTask) channel).onReceive(packet);
                        break;
                    }
                case 13:
                    {
                        FileBox packet = new FileBox(CommandType.POST_VIEW_PRINT);
                        ((WeldevikTask) channel).onReceive(packet);
                        break;
                    }
                // Index 14 requests printer information once. Index 15 also requests it, but
                // reports progress and pauses first.
                case 14:
                    requestPrinterFunctionInfo();
                    break;
                case 15:
                    {
                        // Progress is progressCount times 100 divided by progressMax, plus 10,
                        // capped at 100, with progressCount incremented after use. For progressMax
                        // 4, successive polls report 10, 35, 60, 85 and then 100, because 110 is
                        // capped.
                        int progress = Math.max(0, progressCount++ * 100 / progressMax) + 10;
                        Log.i("progress", String.valueOf(progress));
                        callback.onProgress(Math.min(100, progress));
                        // Waits one second on the calling thread between printer polls.
                        Thread.sleep(1000L);
                        requestPrinterFunctionInfo();
                        break;
                    }
                case 16:
                    {
                        LiveViewPacket packet = new LiveViewPacket(1);
                        ((WeldevikTask) channel).onReceive(packet);
                        break;
                    }
                case 17:
                    {
                        // Finishes the task through the listener with the inherited status and the
                        // last error code; the code is null after execute or finish.
                        WeldevikStatus result = this.status;
                        ErrorCode code = this.lastResult;
                        ((WeldevikTask) channel).finish(result, code);
                        break;
                    }
                // Indices without a case send nothing.
                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is erased at runtime,
        // so any Throwable, checked or not, is thrown as it is, and the method never returns
        // normally.
        throw (T) thrown;
    }
}
