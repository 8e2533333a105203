/*
 * Drives a firmware update of a connected device as a chain of request and reply packets.
 * handleData() checks each reply's length and byte-sum checksum and decodes its service group,
 * command and result code. By service, it then writes the next value into state or ends the task
 * through setResult(), and calls advance(). advance() maps state through StateMapper and passes
 * the matching request packet to the listener's onReceive. The image goes out in chunkSize pieces,
 * the last one padded with zeros, while updateController receives progress from 0 up to 100. A
 * delay reply starts PollTask on handler, which reposts itself until the task completes or the
 * callback is removed. Once the task is completed, the first advance() sends a shutdown packet and
 * sets cancelRequested, and any later call reports CANCELLED to the listener.
 */
package app.weldevik;

import android.app.Activity;
import android.os.Handler;

import app.bluetooth.service.ActivityStatusReporter;
import app.camera.command.FwDownloadDataPacket;
import app.camera.command.FwDownloadStartPacket;
import app.firmware.FirmwareUpdateParams;
import app.layout.ProtocolNames;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.elsatec.ElsaTecUiRunnable;
import app.util3.AppHelpers;
import box.FileBox;
import camera.response.PrinterFunctionInfo;
import camera.response.InfoResponse;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import device.protocol.CommandType;
import device.protocol.ErrorCode;
import device.protocol.InfoCategory;
import weldevik.info.WeldevikClientInfo;
import weldevik.info.WeldevikInfo;
import device.PrinterInfo;
import kotlin.jvm.internal.Intrinsics;
import logging.CorrectionLog;
import kotlin.ranges.IntRange;
import java.nio.charset.StandardCharsets;
import app.enums.StateMapper;
import app.enums.UiTaskRunnable;
import util.ArgChecks;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Management task of FirmwareUpdate
 */
public final class FirmwareUpdateTask extends CameraTask {

    /**
     * State
     */
    public int state;

    /**
     * Firmware data
     */
    public final byte[] firmwareData;

    /**
     * Id sent with the download start packet
     */
    public final int partId;

    /**
     * Weldevik device information
     */
    public final WeldevikInfo weldevikInfo;

    /**
     * Weldevik client information
     */
    public final WeldevikClientInfo weldevikClientInfo;

    /**
     * Firmware Update Controller
     */
    public final ActivityStatusReporter updateController;

    /**
     * Transfer chunk size
     */
    public int chunkSize;

    /**
     * Transfer chunk index
     */
    public int chunkIndex;

    /**
     * Cancelation required
     */
    public boolean cancelRequested;

    /**
     * Handler for the delayed execution
     */
    public final Handler handler;

    /**
     * Runnable removed from the handler when the task ends
     */
    public final Runnable timeoutTask;

    /**
     * Poll counter
     */
    public int pollCount;

    /**
     * Delay in milliseconds
     */
    public int delayMs;

    /**
     * Runs a firmware update as a chain of request and response steps. advance() sends the request
     * for the current state. handleData() checks the reply, sets the next state and calls
     * advance() again. fwData, weldevikInfo and weldevikClientInfo must be non-null. updateController
     * is dereferenced in logStarted() and advance(), so it must be set before the task starts.
     */
    public FirmwareUpdateTask(byte[] fwData, int partId, WeldevikInfo weldevikInfo, WeldevikClientInfo weldevikClientInfo, ActivityStatusReporter updateController, InitCheckTask listener) {
        // Hands 13 and the listener to CameraTask. advance() later casts the inherited listener
        // field to WeldevikTask both to send packets and to report the end. A listener of another
        // type therefore fails with ClassCastException at the first send, not here.
        super(13, listener);
        // These checks throw before any field is assigned, so a half-built task never exists.
        // updateController and listener get no such check and are taken as passed.
        Intrinsics.checkNotNullParameter(fwData, "fwData");
        Intrinsics.checkNotNullParameter(weldevikInfo, "weldevikInfo");
        Intrinsics.checkNotNullParameter(weldevikClientInfo, "weldevikClientInfo");
        // Keeps the caller's array reference itself. advance() reads firmwareData.length and
        // slices it for every chunk, so writes to that array during a transfer change what is sent
        // and how progress is computed.
        this.firmwareData = fwData;
        // Read only in the download-start packet, where it travels together with the image length.
        this.partId = partId;
        this.weldevikInfo = weldevikInfo;
        this.weldevikClientInfo = weldevikClientInfo;
        // The host of this controller is cast to FirmwareUpdateParams in logStarted() and in
        // handleData's case 21. Any other host type throws ClassCastException there.
        this.updateController = updateController;
        // logStarted() sets 1 again before its first advance(). The value set here only matters if
        // advance() runs before logStarted().
        this.state = 1;
        // The no-argument Handler binds to the Looper of the thread that builds the task, so
        // construction needs a thread with a Looper. PollTask later runs on that same thread.
        this.handler = new Handler();
        // One PollTask instance is kept so the object posted by postDelayed is the same one later
        // passed to removeCallbacks. Handler matches callbacks by identity, so a fresh Runnable
        // would not remove the queued one.
        this.timeoutTask = new PollTask();
    }

    /**
     * Ends the task: forces state to 12 and cancels any queued poll before the superclass records
     * status, code and message. Several callers in handleData assign state = 11 right after this
     * call, replacing the 12.
     */
    @Override
    public final void setResult(WeldevikStatus status, ErrorCode errorCode, String message) {
        // Assigned before the superclass call. The caller sees 12 when this returns unless it
        // writes state again itself.
        this.state = 12;
        // Removes a PollTask queued by postDelayed. When none is queued the call does nothing, so
        // it is harmless for tasks that never started polling.
        this.handler.removeCallbacks(this.timeoutTask);
        super.setResult(status, errorCode, message);
    }

    /**
     * Despite its name this does not start the update. It records CONNECTION_LOSE through
     * setResult, which moves state to 12 and stops polling, then runs advance() with that state.
     */
    @Override
    public final void execute() {
        this.setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        this.advance();
    }

    /**
     * Works like execute() but records OPERATION_TIMEOUT. Both pass null for the error code and
     * the message.
     */
    @Override
    public final void finish() {
        this.setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        this.advance();
    }

