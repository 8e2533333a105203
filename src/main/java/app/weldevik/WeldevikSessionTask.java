/*
 * Runs one image print job as a state machine over a packet protocol, with the integer state field
 * shared between two paths. process() reads the current state through StateMapper and either runs
 * a local check or sends the next packet to the listener. handleData() checks each reply's size
 * and checksum, decodes its service, sub-id and result code, and then sets state before calling
 * process() again. Single mode starts at state 1 and goes through capability, battery, printer and
 * head-light checks, while dual mode starts at state 9 with the image upload. Failures go through
 * setResult, and retryPending turns an upload into a cancel.
 */
package app.weldevik;

import app.camera.command.FwDownloadDataPacket;
import app.camera.command.LiveViewPacket;
import app.camera.command.PrintImageStartPacket;
import app.camera.command.PrinterHeadLightPacket;
import box.FileBox;
import app.lantania.PrintTaskListener;
import app.layout.ProtocolNames;
import logging.CorrectionLog;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.printer.PacketCallback;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import camera.response.PrinterFunctionInfo;
import camera.response.InfoResponse;
import camera.response.StatusResponse;
import device.protocol.CommandType;
import device.protocol.ErrorCode;
import device.protocol.InfoCategory;
import device.protocol.PictureDensity;
import app.enums.StateMapper;
import format.HexFormatTools;
import weldevik.info.WeldevikClientInfo;
import weldevik.info.WeldevikInfo;
import device.PrinterInfo;
import weldevik.info.PrinterHeadCorrector;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import java.nio.charset.StandardCharsets;
import util.ArgChecks;
import text.StringFormatter;

public final class WeldevikSessionTask extends CameraTask {
    public final PacketCallback progressListener;
    public final WeldevikClientInfo weldevikClientInfo;
    public final boolean dualMode;
    /**
     * Set only by a successful status-style reply. It is read later when the head-light correction
     * values are built, and stays null if that reply never came.
     */
    public StatusResponse pendingResponse;
    /**
     * Image bytes given by the caller. They are copied into data only when the upload-start step
     * runs, so data stays null until then.
     */
    public final byte[] sourceData;
    /**
     * Checked by ArgChecks in the constructor. A value of 2 makes the matching capability step
     * require a printer support flag.
     */
    public final int option;
    public final int option2;
    public final WeldevikInfo weldevikInfo;
    /**
     * Index of the next block to send. Each data packet increases it, so blockIndex times
     * blockSize is the byte offset of the next block.
     */
    public int blockIndex;
    public byte[] data;
    /**
     * Raw state value. process() never switches on it directly; it first passes it through
     * StateMapper.mapState, so the switch case numbers are not the raw values set here.
     */
    public int state;
    /**
     * Number of bytes in one upload packet. It comes from the printer's reply and is accepted only
     * when it is in 1..data.length.
     */
    public int blockSize;
    /**
     * When true, process() skips the normal switch and either sends a download cancel or ends the
     * job as cancelled.
     */
    public boolean retryPending;

    public WeldevikSessionTask(byte[] sourceData,
                             int option,
                             int option2,
                             WeldevikInfo weldevikInfo,
                             WeldevikClientInfo weldevikClientInfo,
                             boolean dualMode,
                             PrintTaskListener progressListener,
                             InitCheckTask listener) {
        // Both options are checked before anything is stored, so an invalid option stops
        // construction before any field is set.
        super(6, listener);
        ArgChecks.requireValidOption(option, "option");
        ArgChecks.requireValidOption(option2, "option2");
        Intrinsics.checkNotNullParameter(weldevikInfo, "weldevikInfo");
        Intrinsics.checkNotNullParameter(weldevikClientInfo, "weldevikClientInfo");
        this.sourceData = sourceData;
        this.option = option;
        this.option2 = option2;
        this.weldevikInfo = weldevikInfo;
        this.weldevikClientInfo = weldevikClientInfo;
        this.dualMode = dualMode;
        this.progressListener = progressListener;
        // Dual mode skips the capability and correction checks and starts straight at the
        // upload-start state; logStarted() sets the same start state again.
        state = dualMode ? 9 : 1;
    }

    /**
     * Every failure path in handleData and finishStep's error branch end up here. The state is set
     * before the superclass records the result, so the process() call that follows acts on state
     * 15 or 14.
     */
    @Override
    public final void setResult(WeldevikStatus status,
                                ErrorCode errorCode,
                                String errorMessage) {
        if (errorCode != null && errorCode == ErrorCode.NOW_PRINTING_ERROR) {
            // Only the now-printing result code tells the progress listener the job is finished.
            // All other errors leave that listener without an onFinish call.
            progressListener.onFinish();
            state = 15;
        } else {
            state = 14;
        }

        super.setResult(status, errorCode, errorMessage);
    }

    @Override
    public final void execute() {
        // Records a connection-loss result, which moves state to 14, and then runs process() so
        // the state machine handles it at once.
        setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        process();
    }

    @Override
    public final void finish() {
        // Same order as execute(), but with a timeout status: setResult first, then process() on
        // the state that results.
        setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        process();
    }

