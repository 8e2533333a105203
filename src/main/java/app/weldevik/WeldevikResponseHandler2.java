/*
 * Runs a short info exchange with a camera device over a framed binary protocol and reports the
 * outcome to two listeners. logStarted resets the shared state and status, then dispatchState
 * turns state through StateMapper.ordinal into the next action: request printer function info,
 * request print history, request battery info, or finish. Each reply arrives in handleData, which
 * validates the frame, decodes its service ids and status byte, and parses info replies with
 * InfoResponse. A function info, print history or battery reply sets state to 2, 3 or 4, and the
 * function info is kept in printerInfo. Failures go through setResult, which sets state 4 or 5,
 * and handleData, execute and finish all end by calling dispatchState again.
 */
package app.weldevik;


import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.printer.StreamCallback;

import camera.response.InfoResponse;

import app.enums.StateMapper;

import app.layout.ProtocolNames;

import kotlin.text.Charsets;

import kotlin.collections.ArraysKt;

import app.camera.command.CameraCommandPacket;

import weldevik.info.WeldevikInfo;
import camera.response.PrinterFunctionInfo;

import device.protocol.ErrorCode;
import device.protocol.CommandType;
import device.protocol.InfoCategory;

/**
 * Extends CameraTask, which supplies the status and listener fields and the
 * requestPrinterFunctionInfo and requestBatteryInfo calls that dispatchState uses.
 */
public final class WeldevikResponseHandler2 extends CameraTask {

    /**
     * Passed into every InfoResponse built in handleData and fixed for the handler's lifetime.
     */
    public final WeldevikInfo weldevikInfo;

    /**
     * Raw step number that dispatchState reads only through StateMapper.ordinal; handleData writes
     * 2, 3 or 4 after a successful info reply, setResult writes 4 or 5, and logStarted puts it
     * back to 1.
     */
    public int state = 1; //초기값 = 프린터 기능 정보 가져오기
    /**
     * Starts as a non-null default and is replaced in handleData only by a non-null parsed value,
     * so the final onSend gets the last function info received or this empty default.
     */
    public PrinterFunctionInfo printerInfo = new PrinterFunctionInfo();
    /**
     * Receives onData when the sequence starts, onFinish on the now-printing error, and onSend
     * with printerInfo on a successful end.
     */
    public final StreamCallback listener2;

    /**
     * The channel goes to CameraTask together with the fixed value 2; no request is sent until
     * logStarted runs.
     */
    public WeldevikResponseHandler2(WeldevikInfo weldevikInfo, InitCheckTask channel, StreamCallback listener2) {
        super(2, channel);
        this.weldevikInfo = weldevikInfo;
        this.listener2 = listener2;
    }

    /**
     * Every error report in this class passes through here, so it also fixes the terminal state.
     * Only NOW_PRINTING_ERROR notifies listener2.onFinish and sets 5; any other code, including
     * null, sets 4. The state is written before super.setResult runs, so it is already in place by
     * then.
     */
    @Override
    public final void setResult(WeldevikStatus status, ErrorCode weldevikResultCode, String message) {
        // execute and finish pass a null code, so the null check sends them down the state-4 path
        // instead of calling equals on null.
        if(weldevikResultCode != null && weldevikResultCode.equals(ErrorCode.NOW_PRINTING_ERROR)) {
            this.listener2.onFinish();
            state = 5;
        } else {
            state = 4;
        }
        super.setResult(status, weldevikResultCode, message);
    }

    /**
     * Treats this call as a lost connection: CONNECTION_LOSE sets state 4 through setResult, and
     * the handler then dispatches on that state at once.
     */
    @Override
    public final void execute() {
        this.setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        this.dispatchState();
    }

    /**
     * Same pattern as execute, but reports OPERATION_TIMEOUT, which also lands in state 4.
     */
    @Override
    public final void finish() {
        this.setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        this.dispatchState();
    }

