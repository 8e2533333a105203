/*
 * Runs one camera command as a small state machine: it sends the command, polls the device with
 * status-check requests, and reports a result to the owning task. logStarted resets state to 1 and
 * sends the first request through sendRequest. Each reply arrives in handleData, which checks
 * length and checksum, decodes the service and sub-id bytes into a CommandType, maps the result
 * code to an ErrorCode, and then moves state. sendRequest turns state into an action through
 * StateMapper: send the command, send a status check, or finish the listener. execute, finish and
 * every failed reply set state to 4 before sendRequest runs.
 */
package app.weldevik.favourite;

import util.ArgChecks;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import app.printer.WeldevikTask;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import box.FileBox;
import app.camera.command.CameraCommandPacket;
import kotlin.collections.ArraysKt;
import app.enums.StateMapper;
import app.layout.ProtocolNames;
import model.ScanSettings2;
import app.weldevik.CameraTask;
import app.weldevik.Channel;
import app.bluetooth.service.StatusCallback;
import device.protocol.AcceptanceState;
import device.protocol.CommandType;
import device.protocol.ErrorCode;

/**
 * The only mutable fields here are command-independent: state, plus the inherited status and
 * response. Each entry point (execute, finish, handleData, logStarted) calls sendRequest once its
 * update completes normally, so the next step always follows from the value just written.
 */
public final class CommandStateMachine extends CameraTask {
    /**
     * Wrapped in a new CameraCommandPacket each time sendRequest sends the command; being final,
     * every resend uses the same settings object.
     */
    public final ScanSettings2 command;
    /**
     * Step counter read by sendRequest through StateMapper and by handleData. The values written
     * here are 1 to 4: 1 at construction and in logStarted, 2 and 3 during polling, and 4 on every
     * error and in setResult.
     */
    public int state;

    /**
     * Starts in state 1, the same value logStarted restores, so a fresh task and a restarted one
     * take the same first step.
     */
    public CommandStateMachine(ScanSettings2 command, InitCheckTask taskManager, StatusCallback callback) {
        super(29, taskManager);
        this.command = command;
        this.state = 1;
    }

    @Override
    public final void setResult(WeldevikStatus status, ErrorCode errorCode, String message) {
        // State is forced to 4 before delegating, so whatever sendRequest does next is chosen from
        // state 4 rather than from the step that was in progress.
        this.state = 4;
        super.setResult(status, errorCode, message);
    }

    // Override execute to handle connection loss case
    @Override
    public final void execute() {
        // The loss is recorded through the overridden setResult, which also sets state 4;
        // sendRequest then acts on that state.
        setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        sendRequest();
    }

    // Override finish to handle timeout case
    @Override
    public final void finish() {
        // Same path as execute, with OPERATION_TIMEOUT as the recorded status.
        setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        sendRequest();
    }