    /**
     * Handles one reply. It validates the packet, decodes the service and result code, acts on the
     * service by changing state or ending the task, and then calls advance(). An exception, such
     * as EOFException from a truncated packet, InterruptedException from a sleep or the null check
     * on a missing payload, leaves through sneakyThrow, and advance() is then not called for this
     * reply.
     */
    @Override
    public final void handleData(byte[] responseBytes) {
        // The try spans the whole body so that checked exceptions from the stream reads and
        // Thread.sleep can escape, although handleData declares none.
        try {
            // Each later step runs only while status is still this very enum constant, which is
            // compared by identity. The first failing check decides the status and message that
            // are reported.
            WeldevikStatus validationStatus = WeldevikStatus.OK;
            // Stays UNKNOWN for any group or command pair that the tables below do not list.
            CommandType decodedService = CommandType.UNKNOWN;
            // Stays UNKNOWN when parsing stops before the result byte. That UNKNOWN is what the
            // final else passes to setResult.
            ErrorCode decodedResult = ErrorCode.UNKNOWN;
            WeldevikStatus invalidResponse = WeldevikStatus.INVALID_RESPONSE;
            String errorMessage;
            WeldevikStatus status;

            // 1. response validation
            if (responseBytes.length < 8) {
                // A reply shorter than the 8 bytes the code counts as header and trailer is
                // rejected before any read. For example, a 7-byte reply ends the task as
                // INVALID_RESPONSE without being parsed.
                status = invalidResponse;
                errorMessage = "Response packet size should be >= 8";
            } else if ((ArraysKt.sum(responseBytes) & 0xFF) != 255) {
                // The byte sum of a valid packet ends in 0xFF
                status = WeldevikStatus.INVALID_CHECKSUM;
                errorMessage = "Checksum validation failed";
            } else {
                // Reached only when both checks pass. For example, bytes adding up to 0x2FF pass
                // because 0x2FF & 0xFF is 255, while a sum of 0x300 gives 0 and fails.
                // ArraysKt.sum adds signed bytes, but the low eight bits match an unsigned sum, so
                // the sign does not matter.
                status = validationStatus;
                errorMessage = null;
            }

            // 2. response parsing
            if (status == validationStatus) {
                // DataInputStream reads big-endian, and each read advances the position. The reads
                // below must therefore follow the packet layout exactly: two leading bytes and
                // whatever readHeader takes, then group, command, result, data and the checksum
                // byte.
                ByteArrayInputStream stream = new ByteArrayInputStream(responseBytes);
                DataInputStream dataInput = new DataInputStream(stream);
                byte[] temp = new byte[2];
                // The first two bytes are read into temp before readHeader is called, so
                // readHeader receives them together with a stream that is already past them.
                dataInput.read(temp, 0, 2);
                // Step 3 takes packetSize minus 8 as the data length. For example, 12 means 4 data
                // bytes, and 8 or less means none.
                int packetSize = ProtocolNames.readHeader(temp, StandardCharsets.UTF_8, dataInput);

                // Parse command headers
                int svcGrp = dataInput.readUnsignedByte();
                // readUnsignedByte yields 0 to 255, so commands such as 128 or 0xA0 compare as
                // positive ints in the tables. A signed read would give -128 and would match none
                // of them.
                int svcCmd = dataInput.readUnsignedByte();

                // Maps the group and command pair to a CommandType. A group with no case here,
                // such as 2 or 64, keeps UNKNOWN and fails the check after the switch.
                switch (svcGrp) {
                    case 0:
                        if (svcCmd != 0) {
                            // Command 0 is taken by the else below. Read inside out, this chain
                            // maps 1 to DEVICE_INFO_SERVICE, 2 to SUPPORT_FUNCTION_INFO and 16 to
                            // IDENTIFY_INFORMATION. Any other value, such as 3, leaves UNKNOWN.
                            decodedService = (svcCmd != 1)
                                    ? ((svcCmd != 2)
                                    ? ((svcCmd != 16) ? decodedService : CommandType.IDENTIFY_INFORMATION)
                                    : CommandType.SUPPORT_FUNCTION_INFO)
                                    : CommandType.DEVICE_INFO_SERVICE;
                        }
                        else decodedService = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                        break;

                    case 1:
                        if (svcCmd != 0) {
                            // Group 1 maps 0 (else branch) to SHUT_DOWN, 1 to RESET, 2 to
                            // AUTO_SLEEP_SETTINGS and 3 to BLE_CONNECT. For example, command 4
                            // stays UNKNOWN.
                            decodedService = (svcCmd != 1)
                                    ? ((svcCmd != 2)
                                    ? ((svcCmd != 3) ? decodedService : CommandType.BLE_CONNECT)
                                    : CommandType.AUTO_SLEEP_SETTINGS)
                                    : CommandType.RESET;
                        }
                        else decodedService = CommandType.SHUT_DOWN;
                        break;

                    case 16:
                        if (svcCmd != 0) {
                            // Group 16 maps 0 (else branch) to PRINT_IMAGE_DOWNLOAD_START and 1,
                            // 2, 3 to the DATA, END and CANCEL steps. 128 maps to PRINT_IMAGE and
                            // 129 to REJECT_FILM_COVER, and values between 4 and 127 stay UNKNOWN.
                            decodedService = (svcCmd != 1)
                                    ? ((svcCmd != 2)
                                    ? ((svcCmd != 3)
                                    ? ((svcCmd != 128)
                                    ? ((svcCmd != 129) ? decodedService : CommandType.REJECT_FILM_COVER)
                                    : CommandType.PRINT_IMAGE)
                                    : CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL)
                                    : CommandType.PRINT_IMAGE_DOWNLOAD_END)
                                    : CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                        }
                        else decodedService = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                        break;

                    case 32:
                        if (svcCmd != 0) {
                            // Group 32 maps 0 (else branch) to FW_DOWNLOAD_START, 1 to
                            // FW_DOWNLOAD_DATA, 2 to FW_DOWNLOAD_END, 3 to FW_UPGRADE_EXIT and 16
                            // to FW_PROGRAM_INFO. It maps 128 to FW_DATA_BACKUP, 129 to
                            // FW_UPDATE_REQUEST, 176 to BT_FW_DATA_BACKUP and 177 to
                            // BT_FW_UPDATE_REQUEST. 160, 161 and 162 map to BT_FW_DOWNLOAD_START,
                            // DATA and END, and 166 to 169 map to the BT exit, end-info,
                            // program-info and program-exit commands. For example, 0xA1 is 161 and
                            // gives BT_FW_DOWNLOAD_DATA, while 163 stays UNKNOWN.
                            decodedService = (svcCmd != 1)
                                    ? ((svcCmd != 2)
                                    ? ((svcCmd != 3)
                                    ? ((svcCmd != 16)
                                    ? ((svcCmd != 128)
                                    ? ((svcCmd != 129)
                                    ? ((svcCmd != 176)
                                    ? ((svcCmd != 177)
                                    ? ((svcCmd != 160)
                                    ? ((svcCmd != 161)
                                    ? ((svcCmd != 162)
                                    ? ((svcCmd == 166)
                                    ? CommandType.BT_FW_UPGRADE_EXIT
                                    : ((svcCmd == 167)
                                    ? CommandType.BT_FW_DOWNLOAD_END_INFO
                                    : ((svcCmd == 168)
                                    ? CommandType.BT_FW_PROGRAM_INFO
                                    : ((svcCmd == 169)
                                    ? CommandType.BT_FW_PROGRAM_EXIT
                                    : decodedService))))
                                    : CommandType.BT_FW_DOWNLOAD_END)
                                    : CommandType.BT_FW_DOWNLOAD_DATA)
                                    : CommandType.BT_FW_DOWNLOAD_START)
                                    : CommandType.BT_FW_UPDATE_REQUEST)
                                    : CommandType.BT_FW_DATA_BACKUP)
                                    : CommandType.FW_UPDATE_REQUEST)
                                    : CommandType.FW_DATA_BACKUP)
                                    : CommandType.FW_PROGRAM_INFO)
                                    : CommandType.FW_UPGRADE_EXIT)
                                    : CommandType.FW_DOWNLOAD_END)
                                    : CommandType.FW_DOWNLOAD_DATA;
                        }
                        else decodedService = CommandType.FW_DOWNLOAD_START;
                        break;

                    case 48:
                        if (svcCmd != 0) {
                            // Group 48 maps 0 (else branch) to XYZ_AXIS_INFO, then 1, 2, 3, 4, 6,
                            // 8, 16 and 32 to the settings and info types in order. 128 and 129
                            // map to the head-light correction info and settings. Odd gaps such as
                            // 5 or 7 stay UNKNOWN.
                            decodedService = (svcCmd != 1)
                                    ? ((svcCmd != 2)
                                    ? ((svcCmd != 3)
                                    ? ((svcCmd != 4)
                                    ? ((svcCmd != 6)
                                    ? ((svcCmd != 8)
                                    ? ((svcCmd != 16)
                                    ? ((svcCmd != 32)
                                    ? ((svcCmd != 128)
                                    ? ((svcCmd != 129) ? decodedService : CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS)
                                    : CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO)
                                    : CommandType.PRINTER_PARAMETER_RW)
                                    : CommandType.ADDITIONAL_PRINTER_INFO)
                                    : CommandType.FUNCTION_BUTTON_SETTING)
                                    : CommandType.AR_LED_VIBRARTION_SETTING)
                                    : CommandType.POWER_ONOFF_LED_SETTING)
                                    : CommandType.LED_PATTERN_SETTINGS_DOUBLE)
                                    : CommandType.AXIS_ACTION_SETTINGS)
                                    : CommandType.LED_PATTERN_SETTINGS;
                        }
                        else decodedService = CommandType.XYZ_AXIS_INFO;
                        break;

                    case 128:
                        // Here the outermost test takes command 0 itself, so no separate if is
                        // needed. 0 gives CAMERA_SETTINGS, 1 CAMERA_SETTINGS_GET, 16
                        // ADDITIONAL_CAMERA_INFO, 17 PARAMETER_RW, 21 CURRENT_SHOOTING_PARAMETER
                        // and 23 FAVORITE_SETTINGS.
                        decodedService = (svcCmd != 0)
                                ? ((svcCmd != 1)
                                ? ((svcCmd != 16)
                                ? ((svcCmd != 17)
                                ? ((svcCmd != 21)
                                ? ((svcCmd != 23) ? decodedService : CommandType.FAVORITE_SETTINGS)
                                : CommandType.CURRENT_SHOOTING_PARAMETER)
                                : CommandType.PARAMETER_RW)
                                : CommandType.ADDITIONAL_CAMERA_INFO)
                                : CommandType.CAMERA_SETTINGS_GET)
                                : CommandType.CAMERA_SETTINGS;
                        break;

                    case 129:
                        // Commands 0 to 8 are contiguous: 0 gives URL_UPLOAD_INFO, 1 to 3 the
                        // picture upload start, data and end, 4 to 6 the audio upload steps, 7
                        // URL_UPLOAD_ADDRESS and 8 URL_UPLOAD_DATA_COMPLETE. Command 9 and above
                        // stay UNKNOWN.
                        decodedService = (svcCmd != 0)
                                ? ((svcCmd != 1)
                                ? ((svcCmd != 2)
                                ? ((svcCmd != 3)
                                ? ((svcCmd != 4)
                                ? ((svcCmd != 5)
                                ? ((svcCmd != 6)
                                ? ((svcCmd != 7)
                                ? ((svcCmd != 8) ? decodedService : CommandType.URL_UPLOAD_DATA_COMPLETE)
                                : CommandType.URL_UPLOAD_ADDRESS)
                                : CommandType.URL_AUDIO_UPLOAD_END)
                                : CommandType.URL_AUDIO_UPLOAD)
                                : CommandType.URL_AUDIO_UPLOAD_START)
                                : CommandType.URL_PICTURE_UPLOAD_END)
                                : CommandType.URL_PICTURE_UPLOAD)
                                : CommandType.URL_PICTURE_UPLOAD_START)
                                : CommandType.URL_UPLOAD_INFO;
                        break;

                    case 130:
                        // 0, 1 and 2 map to the live-view start, receive and stop, and 16 to
                        // LIVE_VIEW_TAKE_PICTURE. 32, 33 and 34 map to the post-view upload steps
                        // and 48 to POST_VIEW_PRINT.
                        decodedService = (svcCmd != 0)
                                ? ((svcCmd != 1)
                                ? ((svcCmd != 2)
                                ? ((svcCmd != 16)
                                ? ((svcCmd != 32)
                                ? ((svcCmd != 33)
                                ? ((svcCmd != 34)
                                ? ((svcCmd != 48) ? decodedService : CommandType.POST_VIEW_PRINT)
                                : CommandType.POST_VIEW_UPLOAD_END)
                                : CommandType.POST_VIEW_UPLOAD)
                                : CommandType.POST_VIEW_UPLOAD_START)
                                : CommandType.LIVE_VIEW_TAKE_PICTURE)
                                : CommandType.LIVE_VIEW_STOP)
                                : CommandType.LIVE_VIEW_RECEIVE)
                                : CommandType.LIVE_VIEW_START;
                        break;

                    case 131:
                        // Commands 0 to 4 map to the frame picture download start, data and end,
                        // then name setting and name get. Command 5 stays UNKNOWN.
                        decodedService = (svcCmd != 0)
                                ? ((svcCmd != 1)
                                ? ((svcCmd != 2)
                                ? ((svcCmd != 3)
                                ? ((svcCmd != 4)
                                ? decodedService
                                : CommandType.FRAME_PICTURE_NAME_GET)
                                : CommandType.FRAME_PICTURE_NAME_SETTING)
                                : CommandType.FRAME_PICTURE_DOWNLOAD_END)
                                : CommandType.FRAME_PICTURE_DOWNLOAD)
                                : CommandType.FRAME_PICTURE_DOWNLOAD_START;
                        break;

                    case 132:
                        // Two runs: 0, 1 and 2 give the subtotal start, data and clear, and 9, 10
                        // and 11 the record-date start, data and clear. For example, 5 stays
                        // UNKNOWN.
                        decodedService = (svcCmd != 0)
                                ? ((svcCmd != 1)
                                ? ((svcCmd != 2)
                                ? ((svcCmd != 9)
                                ? ((svcCmd != 10)
                                ? ((svcCmd != 11) ? decodedService : CommandType.CAMERA_LOG_RECORD_DATE_CLEAR)
                                : CommandType.CAMERA_LOG_RECORD_DATE_DATA)
                                : CommandType.CAMERA_LOG_RECORD_DATE_START)
                                : CommandType.CAMERA_LOG_SUBTOTAL_CLEAR)
                                : CommandType.CAMERA_LOG_SUBTOTAL_DATA)
                                : CommandType.CAMERA_LOG_SUBTOTAL_START;
                        break;

                    case 133:
                        // Only commands 0 (CHECK_CAMERA_STATUS) and 1 (EXECUTE_CAMERA_COMMAND)
                        // exist in this group.
                        decodedService = (svcCmd != 0)
                                ? ((svcCmd != 1) ? decodedService : CommandType.EXECUTE_CAMERA_COMMAND)
                                : CommandType.CHECK_CAMERA_STATUS;
                        break;

                    case 136:
                        // Commands 0 to 5 map to the auto-upload info, start, data, end, cancel
                        // and complete steps in that order.
                        decodedService = (svcCmd != 0)
                                ? ((svcCmd != 1)
                                ? ((svcCmd != 2)
                                ? ((svcCmd != 3)
                                ? ((svcCmd != 4)
                                ? ((svcCmd != 5) ? decodedService : CommandType.IMAGE_AUTO_UPLOAD_COMPLETE)
                                : CommandType.IMAGE_AUTO_UPLOAD_CANCEL)
                                : CommandType.IMAGE_AUTO_UPLOAD_END)
                                : CommandType.IMAGE_AUTO_UPLOAD_DATA)
                                : CommandType.IMAGE_AUTO_UPLOAD_START)
                                : CommandType.IMAGE_AUTO_UPLOAD_INFO;
                        break;
                }

                // Covers both an unlisted group and an unlisted command in a listed group. The
                // message is built from both numbers so the two cases can be told apart.
                if (decodedService == CommandType.UNKNOWN) {
                    status = invalidResponse;
                    errorMessage = ArgChecks.concat("Unknown service id ", svcGrp, ' ', svcCmd);
                }

                // 3. Read the result code, the data and the checksum
                if (status == validationStatus) {
                    // Read only for a known service, so the stream sits right after svcCmd. An
                    // unknown service never consumes the result byte.
                    int resultCode = dataInput.readUnsignedByte();
                    // The codes are sparse. Values not listed, such as 3, 150 or 200, go to
                    // default and become UNKNOWN, which the check below then treats as not OK.
                    switch (resultCode) {
                        case 0:
                            decodedResult = ErrorCode.OK;
                            break;
                        case 1:
                            decodedResult = ErrorCode.PRINTER_BUSY;
                            break;
                        case 2:
                            decodedResult = ErrorCode.CAMERA_BUSY;
                            break;
                        case 127:
                            decodedResult = ErrorCode.PENDING_RESPONSE;
                            break;
                        case 128:
                            decodedResult = ErrorCode.SID_NOT_SUPPORTED;
                            break;
                        case 129:
                            decodedResult = ErrorCode.PARAMETER_ERROR;
                            break;
                        case 130:
                            decodedResult = ErrorCode.SEQUENCE_ERROR;
                            break;
                        case 131:
                            decodedResult = ErrorCode.OTHER_USED_ERROR;
                            break;
                        case 132:
                            decodedResult = ErrorCode.SECURITY_CODE_ERROR;
                            break;
                        case 133:
                            decodedResult = ErrorCode.TIME_OUT_ERROR;
                            break;
                        case 144:
                            decodedResult = ErrorCode.LOW_POWER_ERROR;
                            break;
                        case 145:
                            decodedResult = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                            break;
                        case 146:
                            decodedResult = ErrorCode.BATTERY_OVERHEAT_ERROR;
                            break;
                        case 147:
                            decodedResult = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                            break;
                        case 160:
                            decodedResult = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                            break;
                        case 161:
                            decodedResult = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                            break;
                        case 162:
                            decodedResult = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                            break;
                        case 163:
                            decodedResult = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                            break;
                        case 176:
                            decodedResult = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                            break;
                        case 177:
                            decodedResult = ErrorCode.CAMERA_NO_FILM_ERROR;
                            break;
                        case 178:
                            decodedResult = ErrorCode.CAMERA_NO_PAPER_ERROR;
                            break;
                        case 179:
                            decodedResult = ErrorCode.CAMERA_IMAGE_ERROR;
                            break;
                        case 180:
                            decodedResult = ErrorCode.CAMERA_JAMMED_ERROR;
                            break;
                        case 181:
                            decodedResult = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                            break;
                        case 192:
                            decodedResult = ErrorCode.MEMORY_FULL_ERROR;
                            break;
                        case 193:
                            decodedResult = ErrorCode.POST_VIEW_PRINT_ERROR;
                            break;
                        case 194:
                            decodedResult = ErrorCode.NOW_PRINTING_ERROR;
                            break;
                        case 240:
                            decodedResult = ErrorCode.SW_ABNORMALITY_ERROR;
                            break;
                        case 241:
                            decodedResult = ErrorCode.HW_ABNORMALITY_ERROR;
                            break;
                        case 242:
                            decodedResult = ErrorCode.MECHA_ABNORMALITY_ERROR;
                            break;
                        default:
                            decodedResult = ErrorCode.UNKNOWN;
                            break;
                    }

                    // Any result other than OK, including PRINTER_BUSY, CAMERA_BUSY and
                    // PENDING_RESPONSE, makes the whole response an WELDEVIK_ERROR. Step 4 therefore
                    // never runs with a non-OK result.
                    if (decodedResult != ErrorCode.OK) {
                        errorMessage = ArgChecks.concatValue("Weldevik result code not ok ", decodedResult);
                        status = WeldevikStatus.WELDEVIK_ERROR;
                    }

                    // Skip the rest of the data excluding headers
                    if (packetSize > 8) {
                        // For example, packetSize 12 skips 4 bytes. With 8 or less nothing is
                        // skipped, and the next byte read is taken as the checksum.
                        int dataSize = packetSize - 8;
                        // The skipped bytes are discarded. Branches in step 4 that need them parse
                        // responseBytes again from the start.
                        dataInput.read(new byte[dataSize], 0, dataSize);
                    }

                    // checksum
                    dataInput.readByte();
                }
            }

            // 4. Handle the response by its service
            if (status == validationStatus) {
                // The switch keys on the enum's ordinal, so these numbers follow the declaration
                // order of CommandType, and reordering that enum changes which branch a reply
                // takes. A decoded service without a case here reaches default and ends the task.
                switch (decodedService.ordinal()) {
                    // An info reply. InfoResponse parses the whole packet again against
                    // weldevikInfo, and the result is then handled by its info category and by the
                    // current state.
                    case 3: {
                        InfoResponse infoResponse = new InfoResponse(responseBytes, weldevikInfo);
                        // InfoResponse carries its own status, separate from steps 1 to 3. Only an
                        // OK one is examined further.
                        if ((WeldevikStatus) infoResponse.status == validationStatus) {
                            // Categories other than the two tested below change nothing here.
                            // advance() at the end of handleData then runs again with the same
                            // state.
                            InfoCategory category = infoResponse.infoType;
                            if (category == InfoCategory.BATTERY_INFO) {
                                PrinterFunctionInfo batteryInfo = infoResponse.printerFunctionInfo;
                                // A battery reply without PrinterFunctionInfo throws
                                // NullPointerException here, which leaves handleData through
                                // sneakyThrow.
                                if (batteryInfo == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Only the low three bits are tested. For example, flags 0x0B
                                // (binary 1011) give 3 and pass, while 0x05 gives 5 and 0x07 gives
                                // 7, and both of those end the task with LOW_POWER_ERROR.
                                if ((batteryInfo.functionFlags & 7) == 3) {
                                    // 3 is the state value that the printer-function branch below
                                    // checks first.
                                    state = 3;
                                } else {
                                    // state stays at the 12 set by setResult, because nothing
                                    // assigns 11 on this path.
                                    setResult(WeldevikStatus.WELDEVIK_ERROR, ErrorCode.LOW_POWER_ERROR, null);
                                }
                            } else if (category == InfoCategory.PRINTER_FUNCTION_INFO) {
                                PrinterInfo printerInfo = infoResponse.printerInfo;
                                // A printer-function reply without PrinterInfo throws
                                // NullPointerException here.
                                if (printerInfo == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // States 3 and 7 and the fallback branch use getErrorCode(false),
                                // while state 9 asks getErrorCode(true) instead.
                                ErrorCode initialResult = printerInfo.getErrorCode(false);

                                // The same reply type is handled at three points, told apart only
                                // by state: 3, set after the battery check, 7, set by case 17, and
                                // 9, set by case 20.
                                if (state == 3) {
                                    // CAMERA_NO_PAPER_ERROR is accepted like OK. Any other code
                                    // ends the task with that code, and state stays at 12.
                                    if (initialResult == ErrorCode.OK || initialResult == ErrorCode.CAMERA_NO_PAPER_ERROR) {
                                        state = 4;
                                    }
                                    else setResult(WeldevikStatus.WELDEVIK_ERROR, initialResult, null);
                                }
                                else if (state == 7) {
                                    // The same acceptance rule as state 3, but on failure the task
                                    // ends at state 11 instead of 12.
                                    if (initialResult == ErrorCode.OK || initialResult == ErrorCode.CAMERA_NO_PAPER_ERROR) {
                                        state = 8;
                                    } else {
                                        setResult(WeldevikStatus.WELDEVIK_ERROR, initialResult, null);
                                        // Replaces the 12 just written by setResult, so advance()
                                        // runs with 11.
                                        state = 11;
                                    }
                                }
                                else if (state == 9) {
                                    // Unlike states 3 and 7, this uses getErrorCode(true) and also
                                    // accepts PRINTER_BUSY.
                                    ErrorCode fwOpenResult = printerInfo.getErrorCode(true);
                                    if (fwOpenResult == ErrorCode.OK
                                            || fwOpenResult == ErrorCode.CAMERA_NO_PAPER_ERROR
                                            || fwOpenResult == ErrorCode.PRINTER_BUSY) {
                                        // Update status 4 leaves state at 9. The thread that
                                        // delivered the reply sleeps one second, then advance() at
                                        // the end of handleData runs again with state 9, and this
                                        // repeats until another status arrives.
                                        if (printerInfo.getUpdateStatus() == 4) Thread.sleep(1000L);
                                        else {
                                            // Any other update status moves on to 10. The callback
                                            // removal below stops the PollTask that case 20
                                            // started.
                                            state = 10;
                                            // timeoutMillis is reached through the class, so it is
                                            // static: this 15000 ms value applies to every
                                            // WeldevikTask, not only to this one.
                                            WeldevikTask.timeoutMillis = 15000L;
                                            // Removes the poll without setResult, so the task goes
                                            // on and no status is recorded.
                                            handler.removeCallbacks(timeoutTask);
                                        }
                                    } else {
                                        // A rejected code from getErrorCode(true) ends the task
                                        // and then sets 11 over the 12.
                                        setResult(WeldevikStatus.WELDEVIK_ERROR, fwOpenResult, null);
                                        state = 11;
                                    }
                                }
                                else {
                                    // Any state other than 3, 7 or 9 ends the task with
                                    // initialResult, even when that code is OK or no-paper.
                                    setResult(WeldevikStatus.WELDEVIK_ERROR, initialResult, null);
                                    state = 11;
                                }
                            }
                        } else {
                            // Passes the InfoResponse's own result code, cast to ErrorCode, and
                            // its message. State becomes 12 through setResult.
                            setResult(WeldevikStatus.WELDEVIK_ERROR, (ErrorCode) infoResponse.resultCode, infoResponse.errorMessage);
                        }
                        break;
                    }

                    case 5:
                        // Sets 12 directly. Unlike setResult, this records no status and leaves
                        // any queued handler callback in place.
                        state = 12;
                        break;

                    // Steps 1 to 3 discarded the data bytes, so this branch parses responseBytes
                    // again from the start to capture them as payload.
                    case 15: {
                        // The payload holds the chunk size
                        WeldevikStatus parseStatus = WeldevikStatus.INVALID_CHECKSUM;
                        // Starts from the checksum-failure values and replaces them with OK only
                        // when the sum check passes, the reverse of the order used in step 1.
                        String parseMessage = "Checksum validation failed";
                        if (responseBytes.length < 8) {
                            parseStatus = invalidResponse;
                            parseMessage = "Response packet size should be >= 8";
                        } else if ((ArraysKt.sum(responseBytes) & 0xFF) == 255) {
                            parseMessage = null;
                            parseStatus = validationStatus;
                        }

                        // Stays INVALID_RESPONSE unless the service decodes, which mirrors step 2.
                        WeldevikStatus payloadStatus = invalidResponse;
                        ErrorCode payloadResult;
                        byte[] payload;
                        if (parseStatus == validationStatus) {
                            ByteArrayInputStream stream = new ByteArrayInputStream(responseBytes);
                            DataInputStream dataInput = new DataInputStream(stream);
                            byte[] temp = new byte[2];
                            dataInput.read(temp, 0, 2);
                            // The same two-byte read and readHeader call as step 2, so packetSize
                            // here equals the value step 2 read.
                            int packetSize = ProtocolNames.readHeader(temp, StandardCharsets.UTF_8, dataInput);
                            int svcGrp = dataInput.readUnsignedByte();
                            int svcCmd = dataInput.readUnsignedByte();

                            CommandType payloadService = CommandType.UNKNOWN;
                            // Same table as step 2, entry for entry. Step 2 already decoded this
                            // reply with it and passed it here.
                            switch (svcGrp) {
                                case 0:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 16) ? payloadService : CommandType.IDENTIFY_INFORMATION)
                                                : CommandType.SUPPORT_FUNCTION_INFO)
                                                : CommandType.DEVICE_INFO_SERVICE;
                                    }
                                    else payloadService = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                    break;

                                case 1:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3) ? payloadService : CommandType.BLE_CONNECT)
                                                : CommandType.AUTO_SLEEP_SETTINGS)
                                                : CommandType.RESET;
                                    }
                                    else payloadService = CommandType.SHUT_DOWN;
                                    break;

                                case 16:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129) ? payloadService : CommandType.REJECT_FILM_COVER)
                                                : CommandType.PRINT_IMAGE)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_END)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                    }
                                    else payloadService = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                    break;

                                case 32:
                                    if (svcCmd != 0) {
                                        // As in step 2. For example, 0x80 gives FW_DATA_BACKUP and
                                        // 0x81 gives FW_UPDATE_REQUEST.
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 16)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129)
                                                ? ((svcCmd != 176)
                                                ? ((svcCmd != 177)
                                                ? ((svcCmd != 160)
                                                ? ((svcCmd != 161)
                                                ? ((svcCmd != 162)
                                                ? ((svcCmd == 166)
                                                ? CommandType.BT_FW_UPGRADE_EXIT
                                                : ((svcCmd == 167)
                                                ? CommandType.BT_FW_DOWNLOAD_END_INFO
                                                : ((svcCmd == 168)
                                                ? CommandType.BT_FW_PROGRAM_INFO
                                                : ((svcCmd == 169)
                                                ? CommandType.BT_FW_PROGRAM_EXIT
                                                : payloadService))))
                                                : CommandType.BT_FW_DOWNLOAD_END)
                                                : CommandType.BT_FW_DOWNLOAD_DATA)
                                                : CommandType.BT_FW_DOWNLOAD_START)
                                                : CommandType.BT_FW_UPDATE_REQUEST)
                                                : CommandType.BT_FW_DATA_BACKUP)
                                                : CommandType.FW_UPDATE_REQUEST)
                                                : CommandType.FW_DATA_BACKUP)
                                                : CommandType.FW_PROGRAM_INFO)
                                                : CommandType.FW_UPGRADE_EXIT)
                                                : CommandType.FW_DOWNLOAD_END)
                                                : CommandType.FW_DOWNLOAD_DATA;
                                    }
                                    else payloadService = CommandType.FW_DOWNLOAD_START;
                                    break;

                                case 48:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 4)
                                                ? ((svcCmd != 6)
                                                ? ((svcCmd != 8)
                                                ? ((svcCmd != 16)
                                                ? ((svcCmd != 32)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129) ? payloadService : CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS)
                                                : CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO)
                                                : CommandType.PRINTER_PARAMETER_RW)
                                                : CommandType.ADDITIONAL_PRINTER_INFO)
                                                : CommandType.FUNCTION_BUTTON_SETTING)
                                                : CommandType.AR_LED_VIBRARTION_SETTING)
                                                : CommandType.POWER_ONOFF_LED_SETTING)
                                                : CommandType.LED_PATTERN_SETTINGS_DOUBLE)
                                                : CommandType.AXIS_ACTION_SETTINGS)
                                                : CommandType.LED_PATTERN_SETTINGS;
                                    }
                                    else payloadService = CommandType.XYZ_AXIS_INFO;
                                    break;

                                case 128:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 16)
                                            ? ((svcCmd != 17)
                                            ? ((svcCmd != 21)
                                            ? ((svcCmd != 23) ? payloadService : CommandType.FAVORITE_SETTINGS)
                                            : CommandType.CURRENT_SHOOTING_PARAMETER)
                                            : CommandType.PARAMETER_RW)
                                            : CommandType.ADDITIONAL_CAMERA_INFO)
                                            : CommandType.CAMERA_SETTINGS_GET)
                                            : CommandType.CAMERA_SETTINGS;
                                    break;

                                case 129:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? ((svcCmd != 5)
                                            ? ((svcCmd != 6)
                                            ? ((svcCmd != 7)
                                            ? ((svcCmd != 8) ? payloadService : CommandType.URL_UPLOAD_DATA_COMPLETE)
                                            : CommandType.URL_UPLOAD_ADDRESS)
                                            : CommandType.URL_AUDIO_UPLOAD_END)
                                            : CommandType.URL_AUDIO_UPLOAD)
                                            : CommandType.URL_AUDIO_UPLOAD_START)
                                            : CommandType.URL_PICTURE_UPLOAD_END)
                                            : CommandType.URL_PICTURE_UPLOAD)
                                            : CommandType.URL_PICTURE_UPLOAD_START)
                                            : CommandType.URL_UPLOAD_INFO;
                                    break;

                                case 130:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 16)
                                            ? ((svcCmd != 32)
                                            ? ((svcCmd != 33)
                                            ? ((svcCmd != 34)
                                            ? ((svcCmd != 48) ? payloadService : CommandType.POST_VIEW_PRINT)
                                            : CommandType.POST_VIEW_UPLOAD_END)
                                            : CommandType.POST_VIEW_UPLOAD)
                                            : CommandType.POST_VIEW_UPLOAD_START)
                                            : CommandType.LIVE_VIEW_TAKE_PICTURE)
                                            : CommandType.LIVE_VIEW_STOP)
                                            : CommandType.LIVE_VIEW_RECEIVE)
                                            : CommandType.LIVE_VIEW_START;
                                    break;

                                case 131:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? payloadService
                                            : CommandType.FRAME_PICTURE_NAME_GET)
                                            : CommandType.FRAME_PICTURE_NAME_SETTING)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD_END)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                    break;

                                case 132:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 9)
                                            ? ((svcCmd != 10)
                                            ? ((svcCmd != 11) ? payloadService : CommandType.CAMERA_LOG_RECORD_DATE_CLEAR)
                                            : CommandType.CAMERA_LOG_RECORD_DATE_DATA)
                                            : CommandType.CAMERA_LOG_RECORD_DATE_START)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_CLEAR)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_DATA)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_START;
                                    break;

                                case 133:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1) ? payloadService : CommandType.EXECUTE_CAMERA_COMMAND)
                                            : CommandType.CHECK_CAMERA_STATUS;
                                    break;

                                case 136:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? ((svcCmd != 5) ? payloadService : CommandType.IMAGE_AUTO_UPLOAD_COMPLETE)
                                            : CommandType.IMAGE_AUTO_UPLOAD_CANCEL)
                                            : CommandType.IMAGE_AUTO_UPLOAD_END)
                                            : CommandType.IMAGE_AUTO_UPLOAD_DATA)
                                            : CommandType.IMAGE_AUTO_UPLOAD_START)
                                            : CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                    break;
                            }

                            // Unlike step 2, the status changes only on success, so an unknown
                            // service keeps the initial INVALID_RESPONSE and only the message is
                            // set.
                            if (payloadService == CommandType.UNKNOWN) {
                                parseMessage = ArgChecks.concat("Unknown service id ", svcGrp, ' ', svcCmd);
                            } else {
                                // parseStatus is OK here, because this block runs only after the
                                // size and sum checks passed.
                                payloadStatus = parseStatus;
                            }

                            if (payloadStatus == validationStatus) {
                                // The result byte follows svcCmd directly, as in step 3.
                                int resultCode = dataInput.readUnsignedByte();
                                // Same code table as step 3. A code outside it gives UNKNOWN,
                                // which then fails the OK test below.
                                switch (resultCode) {
                                    case 0:
                                        payloadResult = ErrorCode.OK;
                                        break;
                                    case 1:
                                        payloadResult = ErrorCode.PRINTER_BUSY;
                                        break;
                                    case 2:
                                        payloadResult = ErrorCode.CAMERA_BUSY;
                                        break;
                                    case 127:
                                        payloadResult = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 128:
                                        payloadResult = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 129:
                                        payloadResult = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 130:
                                        payloadResult = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 131:
                                        payloadResult = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 132:
                                        payloadResult = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 133:
                                        payloadResult = ErrorCode.TIME_OUT_ERROR;
                                        break;
                                    case 144:
                                        payloadResult = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 145:
                                        payloadResult = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 146:
                                        payloadResult = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 147:
                                        payloadResult = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;
                                    case 160:
                                        payloadResult = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    case 161:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    case 162:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    case 163:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;
                                    case 176:
                                        payloadResult = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    case 177:
                                        payloadResult = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    case 178:
                                        payloadResult = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    case 179:
                                        payloadResult = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    case 180:
                                        payloadResult = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    case 181:
                                        payloadResult = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;
                                    case 192:
                                        payloadResult = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    case 193:
                                        payloadResult = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    case 194:
                                        payloadResult = ErrorCode.NOW_PRINTING_ERROR;
                                        break;
                                    case 240:
                                        payloadResult = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    case 241:
                                        payloadResult = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    case 242:
                                        payloadResult = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                        break;
                                    default:
                                        payloadResult = ErrorCode.UNKNOWN;
                                        break;
                                }

                                // A non-OK code keeps the payload read below, but it is never
                                // parsed, because the size check further down needs payloadStatus
                                // to be OK.
                                if (payloadResult != ErrorCode.OK) {
                                    parseMessage = ArgChecks.concatValue("Weldevik result code not ok ", payloadResult);
                                    payloadStatus = WeldevikStatus.WELDEVIK_ERROR;
                                }

                                // Get the rest of the data excluding headers
                                if (packetSize > 8) {
                                    // For example, packetSize 12 gives a 4-byte payload, exactly
                                    // one int. With packetSize 8 the payload stays null, and the
                                    // null check below throws.
                                    int dataSize = packetSize - 8;
                                    payload = new byte[dataSize];
                                    dataInput.read(payload, 0, dataSize);
                                } else {
                                    payload = null;
                                }

                                // checksum
                                dataInput.readByte();
                            } else {
                                // An unknown service leaves no payload, and UNKNOWN becomes the
                                // code that is later passed to setResult.
                                payload = null;
                                payloadResult = ErrorCode.UNKNOWN;
                            }
                        } else {
                            payload = null;
                            // After a size or sum failure, payloadStatus takes parseStatus, which
                            // is INVALID_RESPONSE or INVALID_CHECKSUM.
                            payloadStatus = parseStatus;
                            payloadResult = ErrorCode.UNKNOWN;
                        }

                        // null marks that no size could be read. The test below rejects that case
                        // together with the non-positive values.
                        Integer newChunkSize;
                        if (payloadStatus == validationStatus) {
                            // A reply with OK status but no data bytes throws NullPointerException
                            // here, and the task state does not change.
                            if (payload == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            ByteArrayInputStream stream = new ByteArrayInputStream(payload);
                            // readInt takes the first four payload bytes big-endian. For example,
                            // 00 00 02 00 gives 512. Fewer than four bytes throw EOFException, and
                            // bytes after the first four are ignored.
                            newChunkSize = new DataInputStream(stream).readInt();
                        } else {
                            newChunkSize = null;
                        }
                        // Only a positive size is accepted. With 0, advance() would send empty
                        // chunks and end0 would stay 0, so a non-empty image would never finish.
                        // FF FF FF FF reads as -1 and ends the task.
                        if (payloadStatus == validationStatus && newChunkSize != null && newChunkSize > 0) {
                            // chunkSize is written only here, and advance() uses it for every
                            // later data packet and for the padding length.
                            chunkSize = newChunkSize;
                            // 5 is the same value that case 16 sets after each data
                            // acknowledgement.
                            state = 5;
                            break;
                        }
                        // Reached on a parse failure or on a size of zero or less. In the size
                        // case payloadResult is OK and parseMessage is null.
                        setResult(WeldevikStatus.WELDEVIK_ERROR, payloadResult, parseMessage);
                        // Replaces the 12 from setResult with 11.
                        state = 11;
                        break;
                    }

                    // Acknowledgement of one data packet. After the same re-parse, state goes back
                    // to 5 and advance() runs again with it, taking chunkIndex as advanced by the
                    // previous send.
                    case 16: {
                        // The payload holds an int that is read and dropped
                        WeldevikStatus parseStatus = WeldevikStatus.INVALID_CHECKSUM;
                        String parseMessage = "Checksum validation failed";
                        // The same size and sum checks as in case 15, on the same bytes.
                        if (responseBytes.length < 8) {
                            parseStatus = invalidResponse;
                            parseMessage = "Response packet size should be >= 8";
                        } else if ((ArraysKt.sum(responseBytes) & 0xFF) == 255) {
                            parseMessage = null;
                            parseStatus = validationStatus;
                        }

                        WeldevikStatus payloadStatus = invalidResponse;
                        ErrorCode payloadResult;
                        byte[] payload;
                        if (parseStatus == validationStatus) {
                            ByteArrayInputStream stream = new ByteArrayInputStream(responseBytes);
                            DataInputStream dataInput = new DataInputStream(stream);
                            byte[] temp = new byte[2];
                            dataInput.read(temp, 0, 2);
                            int packetSize = ProtocolNames.readHeader(temp, StandardCharsets.UTF_8, dataInput);
                            int svcGrp = dataInput.readUnsignedByte();
                            int svcCmd = dataInput.readUnsignedByte();

                            CommandType payloadService = CommandType.UNKNOWN;
                            // Same table as step 2 and case 15.
                            switch (svcGrp) {
                                case 0:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 16) ? payloadService : CommandType.IDENTIFY_INFORMATION)
                                                : CommandType.SUPPORT_FUNCTION_INFO)
                                                : CommandType.DEVICE_INFO_SERVICE;
                                    }
                                    else payloadService = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                    break;

                                case 1:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3) ? payloadService : CommandType.BLE_CONNECT)
                                                : CommandType.AUTO_SLEEP_SETTINGS)
                                                : CommandType.RESET;
                                    }
                                    else payloadService = CommandType.SHUT_DOWN;
                                    break;

                                case 16:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129) ? payloadService : CommandType.REJECT_FILM_COVER)
                                                : CommandType.PRINT_IMAGE)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_END)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                    }
                                    else payloadService = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                    break;

                                case 32:
                                    if (svcCmd != 0) {
                                        // As in step 2. For example, 0xA6 gives BT_FW_UPGRADE_EXIT
                                        // and 0xA9 gives BT_FW_PROGRAM_EXIT.
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 16)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129)
                                                ? ((svcCmd != 176)
                                                ? ((svcCmd != 177)
                                                ? ((svcCmd != 160)
                                                ? ((svcCmd != 161)
                                                ? ((svcCmd != 162)
                                                ? ((svcCmd == 166)
                                                ? CommandType.BT_FW_UPGRADE_EXIT
                                                : ((svcCmd == 167)
                                                ? CommandType.BT_FW_DOWNLOAD_END_INFO
                                                : ((svcCmd == 168)
                                                ? CommandType.BT_FW_PROGRAM_INFO
                                                : ((svcCmd == 169)
                                                ? CommandType.BT_FW_PROGRAM_EXIT
                                                : payloadService))))
                                                : CommandType.BT_FW_DOWNLOAD_END)
                                                : CommandType.BT_FW_DOWNLOAD_DATA)
                                                : CommandType.BT_FW_DOWNLOAD_START)
                                                : CommandType.BT_FW_UPDATE_REQUEST)
                                                : CommandType.BT_FW_DATA_BACKUP)
                                                : CommandType.FW_UPDATE_REQUEST)
                                                : CommandType.FW_DATA_BACKUP)
                                                : CommandType.FW_PROGRAM_INFO)
                                                : CommandType.FW_UPGRADE_EXIT)
                                                : CommandType.FW_DOWNLOAD_END)
                                                : CommandType.FW_DOWNLOAD_DATA;
                                    }
                                    else payloadService = CommandType.FW_DOWNLOAD_START;
                                    break;

                                case 48:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 4)
                                                ? ((svcCmd != 6)
                                                ? ((svcCmd != 8)
                                                ? ((svcCmd != 16)
                                                ? ((svcCmd != 32)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129) ? payloadService : CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS)
                                                : CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO)
                                                : CommandType.PRINTER_PARAMETER_RW)
                                                : CommandType.ADDITIONAL_PRINTER_INFO)
                                                : CommandType.FUNCTION_BUTTON_SETTING)
                                                : CommandType.AR_LED_VIBRARTION_SETTING)
                                                : CommandType.POWER_ONOFF_LED_SETTING)
                                                : CommandType.LED_PATTERN_SETTINGS_DOUBLE)
                                                : CommandType.AXIS_ACTION_SETTINGS)
                                                : CommandType.LED_PATTERN_SETTINGS;
                                    }
                                    else payloadService = CommandType.XYZ_AXIS_INFO;
                                    break;

                                case 128:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 16)
                                            ? ((svcCmd != 17)
                                            ? ((svcCmd != 21)
                                            ? ((svcCmd != 23) ? payloadService : CommandType.FAVORITE_SETTINGS)
                                            : CommandType.CURRENT_SHOOTING_PARAMETER)
                                            : CommandType.PARAMETER_RW)
                                            : CommandType.ADDITIONAL_CAMERA_INFO)
                                            : CommandType.CAMERA_SETTINGS_GET)
                                            : CommandType.CAMERA_SETTINGS;
                                    break;

                                case 129:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? ((svcCmd != 5)
                                            ? ((svcCmd != 6)
                                            ? ((svcCmd != 7)
                                            ? ((svcCmd != 8) ? payloadService : CommandType.URL_UPLOAD_DATA_COMPLETE)
                                            : CommandType.URL_UPLOAD_ADDRESS)
                                            : CommandType.URL_AUDIO_UPLOAD_END)
                                            : CommandType.URL_AUDIO_UPLOAD)
                                            : CommandType.URL_AUDIO_UPLOAD_START)
                                            : CommandType.URL_PICTURE_UPLOAD_END)
                                            : CommandType.URL_PICTURE_UPLOAD)
                                            : CommandType.URL_PICTURE_UPLOAD_START)
                                            : CommandType.URL_UPLOAD_INFO;
                                    break;

                                case 130:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 16)
                                            ? ((svcCmd != 32)
                                            ? ((svcCmd != 33)
                                            ? ((svcCmd != 34)
                                            ? ((svcCmd != 48) ? payloadService : CommandType.POST_VIEW_PRINT)
                                            : CommandType.POST_VIEW_UPLOAD_END)
                                            : CommandType.POST_VIEW_UPLOAD)
                                            : CommandType.POST_VIEW_UPLOAD_START)
                                            : CommandType.LIVE_VIEW_TAKE_PICTURE)
                                            : CommandType.LIVE_VIEW_STOP)
                                            : CommandType.LIVE_VIEW_RECEIVE)
                                            : CommandType.LIVE_VIEW_START;
                                    break;

                                case 131:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? payloadService
                                            : CommandType.FRAME_PICTURE_NAME_GET)
                                            : CommandType.FRAME_PICTURE_NAME_SETTING)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD_END)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                    break;

                                case 132:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 9)
                                            ? ((svcCmd != 10)
                                            ? ((svcCmd != 11) ? payloadService : CommandType.CAMERA_LOG_RECORD_DATE_CLEAR)
                                            : CommandType.CAMERA_LOG_RECORD_DATE_DATA)
                                            : CommandType.CAMERA_LOG_RECORD_DATE_START)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_CLEAR)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_DATA)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_START;
                                    break;

                                case 133:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1) ? payloadService : CommandType.EXECUTE_CAMERA_COMMAND)
                                            : CommandType.CHECK_CAMERA_STATUS;
                                    break;

                                case 136:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? ((svcCmd != 5) ? payloadService : CommandType.IMAGE_AUTO_UPLOAD_COMPLETE)
                                            : CommandType.IMAGE_AUTO_UPLOAD_CANCEL)
                                            : CommandType.IMAGE_AUTO_UPLOAD_END)
                                            : CommandType.IMAGE_AUTO_UPLOAD_DATA)
                                            : CommandType.IMAGE_AUTO_UPLOAD_START)
                                            : CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                    break;
                            }

                            // An unknown service leaves payloadStatus at INVALID_RESPONSE, and
                            // only the message is set.
                            if (payloadService == CommandType.UNKNOWN) {
                                parseMessage = ArgChecks.concat("Unknown service id ", svcGrp, ' ', svcCmd);
                            } else {
                                payloadStatus = parseStatus;
                            }

                            if (payloadStatus == validationStatus) {
                                int resultCode = dataInput.readUnsignedByte();
                                // Same code table as step 3.
                                switch (resultCode) {
                                    case 0:
                                        payloadResult = ErrorCode.OK;
                                        break;
                                    case 1:
                                        payloadResult = ErrorCode.PRINTER_BUSY;
                                        break;
                                    case 2:
                                        payloadResult = ErrorCode.CAMERA_BUSY;
                                        break;
                                    case 127:
                                        payloadResult = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 128:
                                        payloadResult = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 129:
                                        payloadResult = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 130:
                                        payloadResult = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 131:
                                        payloadResult = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 132:
                                        payloadResult = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 133:
                                        payloadResult = ErrorCode.TIME_OUT_ERROR;
                                        break;
                                    case 144:
                                        payloadResult = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 145:
                                        payloadResult = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 146:
                                        payloadResult = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 147:
                                        payloadResult = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;
                                    case 160:
                                        payloadResult = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    case 161:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    case 162:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    case 163:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;
                                    case 176:
                                        payloadResult = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    case 177:
                                        payloadResult = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    case 178:
                                        payloadResult = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    case 179:
                                        payloadResult = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    case 180:
                                        payloadResult = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    case 181:
                                        payloadResult = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;
                                    case 192:
                                        payloadResult = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    case 193:
                                        payloadResult = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    case 194:
                                        payloadResult = ErrorCode.NOW_PRINTING_ERROR;
                                        break;
                                    case 240:
                                        payloadResult = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    case 241:
                                        payloadResult = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    case 242:
                                        payloadResult = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                        break;
                                    default:
                                        payloadResult = ErrorCode.UNKNOWN;
                                        break;
                                }

                                // A non-OK result ends the task below, with this code and message.
                                if (payloadResult != ErrorCode.OK) {
                                    parseMessage = ArgChecks.concatValue("Weldevik result code not ok ", payloadResult);
                                    payloadStatus = WeldevikStatus.WELDEVIK_ERROR;
                                }

                                // Get the rest of the data excluding headers
                                if (packetSize > 8) {
                                    int dataSize = packetSize - 8;
                                    payload = new byte[dataSize];
                                    // For a 4-byte payload, packetSize must be 12. A shorter
                                    // payload makes the readInt below throw.
                                    dataInput.read(payload, 0, dataSize);
                                } else {
                                    payload = null;
                                }

                                // checksum
                                dataInput.readByte();
                            } else {
                                payload = null;
                                payloadResult = ErrorCode.UNKNOWN;
                            }
                        } else {
                            payload = null;
                            // A size or sum failure carries its own status into the check below.
                            payloadStatus = parseStatus;
                            payloadResult = ErrorCode.UNKNOWN;
                        }

                        if (payloadStatus == validationStatus) {
                            // A reply with no data bytes throws here instead of acknowledging the
                            // chunk.
                            if (payload == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            ByteArrayInputStream stream = new ByteArrayInputStream(payload);
                            // The int is read only so that at least four data bytes are present. A
                            // shorter payload throws EOFException before state changes.
                            new DataInputStream(stream).readInt();
                        }
                        if (payloadStatus == validationStatus) {
                            // Sends the next chunk on the following advance().
                            state = 5;
                            break;
                        }
                        // The recorded code is the decoded one when the result was not OK, and
                        // UNKNOWN for an unknown service or a failed sum.
                        setResult(WeldevikStatus.WELDEVIK_ERROR, payloadResult, parseMessage);
                        state = 11;
                        break;
                    }

                    case 17:
                        // Sets 7 with no payload check. 7 is one of the states the
                        // printer-function branch of case 3 checks.
                        state = 7;
                        break;

                    // A delay reply. After the same re-parse, its first payload byte sets delayMs
                    // and the shared timeout, starts polling, and moves the task to state 9.
                    case 20: {
                        // The payload holds the delay in seconds
                        WeldevikStatus parseStatus = WeldevikStatus.INVALID_CHECKSUM;
                        String parseMessage = "Checksum validation failed";
                        // The same size and sum checks as in case 15.
                        if (responseBytes.length < 8) {
                            parseStatus = invalidResponse;
                            parseMessage = "Response packet size should be >= 8";
                        } else if ((ArraysKt.sum(responseBytes) & 0xFF) == 255) {
                            parseMessage = null;
                            parseStatus = validationStatus;
                        }

                        WeldevikStatus payloadStatus = invalidResponse;
                        ErrorCode payloadResult;
                        byte[] payload;
                        if (parseStatus == validationStatus) {
                            ByteArrayInputStream stream = new ByteArrayInputStream(responseBytes);
                            DataInputStream dataInput = new DataInputStream(stream);
                            byte[] temp = new byte[2];
                            dataInput.read(temp, 0, 2);
                            int packetSize = ProtocolNames.readHeader(temp, StandardCharsets.UTF_8, dataInput);
                            int svcGrp = dataInput.readUnsignedByte();
                            int svcCmd = dataInput.readUnsignedByte();

                            CommandType payloadService = CommandType.UNKNOWN;
                            // Same table as step 2.
                            switch (svcGrp) {
                                case 0:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 16) ? payloadService : CommandType.IDENTIFY_INFORMATION)
                                                : CommandType.SUPPORT_FUNCTION_INFO)
                                                : CommandType.DEVICE_INFO_SERVICE;
                                    }
                                    else payloadService = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                    break;

                                case 1:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3) ? payloadService : CommandType.BLE_CONNECT)
                                                : CommandType.AUTO_SLEEP_SETTINGS)
                                                : CommandType.RESET;
                                    }
                                    else payloadService = CommandType.SHUT_DOWN;
                                    break;

                                case 16:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129) ? payloadService : CommandType.REJECT_FILM_COVER)
                                                : CommandType.PRINT_IMAGE)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_END)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                    }
                                    else payloadService = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                    break;

                                case 32:
                                    if (svcCmd != 0) {
                                        // As in step 2. For example, 0xB0 gives BT_FW_DATA_BACKUP
                                        // and 0xB1 gives BT_FW_UPDATE_REQUEST.
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 16)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129)
                                                ? ((svcCmd != 176)
                                                ? ((svcCmd != 177)
                                                ? ((svcCmd != 160)
                                                ? ((svcCmd != 161)
                                                ? ((svcCmd != 162)
                                                ? ((svcCmd == 166)
                                                ? CommandType.BT_FW_UPGRADE_EXIT
                                                : ((svcCmd == 167)
                                                ? CommandType.BT_FW_DOWNLOAD_END_INFO
                                                : ((svcCmd == 168)
                                                ? CommandType.BT_FW_PROGRAM_INFO
                                                : ((svcCmd == 169)
                                                ? CommandType.BT_FW_PROGRAM_EXIT
                                                : payloadService))))
                                                : CommandType.BT_FW_DOWNLOAD_END)
                                                : CommandType.BT_FW_DOWNLOAD_DATA)
                                                : CommandType.BT_FW_DOWNLOAD_START)
                                                : CommandType.BT_FW_UPDATE_REQUEST)
                                                : CommandType.BT_FW_DATA_BACKUP)
                                                : CommandType.FW_UPDATE_REQUEST)
                                                : CommandType.FW_DATA_BACKUP)
                                                : CommandType.FW_PROGRAM_INFO)
                                                : CommandType.FW_UPGRADE_EXIT)
                                                : CommandType.FW_DOWNLOAD_END)
                                                : CommandType.FW_DOWNLOAD_DATA;
                                    }
                                    else payloadService = CommandType.FW_DOWNLOAD_START;
                                    break;

                                case 48:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 4)
                                                ? ((svcCmd != 6)
                                                ? ((svcCmd != 8)
                                                ? ((svcCmd != 16)
                                                ? ((svcCmd != 32)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129) ? payloadService : CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS)
                                                : CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO)
                                                : CommandType.PRINTER_PARAMETER_RW)
                                                : CommandType.ADDITIONAL_PRINTER_INFO)
                                                : CommandType.FUNCTION_BUTTON_SETTING)
                                                : CommandType.AR_LED_VIBRARTION_SETTING)
                                                : CommandType.POWER_ONOFF_LED_SETTING)
                                                : CommandType.LED_PATTERN_SETTINGS_DOUBLE)
                                                : CommandType.AXIS_ACTION_SETTINGS)
                                                : CommandType.LED_PATTERN_SETTINGS;
                                    }
                                    else payloadService = CommandType.XYZ_AXIS_INFO;
                                    break;

                                case 128:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 16)
                                            ? ((svcCmd != 17)
                                            ? ((svcCmd != 21)
                                            ? ((svcCmd != 23) ? payloadService : CommandType.FAVORITE_SETTINGS)
                                            : CommandType.CURRENT_SHOOTING_PARAMETER)
                                            : CommandType.PARAMETER_RW)
                                            : CommandType.ADDITIONAL_CAMERA_INFO)
                                            : CommandType.CAMERA_SETTINGS_GET)
                                            : CommandType.CAMERA_SETTINGS;
                                    break;

                                case 129:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? ((svcCmd != 5)
                                            ? ((svcCmd != 6)
                                            ? ((svcCmd != 7)
                                            ? ((svcCmd != 8) ? payloadService : CommandType.URL_UPLOAD_DATA_COMPLETE)
                                            : CommandType.URL_UPLOAD_ADDRESS)
                                            : CommandType.URL_AUDIO_UPLOAD_END)
                                            : CommandType.URL_AUDIO_UPLOAD)
                                            : CommandType.URL_AUDIO_UPLOAD_START)
                                            : CommandType.URL_PICTURE_UPLOAD_END)
                                            : CommandType.URL_PICTURE_UPLOAD)
                                            : CommandType.URL_PICTURE_UPLOAD_START)
                                            : CommandType.URL_UPLOAD_INFO;
                                    break;

                                case 130:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 16)
                                            ? ((svcCmd != 32)
                                            ? ((svcCmd != 33)
                                            ? ((svcCmd != 34)
                                            ? ((svcCmd != 48) ? payloadService : CommandType.POST_VIEW_PRINT)
                                            : CommandType.POST_VIEW_UPLOAD_END)
                                            : CommandType.POST_VIEW_UPLOAD)
                                            : CommandType.POST_VIEW_UPLOAD_START)
                                            : CommandType.LIVE_VIEW_TAKE_PICTURE)
                                            : CommandType.LIVE_VIEW_STOP)
                                            : CommandType.LIVE_VIEW_RECEIVE)
                                            : CommandType.LIVE_VIEW_START;
                                    break;

                                case 131:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? payloadService
                                            : CommandType.FRAME_PICTURE_NAME_GET)
                                            : CommandType.FRAME_PICTURE_NAME_SETTING)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD_END)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                    break;

                                case 132:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 9)
                                            ? ((svcCmd != 10)
                                            ? ((svcCmd != 11) ? payloadService : CommandType.CAMERA_LOG_RECORD_DATE_CLEAR)
                                            : CommandType.CAMERA_LOG_RECORD_DATE_DATA)
                                            : CommandType.CAMERA_LOG_RECORD_DATE_START)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_CLEAR)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_DATA)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_START;
                                    break;

                                case 133:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1) ? payloadService : CommandType.EXECUTE_CAMERA_COMMAND)
                                            : CommandType.CHECK_CAMERA_STATUS;
                                    break;

                                case 136:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? ((svcCmd != 5) ? payloadService : CommandType.IMAGE_AUTO_UPLOAD_COMPLETE)
                                            : CommandType.IMAGE_AUTO_UPLOAD_CANCEL)
                                            : CommandType.IMAGE_AUTO_UPLOAD_END)
                                            : CommandType.IMAGE_AUTO_UPLOAD_DATA)
                                            : CommandType.IMAGE_AUTO_UPLOAD_START)
                                            : CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                    break;
                            }

                            // An unknown service keeps INVALID_RESPONSE and ends the task below
                            // with UNKNOWN.
                            if (payloadService == CommandType.UNKNOWN) {
                                parseMessage = ArgChecks.concat("Unknown service id ", svcGrp, ' ', svcCmd);
                            } else {
                                payloadStatus = parseStatus;
                            }

                            if (payloadStatus == validationStatus) {
                                int resultCode = dataInput.readUnsignedByte();
                                // Same code table as step 3.
                                switch (resultCode) {
                                    case 0:
                                        payloadResult = ErrorCode.OK;
                                        break;
                                    case 1:
                                        payloadResult = ErrorCode.PRINTER_BUSY;
                                        break;
                                    case 2:
                                        payloadResult = ErrorCode.CAMERA_BUSY;
                                        break;
                                    case 127:
                                        payloadResult = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 128:
                                        payloadResult = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 129:
                                        payloadResult = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 130:
                                        payloadResult = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 131:
                                        payloadResult = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 132:
                                        payloadResult = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 133:
                                        payloadResult = ErrorCode.TIME_OUT_ERROR;
                                        break;
                                    case 144:
                                        payloadResult = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 145:
                                        payloadResult = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 146:
                                        payloadResult = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 147:
                                        payloadResult = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;
                                    case 160:
                                        payloadResult = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    case 161:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    case 162:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    case 163:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;
                                    case 176:
                                        payloadResult = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    case 177:
                                        payloadResult = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    case 178:
                                        payloadResult = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    case 179:
                                        payloadResult = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    case 180:
                                        payloadResult = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    case 181:
                                        payloadResult = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;
                                    case 192:
                                        payloadResult = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    case 193:
                                        payloadResult = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    case 194:
                                        payloadResult = ErrorCode.NOW_PRINTING_ERROR;
                                        break;
                                    case 240:
                                        payloadResult = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    case 241:
                                        payloadResult = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    case 242:
                                        payloadResult = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                        break;
                                    default:
                                        payloadResult = ErrorCode.UNKNOWN;
                                        break;
                                }

                                if (payloadResult != ErrorCode.OK) {
                                    parseMessage = ArgChecks.concatValue("Weldevik result code not ok ", payloadResult);
                                    payloadStatus = WeldevikStatus.WELDEVIK_ERROR;
                                }

                                // Get the rest of the data excluding headers
                                if (packetSize > 8) {
                                    int dataSize = packetSize - 8;
                                    payload = new byte[dataSize];
                                    // One byte is enough here, so packetSize 9 works. With 8 the
                                    // payload stays null and the check below throws.
                                    dataInput.read(payload, 0, dataSize);
                                } else {
                                    payload = null;
                                }

                                // checksum
                                dataInput.readByte();
                            } else {
                                payload = null;
                                payloadResult = ErrorCode.UNKNOWN;
                            }
                        } else {
                            payload = null;
                            payloadStatus = parseStatus;
                            payloadResult = ErrorCode.UNKNOWN;
                        }

                        Integer delaySeconds;
                        if (payloadStatus == validationStatus) {
                            if (payload == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            ByteArrayInputStream stream = new ByteArrayInputStream(payload);
                            // readByte is signed, so payload byte 0x80 reads as -128. The Math.max
                            // below raises that to 1.
                            delaySeconds = (int) new DataInputStream(stream).readByte();
                        } else {
                            delaySeconds = null;
                        }
                        if (payloadStatus == validationStatus) {
                            // Never null once payloadStatus is OK, because the branch above either
                            // assigned a value or threw.
                            if (delaySeconds == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Example: a 5 s payload gives a delay of 5000 ms and sets
                            // timeoutMillis to 10000. A value of 0 or a negative byte is raised to
                            // 1, giving 1000 ms and 2000. Like the assignment in state 9, this
                            // changes the static timeoutMillis for every WeldevikTask.
                            int delay = Math.max(1, delaySeconds.intValue()) * 1000;
                            WeldevikTask.timeoutMillis = delay * 2;
                            // run() below increments pollCount, so it is 2 once the first delayed
                            // repost is queued.
                            pollCount = 1;
                            // delayMs is set before run(), because PollTask reads it when it
                            // reposts itself.
                            delayMs = delay;
                            // Runs PollTask once, right here on the calling thread. That run
                            // queues the next one delayMs later on handler, and from then on it
                            // reposts itself until the task completes or the callback is removed.
                            timeoutTask.run();
                            // 9 is the state in which case 3 uses getErrorCode(true) and may sleep
                            // and retry.
                            state = 9;
                        } else {
                            // The task ends at 11 with the decoded code, or UNKNOWN, and the
                            // message.
                            setResult(WeldevikStatus.WELDEVIK_ERROR, payloadResult, parseMessage);
                            state = 11;
                        }
                        break;
                    }

                    // A support-function reply. It reads a short and a byte from the payload and
                    // hands them, with params.lastProgress, to an ElsaTecUiRunnable on the UI
                    // thread, then sets 12. A parse failure or a non-OK result does not call
                    // setResult, and the runnable still runs with both values 0.
                    case 21: {
                        // The payload holds a short and a byte handed to the UI
                        WeldevikStatus parseStatus = WeldevikStatus.INVALID_CHECKSUM;
                        // Only statuses are tracked here, because this branch never builds an
                        // error message.
                        if (responseBytes.length < 8) {
                            parseStatus = invalidResponse;
                        } else if ((ArraysKt.sum(responseBytes) & 0xFF) == 255) {
                            parseStatus = validationStatus;
                        }

                        WeldevikStatus payloadStatus = invalidResponse;
                        // resultStatus starts as WELDEVIK_ERROR and becomes OK only for a known
                        // service with result code 0.
                        WeldevikStatus resultStatus = WeldevikStatus.WELDEVIK_ERROR;
                        byte[] payload;
                        if (parseStatus == validationStatus) {
                            ByteArrayInputStream stream = new ByteArrayInputStream(responseBytes);
                            DataInputStream dataInput = new DataInputStream(stream);
                            byte[] temp = new byte[2];
                            dataInput.read(temp, 0, 2);
                            int packetSize = ProtocolNames.readHeader(temp, StandardCharsets.UTF_8, dataInput);
                            int svcGrp = dataInput.readUnsignedByte();
                            int svcCmd = dataInput.readUnsignedByte();

                            CommandType payloadService = CommandType.UNKNOWN;
                            // Same table as step 2.
                            switch (svcGrp) {
                                case 0:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 16) ? payloadService : CommandType.IDENTIFY_INFORMATION)
                                                : CommandType.SUPPORT_FUNCTION_INFO)
                                                : CommandType.DEVICE_INFO_SERVICE;
                                    }
                                    else payloadService = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                    break;

                                case 1:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3) ? payloadService : CommandType.BLE_CONNECT)
                                                : CommandType.AUTO_SLEEP_SETTINGS)
                                                : CommandType.RESET;
                                    }
                                    else payloadService = CommandType.SHUT_DOWN;
                                    break;

                                case 16:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129) ? payloadService : CommandType.REJECT_FILM_COVER)
                                                : CommandType.PRINT_IMAGE)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_END)
                                                : CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                    }
                                    else payloadService = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                    break;

                                case 32:
                                    if (svcCmd != 0) {
                                        // As in step 2. For example, 0x10 gives FW_PROGRAM_INFO
                                        // and 0xA7 gives BT_FW_DOWNLOAD_END_INFO.
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 16)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129)
                                                ? ((svcCmd != 176)
                                                ? ((svcCmd != 177)
                                                ? ((svcCmd != 160)
                                                ? ((svcCmd != 161)
                                                ? ((svcCmd != 162)
                                                ? ((svcCmd == 166)
                                                ? CommandType.BT_FW_UPGRADE_EXIT
                                                : ((svcCmd == 167)
                                                ? CommandType.BT_FW_DOWNLOAD_END_INFO
                                                : ((svcCmd == 168)
                                                ? CommandType.BT_FW_PROGRAM_INFO
                                                : ((svcCmd == 169)
                                                ? CommandType.BT_FW_PROGRAM_EXIT
                                                : payloadService))))
                                                : CommandType.BT_FW_DOWNLOAD_END)
                                                : CommandType.BT_FW_DOWNLOAD_DATA)
                                                : CommandType.BT_FW_DOWNLOAD_START)
                                                : CommandType.BT_FW_UPDATE_REQUEST)
                                                : CommandType.BT_FW_DATA_BACKUP)
                                                : CommandType.FW_UPDATE_REQUEST)
                                                : CommandType.FW_DATA_BACKUP)
                                                : CommandType.FW_PROGRAM_INFO)
                                                : CommandType.FW_UPGRADE_EXIT)
                                                : CommandType.FW_DOWNLOAD_END)
                                                : CommandType.FW_DOWNLOAD_DATA;
                                    }
                                    else payloadService = CommandType.FW_DOWNLOAD_START;
                                    break;

                                case 48:
                                    if (svcCmd != 0) {
                                        payloadService = (svcCmd != 1)
                                                ? ((svcCmd != 2)
                                                ? ((svcCmd != 3)
                                                ? ((svcCmd != 4)
                                                ? ((svcCmd != 6)
                                                ? ((svcCmd != 8)
                                                ? ((svcCmd != 16)
                                                ? ((svcCmd != 32)
                                                ? ((svcCmd != 128)
                                                ? ((svcCmd != 129) ? payloadService : CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS)
                                                : CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO)
                                                : CommandType.PRINTER_PARAMETER_RW)
                                                : CommandType.ADDITIONAL_PRINTER_INFO)
                                                : CommandType.FUNCTION_BUTTON_SETTING)
                                                : CommandType.AR_LED_VIBRARTION_SETTING)
                                                : CommandType.POWER_ONOFF_LED_SETTING)
                                                : CommandType.LED_PATTERN_SETTINGS_DOUBLE)
                                                : CommandType.AXIS_ACTION_SETTINGS)
                                                : CommandType.LED_PATTERN_SETTINGS;
                                    }
                                    else payloadService = CommandType.XYZ_AXIS_INFO;
                                    break;

                                case 128:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 16)
                                            ? ((svcCmd != 17)
                                            ? ((svcCmd != 21)
                                            ? ((svcCmd != 23) ? payloadService : CommandType.FAVORITE_SETTINGS)
                                            : CommandType.CURRENT_SHOOTING_PARAMETER)
                                            : CommandType.PARAMETER_RW)
                                            : CommandType.ADDITIONAL_CAMERA_INFO)
                                            : CommandType.CAMERA_SETTINGS_GET)
                                            : CommandType.CAMERA_SETTINGS;
                                    break;

                                case 129:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? ((svcCmd != 5)
                                            ? ((svcCmd != 6)
                                            ? ((svcCmd != 7)
                                            ? ((svcCmd != 8) ? payloadService : CommandType.URL_UPLOAD_DATA_COMPLETE)
                                            : CommandType.URL_UPLOAD_ADDRESS)
                                            : CommandType.URL_AUDIO_UPLOAD_END)
                                            : CommandType.URL_AUDIO_UPLOAD)
                                            : CommandType.URL_AUDIO_UPLOAD_START)
                                            : CommandType.URL_PICTURE_UPLOAD_END)
                                            : CommandType.URL_PICTURE_UPLOAD)
                                            : CommandType.URL_PICTURE_UPLOAD_START)
                                            : CommandType.URL_UPLOAD_INFO;
                                    break;

                                case 130:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 16)
                                            ? ((svcCmd != 32)
                                            ? ((svcCmd != 33)
                                            ? ((svcCmd != 34)
                                            ? ((svcCmd != 48) ? payloadService : CommandType.POST_VIEW_PRINT)
                                            : CommandType.POST_VIEW_UPLOAD_END)
                                            : CommandType.POST_VIEW_UPLOAD)
                                            : CommandType.POST_VIEW_UPLOAD_START)
                                            : CommandType.LIVE_VIEW_TAKE_PICTURE)
                                            : CommandType.LIVE_VIEW_STOP)
                                            : CommandType.LIVE_VIEW_RECEIVE)
                                            : CommandType.LIVE_VIEW_START;
                                    break;

                                case 131:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? payloadService
                                            : CommandType.FRAME_PICTURE_NAME_GET)
                                            : CommandType.FRAME_PICTURE_NAME_SETTING)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD_END)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD)
                                            : CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                    break;

                                case 132:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 9)
                                            ? ((svcCmd != 10)
                                            ? ((svcCmd != 11) ? payloadService : CommandType.CAMERA_LOG_RECORD_DATE_CLEAR)
                                            : CommandType.CAMERA_LOG_RECORD_DATE_DATA)
                                            : CommandType.CAMERA_LOG_RECORD_DATE_START)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_CLEAR)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_DATA)
                                            : CommandType.CAMERA_LOG_SUBTOTAL_START;
                                    break;

                                case 133:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1) ? payloadService : CommandType.EXECUTE_CAMERA_COMMAND)
                                            : CommandType.CHECK_CAMERA_STATUS;
                                    break;

                                case 136:
                                    payloadService = (svcCmd != 0)
                                            ? ((svcCmd != 1)
                                            ? ((svcCmd != 2)
                                            ? ((svcCmd != 3)
                                            ? ((svcCmd != 4)
                                            ? ((svcCmd != 5) ? payloadService : CommandType.IMAGE_AUTO_UPLOAD_COMPLETE)
                                            : CommandType.IMAGE_AUTO_UPLOAD_CANCEL)
                                            : CommandType.IMAGE_AUTO_UPLOAD_END)
                                            : CommandType.IMAGE_AUTO_UPLOAD_DATA)
                                            : CommandType.IMAGE_AUTO_UPLOAD_START)
                                            : CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                    break;
                            }

                            // For an unknown service payloadStatus stays INVALID_RESPONSE, and the
                            // else branch below copies it into resultStatus, so both values stay
                            // 0.
                            if (payloadService != CommandType.UNKNOWN) {
                                payloadStatus = parseStatus;
                            }

                            if (payloadStatus == validationStatus) {
                                ErrorCode payloadResult;
                                int resultCode = dataInput.readUnsignedByte();
                                // Same code table as step 3, but here a non-OK code only keeps
                                // resultStatus at WELDEVIK_ERROR.
                                switch (resultCode) {
                                    case 0:
                                        payloadResult = ErrorCode.OK;
                                        break;
                                    case 1:
                                        payloadResult = ErrorCode.PRINTER_BUSY;
                                        break;
                                    case 2:
                                        payloadResult = ErrorCode.CAMERA_BUSY;
                                        break;
                                    case 127:
                                        payloadResult = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 128:
                                        payloadResult = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 129:
                                        payloadResult = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 130:
                                        payloadResult = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 131:
                                        payloadResult = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 132:
                                        payloadResult = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 133:
                                        payloadResult = ErrorCode.TIME_OUT_ERROR;
                                        break;
                                    case 144:
                                        payloadResult = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 145:
                                        payloadResult = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 146:
                                        payloadResult = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 147:
                                        payloadResult = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;
                                    case 160:
                                        payloadResult = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    case 161:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    case 162:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    case 163:
                                        payloadResult = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;
                                    case 176:
                                        payloadResult = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    case 177:
                                        payloadResult = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    case 178:
                                        payloadResult = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    case 179:
                                        payloadResult = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    case 180:
                                        payloadResult = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    case 181:
                                        payloadResult = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;
                                    case 192:
                                        payloadResult = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    case 193:
                                        payloadResult = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    case 194:
                                        payloadResult = ErrorCode.NOW_PRINTING_ERROR;
                                        break;
                                    case 240:
                                        payloadResult = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    case 241:
                                        payloadResult = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    case 242:
                                        payloadResult = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                        break;
                                    default:
                                        payloadResult = ErrorCode.UNKNOWN;
                                        break;
                                }

                                if (payloadResult == ErrorCode.OK) {
                                    // resultStatus becomes OK only when the service is known and
                                    // the code is 0, the one path that parses the payload below.
                                    resultStatus = payloadStatus;
                                }

                                // Get the rest of the data excluding headers
                                if (packetSize > 8) {
                                    int dataSize = packetSize - 8;
                                    payload = new byte[dataSize];
                                    // For the short and the byte, packetSize must be at least 11.
                                    // A shorter payload makes the reads below throw EOFException.
                                    dataInput.read(payload, 0, dataSize);
                                } else {
                                    payload = null;
                                }

                                // checksum
                                dataInput.readByte();
                            } else {
                                payload = null;
                                resultStatus = payloadStatus;
                            }
                        } else {
                            payload = null;
                            resultStatus = parseStatus;
                        }

                        short supportFuncPf;
                        byte versionPf;
                        if (resultStatus == validationStatus) {
                            // A reply with OK status but no data bytes throws here, and the UI
                            // runnable is not posted.
                            if (payload == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            ByteArrayInputStream stream = new ByteArrayInputStream(payload);
                            DataInputStream dataInput = new DataInputStream(stream);
                            // Big-endian. For example, payload 01 02 05 gives supportFuncPf 258
                            // and versionPf 5. Bytes after the third are ignored.
                            supportFuncPf = dataInput.readShort();
                            versionPf = dataInput.readByte();
                        } else {
                            // Failure values are passed to the UI as they are, so a rejected reply
                            // shows 0 and 0.
                            supportFuncPf = 0;
                            versionPf = 0;
                        }

                        // A host of another type throws ClassCastException here, after state has
                        // already been decided by the parse above.
                        FirmwareUpdateParams params = (FirmwareUpdateParams) this.updateController.host;
                        // The returned instance is not kept.
                        AppHelpers.getInstance();
                        // Arguments are given in this order: the last progress from params, the
                        // version byte, the support-function short, then 1.
                        ElsaTecUiRunnable uiRunnable = new ElsaTecUiRunnable(params.lastProgress, versionPf, supportFuncPf, 1);
                        // runOnUiThread runs the runnable at once on the UI thread, or posts it
                        // there from any other thread.
                        params.activity.runOnUiThread(uiRunnable);
                        // Sets 12 without setResult, so no status or error code is recorded for
                        // this reply.
                        state = 12;
                        break;
                    }

                    default:
                        // Any other known service ends the task as INVALID_RESPONSE. Steps 1 to 3
                        // passed, so decodedResult is OK and errorMessage is null here.
                        setResult(invalidResponse, decodedResult, errorMessage);
                        break;
                }
            }
            else {
                // Steps 1 to 3 failed. The recorded code is UNKNOWN when parsing stopped before
                // the result byte or the service was unknown, and otherwise it is the decoded
                // non-OK code.
                setResult(WeldevikStatus.WELDEVIK_ERROR, decodedResult, errorMessage);
                // Stays 12, unlike the payload branches above, which end at 11.
                state = 12;
            }

            // Runs after each reply that did not throw, including replies that just ended the
            // task. The next request or the completion handling therefore starts from here.
            advance();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable unwrapped. The throw in front of it is
            // never reached, because that call always throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts the update. It resets state to 1, shows a UI step on the activity, stores this task
     * in params.updateTask and sends the first request through advance().
     */
    @Override
    public final void logStarted() {
        // Superclass bookkeeping runs first, so the reset below is not affected by it.
        super.logStarted();

        state = 1;

        ActivityStatusReporter updateController = this.updateController;

        // A null updateController throws NullPointerException on this line, and a host of another
        // type throws ClassCastException.
        FirmwareUpdateParams params = (FirmwareUpdateParams) updateController.host;

        CorrectionLog.log("FirmwareUpdateCameraTask started");

        Activity activity = params.activity;
        // The runnable is given the activity it runs on. runOnUiThread runs it at once when
        // already on the UI thread.
        activity.runOnUiThread(new UiTaskRunnable(activity));
        // Set before advance() sends anything, so the holder already refers to this task when the
        // first reply is handled.
        params.updateTask.element = this;

        // The first advance() runs with state 1, and nothing has been sent before it.
        advance();
    }

    /**
     * Builds a SHUT_DOWN packet whose payload is a single zero byte and passes it to the listener.
     * It is used by advance() switch case 10 and by the first advance() after completion.
     * IOException from the stream is declared, although the stream writes only to memory.
     */
    public final void sendShutdown() throws IOException {

        FileBox packet = new FileBox(CommandType.SHUT_DOWN);
        ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
        DataOutputStream dataOutput = new DataOutputStream(byteArrayOutput);
        // The payload is exactly one byte, with value 0.
        dataOutput.writeByte(0);

        // flush before toByteArray, so the one byte written is in the array that is taken.
        dataOutput.flush();
        byte[] data = byteArrayOutput.toByteArray();
        // The payload is set on the FileBox after construction.
        packet.payload = data;
        ((WeldevikTask) this.listener).onReceive(packet);
    }

    /**
     * Sends the request for the current state, or handles completion. It is called from
     * logStarted, execute, finish and the end of handleData, and calls itself in switch cases 0
     * and 4. The switch key is StateMapper.ordinal(state), not the raw state value.
     */
    public final void advance() {
        // Same rethrow pattern as handleData, so IOException from sendShutdown and
        // InterruptedException from the sleep escape undeclared.
        try {
            // completed comes from the superclass. Once it is true, no state step below runs
            // again.
            if (completed) {
                // Every call after the shutdown send reports CANCELLED with no error code,
                // whatever status was recorded before.
                if (cancelRequested)
                    ((WeldevikTask) this.listener).finish(WeldevikStatus.CANCELLED, null);
                else {
                    // Set before sending, so the next advance(), for example the one handleData
                    // makes after the shutdown reply, takes the branch above.
                    cancelRequested = true;
                    sendShutdown();
                }
                return;
            }

            // Read back only in case 11, and overwritten by the compatibility result in case 0.
            WeldevikStatus status = WeldevikStatus.OK;
            // The cases are the ordinals returned by StateMapper for the state values 1 to 12
            // written in this class. A change to that mapping changes which request each state
            // sends.
            switch (StateMapper.ordinal(state)) {
                case 0:
                    // Compares the device and client info before anything is sent. No packet goes
                    // out for this step.
                    status = checkCompatibility(weldevikInfo, weldevikClientInfo);
                    // OK moves state to 2, and the recursive call below performs that step at
                    // once, with no reply in between.
                    if (status == WeldevikStatus.OK) state = 2;
                    else {
                        // Records the status directly and sets 12 without setResult. No error code
                        // or message is passed, and no handler callback is removed.
                        this.status = status;
                        state = 12;
                    }
                    // Continues at once with the new state in both outcomes.
                    advance();
                    break;

                case 1:
                    // Its reply is handled in handleData's info branch under BATTERY_INFO.
                    requestBatteryInfo();
                    break;

                case 2:
                    // Its reply is handled in handleData's info branch under
                    // PRINTER_FUNCTION_INFO, and the state then decides the outcome.
                    requestPrinterFunctionInfo();
                    break;

                case 3:
                    // Announces the whole image length and partId before any data. The chunk size
                    // used for the data packets is set later from a reply, in handleData's case
                    // 15.
                    FwDownloadStartPacket packet = new FwDownloadStartPacket(firmwareData.length, partId);
                    ((WeldevikTask) this.listener).onReceive(packet);

                    // Progress restarts at 0 as the start packet goes out.
                    updateController.postProgress(0, false);
                    break;

                // Each call sends one chunk, and the next call follows the device's reply through
                // handleData. With a 10-byte image and chunkSize 4, index 0 sends bytes 0 to 3 at
                // 0%, index 1 sends 4 to 7 at 40%, and index 2 sends 8 and 9 plus two zero bytes
                // at 80%. Index 3 finds 12 >= 10 and moves on to state 6.
                case 4:
                    // Firmware data transmission
                    int end0 = chunkIndex * chunkSize;
                    // The share already sent before this chunk, as a double. For example, 8 of 10
                    // bytes gives 80.0. An empty image gives 0/0, which is NaN, but its branch
                    // below moves on without using it.
                    double progress = (end0 * 100.0) / firmwareData.length;
                    // Also true for an empty image, so no data packet is ever sent for it.
                    if (end0 >= firmwareData.length) {
                        state = 6;
                        // Moves on at once without a device response. The progress below is not
                        // posted, so the 100 from the end-of-download step stays.
                        advance();
                        break;
                    } else {
                        // The inclusive last index of this chunk, capped at the image end. For
                        // example, index 2 with chunkSize 4 and length 10 gives min(12, 10) - 1 =
                        // 9.
                        int end = Math.min((chunkIndex + 1) * chunkSize, firmwareData.length) - 1;

                        // IntRange is inclusive at both ends, which is why 1 was subtracted above.
                        // slice returns boxed Bytes, copied into a mutable list so the padding
                        // below can be appended.
                        ArrayList chunk = new ArrayList((Collection) ArraysKt.slice(firmwareData, new IntRange(end0, end)));

                        while (chunk.size() < chunkSize) chunk.add((byte) 0);

                        // Every chunk leaves here exactly chunkSize bytes long, the last one
                        // zero-padded.
                        byte[] chunkData = CollectionsKt.toByteArray(chunk);

                        // The sequence id is the index before the increment, so the first packet
                        // carries 0.
                        int sequenceId = chunkIndex;
                        // Incremented before the packet is passed on, so the advance() after the
                        // next acknowledgement starts at the following chunk.
                        ++chunkIndex;
                        FwDownloadDataPacket buffer = new FwDownloadDataPacket(chunkData, sequenceId, 0);
                        ((WeldevikTask) this.listener).onReceive(buffer);
                    }

                    // Capped at 99, so 100 is posted only by the end-of-download step in case 5.
                    updateController.postProgress(Math.min(99, (int) progress), false);
                    break;

                case 5:
                    // 100 is posted before the end packet is sent.
                    updateController.postProgress(100, false);

                    // The packet carries no payload, only its command type.
                    FileBox packet5 = new FileBox(CommandType.FW_DOWNLOAD_END);
                    ((WeldevikTask) this.listener).onReceive(packet5);
                    break;

                case 6:
                    // Get the result of confirmation of FW file reception
                    requestPrinterFunctionInfo();
                    break;

                case 7:
                    // A command-only packet with no payload.
                    FileBox packet7 = new FileBox(CommandType.FW_DATA_BACKUP);
                    ((WeldevikTask) this.listener).onReceive(packet7);
                    break;

                case 8:
                    // Blocks the calling thread for one second before asking again. An interrupt
                    // leaves as InterruptedException through sneakyThrow.
                    Thread.sleep(1000L);
                    requestPrinterFunctionInfo();
                    break;

                case 9:
                    // A command-only packet. Its progress is followed through the delay reply and
                    // the polling of case 20.
                    FileBox packet9 = new FileBox(CommandType.FW_UPDATE_REQUEST);
                    ((WeldevikTask) this.listener).onReceive(packet9);
                    break;

                case 10:
                    // Unlike the completion path, this send does not set cancelRequested.
                    sendShutdown();
                    break;

                case 11:
                    // Reports the recorded status and the inherited response code. This is the
                    // only place in the class that gives the listener a status other than
                    // CANCELLED.
                    status = this.status;
                    ErrorCode errorCode = response;
                    ((WeldevikTask) this.listener).finish(status, errorCode);
                    break;
            }
        } catch (Throwable thrown) {
            // Same rethrow as in handleData.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the type parameter is unchecked and erased, so the original Throwable is
        // thrown unchanged, checked or not. Callers write "throw sneakyThrow(t)" only so that
        // their line ends in a throw.
        throw (T) thrown;
    }

    /**
     * While the camera writes the new firmware it asks the app to wait: each run counts one poll
     * and runs again after delayMs on handler, until the task ends and removes it.
     */
    private final class PollTask implements Runnable {
        /**
         * Each run counts one poll and, while the task is not completed, queues itself again. For
         * example, a delay reply of 3 gives delayMs 3000, so runs follow about every 3 seconds and
         * pollCount goes 2, 3, 4 and so on.
         */
        @Override
        public void run() {
            pollCount++;
            // completed is checked before each repost, so a run after the task has ended queues
            // nothing more.
            if (!completed) {
                // delayMs is read on each run, so a later delay reply changes the interval from
                // the next post on.
                handler.postDelayed(this, delayMs);
            }
        }
    }
}