    /**
     * Checks a complete response frame in a fixed order: length, checksum, service ids, status
     * byte, then payload. The first stage that fails sets status and message, and the later stages
     * are skipped because each one is guarded by status == OK. Whatever the outcome, dispatchState
     * runs exactly once at the end.
     */
    @Override
    public final void handleData(byte[] data) throws IOException {
        WeldevikStatus status = WeldevikStatus.OK;
        String message = null;
        CommandType type = CommandType.UNKNOWN;
        ErrorCode weldevikResultCode = ErrorCode.UNKNOWN;

        // Check minimum length
        if (data.length < 8) {
            // Because of the else-if, a frame shorter than 8 bytes never reaches the checksum
            // test, and nothing is read from the stream.
            status = WeldevikStatus.INVALID_RESPONSE;
            message = "Response packet size should be >= 8";
        }
        // calculate and compare checksum
        else if ((ArraysKt.sum(data) & 0xff) != 255) {
            // The frame is accepted only when the low byte of `ArraysKt.sum(data)` equals 255.
            status = WeldevikStatus.INVALID_CHECKSUM;
            // ArraysKt.sum adds the bytes as signed values, but masking with 0xff still gives the
            // total modulo 256. For example, bytes 0x10 and 0xEF add to -1, which masks to 255 and
            // passes, while 0x10 and 0xF0 add to 0 and fail.
            message = "Checksum validation failed";
        }

        // The streams are built even for rejected frames, but they are only read inside the status
        // == OK blocks.
        ByteArrayInputStream dataStream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(dataStream);

        // Read here, used further down to skip the payload.
        int packetLength = 0;
        //읽어들임
        if (status == WeldevikStatus.OK) {
            // The first two bytes go to ProtocolNames.readPacketLength together with the stream,
            // and the length it returns later decides how much payload is skipped.
            byte[] packetLengthBytes = new byte[2];
            in.read(packetLengthBytes, 0, packetLengthBytes.length);
            packetLength = ProtocolNames.readPacketLength(packetLengthBytes, Charsets.UTF_8, in);

            // Both id bytes are read unsigned, so a value such as 0x80 compares as 128 rather than
            // -128 in the branches below.
            int mainSessionId = in.readUnsignedByte();
            int subSessionId = in.readUnsignedByte();
            // The main id picks a group and the sub id picks a command within it. Any pair not
            // listed, including a known main id with an unlisted sub id, leaves type at UNKNOWN.
            if (mainSessionId == 0) {
                if (subSessionId == 0) type = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                else if (subSessionId == 1) type = CommandType.DEVICE_INFO_SERVICE;
                else if (subSessionId == 2) type = CommandType.SUPPORT_FUNCTION_INFO;
                else if (subSessionId == 0x10) type = CommandType.IDENTIFY_INFORMATION;
            } else if (mainSessionId == 1) {
                if (subSessionId == 0) type = CommandType.SHUT_DOWN;
                else if (subSessionId == 1) type = CommandType.RESET;
                else if (subSessionId == 2) type = CommandType.AUTO_SLEEP_SETTINGS;
                else if (subSessionId == 3) type = CommandType.BLE_CONNECT;
            } else if (mainSessionId == 0x10) {
                if (subSessionId == 0) type = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                else if (subSessionId == 1) type = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                else if (subSessionId == 2) type = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                else if (subSessionId == 3) type = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                else if (subSessionId == 0x80) type = CommandType.PRINT_IMAGE;
                else if (subSessionId == 0x81) type = CommandType.REJECT_FILM_COVER;
            } else if (mainSessionId == 0x20) {
                if (subSessionId == 0) type = CommandType.FW_DOWNLOAD_START;
                else if (subSessionId == 1) type = CommandType.FW_DOWNLOAD_DATA;
                else if (subSessionId == 2) type = CommandType.FW_DOWNLOAD_END;
                else if (subSessionId == 3) type = CommandType.FW_UPGRADE_EXIT;
                else if (subSessionId == 16) type = CommandType.FW_PROGRAM_INFO;
                else if (subSessionId == 128) type = CommandType.FW_DATA_BACKUP;
                else if (subSessionId == 129) type = CommandType.FW_UPDATE_REQUEST;
                else if (subSessionId == 176) type = CommandType.BT_FW_DATA_BACKUP;
                else if (subSessionId == 177) type = CommandType.BT_FW_UPDATE_REQUEST;
                else if (subSessionId == 160) type = CommandType.BT_FW_DOWNLOAD_START;
                else if (subSessionId == 161) type = CommandType.BT_FW_DOWNLOAD_DATA;
                else if (subSessionId == 162) type = CommandType.BT_FW_DOWNLOAD_END;
                else if (subSessionId == 166) type = CommandType.BT_FW_UPGRADE_EXIT;
                else if (subSessionId == 167) type = CommandType.BT_FW_DOWNLOAD_END_INFO;
                else if (subSessionId == 168) type = CommandType.BT_FW_PROGRAM_INFO;
                else if (subSessionId == 169) type = CommandType.BT_FW_PROGRAM_EXIT;
            } else if (mainSessionId == 0x30) {
                if (subSessionId == 0) type = CommandType.XYZ_AXIS_INFO;
                else if (subSessionId == 1) type = CommandType.LED_PATTERN_SETTINGS;
                else if (subSessionId == 2) type = CommandType.AXIS_ACTION_SETTINGS;
                else if (subSessionId == 3) type = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                else if (subSessionId == 4) type = CommandType.POWER_ONOFF_LED_SETTING;
                else if (subSessionId == 6) type = CommandType.AR_LED_VIBRARTION_SETTING;
                else if (subSessionId == 8) type = CommandType.FUNCTION_BUTTON_SETTING;
                else if (subSessionId == 0x10)
                    type = CommandType.ADDITIONAL_PRINTER_INFO;
                else if (subSessionId == 0x20)
                    type = CommandType.PRINTER_PARAMETER_RW;
                else if (subSessionId == 0x80)
                    type = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                else if (subSessionId == 0x81)
                    type = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
            } else if (mainSessionId == 0x88) {
                if (subSessionId == 0) type = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                else if (subSessionId == 1) type = CommandType.IMAGE_AUTO_UPLOAD_START;
                else if (subSessionId == 2) type = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                else if (subSessionId == 3) type = CommandType.IMAGE_AUTO_UPLOAD_END;
                else if (subSessionId == 4) type = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                else if (subSessionId == 5) type = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
            }
            else if (mainSessionId == 0x80) {
                if (subSessionId == 0) type = CommandType.CAMERA_SETTINGS;
                else if (subSessionId == 0x1) type = CommandType.CAMERA_SETTINGS_GET;
                else if (subSessionId == 0x10) type = CommandType.ADDITIONAL_CAMERA_INFO;
                else if (subSessionId == 0x11) type = CommandType.PARAMETER_RW;
                else if (subSessionId == 0x15) type = CommandType.CURRENT_SHOOTING_PARAMETER;
                else if (subSessionId == 0x17) type = CommandType.FAVORITE_SETTINGS;
            }

            else if (mainSessionId == 0x81) {
                if (subSessionId == 0) type = CommandType.URL_UPLOAD_INFO;
                else if (subSessionId == 0x1) type = CommandType.URL_PICTURE_UPLOAD_START;
                else if (subSessionId == 0x2) type = CommandType.URL_PICTURE_UPLOAD;
                else if (subSessionId == 0x3) type = CommandType.URL_PICTURE_UPLOAD_END;
                else if (subSessionId == 0x4) type = CommandType.URL_AUDIO_UPLOAD_START;
                else if (subSessionId == 0x5) type = CommandType.URL_AUDIO_UPLOAD;
                else if (subSessionId == 0x6) type = CommandType.URL_AUDIO_UPLOAD_END;
                else if (subSessionId == 0x7) type = CommandType.URL_UPLOAD_ADDRESS;
                else if (subSessionId == 0x8) type = CommandType.URL_UPLOAD_DATA_COMPLETE;
            } else if (mainSessionId == 0x82) {
                if (subSessionId == 0) type = CommandType.LIVE_VIEW_START;
                else if (subSessionId == 0x1) type = CommandType.LIVE_VIEW_RECEIVE;
                else if (subSessionId == 0x2) type = CommandType.LIVE_VIEW_STOP;
                else if (subSessionId == 0x10) type = CommandType.LIVE_VIEW_TAKE_PICTURE;
                else if (subSessionId == 0x20) type = CommandType.POST_VIEW_UPLOAD_START;
                else if (subSessionId == 0x21) type = CommandType.POST_VIEW_UPLOAD;
                else if (subSessionId == 0x22) type = CommandType.POST_VIEW_UPLOAD_END;
                else if (subSessionId == 0x30) type = CommandType.POST_VIEW_PRINT;
            } else if (mainSessionId == 0x83) {
                if (subSessionId == 0) type = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                else if (subSessionId == 0x1) type = CommandType.FRAME_PICTURE_DOWNLOAD;
                else if (subSessionId == 0x2) type = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                else if (subSessionId == 0x3) type = CommandType.FRAME_PICTURE_NAME_SETTING;
                else if (subSessionId == 0x4) type = CommandType.FRAME_PICTURE_NAME_GET;
            } else if (mainSessionId == 0x84) {
                if (subSessionId == 0) type = CommandType.CAMERA_LOG_SUBTOTAL_START;
                else if (subSessionId == 0x1) type = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                else if (subSessionId == 0x2) type = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                else if (subSessionId == 0x9) type = CommandType.CAMERA_LOG_RECORD_DATE_START;
                else if (subSessionId == 0xa) type = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                else if (subSessionId == 0xb) type = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
            } else if (mainSessionId == 0x85) {
                if (subSessionId == 0) type = CommandType.CHECK_CAMERA_STATUS;
                else if (subSessionId == 0x1) type = CommandType.EXECUTE_CAMERA_COMMAND;

            }

            // For example, main 0x30 with sub 5 has no entry, so the frame is rejected with the
            // message Unknown service id 48 5, because the ints are joined in decimal.
            if (type == CommandType.UNKNOWN) {
                status = WeldevikStatus.INVALID_RESPONSE;
                message = "Unknown service id " + mainSessionId + " " + subSessionId;
            }

        }

        //위 과정에서 맞게 읽었으면
        if (status == WeldevikStatus.OK) {
            // Parse command status code (1 byte)

            int commandStatus = in.readUnsignedByte();

            // Each known status byte maps to one ErrorCode; a byte with no entry, such as 0x86,
            // leaves the code at UNKNOWN.
            if (commandStatus == 0x00) weldevikResultCode = ErrorCode.OK;
            else if (commandStatus == 0x01) weldevikResultCode = ErrorCode.PRINTER_BUSY;
            else if (commandStatus == 0x02) weldevikResultCode = ErrorCode.CAMERA_BUSY;
            else if (commandStatus == 0x7F) weldevikResultCode = ErrorCode.PENDING_RESPONSE;
            else if (commandStatus == 0x80) weldevikResultCode = ErrorCode.SID_NOT_SUPPORTED;
            else if (commandStatus == 0x81) weldevikResultCode = ErrorCode.PARAMETER_ERROR;
            else if (commandStatus == 0x82) weldevikResultCode = ErrorCode.SEQUENCE_ERROR;
            else if (commandStatus == 0x83) weldevikResultCode = ErrorCode.OTHER_USED_ERROR;
            else if (commandStatus == 0x84) weldevikResultCode = ErrorCode.SECURITY_CODE_ERROR;
            else if (commandStatus == 0x85) weldevikResultCode = ErrorCode.TIME_OUT_ERROR;
            else if (commandStatus == 0x90) weldevikResultCode = ErrorCode.LOW_POWER_ERROR;
            else if (commandStatus == 0x91) weldevikResultCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
            else if (commandStatus == 0x92) weldevikResultCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
            else if (commandStatus == 0x93) weldevikResultCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
            else if (commandStatus == 0xA0) weldevikResultCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
            else if (commandStatus == 0xA1) weldevikResultCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
            else if (commandStatus == 0xA2) weldevikResultCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
            else if (commandStatus == 0xA3) weldevikResultCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
            else if (commandStatus == 0xB0) weldevikResultCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
            else if (commandStatus == 0xB1) weldevikResultCode = ErrorCode.CAMERA_NO_FILM_ERROR;
            else if (commandStatus == 0xB2) weldevikResultCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
            else if (commandStatus == 0xB3) weldevikResultCode = ErrorCode.CAMERA_IMAGE_ERROR;
            else if (commandStatus == 0xB4) weldevikResultCode = ErrorCode.CAMERA_JAMMED_ERROR;
            else if (commandStatus == 0xB5) weldevikResultCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
            else if (commandStatus == 0xC0) weldevikResultCode = ErrorCode.MEMORY_FULL_ERROR;
            else if (commandStatus == 0xC1) weldevikResultCode = ErrorCode.POST_VIEW_PRINT_ERROR;
            else if (commandStatus == 0xC2) weldevikResultCode = ErrorCode.NOW_PRINTING_ERROR;
            else if (commandStatus == 0xF0) weldevikResultCode = ErrorCode.SW_ABNORMALITY_ERROR;
            else if (commandStatus == 0xF1) weldevikResultCode = ErrorCode.HW_ABNORMALITY_ERROR;
            else if (commandStatus == 0xF2) weldevikResultCode = ErrorCode.MECHA_ABNORMALITY_ERROR;

            // Any code other than OK, UNKNOWN included, turns the frame into a WELDEVIK_ERROR, but
            // the payload and trailing byte are still consumed below.
            if (weldevikResultCode != ErrorCode.OK) {
                status = WeldevikStatus.WELDEVIK_ERROR;
                message = "Weldevik result code not ok " + weldevikResultCode;
            }

            // Skips packetLength minus 8 bytes: a packetLength of 12 skips 4 bytes, while 8 or
            // less skips nothing before the trailing byte is read.
            if (packetLength > 8) {
                byte[] ignore = new byte[packetLength - 8];
                in.read(ignore, 0, ignore.length);
            }
            // The checksum was already verified over the whole array above; if the frame ends
            // before this byte, readByte throws EOFException out of handleData.
            byte checkSum = in.readByte();
        }

        if (status == WeldevikStatus.OK) {
            // only the service id at ordinal 3 carries the requested info
            if (type.ordinal() == 3) {
                // InfoResponse parses the whole frame again from data, not from the stream
                // position, and supplies its own status, category, result code and message.
                InfoResponse info = new InfoResponse(data, weldevikInfo);
                // The cast needs info.status to hold a WeldevikStatus, otherwise a
                // ClassCastException is thrown; the same applies to resultCode and ErrorCode
                // below.
                WeldevikStatus status1 = (WeldevikStatus) info.status;
                PrinterFunctionInfo printerInfo = info.printerFunctionInfo;
                InfoCategory type1 = info.infoType;
                // Each of the three known categories sets a fixed next state only when
                // InfoResponse reports OK. Any other combination goes to setResult, which then
                // sets state 4 or 5.
                if (!(status1 == WeldevikStatus.OK
                && type1 == InfoCategory.PRINTER_FUNCTION_INFO)) {
                    if (status1 == WeldevikStatus.OK && type1 == InfoCategory.PRINT_HISTORY_INFO) {
                        state = 3;
                    } else if (status1 == WeldevikStatus.OK && type1 == InfoCategory.BATTERY_INFO) {
                        state = 4;
                    } else {
                        setResult(WeldevikStatus.WELDEVIK_ERROR, (ErrorCode) info.resultCode, info.errorMessage);
                    }
                } else {
                    // A null function info keeps the previous value, so this assignment never puts
                    // null into the field.
                    if(printerInfo != null) this.printerInfo = printerInfo;
                    state = 2;
                }
            }
            else {
                // Any other decoded command type does not belong to this sequence, so the sequence
                // ends with an error that names the current state and the type received.
                this.setResult(WeldevikStatus.WELDEVIK_ERROR, null, "Current state: " + ProtocolNames.stateName(this.state) + " received sid: " + type);
            }
        } else {
            // Framing, id and status-byte failures are all reported here with the status
            // computed above.
            this.setResult(status, weldevikResultCode, message);
        }
        // Runs after every frame, so the state set above, or the 4 or 5 set by setResult, decides
        // the next action straight away.
        dispatchState();
    }