    // Override handleData to process incoming byte array data
    @Override
    public final void handleData(byte[] data) {
        // Locals that should carry a value in one pass are reset on every call. A reply that
        // decodes to enum ordinal 82 is parsed twice: the first pass validates framing, ids and
        // result code, and the second keeps the payload for the acceptance check.
        try {
            CommandType commandType;
            // These three locals act as sentinels compared by identity. status stays equal to
            // currentStatus only while every check passes. commandType equals currentCommand when
            // no table entry matched.
            WeldevikStatus currentStatus = WeldevikStatus.OK;
            CommandType currentCommand = CommandType.UNKNOWN;
            ErrorCode errorCodeEnum = ErrorCode.UNKNOWN;
            // Replies shorter than 8 bytes are rejected before any field is read, so the fixed
            // reads below are never attempted on such a short buffer.
            boolean isInvalidResponse = data.length < 8;
            String startErrorMessage = isInvalidResponse ? "Response packet size should be >= 8" : null;
            WeldevikStatus status = isInvalidResponse ? WeldevikStatus.INVALID_RESPONSE : currentStatus;
            if (status == currentStatus) {
                // Checksum rule: the low 8 bits of the sum of all bytes, including the last one,
                // must be 0xFF. For example, unsigned bytes totalling 767 (2*256+255) pass, while
                // 768 fails. Signed bytes give the same low 8 bits, so the sign of each byte does
                // not matter.
                boolean isValidChecksum = (ArraysKt.sum(data) & 255) == 255;
                startErrorMessage = isValidChecksum ? null : "Checksum validation failed";
                status = isValidChecksum ? currentStatus : WeldevikStatus.INVALID_CHECKSUM;
            }
            if (status == currentStatus) {
                // Parsing starts again at offset 0 of the same array whose sum was just checked.
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
                DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
                byte[] bArr = new byte[2];
                dataInputStream.read(bArr, 0, 2);
                // The two leading bytes and the stream go to ProtocolNames.readHeader. Its return
                // value is used further down as a length, and anything past 8 is treated as
                // payload.
                int size = ProtocolNames.readHeader(bArr, StandardCharsets.UTF_8, dataInputStream);
                // The service id and sub-id are read unsigned, so bytes such as 128 to 255 compare
                // equal to the positive values in the tables.
                int unsignedByte = dataInputStream.readUnsignedByte();
                int unsignedByte2 = dataInputStream.readUnsignedByte();
                // Two-level lookup: the service id picks a group and the sub-id picks the command
                // inside it. A sub-id missing from its group leaves UNKNOWN. Example: service 133
                // with sub-id 0 gives CHECK_CAMERA_STATUS, while service 133 with sub-id 2 gives
                // UNKNOWN.
                if (unsignedByte == 0) {
                    commandType = unsignedByte2 == 0 ? CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO : unsignedByte2 == 1 ? CommandType.DEVICE_INFO_SERVICE : unsignedByte2 == 2 ? CommandType.SUPPORT_FUNCTION_INFO : unsignedByte2 == 16 ? CommandType.IDENTIFY_INFORMATION : currentCommand;
                } else if (unsignedByte == 1) {
                    commandType = unsignedByte2 == 0 ? CommandType.SHUT_DOWN : unsignedByte2 == 1 ? CommandType.RESET : unsignedByte2 == 2 ? CommandType.AUTO_SLEEP_SETTINGS : unsignedByte2 == 3 ? CommandType.BLE_CONNECT : currentCommand;
                } else if (unsignedByte == 16) {
                    // Sub-ids in a group are not contiguous. Here 128 and 129 follow 3, so values
                    // 4 to 127 fall through to UNKNOWN.
                    commandType = unsignedByte2 == 0 ? CommandType.PRINT_IMAGE_DOWNLOAD_START : unsignedByte2 == 1 ? CommandType.PRINT_IMAGE_DOWNLOAD_DATA : unsignedByte2 == 2 ? CommandType.PRINT_IMAGE_DOWNLOAD_END : unsignedByte2 == 3 ? CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL : unsignedByte2 == 128 ? CommandType.PRINT_IMAGE : unsignedByte2 == 129 ? CommandType.REJECT_FILM_COVER : currentCommand;
                } else if (unsignedByte == 32) {
                    // The values tested are all distinct, so testing 176 and 177 before 160 does
                    // not change any result.
                    commandType = unsignedByte2 == 0 ? CommandType.FW_DOWNLOAD_START : unsignedByte2 == 1 ? CommandType.FW_DOWNLOAD_DATA : unsignedByte2 == 2 ? CommandType.FW_DOWNLOAD_END : unsignedByte2 == 3 ? CommandType.FW_UPGRADE_EXIT : unsignedByte2 == 16 ? CommandType.FW_PROGRAM_INFO : unsignedByte2 == 128 ? CommandType.FW_DATA_BACKUP : unsignedByte2 == 129 ? CommandType.FW_UPDATE_REQUEST : unsignedByte2 == 176 ? CommandType.BT_FW_DATA_BACKUP : unsignedByte2 == 177 ? CommandType.BT_FW_UPDATE_REQUEST : unsignedByte2 == 160 ? CommandType.BT_FW_DOWNLOAD_START : unsignedByte2 == 161 ? CommandType.BT_FW_DOWNLOAD_DATA : unsignedByte2 == 162 ? CommandType.BT_FW_DOWNLOAD_END : unsignedByte2 == 166 ? CommandType.BT_FW_UPGRADE_EXIT : unsignedByte2 == 167 ? CommandType.BT_FW_DOWNLOAD_END_INFO : unsignedByte2 == 168 ? CommandType.BT_FW_PROGRAM_INFO : unsignedByte2 == 169 ? CommandType.BT_FW_PROGRAM_EXIT : currentCommand;
                } else if (unsignedByte == 48) {
                    commandType = unsignedByte2 == 0 ? CommandType.XYZ_AXIS_INFO : unsignedByte2 == 1 ? CommandType.LED_PATTERN_SETTINGS : unsignedByte2 == 2 ? CommandType.AXIS_ACTION_SETTINGS : unsignedByte2 == 3 ? CommandType.LED_PATTERN_SETTINGS_DOUBLE : unsignedByte2 == 4 ? CommandType.POWER_ONOFF_LED_SETTING : unsignedByte2 == 6 ? CommandType.AR_LED_VIBRARTION_SETTING : unsignedByte2 == 8 ? CommandType.FUNCTION_BUTTON_SETTING : unsignedByte2 == 16 ? CommandType.ADDITIONAL_PRINTER_INFO : unsignedByte2 == 32 ? CommandType.PRINTER_PARAMETER_RW : unsignedByte2 == 128 ? CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO : unsignedByte2 == 129 ? CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS : currentCommand;
                } else if (unsignedByte != 136) {
                    switch (unsignedByte) {
                        case 128:
                            // For service 128 only sub-ids 0, 1, 16, 17, 21 and 23 are known. For
                            // example, sub-id 23 gives FAVORITE_SETTINGS.
                            commandType = unsignedByte2 == 0 ? CommandType.CAMERA_SETTINGS : unsignedByte2 == 1 ? CommandType.CAMERA_SETTINGS_GET : unsignedByte2 == 16 ? CommandType.ADDITIONAL_CAMERA_INFO : unsignedByte2 == 17 ? CommandType.PARAMETER_RW : unsignedByte2 == 21 ? CommandType.CURRENT_SHOOTING_PARAMETER : unsignedByte2 == 23 ? CommandType.FAVORITE_SETTINGS : currentCommand;
                            break;
                        case 129:
                            commandType = unsignedByte2 == 0 ? CommandType.URL_UPLOAD_INFO : unsignedByte2 == 1 ? CommandType.URL_PICTURE_UPLOAD_START : unsignedByte2 == 2 ? CommandType.URL_PICTURE_UPLOAD : unsignedByte2 == 3 ? CommandType.URL_PICTURE_UPLOAD_END : unsignedByte2 == 4 ? CommandType.URL_AUDIO_UPLOAD_START : unsignedByte2 == 5 ? CommandType.URL_AUDIO_UPLOAD : unsignedByte2 == 6 ? CommandType.URL_AUDIO_UPLOAD_END : unsignedByte2 == 7 ? CommandType.URL_UPLOAD_ADDRESS : unsignedByte2 == 8 ? CommandType.URL_UPLOAD_DATA_COMPLETE : currentCommand;
                            break;
                        case 130:
                            commandType = unsignedByte2 == 0 ? CommandType.LIVE_VIEW_START : unsignedByte2 == 1 ? CommandType.LIVE_VIEW_RECEIVE : unsignedByte2 == 2 ? CommandType.LIVE_VIEW_STOP : unsignedByte2 == 16 ? CommandType.LIVE_VIEW_TAKE_PICTURE : unsignedByte2 == 32 ? CommandType.POST_VIEW_UPLOAD_START : unsignedByte2 == 33 ? CommandType.POST_VIEW_UPLOAD : unsignedByte2 == 34 ? CommandType.POST_VIEW_UPLOAD_END : unsignedByte2 == 48 ? CommandType.POST_VIEW_PRINT : currentCommand;
                            break;
                        case 131:
                            commandType = unsignedByte2 == 0 ? CommandType.FRAME_PICTURE_DOWNLOAD_START : unsignedByte2 == 1 ? CommandType.FRAME_PICTURE_DOWNLOAD : unsignedByte2 == 2 ? CommandType.FRAME_PICTURE_DOWNLOAD_END : unsignedByte2 == 3 ? CommandType.FRAME_PICTURE_NAME_SETTING : unsignedByte2 == 4 ? CommandType.FRAME_PICTURE_NAME_GET : currentCommand;
                            break;
                        case 132:
                            commandType = unsignedByte2 == 0 ? CommandType.CAMERA_LOG_SUBTOTAL_START : unsignedByte2 == 1 ? CommandType.CAMERA_LOG_SUBTOTAL_DATA : unsignedByte2 == 2 ? CommandType.CAMERA_LOG_SUBTOTAL_CLEAR : unsignedByte2 == 9 ? CommandType.CAMERA_LOG_RECORD_DATE_START : unsignedByte2 == 10 ? CommandType.CAMERA_LOG_RECORD_DATE_DATA : unsignedByte2 == 11 ? CommandType.CAMERA_LOG_RECORD_DATE_CLEAR : currentCommand;
                            break;
                        case 133:
                            commandType = unsignedByte2 == 0 ? CommandType.CHECK_CAMERA_STATUS : unsignedByte2 == 1 ? CommandType.EXECUTE_CAMERA_COMMAND : currentCommand;
                            break;
                        default:
                            commandType = currentCommand;
                            break;
                    }
                } else {
                    // The branch for service id 136, with sub-ids 0 to 5 known.
                    commandType = unsignedByte2 == 0 ? CommandType.IMAGE_AUTO_UPLOAD_INFO : unsignedByte2 == 1 ? CommandType.IMAGE_AUTO_UPLOAD_START : unsignedByte2 == 2 ? CommandType.IMAGE_AUTO_UPLOAD_DATA : unsignedByte2 == 3 ? CommandType.IMAGE_AUTO_UPLOAD_END : unsignedByte2 == 4 ? CommandType.IMAGE_AUTO_UPLOAD_CANCEL : unsignedByte2 == 5 ? CommandType.IMAGE_AUTO_UPLOAD_COMPLETE : currentCommand;
                }
                // An unmatched service or sub-id ends parsing with INVALID_RESPONSE, so the result
                // code and payload are never read. For service 200 with sub-id 5, the message
                // joins both numbers with char 32, a space: "Unknown service id 200 5".
                if (commandType == currentCommand) {
                    startErrorMessage = ArgChecks.concat("Unknown service id ", unsignedByte, (char) 32, unsignedByte2);
                    status = WeldevikStatus.INVALID_RESPONSE;
                }
                if (status == currentStatus) {
                    // The result code is read only for a known service id. Any code not listed
                    // below maps to UNKNOWN. Every code other than 0 turns the status into
                    // WELDEVIK_ERROR, including PENDING_RESPONSE (127) and the busy codes.
                    int resultCode = dataInputStream.readUnsignedByte();
                    switch (resultCode) {
                        case 0:
                            errorCodeEnum = ErrorCode.OK;
                            break;
                        case 1:
                            errorCodeEnum = ErrorCode.PRINTER_BUSY;
                            break;
                        case 2:
                            errorCodeEnum = ErrorCode.CAMERA_BUSY;
                            break;
                        case 127:
                            errorCodeEnum = ErrorCode.PENDING_RESPONSE;
                            break;
                        case 128:
                            errorCodeEnum = ErrorCode.SID_NOT_SUPPORTED;
                            break;
                        case 129:
                            errorCodeEnum = ErrorCode.PARAMETER_ERROR;
                            break;
                        case 130:
                            errorCodeEnum = ErrorCode.SEQUENCE_ERROR;
                            break;
                        case 131:
                            errorCodeEnum = ErrorCode.OTHER_USED_ERROR;
                            break;
                        case 132:
                            errorCodeEnum = ErrorCode.SECURITY_CODE_ERROR;
                            break;
                        case 133:
                            errorCodeEnum = ErrorCode.TIME_OUT_ERROR;
                            break;
                        case 240:
                            errorCodeEnum = ErrorCode.SW_ABNORMALITY_ERROR;
                            break;
                        case 241:
                            errorCodeEnum = ErrorCode.HW_ABNORMALITY_ERROR;
                            break;
                        case 242:
                            errorCodeEnum = ErrorCode.MECHA_ABNORMALITY_ERROR;
                            break;
                        default:
                            // Codes missing from the first list are tried in range groups in turn:
                            // 144 to 147, then 160 to 163, 176 to 181 and 192 to 194. For example,
                            // 178 passes two defaults and maps to CAMERA_NO_PAPER_ERROR, while 150
                            // misses every group and ends at UNKNOWN.
                            switch (resultCode) {
                                case 144:
                                    errorCodeEnum = ErrorCode.LOW_POWER_ERROR;
                                    break;
                                case 145:
                                    errorCodeEnum = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                    break;
                                case 146:
                                    errorCodeEnum = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                    break;
                                case 147:
                                    errorCodeEnum = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                    break;
                                default:
                                    switch (resultCode) {
                                        case 160:
                                            errorCodeEnum = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                            break;
                                        case 161:
                                            errorCodeEnum = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                            break;
                                        case 162:
                                            errorCodeEnum = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                            break;
                                        case 163:
                                            errorCodeEnum = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                            break;
                                        default:
                                            switch (resultCode) {
                                                case 176:
                                                    errorCodeEnum = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                                    break;
                                                case 177:
                                                    errorCodeEnum = ErrorCode.CAMERA_NO_FILM_ERROR;
                                                    break;
                                                case 178:
                                                    errorCodeEnum = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                                    break;
                                                case 179:
                                                    errorCodeEnum = ErrorCode.CAMERA_IMAGE_ERROR;
                                                    break;
                                                case 180:
                                                    errorCodeEnum = ErrorCode.CAMERA_JAMMED_ERROR;
                                                    break;
                                                case 181:
                                                    errorCodeEnum = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                                    break;
                                                default:
                                                    switch (resultCode) {
                                                        case 192:
                                                            errorCodeEnum = ErrorCode.MEMORY_FULL_ERROR;
                                                            break;
                                                        case 193:
                                                            errorCodeEnum = ErrorCode.POST_VIEW_PRINT_ERROR;
                                                            break;
                                                        case 194:
                                                            errorCodeEnum = ErrorCode.NOW_PRINTING_ERROR;
                                                            break;
                                                        default:
                                                            errorCodeEnum = ErrorCode.UNKNOWN;
                                                            break;
                                                    }
                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                    }
                    if (errorCodeEnum != ErrorCode.OK) {
                        status = WeldevikStatus.WELDEVIK_ERROR;
                        // The message carries the ErrorCode name, and the status becomes
                        // WELDEVIK_ERROR. This pass does not read the payload either way.
                        startErrorMessage = ArgChecks.concatValue("Weldevik result code not ok ", errorCodeEnum);
                    }
                    // Bytes past the 8-byte minimum are read and dropped in this pass. For
                    // example, size 12 skips four bytes.
                    if (size > 8) {
                        dataInputStream.read(new byte[size - 8], 0, size - 8);
                    }
                    // Consumes the final byte, which already took part in the checksum sum. Its
                    // value is not used.
                    dataInputStream.readByte();
                }
            } else {
                // A length or checksum failure leaves commandType at UNKNOWN, and status already
                // carries the reason.
                commandType = currentCommand;
            }
            // Only a reply that passed every check with result code 0 reaches the state logic. Any
            // failure above goes to the else branch, which sets state 4.
            if (status == currentStatus) {
                // Dispatches on the enum ordinal. Ordinal 82 goes through the acceptance-payload
                // branch, 83 moves to state 3, and any other command ends the exchange with
                // INVALID_RESPONSE. Ordinals follow declaration order in CommandType, so
                // reordering that enum changes which replies are accepted here.
                int ordinal = commandType.ordinal();
                if (ordinal != 82) {
                    if (ordinal != 83) {
                        // The message is built before state is overwritten, so it reports the
                        // state the reply arrived in, for example "Current state: 2 received sid:
                        // LIVE_VIEW_START".
                        String curState = "Current state: " + this.state + " received sid: " + commandType;
                        this.state = 4;
                        super.setResult(WeldevikStatus.INVALID_RESPONSE, null, curState);
                    } else {
                        // A reply with ordinal 83 only moves to state 3. Its payload is not
                        // examined.
                        this.state = 3;
                    }
                } else {
                    // The same packet is parsed again to read its acceptance payload
                    if (data.length < 8) {
                        status = WeldevikStatus.INVALID_RESPONSE;
                    } else if ((ArraysKt.sum(data) & 255) == 255) {
                        status = currentStatus;
                    } else {
                        status = WeldevikStatus.INVALID_CHECKSUM;
                    }
                    // Stays null unless the second pass succeeds and size2 exceeds 8. It then
                    // holds exactly the payload bytes.
                    byte[] bArr2 = null;
                    if (status == currentStatus) {
                        ByteArrayInputStream byteArrayInputStream2 = new ByteArrayInputStream(data);
                        DataInputStream dataInputStream2 = new DataInputStream(byteArrayInputStream2);
                        byte[] bArr3 = new byte[2];
                        dataInputStream2.read(bArr3, 0, 2);
                        // Same header handling as the first pass. size2 here decides whether the
                        // payload is kept.
                        int size2 = ProtocolNames.readHeader(bArr3, StandardCharsets.UTF_8, dataInputStream2);
                        int unsignedByte3 = dataInputStream2.readUnsignedByte();
                        int unsignedByte4 = dataInputStream2.readUnsignedByte();
                        if (unsignedByte3 == 0) {
                            commandType = unsignedByte4 == 0 ? CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO : unsignedByte4 == 1 ? CommandType.DEVICE_INFO_SERVICE : unsignedByte4 == 2 ? CommandType.SUPPORT_FUNCTION_INFO : unsignedByte4 == 16 ? CommandType.IDENTIFY_INFORMATION : currentCommand;
                        } else if (unsignedByte3 == 1) {
                            commandType = unsignedByte4 == 0 ? CommandType.SHUT_DOWN : unsignedByte4 == 1 ? CommandType.RESET : unsignedByte4 == 2 ? CommandType.AUTO_SLEEP_SETTINGS : unsignedByte4 == 3 ? CommandType.BLE_CONNECT : currentCommand;
                        } else if (unsignedByte3 == 16) {
                            commandType = unsignedByte4 == 0 ? CommandType.PRINT_IMAGE_DOWNLOAD_START : unsignedByte4 == 1 ? CommandType.PRINT_IMAGE_DOWNLOAD_DATA : unsignedByte4 == 2 ? CommandType.PRINT_IMAGE_DOWNLOAD_END : unsignedByte4 == 3 ? CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL : unsignedByte4 == 128 ? CommandType.PRINT_IMAGE : unsignedByte4 == 129 ? CommandType.REJECT_FILM_COVER : currentCommand;
                        } else if (unsignedByte3 == 32) {
                            commandType = unsignedByte4 == 0 ? CommandType.FW_DOWNLOAD_START : unsignedByte4 == 1 ? CommandType.FW_DOWNLOAD_DATA : unsignedByte4 == 2 ? CommandType.FW_DOWNLOAD_END : unsignedByte4 == 3 ? CommandType.FW_UPGRADE_EXIT : unsignedByte4 == 16 ? CommandType.FW_PROGRAM_INFO : unsignedByte4 == 128 ? CommandType.FW_DATA_BACKUP : unsignedByte4 == 129 ? CommandType.FW_UPDATE_REQUEST : unsignedByte4 == 176 ? CommandType.BT_FW_DATA_BACKUP : unsignedByte4 == 177 ? CommandType.BT_FW_UPDATE_REQUEST : unsignedByte4 == 160 ? CommandType.BT_FW_DOWNLOAD_START : unsignedByte4 == 161 ? CommandType.BT_FW_DOWNLOAD_DATA : unsignedByte4 == 162 ? CommandType.BT_FW_DOWNLOAD_END : unsignedByte4 == 166 ? CommandType.BT_FW_UPGRADE_EXIT : unsignedByte4 == 167 ? CommandType.BT_FW_DOWNLOAD_END_INFO : unsignedByte4 == 168 ? CommandType.BT_FW_PROGRAM_INFO : unsignedByte4 == 169 ? CommandType.BT_FW_PROGRAM_EXIT : currentCommand;
                        } else if (unsignedByte3 == 48) {
                            commandType = unsignedByte4 == 0 ? CommandType.XYZ_AXIS_INFO : unsignedByte4 == 1 ? CommandType.LED_PATTERN_SETTINGS : unsignedByte4 == 2 ? CommandType.AXIS_ACTION_SETTINGS : unsignedByte4 == 3 ? CommandType.LED_PATTERN_SETTINGS_DOUBLE : unsignedByte4 == 4 ? CommandType.POWER_ONOFF_LED_SETTING : unsignedByte4 == 6 ? CommandType.AR_LED_VIBRARTION_SETTING : unsignedByte4 == 8 ? CommandType.FUNCTION_BUTTON_SETTING : unsignedByte4 == 16 ? CommandType.ADDITIONAL_PRINTER_INFO : unsignedByte4 == 32 ? CommandType.PRINTER_PARAMETER_RW : unsignedByte4 == 128 ? CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO : unsignedByte4 == 129 ? CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS : currentCommand;
                        } else if (unsignedByte3 != 136) {
                            switch (unsignedByte3) {
                                case 128:
                                    commandType = unsignedByte4 == 0 ? CommandType.CAMERA_SETTINGS : unsignedByte4 == 1 ? CommandType.CAMERA_SETTINGS_GET : unsignedByte4 == 16 ? CommandType.ADDITIONAL_CAMERA_INFO : unsignedByte4 == 17 ? CommandType.PARAMETER_RW : unsignedByte4 == 21 ? CommandType.CURRENT_SHOOTING_PARAMETER : unsignedByte4 == 23 ? CommandType.FAVORITE_SETTINGS : currentCommand;
                                    break;
                                case 129:
                                    commandType = unsignedByte4 == 0 ? CommandType.URL_UPLOAD_INFO : unsignedByte4 == 1 ? CommandType.URL_PICTURE_UPLOAD_START : unsignedByte4 == 2 ? CommandType.URL_PICTURE_UPLOAD : unsignedByte4 == 3 ? CommandType.URL_PICTURE_UPLOAD_END : unsignedByte4 == 4 ? CommandType.URL_AUDIO_UPLOAD_START : unsignedByte4 == 5 ? CommandType.URL_AUDIO_UPLOAD : unsignedByte4 == 6 ? CommandType.URL_AUDIO_UPLOAD_END : unsignedByte4 == 7 ? CommandType.URL_UPLOAD_ADDRESS : unsignedByte4 == 8 ? CommandType.URL_UPLOAD_DATA_COMPLETE : currentCommand;
                                    break;
                                case 130:
                                    commandType = unsignedByte4 == 0 ? CommandType.LIVE_VIEW_START : unsignedByte4 == 1 ? CommandType.LIVE_VIEW_RECEIVE : unsignedByte4 == 2 ? CommandType.LIVE_VIEW_STOP : unsignedByte4 == 16 ? CommandType.LIVE_VIEW_TAKE_PICTURE : unsignedByte4 == 32 ? CommandType.POST_VIEW_UPLOAD_START : unsignedByte4 == 33 ? CommandType.POST_VIEW_UPLOAD : unsignedByte4 == 34 ? CommandType.POST_VIEW_UPLOAD_END : unsignedByte4 == 48 ? CommandType.POST_VIEW_PRINT : currentCommand;
                                    break;
                                case 131:
                                    commandType = unsignedByte4 == 0 ? CommandType.FRAME_PICTURE_DOWNLOAD_START : unsignedByte4 == 1 ? CommandType.FRAME_PICTURE_DOWNLOAD : unsignedByte4 == 2 ? CommandType.FRAME_PICTURE_DOWNLOAD_END : unsignedByte4 == 3 ? CommandType.FRAME_PICTURE_NAME_SETTING : unsignedByte4 == 4 ? CommandType.FRAME_PICTURE_NAME_GET : currentCommand;
                                    break;
                                case 132:
                                    commandType = unsignedByte4 == 0 ? CommandType.CAMERA_LOG_SUBTOTAL_START : unsignedByte4 == 1 ? CommandType.CAMERA_LOG_SUBTOTAL_DATA : unsignedByte4 == 2 ? CommandType.CAMERA_LOG_SUBTOTAL_CLEAR : unsignedByte4 == 9 ? CommandType.CAMERA_LOG_RECORD_DATE_START : unsignedByte4 == 10 ? CommandType.CAMERA_LOG_RECORD_DATE_DATA : unsignedByte4 == 11 ? CommandType.CAMERA_LOG_RECORD_DATE_CLEAR : currentCommand;
                                    break;
                                case 133:
                                    commandType = unsignedByte4 == 0 ? CommandType.CHECK_CAMERA_STATUS : unsignedByte4 == 1 ? CommandType.EXECUTE_CAMERA_COMMAND : currentCommand;
                                    break;
                                default:
                                    commandType = currentCommand;
                                    break;
                            }
                        } else {
                            commandType = unsignedByte4 == 0 ? CommandType.IMAGE_AUTO_UPLOAD_INFO : unsignedByte4 == 1 ? CommandType.IMAGE_AUTO_UPLOAD_START : unsignedByte4 == 2 ? CommandType.IMAGE_AUTO_UPLOAD_DATA : unsignedByte4 == 3 ? CommandType.IMAGE_AUTO_UPLOAD_END : unsignedByte4 == 4 ? CommandType.IMAGE_AUTO_UPLOAD_CANCEL : unsignedByte4 == 5 ? CommandType.IMAGE_AUTO_UPLOAD_COMPLETE : currentCommand;
                        }
                        // In this pass an unknown id only sets the status, with no message. The
                        // status matters only through acceptStatus below.
                        if (commandType == currentCommand) {
                            status = WeldevikStatus.INVALID_RESPONSE;
                        }
                        if (status == currentStatus) {
                            // Same code table as the first pass. Only whether the result is OK is
                            // used afterward.
                            int resultCode2 = dataInputStream2.readUnsignedByte();
                            switch (resultCode2) {
                                case 0:
                                    errorCodeEnum = ErrorCode.OK;
                                    break;
                                case 1:
                                    errorCodeEnum = ErrorCode.PRINTER_BUSY;
                                    break;
                                case 2:
                                    errorCodeEnum = ErrorCode.CAMERA_BUSY;
                                    break;
                                case 127:
                                    errorCodeEnum = ErrorCode.PENDING_RESPONSE;
                                    break;
                                case 128:
                                    errorCodeEnum = ErrorCode.SID_NOT_SUPPORTED;
                                    break;
                                case 129:
                                    errorCodeEnum = ErrorCode.PARAMETER_ERROR;
                                    break;
                                case 130:
                                    errorCodeEnum = ErrorCode.SEQUENCE_ERROR;
                                    break;
                                case 131:
                                    errorCodeEnum = ErrorCode.OTHER_USED_ERROR;
                                    break;
                                case 132:
                                    errorCodeEnum = ErrorCode.SECURITY_CODE_ERROR;
                                    break;
                                case 133:
                                    errorCodeEnum = ErrorCode.TIME_OUT_ERROR;
                                    break;
                                case 240:
                                    errorCodeEnum = ErrorCode.SW_ABNORMALITY_ERROR;
                                    break;
                                case 241:
                                    errorCodeEnum = ErrorCode.HW_ABNORMALITY_ERROR;
                                    break;
                                case 242:
                                    errorCodeEnum = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                    break;
                                default:
                                    switch (resultCode2) {
                                        case 144:
                                            errorCodeEnum = ErrorCode.LOW_POWER_ERROR;
                                            break;
                                        case 145:
                                            errorCodeEnum = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                            break;
                                        case 146:
                                            errorCodeEnum = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                            break;
                                        case 147:
                                            errorCodeEnum = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                            break;
                                        default:
                                            switch (resultCode2) {
                                                case 160:
                                                    errorCodeEnum = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                                    break;
                                                case 161:
                                                    errorCodeEnum = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                                    break;
                                                case 162:
                                                    errorCodeEnum = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                                    break;
                                                case 163:
                                                    errorCodeEnum = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                                    break;
                                                default:
                                                    switch (resultCode2) {
                                                        case 176:
                                                            errorCodeEnum = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                                            break;
                                                        case 177:
                                                            errorCodeEnum = ErrorCode.CAMERA_NO_FILM_ERROR;
                                                            break;
                                                        case 178:
                                                            errorCodeEnum = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                                            break;
                                                        case 179:
                                                            errorCodeEnum = ErrorCode.CAMERA_IMAGE_ERROR;
                                                            break;
                                                        case 180:
                                                            errorCodeEnum = ErrorCode.CAMERA_JAMMED_ERROR;
                                                            break;
                                                        case 181:
                                                            errorCodeEnum = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                                            break;
                                                        default:
                                                            switch (resultCode2) {
                                                                case 192:
                                                                    errorCodeEnum = ErrorCode.MEMORY_FULL_ERROR;
                                                                    break;
                                                                case 193:
                                                                    errorCodeEnum = ErrorCode.POST_VIEW_PRINT_ERROR;
                                                                    break;
                                                                case 194:
                                                                    errorCodeEnum = ErrorCode.NOW_PRINTING_ERROR;
                                                                    break;
                                                                default:
                                                                    errorCodeEnum = ErrorCode.UNKNOWN;
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                    break;
                                            }
                                            break;
                                    }
                            }
                            // A non-OK code here only makes acceptStatus non-OK. The state step
                            // below treats that as a reason to keep polling, not as a failure, so
                            // no message is kept.
                            if (errorCodeEnum != ErrorCode.OK) {
                                status = WeldevikStatus.WELDEVIK_ERROR;
                                errorCodeEnum.toString();
                            }
                            if (size2 > 8) {
                                // Unlike the first pass, the payload bytes are kept for the
                                // acceptance decode below.
                                bArr2 = new byte[size2 - 8];
                                dataInputStream2.read(bArr2, 0, size2 - 8);
                            }
                            dataInputStream2.readByte();
                        }
                    }
                    // This default is read only when acceptStatus is OK, and in that case it is
                    // always replaced by the decoded value, so it never decides a step on its own.
                    AcceptanceState acceptanceState = AcceptanceState.ACCEPTABLE;
                    // The reply must have at least 12 bytes as well as a clean parse. That leaves
                    // room, past the 8-byte minimum, for the four payload bytes read below.
                    WeldevikStatus acceptStatus = data.length >= 12 ? status : WeldevikStatus.INVALID_RESPONSE;
                    if (acceptStatus == WeldevikStatus.OK) {
                        DataInputStream dataInputStream3 = new DataInputStream(new ByteArrayInputStream(bArr2));
                        byte readByte = dataInputStream3.readByte();
                        // The first payload byte decides: 1 means NOT_ACCEPTABLE, 2 means
                        // PROCESSING, and any other value, 0 included, means ACCEPTABLE.
                        AcceptanceState acceptanceState2 = readByte == 1 ? AcceptanceState.NOT_ACCEPTABLE : readByte == 2 ? AcceptanceState.PROCESSING : AcceptanceState.ACCEPTABLE;
                        // The remaining three bytes are read and discarded. A payload shorter than
                        // four bytes makes readByte throw EOFException, which leaves through
                        // rethrow before state changes.
                        dataInputStream3.readByte();
                        dataInputStream3.readByte();
                        dataInputStream3.readByte();
                        acceptanceState = acceptanceState2;
                    }
                    // From state 1: OK and ACCEPTABLE move to 2. OK with another acceptance value
                    // waits one second and stays at 1. A failed parse stays at 1 with no wait. In
                    // both non-advancing cases, sendRequest acts on state 1 again.
                    if (this.state == 1) {
                        int nextState = 2;
                        if (acceptStatus == WeldevikStatus.OK) {
                            if (acceptanceState != AcceptanceState.ACCEPTABLE) {
                                // Blocks the thread that called handleData for one second before
                                // the next request. An interrupt leaves through rethrow before
                                // state is written.
                                Thread.sleep(1000L);
                                nextState = 1;
                            }
                        } else {
                            nextState = 1;
                        }
                        this.state = nextState;
                    } else {
                        // From any state other than 1: OK and ACCEPTABLE move to 4. OK with
                        // another acceptance value waits one second and sets 3. A failed parse
                        // sets 3 at once. For example, state 2 with PROCESSING sleeps, then
                        // becomes 3.
                        int nextState = 3;
                        if (acceptStatus == WeldevikStatus.OK) {
                            if (acceptanceState == AcceptanceState.ACCEPTABLE) {
                                nextState = 4;
                            } else {
                                Thread.sleep(1000L);
                            }
                        }
                        this.state = nextState;
                    }
                }
            } else {
                // Ends the exchange with the status, error code and message gathered in the first
                // pass. It calls super.setResult directly, after setting the same state 4 the
                // override would set.
                this.state = 4;
                super.setResult(status, errorCodeEnum, startErrorMessage);
            }
            // Runs at the end of every path that completes normally, the failure path included, so
            // sendRequest also acts on state 4.
            sendRequest();
        } catch (Throwable thrown) {
            // Checked exceptions from the stream reads or the sleep leave unwrapped. The throw
            // keyword only satisfies the compiler, because rethrow never returns.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void logStarted() {
        // After the superclass's start handling, status returns to OK and state to 1, and the
        // first request goes out at once.
        super.logStarted();
        this.status = WeldevikStatus.OK;
        this.state = 1;
        sendRequest();
    }

    public final void sendRequest() {
        // StateMapper.ordinalOf turns state into an index. Index 1 sends the command in a
        // CameraCommandPacket, 0 and 2 send a CHECK_CAMERA_STATUS FileBox, 3 finishes the listener
        // with the inherited status and response, and any other index sends nothing. Each call
        // builds a new packet object.
        int c2 = StateMapper.ordinalOf(this.state);
        // At each use the listener is cast to WeldevikTask. A listener of another Channel type
        // would fail there with ClassCastException.
        Channel task = this.listener;
        if (c2 != 0) {
            if (c2 == 1) {
                ((WeldevikTask) task).onReceive(new CameraCommandPacket(this.command));
                return;
            }
            if (c2 == 2) {
                ((WeldevikTask) task).onReceive(new FileBox(CommandType.CHECK_CAMERA_STATUS));
                return;
            } else if (c2 != 3) {
                return;
            } else {
                ((WeldevikTask) task).finish(this.status, this.response);
                return;
            }
        }
        ((WeldevikTask) task).onReceive(new FileBox(CommandType.CHECK_CAMERA_STATUS));
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T checks nothing at runtime, so the original Throwable
        // is thrown unchanged. At the call site T is inferred as RuntimeException, which is why
        // the caller needs no throws clause.
        throw (T) thrown;
    }
}