    /**
     * Every reply passes through three gates before any command branch runs: length and checksum,
     * then a known service/sub-id pair, then an OK result code. A failure at any gate goes to
     * setResult with the reason collected so far.
     */
    @Override
    public final void handleData(final byte[] data) {
        try {
            byte[] headerData = null;
            CommandType argCommand = CommandType.UNKNOWN;
            String errorReason = null;
            ErrorCode errorCode = ErrorCode.UNKNOWN;
            WeldevikStatus status;
            // Eight bytes is the least the parser reads below: two header bytes, sid, sub-id,
            // result code and the trailing byte, plus whatever readHeader consumes.
            if (data.length < 8) {
                status = WeldevikStatus.INVALID_RESPONSE;
                errorReason = "Response packet size should be >= 8";
            } else if ((ArraysKt.sum(data) & 0xff) != 255) {
                status = WeldevikStatus.INVALID_CHECKSUM;
                errorReason = "Checksum validation failed";
            } else {
                status = WeldevikStatus.OK;
            }

            if (status == WeldevikStatus.OK) {
                // The whole packet is read again from its start, so the checksum byte at the end
                // is still in the stream and is consumed at the end.
                ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
                DataInputStream byteStreamData = new DataInputStream(byteStream);
                byte[] header = new byte[2];
                byteStreamData.read(header, 0, 2);
                // Whatever readHeader consumes from the stream comes before the sid byte, so the
                // reads below depend on it leaving the stream exactly at the service id.
                int headerLen = ProtocolNames.readHeader(header, StandardCharsets.UTF_8, byteStreamData);
                int sid = byteStreamData.readUnsignedByte();
                int subId = byteStreamData.readUnsignedByte();
                // Maps the (sid, sub-id) pair to a CommandType. Any pair not listed leaves
                // argCommand UNKNOWN, and the check after the table turns that into an invalid
                // response.
                if (sid == 0) {
                    if (subId == 0) argCommand = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                    else if (subId == 1) argCommand = CommandType.DEVICE_INFO_SERVICE;
                    else if (subId == 2) argCommand = CommandType.SUPPORT_FUNCTION_INFO;
                    else if (subId == 0x10) argCommand = CommandType.IDENTIFY_INFORMATION;
                } else if (sid == 1) {
                    if (subId == 0) argCommand = CommandType.SHUT_DOWN;
                    else if (subId == 1) argCommand = CommandType.RESET;
                    else if (subId == 2) argCommand = CommandType.AUTO_SLEEP_SETTINGS;
                    else if (subId == 3) argCommand = CommandType.BLE_CONNECT;
                } else if (sid == 0x10) {
                    if (subId == 0) argCommand = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                    else if (subId == 1) argCommand = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                    else if (subId == 2) argCommand = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                    else if (subId == 3) argCommand = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                    else if (subId == 0x80) argCommand = CommandType.PRINT_IMAGE;
                    else if (subId == 0x81) argCommand = CommandType.REJECT_FILM_COVER;
                } else if (sid == 0x20) {
                    if (subId == 0) argCommand = CommandType.FW_DOWNLOAD_START;
                    else if (subId == 1) argCommand = CommandType.FW_DOWNLOAD_DATA;
                    else if (subId == 2) argCommand = CommandType.FW_DOWNLOAD_END;
                    else if (subId == 3) argCommand = CommandType.FW_UPGRADE_EXIT;
                    else if (subId == 0x10) argCommand = CommandType.FW_PROGRAM_INFO;
                    else if (subId == 0x80) argCommand = CommandType.FW_DATA_BACKUP;
                    else if (subId == 0x81) argCommand = CommandType.FW_UPDATE_REQUEST;
                    else if (subId == 0xB0) argCommand = CommandType.BT_FW_DATA_BACKUP;
                    else if (subId == 0xB1) argCommand = CommandType.BT_FW_UPDATE_REQUEST;
                    else if (subId == 0xa0) argCommand = CommandType.BT_FW_DOWNLOAD_START;
                    else if (subId == 0xa1) argCommand = CommandType.BT_FW_DOWNLOAD_DATA;
                    else if (subId == 0xa2) argCommand = CommandType.BT_FW_DOWNLOAD_END;
                    else if (subId == 0xa6) argCommand = CommandType.BT_FW_UPGRADE_EXIT;
                    else if (subId == 0xa7) argCommand = CommandType.BT_FW_DOWNLOAD_END_INFO;
                    else if (subId == 0xa8) argCommand = CommandType.BT_FW_PROGRAM_INFO;
                    else if (subId == 0xa9) argCommand = CommandType.BT_FW_PROGRAM_EXIT;
                } else if (sid == 0x30) {
                    if (subId == 0) argCommand = CommandType.XYZ_AXIS_INFO;
                    else if (subId == 1) argCommand = CommandType.LED_PATTERN_SETTINGS;
                    else if (subId == 2) argCommand = CommandType.AXIS_ACTION_SETTINGS;
                    else if (subId == 3) argCommand = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                    else if (subId == 4) argCommand = CommandType.POWER_ONOFF_LED_SETTING;
                    else if (subId == 6) argCommand = CommandType.AR_LED_VIBRARTION_SETTING;
                    else if (subId == 8) argCommand = CommandType.FUNCTION_BUTTON_SETTING;
                    else if (subId == 16) argCommand = CommandType.ADDITIONAL_PRINTER_INFO;
                    else if (subId == 32) argCommand = CommandType.PRINTER_PARAMETER_RW;
                    else if (subId == 0x80) argCommand = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                    else if (subId == 0x81) argCommand = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                } else if (sid == 0x80) {
                    if (subId == 0) argCommand = CommandType.CAMERA_SETTINGS;
                    else if (subId == 1) argCommand = CommandType.CAMERA_SETTINGS_GET;
                    else if (subId == 0x10) argCommand = CommandType.ADDITIONAL_CAMERA_INFO;
                    else if (subId == 0x11) argCommand = CommandType.PARAMETER_RW;
                    else if (subId == 0x15) argCommand = CommandType.CURRENT_SHOOTING_PARAMETER;
                    else if (subId == 0x17) argCommand = CommandType.FAVORITE_SETTINGS;
                } else if (sid == 0x81) {
                    if (subId == 0) argCommand = CommandType.URL_UPLOAD_INFO;
                    else if (subId == 1) argCommand = CommandType.URL_PICTURE_UPLOAD_START;
                    else if (subId == 2) argCommand = CommandType.URL_PICTURE_UPLOAD;
                    else if (subId == 3) argCommand = CommandType.URL_PICTURE_UPLOAD_END;
                    else if (subId == 4) argCommand = CommandType.URL_AUDIO_UPLOAD_START;
                    else if (subId == 5) argCommand = CommandType.URL_AUDIO_UPLOAD;
                    else if (subId == 6) argCommand = CommandType.URL_AUDIO_UPLOAD_END;
                    else if (subId == 7) argCommand = CommandType.URL_UPLOAD_ADDRESS;
                    else if (subId == 8) argCommand = CommandType.URL_UPLOAD_DATA_COMPLETE;
                } else if (sid == 0x82) {
                    if (subId == 0) argCommand = CommandType.LIVE_VIEW_START;
                    else if (subId == 1) argCommand = CommandType.LIVE_VIEW_RECEIVE;
                    else if (subId == 2) argCommand = CommandType.LIVE_VIEW_STOP;
                    else if (subId == 0x10) argCommand = CommandType.LIVE_VIEW_TAKE_PICTURE;
                    else if (subId == 0x20) argCommand = CommandType.POST_VIEW_UPLOAD_START;
                    else if (subId == 0x21) argCommand = CommandType.POST_VIEW_UPLOAD;
                    else if (subId == 0x22) argCommand = CommandType.POST_VIEW_UPLOAD_END;
                    else if (subId == 0x30) argCommand = CommandType.POST_VIEW_PRINT;
                } else if (sid == 0x83) {
                    if (subId == 0) argCommand = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                    else if (subId == 1) argCommand = CommandType.FRAME_PICTURE_DOWNLOAD;
                    else if (subId == 2) argCommand = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                    else if (subId == 3) argCommand = CommandType.FRAME_PICTURE_NAME_SETTING;
                    else if (subId == 4) argCommand = CommandType.FRAME_PICTURE_NAME_GET;
                } else if (sid == 0x84) {
                    if (subId == 0) argCommand = CommandType.CAMERA_LOG_SUBTOTAL_START;
                    else if (subId == 1) argCommand = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                    else if (subId == 2) argCommand = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                    else if (subId == 9) argCommand = CommandType.CAMERA_LOG_RECORD_DATE_START;
                    else if (subId == 10) argCommand = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                    else if (subId == 11) argCommand = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                } else if (sid == 0x85) {
                    if (subId == 0) argCommand = CommandType.CHECK_CAMERA_STATUS;
                    else if (subId == 1) argCommand = CommandType.EXECUTE_CAMERA_COMMAND;
                } else if (sid == 0x88) {
                    if (subId == 0) argCommand = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                    else if (subId == 1) argCommand = CommandType.IMAGE_AUTO_UPLOAD_START;
                    else if (subId == 2) argCommand = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                    else if (subId == 3) argCommand = CommandType.IMAGE_AUTO_UPLOAD_END;
                    else if (subId == 4) argCommand = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                    else if (subId == 5) argCommand = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                }

                if (argCommand == CommandType.UNKNOWN) {
                    status = WeldevikStatus.INVALID_RESPONSE;
                    // The message holds both raw ids, for example "Unknown service id 16 4" for
                    // sid 0x10 with sub-id 4.
                    errorReason = ArgChecks.buildMessage("Unknown service id ", sid, ' ', subId);
                }

                if (status == WeldevikStatus.OK) {
                    // The result code is only read once the command is known. A code not listed
                    // leaves errorCode UNKNOWN, which is not OK, so it still ends as WELDEVIK_ERROR.
                    int codeValue = byteStreamData.readUnsignedByte();
                    // Result byte to ErrorCode table. The printer-busy and camera-busy codes are
                    // small values, while most fault codes sit in bands at 0x80, 0x90, 0xa0, 0xb0,
                    // 0xc0 and 0xf0.
                    if (codeValue == 0) errorCode = ErrorCode.OK;
                    else if (codeValue == 0x7f) errorCode = ErrorCode.PENDING_RESPONSE;
                    else if (codeValue == 0x80) errorCode = ErrorCode.SID_NOT_SUPPORTED;
                    else if (codeValue == 0x81) errorCode = ErrorCode.PARAMETER_ERROR;
                    else if (codeValue == 0x82) errorCode = ErrorCode.SEQUENCE_ERROR;
                    else if (codeValue == 0x83) errorCode = ErrorCode.OTHER_USED_ERROR;
                    else if (codeValue == 0x84) errorCode = ErrorCode.SECURITY_CODE_ERROR;
                    else if (codeValue == 0x85) errorCode = ErrorCode.TIME_OUT_ERROR;
                    else if (codeValue == 1) errorCode = ErrorCode.PRINTER_BUSY;
                    else if (codeValue == 2) errorCode = ErrorCode.CAMERA_BUSY;
                    else if (codeValue == 0xa0) errorCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                    else if (codeValue == 0xa1) errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                    else if (codeValue == 0xa2) errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                    else if (codeValue == 0xa3) errorCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                    else if (codeValue == 0x90) errorCode = ErrorCode.LOW_POWER_ERROR;
                    else if (codeValue == 0x91) errorCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                    else if (codeValue == 0x92) errorCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
                    else if (codeValue == 0x93) errorCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                    else if (codeValue == 0xb0) errorCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                    else if (codeValue == 0xb1) errorCode = ErrorCode.CAMERA_NO_FILM_ERROR;
                    else if (codeValue == 0xb2) errorCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
                    else if (codeValue == 0xb3) errorCode = ErrorCode.CAMERA_IMAGE_ERROR;
                    else if (codeValue == 0xb4) errorCode = ErrorCode.CAMERA_JAMMED_ERROR;
                    else if (codeValue == 0xb5) errorCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                    else if (codeValue == 0xc0) errorCode = ErrorCode.MEMORY_FULL_ERROR;
                    else if (codeValue == 0xc1) errorCode = ErrorCode.POST_VIEW_PRINT_ERROR;
                    else if (codeValue == 0xc2) errorCode = ErrorCode.NOW_PRINTING_ERROR;
                    else if (codeValue == 0xf0) errorCode = ErrorCode.SW_ABNORMALITY_ERROR;
                    else if (codeValue == 0xf1) errorCode = ErrorCode.HW_ABNORMALITY_ERROR;
                    else if (codeValue == 0xf2) errorCode = ErrorCode.MECHA_ABNORMALITY_ERROR;

                    // A PENDING_RESPONSE code also counts as not OK here, so it takes the error
                    // path like any other non-zero code.
                    if (errorCode != ErrorCode.OK) {
                        errorReason = ArgChecks.buildMessageWith("Weldevik result code not ok ", errorCode);
                        status = WeldevikStatus.WELDEVIK_ERROR;
                    }

                    // bytes between the fixed header and the trailing checksum
                    if (headerLen > 8) {
                        // The extra payload holds headerLen minus 8 bytes. With headerLen 12 it
                        // holds 4 bytes, which is just what the readInt calls in the block-size
                        // branches need.
                        headerData = new byte[headerLen - 8];
                        byteStreamData.read(headerData, 0, headerData.length);
                    }

                    // Drops the trailing checksum byte, which was already checked over the whole
                    // packet.
                    byteStreamData.readByte();
                }
            }

            if (status == WeldevikStatus.OK) {
                // The branch is chosen by the enum's declaration index, so adding or reordering
                // CommandType constants changes which case runs for a reply.
                switch (argCommand.ordinal()) {
                    case 3: {
                        // InfoResponse parses the full packet again on its own and carries its own
                        // status, result code and message, separate from the checks above.
                        InfoResponse infoResponse = new InfoResponse(data, weldevikInfo);
                        if ((WeldevikStatus) infoResponse.status == WeldevikStatus.OK) {
                            InfoCategory infoType = infoResponse.infoType;
                            if (infoType == InfoCategory.BATTERY_INFO) {
                                PrinterFunctionInfo func = infoResponse.printerFunctionInfo;
                                if (func == null) {
                                    Intrinsics.throwJavaNpe();
                                }

                                // Only the low three bits of the flags are the battery state.
                                // Values 1, 2 and 3 let the job go on; 0 and 4 to 7 fail with
                                // LOW_POWER_ERROR. For example, flags 0x0A give 2, which passes.
                                int batteryState = func.functionFlags & 7;
                                boolean batteryOk = (batteryState == 1 ||
                                        batteryState == 2 ||
                                        batteryState == 3);
                                if (batteryOk) state = 5;
                                else setResult(WeldevikStatus.WELDEVIK_ERROR, ErrorCode.LOW_POWER_ERROR, null);
                            } else if (infoType == InfoCategory.PRINTER_FUNCTION_INFO) {
                                PrinterInfo printerFunctionInfo
                                        = infoResponse.printerInfo;
                                if (printerFunctionInfo == null) Intrinsics.throwJavaNpe();
                                // The printer reports its own readiness as an ErrorCode. Anything
                                // other than OK is passed as it is to setResult, so the caller
                                // sees the printer's own reason.
                                ErrorCode checkResult = printerFunctionInfo.getStatus(false);
                                if (checkResult == ErrorCode.OK) state = (dualMode ? 10 : 7);
                                else setResult(WeldevikStatus.WELDEVIK_ERROR, checkResult, null);
                            }
                        } else setResult(WeldevikStatus.WELDEVIK_ERROR, (ErrorCode) infoResponse.resultCode, infoResponse.errorMessage);
                        break;
                    }
                    case 40: {
                        // StatusResponse checks the packet again on its own, and its result code
                        // and message are used on failure, not the ones decoded above.
                        StatusResponse statusResponse = new StatusResponse(data);
                        if ((WeldevikStatus) statusResponse.status == WeldevikStatus.OK) {
                            // This reply is kept for the head light correction step, which reads
                            // mode, result and the colour data from it.
                            pendingResponse = statusResponse;
                            state = 8;
                        } else setResult(WeldevikStatus.WELDEVIK_ERROR, (ErrorCode) statusResponse.resultCode, statusResponse.errorMessage);
                        break;
                    }
                    case 41:
                        state = 10;
                        break;
                    case 8:
                        state = 1;
                        break;
                    case 9: {
                        // the reply carries the block size for the image upload
                        Integer tempHead = null;
                        if (status == WeldevikStatus.OK) {
                            if (headerData == null) {
                                Intrinsics.throwJavaNpe();
                            }
                            // Reads the first four payload bytes as a big-endian int. If the
                            // payload is shorter, readInt throws an EOFException, which leaves
                            // through the catch below.
                            tempHead = new DataInputStream(new ByteArrayInputStream(headerData)).readInt();
                        }

                        if (status == WeldevikStatus.OK && tempHead != null) {
                            byte[] imageData = this.data;
                            if (imageData == null) {
                                Intrinsics.throwJavaNpe();
                            }
                            // Example: with 10000 image bytes a block size of 4096 is accepted,
                            // while 0 or 12000 goes to setResult as an invalid response with the
                            // size in the message.
                            if (tempHead > 0 && tempHead <= imageData.length) {
                                blockSize = tempHead;
                                int blockCount = imageData.length / blockSize;
                                state = 11;
                            } else {
                                setResult(WeldevikStatus.INVALID_RESPONSE, errorCode, "Invalid block size " + tempHead);
                            }
                        } else {
                            setResult(WeldevikStatus.WELDEVIK_ERROR, errorCode, errorReason);
                        }
                        break;
                    }
                    case 10: {
                        if (status == WeldevikStatus.OK) {
                            if (headerData == null) {
                                Intrinsics.throwJavaNpe();
                            }
                            // The int is read only to require a 4-byte payload; its value is not
                            // kept.
                            new DataInputStream(new ByteArrayInputStream(headerData)).readInt();
                        }

                        if (status == WeldevikStatus.OK) {
                            state = 11;
                            break;
                        }
                        setResult(WeldevikStatus.WELDEVIK_ERROR, errorCode, errorReason);
                        break;
                    }
                    // Moves to state 14, the same value setResult uses for failures, so this reply
                    // ends the normal flow.
                    case 11:
                        state = 14;
                        break;
                    // Sets the inherited completed flag, so the process() call below ends the job
                    // with a cancelled status.
                    case 12:
                        completed = true;
                        break;
                    default:
                        break;
                }
            } else {
                // Any reply that failed the size, checksum, command or result-code checks ends
                // here with the reason collected for it.
                setResult(WeldevikStatus.WELDEVIK_ERROR, errorCode, errorReason);
            }

            // Runs for every reply, success or failure, so the state set above is always acted on
            // before handleData returns.
            process();
        } catch (Throwable thrown) {
            // Stream exceptions leave unchanged and unwrapped, even though handleData declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void logStarted() {
        super.logStarted();
        // Resets to the same start state as the constructor, so a task that is logged as started
        // again begins its flow from the start.
        this.state = this.dualMode ? 9 : 1;
        // The listener is told about the task before the first step runs, so it sees the task
        // before any packet is sent.
        this.progressListener.onData(this);
        this.process();
    }

    public final void process() {
        // The completed flag is checked before retryPending, so a task that is already complete
        // never sends a cancel packet.
        if (completed) {
            ((WeldevikTask) listener).finish(WeldevikStatus.CANCELLED, null);
        } else if (retryPending) {
            // Only states at or after 10 and before 13, by StateMapper's order, get a cancel
            // packet. Any other state marks the job complete and recurses once into the cancelled
            // finish.
            if (StateMapper.compare(this.state, 10) >= 0 && StateMapper.compare(this.state, 13) < 0) {
                FileBox cancelPacket = new FileBox(CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL);
                ((WeldevikTask) listener).onReceive(cancelPacket);
            } else {
                completed = true;
                process();
            }
        } else {
            // Cases that send a packet return and wait for handleData. Cases that decide locally
            // call finishStep, which calls process() again at once.
            switch (StateMapper.mapState(this.state)) {
                case 0: {
                    // The first local step checks the printer and client info for compatibility. A
                    // failure goes through finishStep to state 14.
                    WeldevikStatus status = checkCompatibility(weldevikInfo, weldevikClientInfo);
                    this.finishStep(status, 2);
                    break;
                }
                case 1: {
                    WeldevikStatus status = WeldevikStatus.NOT_SUPPORTED;
                    // Option 2 needs bit 3 (value 8) of the low byte of supportFlags. A null flag
                    // value counts as not supported.
                    if (this.option == 2) {
                        Number printFlags = weldevikInfo.supportFlags;
                        if (printFlags != null && (printFlags.byteValue() & 8L) >= 1L) {
                            status = WeldevikStatus.OK;
                        }
                    } else {
                        status = WeldevikStatus.OK;
                    }

                    this.finishStep(status, 3);
                    break;
                }
                case 2: {
                    WeldevikStatus status = WeldevikStatus.NOT_SUPPORTED;
                    // Option2 value 2 needs bit 0 of the low byte of extraFlags. Any other option2
                    // value passes without a check.
                    if (option2 == 2) {
                        Number densityFlags = weldevikInfo.extraFlags;
                        if (densityFlags != null && (densityFlags.byteValue() & 1L) >= 1L) {
                            status = WeldevikStatus.OK;
                        }
                    } else {
                        status = WeldevikStatus.OK;
                    }
                    this.finishStep(status, 4);
                    break;
                }
                // Sends the battery request. Its reply arrives in handleData's info branch, which
                // sets state 5 when the battery state is accepted.
                case 3:
                    requestBatteryInfo();
                    break;
                case 4: {
                    WeldevikStatus status = WeldevikStatus.OK;
                    this.finishStep(status, 6);
                    break;
                }
                // Sends the printer-function request. An OK reply moves to 10 in dual mode and to
                // 7 otherwise.
                case 5:
                    requestPrinterFunctionInfo();
                    break;
                // Decides whether head-light correction is needed, using the model name and the
                // firmware version reduced to its digits only.
                case 6: {
                    Pattern pattern = Pattern.compile("[^0-9]");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                    String number = weldevikInfo.getFirmwareVersion();
                    if (number == null) {
                        Intrinsics.throwJavaNpe();
                    }

                    String replacement = "";
                    // Strips every non-digit, so a version such as "1.03" becomes "103", and that
                    // is compared as the number 103.
                    String printHeadVersionStr = pattern.matcher(number).replaceAll(replacement);
                    Intrinsics.checkNotNullExpressionValue(printHeadVersionStr, "nativePattern.matcher(in…).replaceAll(replacement)");
                    // A version with no digits leaves an empty string, and parseInt then throws
                    // NumberFormatException from inside process().
                    int printHeadVersion = Integer.parseInt(printHeadVersionStr);
                    String model = weldevikInfo.modelName;
                    // Only one fixed model name with digit-version 103 or above asks the printer
                    // for head-light correction info. Every other printer goes straight to state
                    // 10.
                    if (Intrinsics.areEqual(model, "SP-4") && printHeadVersion >= 103) {
                        FileBox packet = new FileBox(CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO);
                        WeldevikTask task = (WeldevikTask) listener;
                        task.onReceive(packet);
                    } else {
                        WeldevikStatus status = WeldevikStatus.OK;
                        finishStep(status, 10);
                    }
                    break;
                }
                // Builds the corrected RGB values for the printer head light from the saved status
                // reply and sends them. The packet is sent even when the offsets block correction,
                // using whatever correctedRgb already holds.
                case 7: {
                    StatusResponse response = pendingResponse;
                    // Correction is only attempted when the saved reply has mode == 1 and result
                    // == 1. Otherwise the job moves on to state 10 with no correction packet.
                    if (response != null && response.mode == 1 && response.result == 1) {
                        PrinterHeadCorrector helper = new PrinterHeadCorrector(response);
                        short[] rgb = helper.rgb;
                        StringBuilder beforeLog = new StringBuilder("PrinterHeadInfo: before correction: r=")
                                .append(HexFormatTools.toHex(rgb[0])).append(" g=")
                                .append(HexFormatTools.toHex(rgb[1])).append(" b=")
                                .append(HexFormatTools.toHex(rgb[2])).append(" tc = ");
                        int tc = helper.tc;
                        CorrectionLog.log(StringFormatter.appendAndToString(beforeLog, tc, ')'));
                        // Holds, for each channel, the largest tc at which that channel's
                        // corrected value still reaches 63 and no more.
                        int[] maxTcCoef = new int[3];
                        boolean canCorrect = true;
                        double[] offsets = helper.offsets;

                        for (int idx = 0; idx < 3; ++idx) {
                            // Any channel offset outside plus or minus 0.2 turns correction off
                            // for all three channels.
                            if (offsets[idx] < -0.2 || offsets[idx] > 0.2) {
                                canCorrect = false;
                                break;
                            }
                        }

                        // read before any reset so the packet uses this array
                        short[] corrected = helper.correctedRgb;
                        if (canCorrect) {
                            // With tc at zero or below, nothing is scaled and the helper is told
                            // to skip correction.
                            if (tc > 0) {
                                int[] thresholds = helper.thresholds;
                                double[] lowSlopes = helper.lowSlopes;
                                double[] highSlopes = helper.highSlopes;
                                // Each channel's value grows in two straight segments: by lowSlope
                                // up to threshold, then by highSlope above it. The limit is the tc
                                // at which (1+offset)*rgb*growth equals 63.
                                for (int i = 0; i < 3; ++i) {
                                    int limit;
                                    // A zero channel or a zero slope can never reach 63, so its
                                    // limit is Integer.MAX_VALUE and it never holds tc back.
                                    if (rgb[i] != 0) {
                                        double lowSlope = lowSlopes[i];
                                        if (lowSlope != 0.0) {
                                            if (Math.abs(lowSlope) > 1e-10) {
                                                // Solves (1+offset)*rgb*(1+lowSlope*tc) = 63 for tc.
                                                // Example: rgb 30, offset 0, lowSlope 0.01 gives
                                                // (63/30-1)/0.01, about 110.
                                                limit = (int) ((63.0 / ((offsets[i] + 1.0) * rgb[i]) - 1.0) * (1.0 / lowSlopes[i]));
                                            } else {
                                                limit = Integer.MAX_VALUE;
                                            }
                                            int threshold = thresholds[i];
                                            // If the low-segment limit is above the threshold, the
                                            // cap lies on the high segment, so the limit is worked
                                            // out again with highSlope.
                                            if (limit > threshold) {
                                                double highSlope = highSlopes[i];
                                                if (highSlope != 0.0) {
                                                    double headroom = 63.0 / ((offsets[i] + 1.0) * rgb[i]) - 1.0;
                                                    // Continuing the example with threshold 50 and
                                                    // highSlope 0.005: (1.1 - 0.5)/0.005 + 50 gives
                                                    // about 170, and that is this channel's limit.
                                                    limit = (int) ((headroom - lowSlopes[i] * threshold) * (1.0 / highSlope) + threshold);
                                                } else {
                                                    limit = Integer.MAX_VALUE;
                                                }
                                            }
                                        } else {
                                            limit = Integer.MAX_VALUE;
                                        }
                                    } else {
                                        limit = Integer.MAX_VALUE;
                                    }
                                    maxTcCoef[i] = limit;
                                }

                                // Takes the smallest limit of the three. IntRange(1, 2) includes
                                // both ends, so channels 1 and 2 are compared with channel 0.
                                int minLimit = maxTcCoef[0];
                                IntIterator iterator = new IntRange(1, 2).iterator();
                                while (iterator.hasNext()) {
                                    int limit = maxTcCoef[iterator.nextInt()];
                                    if (minLimit > limit) {
                                        minLimit = limit;
                                    }
                                }

                                // Clamps tc into 0 to minLimit, so no channel goes past 63 after
                                // scaling, apart from the truncation below.
                                if (tc >= minLimit) {
                                    tc = minLimit;
                                }
                                if (tc <= 0) {
                                    tc = 0;
                                }
                                if (tc <= 0) {
                                    helper.skipCorrection();
                                } else {
                                    // Scales each channel by the same piecewise growth used for
                                    // the limits, so this step and the limit step must use the
                                    // same formula.
                                    for (int i = 0; i < 3; ++i) {
                                        short value = rgb[i];
                                        if (value == 0) {
                                            corrected[i] = 0;
                                        } else {
                                            double base = value;
                                            int threshold = thresholds[i];
                                            double lowSlope = lowSlopes[i];
                                            // Growth factor at the threshold. It is the base of
                                            // the high segment and is used unchanged when tc
                                            // equals the threshold.
                                            double atThreshold = threshold * lowSlope + 1.0;
                                            double scaled = atThreshold * base;
                                            if (tc < threshold) {
                                                scaled = (tc * lowSlope + 1.0) * base;
                                            } else if (tc != threshold) {
                                                // Example: rgb 30, threshold 50, lowSlope 0.01,
                                                // highSlope 0.005, tc 100 gives ((100-50)*0.005 +
                                                // 1.5)*30 = 52.5.
                                                scaled = ((tc - threshold) * highSlopes[i] + atThreshold) * base;
                                            }
                                            // The cast truncates toward zero, so 52.5 with offset
                                            // 0 becomes 52. The clamps below keep every channel in
                                            // 0..63.
                                            corrected[i] = (short) (int) ((offsets[i] + 1.0) * scaled);
                                            if (corrected[i] < 0) {
                                                corrected[i] = 0;
                                            }

                                            if (corrected[i] > 63) {
                                                corrected[i] = 63;
                                            }
                                        }
                                    }

                                    CorrectionLog.log("PrinterHeadInfo: after correction: r=" + HexFormatTools.toHex(corrected[0])
                                            + " g=" + HexFormatTools.toHex(corrected[1])
                                            + " b=" + HexFormatTools.toHex(corrected[2])
                                            + " _tc = " + tc);
                                }
                            } else {
                                // tc came from the reply as zero or negative, so the helper's skip
                                // path is used and no scaling is done.
                                helper.skipCorrection();
                            }
                        }

                        // The three corrected values are sent as they stand, from the scaling
                        // above or from whatever the helper left in correctedRgb.
                        PrinterHeadLightPacket packet = new PrinterHeadLightPacket(corrected[0], corrected[1], corrected[2]);
                        WeldevikTask task = (WeldevikTask) listener;
                        task.onReceive(packet);
                    } else {
                        // With no saved reply, or mode or result other than 1, the flow moves to
                        // state 10 with no packet.
                        finishStep(WeldevikStatus.OK, 10);
                    }
                    break;
                }
                case 8: {
                    // Sends a live-view packet built with argument 3. Its reply is handled in
                    // handleData like every other reply.
                    LiveViewPacket packet = new LiveViewPacket(3);
                    WeldevikTask task = (WeldevikTask) listener;
                    task.onReceive(packet);
                    break;
                }
                // Starts the upload: copies the image into data, picks the film-scan and density
                // values from the two options, and announces the total byte count.
                case 9: {
                    this.data = this.sourceData;
                    ArgChecks.requireValidOption(option, "option");
                    // Film-scan value 6 is used when option maps to 1, and 1 for any other option.
                    int filmScan = StateMapper.mapState(option) != 1 ? 1 : 6;
                    ArgChecks.requireValidOption(option2, "option");
                    PictureDensity pictureDensity = StateMapper.mapState(option2) != 1 ? PictureDensity.PICINF_PICOP2_NONE : PictureDensity.PICINF_PICOP2_DDENSTY;
                    if (data == null) {
                        Intrinsics.throwJavaNpe();
                    }
                    // The printer gets the full byte length here, and the block size it chooses is
                    // checked against this same length in handleData.
                    PrintImageStartPacket packet = new PrintImageStartPacket(filmScan, pictureDensity, data.length);
                    WeldevikTask task = (WeldevikTask) listener;
                    task.onReceive(packet);
                    // Progress starts at 0 when the start packet is sent, before any block is
                    // sent.
                    progressListener.onProgress(0);
                    break;
                }
                // Sends one block per call. Example with 10000 bytes and block size 4096: offsets
                // 0, 4096 and 8192 send packets 0 to 2 at 0%, 40% and 81%, and offset 12288 ends
                // the upload.
                case 10: {
                    int index = blockIndex;
                    int size = blockSize;
                    // Offset and percent are taken from the block index before it is increased, so
                    // the percent shows the bytes already sent.
                    int offset = index * size;
                    int scaledOffset = offset * 100;
                    if (data == null) {
                        Intrinsics.throwJavaNpe();
                    }
                    int percent = scaledOffset / data.length;
                    // Once the offset is at or past the end of the data, the flow moves to state
                    // 13 and process() runs at once, before the progress call below.
                    if (offset >= data.length) {
                        state = 13;
                        process();
                    } else {
                        // blockIndex is increased inside this expression. The end index is
                        // inclusive, so for the last block of the example it is min(12288, 10000)
                        // - 1 = 9999.
                        int end = Math.min((blockIndex = index + 1) * size, data.length) - 1;
                        Collection slice = (Collection) ArraysKt.slice(data, new IntRange(offset, end));
                        ArrayList<Byte> payload = new ArrayList<>(slice);
                        // A short last block is padded with zeros up to blockSize. In the example
                        // the 1808 remaining bytes get 2288 zero bytes, so every packet has the
                        // same length.
                        if (payload.size() < blockSize) {
                            while (payload.size() < blockSize) {
                                payload.add((byte) 0);
                            }
                        }

                        // Packet index is the index of this block from zero, taken back from the
                        // value that was just increased.
                        int packetIndex = blockIndex - 1;
                        byte[] byteArray = CollectionsKt.toByteArray(payload);
                        // Each block goes out as one data packet. Its reply reaches handleData,
                        // which sets the next state and calls process() again.
                        FwDownloadDataPacket packet = new FwDownloadDataPacket(byteArray, packetIndex, 1);
                        WeldevikTask task = (WeldevikTask) listener;
                        task.onReceive(packet);
                    }

                    // Capped at 100 because on the last pass the offset is past the end: 12288
                    // bytes of 10000 gives 122 before the cap.
                    progressListener.onProgress(Math.min(100, percent));
                    break;
                }
                case 12: {
                    // Progress is reported as complete before the download-end packet is sent.
                    progressListener.onProgress(100);
                    FileBox packet = new FileBox(CommandType.PRINT_IMAGE_DOWNLOAD_END);
                    WeldevikTask task = (WeldevikTask) listener;
                    task.onReceive(packet);
                    break;
                }
                case 13: {
                    WeldevikTask task = (WeldevikTask) listener;
                    // Ends the job by passing the task's status and response to the listener's
                    // finish.
                    task.finish(status, response);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Moves to nextState only on OK. Any other status is stored and sends the flow to state 14.
     * Both paths call process(), so every local step chains straight into the next one.
     */
    public final void finishStep(WeldevikStatus status, int nextState) {
        if (status == WeldevikStatus.OK) {
            state = nextState;
        } else {
            this.status = status;
            this.state = 14;
        }
        process();
    }

    // rethrows checked stream exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original Throwable, checked or not, is thrown as it
        // is.
        throw (T) thrown;
    }
}