    @Override
    public final void logStarted() {
        // Clearing the inherited status to OK and resetting state to 1 both happen before
        // dispatchState, so an error left from an earlier run cannot block the final onSend.
        // listener2 receives this handler through onData before the first request goes out.
        super.logStarted();
        status = WeldevikStatus.OK;
        state = 1;
        listener2.onData(this);
        dispatchState();
    }

    //상태 처리
    public final void dispatchState() {
        // Branches on StateMapper.ordinal(state), not on state itself, so a raw value reaches a
        // branch only through that mapping; an ordinal outside 0 to 3 does nothing. The inherited
        // listener must be a WeldevikTask, or the casts below throw ClassCastException.
        if (StateMapper.ordinal(this.state) == 0) {
            this.requestPrinterFunctionInfo();
        } else if (StateMapper.ordinal(this.state) == 1) {
            ((WeldevikTask) this.listener).onReceive(new CameraCommandPacket(InfoCategory.PRINT_HISTORY_INFO));
        } else if (StateMapper.ordinal(this.state) == 2) {
            this.requestBatteryInfo();
        } else if (StateMapper.ordinal(this.state) == 3) {
            // In the last branch listener2 gets the function info only when the inherited status
            // is OK, but the WeldevikTask listener is told to finish in every case, with that
            // status and a null second argument.
            if (status == WeldevikStatus.OK) {
                listener2.onSend(printerInfo);
            }
            ((WeldevikTask) this.listener).finish(this.status, null);
        }
    }
}
