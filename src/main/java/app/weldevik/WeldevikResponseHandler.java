/*
 * Runs a fixed sequence of queries against a connected device and builds a WeldevikInfo from the
 * binary replies. logStarted resets the step counter and calls dispatchState, which sends the
 * request for the current step through the listener. Each reply comes back into handleData, which
 * checks length and checksum, decodes the service id and result code, stores values from the
 * payload in deviceInfo where that step has any, and advances state before dispatching again.
 * Every failure goes through setResult, which sets state to 14. The step handled by
 * dispatchState's case 0x0D passes deviceInfo to the callback only while status is OK, then
 * finishes the listener either way.
 */
package app.weldevik;


import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.printer.StreamCallback;

import box.FileBox;

import app.camera.command.CameraCommandPacket;

import app.enums.StateMapper;

import camera.response.ImageSupportInfo;
import camera.response.InfoResponse;

import app.layout.ProtocolNames;

import weldevik.info.WeldevikInfo;

import device.protocol.CommandType;
import device.protocol.DeviceInfoType;
import device.protocol.ErrorCode;
import device.protocol.InfoCategory;
import device.protocol.InfoType;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.charset.Charset;
import java.util.Objects;

/**
 * Takes listener, status, response, setResult and logStarted from CameraTask. Every outgoing
 * request goes through listener cast to WeldevikTask, and each reply is fed back through
 * handleData. State is shared between handleData, which writes the next step number, and
 * dispatchState, which reads it through StateMapper.ordinal.
 */
public final class WeldevikResponseHandler extends CameraTask {
    /**
     * Receives deviceInfo once, from dispatchState's case 0x0D, and only when status is OK at that
     * moment. A failed run still reaches the listener's finish, but never this callback.
     */
    public final StreamCallback callback;
    /**
     * Fills up over the whole run: each accepted reply writes a few fields. Later decisions read
     * modelName from it: the SW_REVISION branch in handleData, FW_PROGRAM_INFO's next-state choice
     * and the model lists in dispatchState. The model-number reply therefore has to be handled
     * before those checks run.
     */
    public final WeldevikInfo deviceInfo;

    // one-based step of the info request sequence, see dispatchState()
    public int state;
    /**
     * state starts at 1, the same value logStarted resets it to. Every send casts listener to
     * WeldevikTask, so the InitCheckTask passed here must also be an WeldevikTask, or the first
     * dispatchState throws ClassCastException.
     */
    public WeldevikResponseHandler(InitCheckTask listener, StreamCallback callback) {
        // Hands listener to CameraTask, which keeps it as the listener field that dispatchState
        // and requestDeviceInfo cast before each send.
        super(1, listener);
        this.callback = callback;
        state = 1;
        // Each handler owns one WeldevikInfo. The field is final and logStarted does not replace
        // it, so a restarted run writes into the same object, and any field not set again keeps
        // its value from the earlier run.
        deviceInfo = new WeldevikInfo();
    }

    /**
     * Every failure path in handleData goes through here, and so do execute and finish. Setting
     * state to 14 before delegating means the dispatchState that follows sees 14, not the step
     * that failed, whatever status is reported.
     */
    @Override
    public final void setResult(WeldevikStatus status, ErrorCode response, String message) {
        state = 14;
        // Delegates only after the state change, so anything CameraTask does with the result
        // already sees state 14.
        super.setResult(status, response, message);
    }

    /**
     * Ends the exchange with CONNECTION_LOSE, with no error code or message. The dispatch that
     * follows runs with state 14 rather than resuming the step in progress.
     */
    @Override
    public final void execute() {
        setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        dispatchState();
    }

    /**
     * Same pattern as execute, reporting OPERATION_TIMEOUT instead, with a null code and message.
     */
    @Override
    public final void finish() {
        setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        dispatchState();
    }

    /**
     * Takes one reply packet. A first pass only classifies it: minimum length, checksum, service
     * id and result code. The switch that follows then runs the handler for the decoded id; most
     * handlers parse the packet again from byte 0 to obtain the payload. Unless an exception
     * escapes, each call ends in exactly one call to dispatchState, with state either advanced by
     * a handler or set to 14 by setResult.
     */
    @Override
    public final void handleData(byte[] response) {
        // Any exception is caught below and rethrown unchanged: IOException from the stream reads,
        // or a runtime error from a payload shorter than a handler expects. In that case neither
        // setResult nor dispatchState runs, so state keeps the value it had before the reply.
        try {
            // Starting values until a check refines them: status is OK until something fails, sid
            // and rc are UNKNOWN until decoded, and there is no message.
            WeldevikStatus status = WeldevikStatus.OK;
            CommandType sid = CommandType.UNKNOWN;
            ErrorCode rc = ErrorCode.UNKNOWN;
            String statusTxt = null;
            // Eight bytes is the smallest packet the parse accepts. Shorter arrays are rejected
            // before any stream is opened, so the checksum test and the fixed-position reads never
            // see them.
            if (response.length < 8) {
                status = WeldevikStatus.INVALID_RESPONSE;
                statusTxt = "Response packet size should be >= 8";
            } else if ((kotlin.collections.ArraysKt.sum(response) & 0xff) == 255) {
                // Reached only when the low byte of ArraysKt.sum(response) equals 255. The mask
                // compares just eight bits, so a byte result of -1 also matches. Any other value
                // skips the parse and reports INVALID_CHECKSUM.
                ByteArrayInputStream bais = new ByteArrayInputStream(response);
                // Worked example: if all bytes except the last sum to 58 (0x3A), a last byte of
                // 0xC5 is -59 as a signed Java byte. The total is then -1, and -1 & 0xff is 255,
                // so the packet passes. The checksum byte is part of the summed array, which is
                // why the parse later only skips over it.
                DataInputStream is = new DataInputStream(bais);
                byte[] buf = new byte[2];
                // Hands the first two bytes to readHeader together with the stream, which
                // continues from where these reads stop. Its return value is used as the packet
                // size.
                is.read(buf, 0, 2);
                // size sets the payload length further down: size minus 8 bytes are read after the
                // result code. For example, size 12 gives a four-byte payload, and size 8 or less
                // means no payload is read at all.
                int size = ProtocolNames.readHeader(buf, kotlin.text.Charsets.UTF_8, is);

                // The service id is two unsigned bytes, the family first and then the subcode.
                // readUnsignedByte yields 0 to 255, and the case labels above 0x7F, such as 0x80
                // and 0xA8, rely on that. readByte would turn 0xA8 into -88, and no case would
                // match.
                int sf = is.readUnsignedByte();
                int ss = is.readUnsignedByte();

                // A nested lookup from the (sf, ss) pair to a CommandType. A pair with no case
                // leaves sid UNKNOWN: for example, family 0x30 has no subcode 0x05, so bytes 0x30
                // 0x05 are rejected right after this switch.
                switch (sf) {
                    // Of all the ids decoded here, only six have a handler in the second switch:
                    // the four in family 0x00, plus FW_PROGRAM_INFO (0x20, 0x10) and
                    // BT_FW_PROGRAM_INFO (0x20, 0xA8). Any other decoded id ends in that switch's
                    // default as INVALID_RESPONSE.
                    case 0x00:
                        switch (ss) {
                            // Subcode 0x10 is listed before 0x00 in this family. Java matches
                            // switch labels by value, not by position, so the order has no effect.
                            case 0x10:
                                sid = CommandType.IDENTIFY_INFORMATION;
                                break;
                            case 0x00:
                                sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                break;
                            case 0x01:
                                sid = CommandType.DEVICE_INFO_SERVICE;
                                break;
                            case 0x02:
                                sid = CommandType.SUPPORT_FUNCTION_INFO;
                                break;
                        }
                        break;
                    // Family 0x30 has eleven subcodes, with gaps such as 0x05, 0x07 and 0x09. A
                    // gap code decodes to UNKNOWN; it is never rounded to a neighbouring id.
                    case 0x30:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.XYZ_AXIS_INFO;
                                break;
                            case 0x01:
                                sid = CommandType.LED_PATTERN_SETTINGS;
                                break;
                            case 0x02:
                                sid = CommandType.AXIS_ACTION_SETTINGS;
                                break;
                            case 0x03:
                                sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                break;
                            case 0x04:
                                sid = CommandType.POWER_ONOFF_LED_SETTING;
                                break;
                            case 0x06:
                                sid = CommandType.AR_LED_VIBRARTION_SETTING;
                                break;
                            case 0x08:
                                sid = CommandType.FUNCTION_BUTTON_SETTING;
                                break;
                            case 0x10:
                                sid = CommandType.ADDITIONAL_PRINTER_INFO;
                                break;
                            case 0x20:
                                sid = CommandType.PRINTER_PARAMETER_RW;
                                break;
                            case 0x80:
                                sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                break;
                            case 0x81:
                                sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                break;
                        }
                        break;
                    // Family 0x20 has sixteen subcodes. Seven of them, 0x00 to 0x81, map to FW_
                    // constants, and nine, from 0xA0 up, map to BT_FW_ constants.
                    case 0x20:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.FW_DOWNLOAD_START;
                                break;
                            case 0x01:
                                sid = CommandType.FW_DOWNLOAD_DATA;
                                break;
                            case 0x02:
                                sid = CommandType.FW_DOWNLOAD_END;
                                break;
                            case 0x03:
                                sid = CommandType.FW_UPGRADE_EXIT;
                                break;
                            case 0x10:
                                sid = CommandType.FW_PROGRAM_INFO;
                                break;
                            case 0x80:
                                sid = CommandType.FW_DATA_BACKUP;
                                break;
                            case 0x81:
                                sid = CommandType.FW_UPDATE_REQUEST;
                                break;
                            // As read by readUnsignedByte, 0xA0 is 160. That is the value this
                            // label compares against, so the unsigned read is what lets the whole
                            // BT_FW_ run match.
                            case 0xA0:
                                sid = CommandType.BT_FW_DOWNLOAD_START;
                                break;
                            case 0xA1:
                                sid = CommandType.BT_FW_DOWNLOAD_DATA;
                                break;
                            case 0xA2:
                                sid = CommandType.BT_FW_DOWNLOAD_END;
                                break;
                            case 0xA6:
                                sid = CommandType.BT_FW_UPGRADE_EXIT;
                                break;
                            case 0xA7:
                                sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                break;
                            case 0xA8:
                                sid = CommandType.BT_FW_PROGRAM_INFO;
                                break;
                            case 0xA9:
                                sid = CommandType.BT_FW_PROGRAM_EXIT;
                                break;
                            case 0xB0:
                                sid = CommandType.BT_FW_DATA_BACKUP;
                                break;
                            case 0xB1:
                                sid = CommandType.BT_FW_UPDATE_REQUEST;
                                break;
                        }
                        break;
                    // Families 0x80 through 0x88 decode correctly, but the second switch has no
                    // handler for any of their ids. A well-framed OK reply of one of them
                    // therefore ends the run through the default case.
                    case 0x80:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.CAMERA_SETTINGS;
                                break;
                            case 0x01:
                                sid = CommandType.CAMERA_SETTINGS_GET;
                                break;
                            case 0x10:
                                sid = CommandType.ADDITIONAL_CAMERA_INFO;
                                break;
                            case 0x11:
                                sid = CommandType.PARAMETER_RW;
                                break;
                            case 0x15:
                                sid = CommandType.CURRENT_SHOOTING_PARAMETER;
                                break;
                            case 0x17:
                                sid = CommandType.FAVORITE_SETTINGS;
                                break;
                        }
                        break;
                    // Family 0x81 runs without gaps from 0x00 to 0x08, nine ids in all. 0x09 and
                    // above decode to UNKNOWN.
                    case 0x81:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.URL_UPLOAD_INFO;
                                break;
                            case 0x01:
                                sid = CommandType.URL_PICTURE_UPLOAD_START;
                                break;
                            case 0x02:
                                sid = CommandType.URL_PICTURE_UPLOAD;
                                break;
                            case 0x03:
                                sid = CommandType.URL_PICTURE_UPLOAD_END;
                                break;
                            case 0x04:
                                sid = CommandType.URL_AUDIO_UPLOAD_START;
                                break;
                            case 0x05:
                                sid = CommandType.URL_AUDIO_UPLOAD;
                                break;
                            case 0x06:
                                sid = CommandType.URL_AUDIO_UPLOAD_END;
                                break;
                            case 0x07:
                                sid = CommandType.URL_UPLOAD_ADDRESS;
                                break;
                            case 0x08:
                                sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                break;
                        }
                        break;
                    // Family 0x82 holds eight ids in four runs: 0x00-0x02, 0x10, 0x20-0x22 and
                    // 0x30.
                    case 0x82:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.LIVE_VIEW_START;
                                break;
                            case 0x01:
                                sid = CommandType.LIVE_VIEW_RECEIVE;
                                break;
                            case 0x02:
                                sid = CommandType.LIVE_VIEW_STOP;
                                break;
                            case 0x10:
                                sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                break;
                            case 0x20:
                                sid = CommandType.POST_VIEW_UPLOAD_START;
                                break;
                            case 0x21:
                                sid = CommandType.POST_VIEW_UPLOAD;
                                break;
                            case 0x22:
                                sid = CommandType.POST_VIEW_UPLOAD_END;
                                break;
                            case 0x30:
                                sid = CommandType.POST_VIEW_PRINT;
                                break;
                        }
                        break;
                    // Family 0x83 covers five contiguous subcodes, 0x00 to 0x04.
                    case 0x83:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                break;
                            case 0x01:
                                sid = CommandType.FRAME_PICTURE_DOWNLOAD;
                                break;
                            case 0x02:
                                sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                break;
                            case 0x03:
                                sid = CommandType.FRAME_PICTURE_NAME_SETTING;
                                break;
                            case 0x04:
                                sid = CommandType.FRAME_PICTURE_NAME_GET;
                                break;
                        }
                        break;
                    // Family 0x84 has two runs of three, 0x00-0x02 and 0x09-0x0B. Subcodes 0x03 to
                    // 0x08 decode to UNKNOWN.
                    case 0x84:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                break;
                            case 0x01:
                                sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                break;
                            case 0x02:
                                sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                break;
                            case 0x09:
                                sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                break;
                            case 0x0A:
                                sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                break;
                            case 0x0B:
                                sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                break;
                        }
                        break;
                    // Family 0x85 has only two subcodes, 0x00 and 0x01.
                    case 0x85:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.CHECK_CAMERA_STATUS;
                                break;
                            case 0x01:
                                sid = CommandType.EXECUTE_CAMERA_COMMAND;
                                break;
                        }
                        break;
                    // Family 0x88 covers 0x00 to 0x05. For example, bytes 0x88 0x03 give
                    // IMAGE_AUTO_UPLOAD_END.
                    case 0x88:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                break;
                            case 0x01:
                                sid = CommandType.IMAGE_AUTO_UPLOAD_START;
                                break;
                            case 0x02:
                                sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                break;
                            case 0x03:
                                sid = CommandType.IMAGE_AUTO_UPLOAD_END;
                                break;
                            case 0x04:
                                sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                break;
                            case 0x05:
                                sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                break;
                        }
                        break;
                    // Family 0x01 maps 0x00 to 0x03 in order. Bytes 0x01 0x02, for instance,
                    // decode to AUTO_SLEEP_SETTINGS, which then falls to the default case of the
                    // second switch.
                    case 0x01:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.SHUT_DOWN;
                                break;
                            case 0x01:
                                sid = CommandType.RESET;
                                break;
                            case 0x02:
                                sid = CommandType.AUTO_SLEEP_SETTINGS;
                                break;
                            case 0x03:
                                sid = CommandType.BLE_CONNECT;
                                break;
                        }
                        break;
                    // Family 0x10 pairs a run from 0x00 to 0x03 with two high subcodes, 0x80 and
                    // 0x81. Everything from 0x04 to 0x7F decodes to UNKNOWN.
                    case 0x10:
                        switch (ss) {
                            case 0x00:
                                sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                break;
                            case 0x01:
                                sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                break;
                            case 0x02:
                                sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                                break;
                            case 0x03:
                                sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                break;
                            case 0x80:
                                sid = CommandType.PRINT_IMAGE;
                                break;
                            case 0x81:
                                sid = CommandType.REJECT_FILM_COVER;
                                break;
                        }
                        break;
                }
                // sid is still UNKNOWN here in two situations: sf is not one of the twelve
                // families, or ss has no entry in its family. Both values are ints, so the message
                // prints them in decimal: sf 0x30 with ss 0x05 gives "Unknown service id 48 5".
                if (sid == CommandType.UNKNOWN) {
                    status = WeldevikStatus.INVALID_RESPONSE;
                    statusTxt = "Unknown service id " + sf + ' ' + ss;
                }

                // The result byte is read only after a known id. After an unknown id it stays
                // unread, and rc goes into the report as UNKNOWN.
                if (status == WeldevikStatus.OK) {
                    rc = ErrorCode.UNKNOWN;
                    // The result byte is read unsigned so that codes 0x80 to 0xF2 match their
                    // labels. A byte that is not listed, such as 0x03, leaves rc UNKNOWN.
                    switch (is.readUnsignedByte()) {
                        case 0x00:
                            rc = ErrorCode.OK;
                            break;
                        // 0x80 to 0x85 form one run of six codes. Like every code other than 0x00,
                        // each of them makes status WELDEVIK_ERROR below.
                        case 0x80:
                            rc = ErrorCode.SID_NOT_SUPPORTED;
                            break;
                        // PENDING_RESPONSE counts as a failure in the same way as the others. No
                        // path in this class waits for a follow-up packet after it: the reply goes
                        // through setResult, and state becomes 14.
                        case 0x7F:
                            rc = ErrorCode.PENDING_RESPONSE;
                            break;
                        case 0x81:
                            rc = ErrorCode.PARAMETER_ERROR;
                            break;
                        case 0x82:
                            rc = ErrorCode.SEQUENCE_ERROR;
                            break;
                        case 0x83:
                            rc = ErrorCode.OTHER_USED_ERROR;
                            break;
                        case 0x84:
                            rc = ErrorCode.SECURITY_CODE_ERROR;
                            break;
                        case 0x85:
                            rc = ErrorCode.TIME_OUT_ERROR;
                            break;

                        // The two busy codes, 0x01 and 0x02, also fail the packet. A busy reply
                        // therefore ends the run through setResult and is not retried here.
                        case 0x01:
                            rc = ErrorCode.PRINTER_BUSY;
                            break;
                        case 0x02:
                            rc = ErrorCode.CAMERA_BUSY;
                            break;

                        // Codes 0x90 to 0x93 form a run of four. 0x94 would match no case and
                        // leave rc UNKNOWN, which fails the packet just the same.
                        case 0x90:
                            rc = ErrorCode.LOW_POWER_ERROR;
                            break;
                        case 0x91:
                            rc = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                            break;
                        case 0x92:
                            rc = ErrorCode.BATTERY_OVERHEAT_ERROR;
                            break;
                        case 0x93:
                            rc = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                            break;

                        // The firmware codes 0xA0 to 0xA3 are mapped here even in replies to the
                        // info queries. A reply of any id can carry any of these codes.
                        case 0xA0:
                            rc = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                            break;
                        case 0xA1:
                            rc = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                            break;
                        case 0xA2:
                            rc = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                            break;
                        case 0xA3:
                            rc = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                            break;

                        // 0xB0 to 0xB5 form a run of six. 0xB6 would fall through every case.
                        case 0xB0:
                            rc = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                            break;
                        case 0xB1:
                            rc = ErrorCode.CAMERA_NO_FILM_ERROR;
                            break;
                        case 0xB2:
                            rc = ErrorCode.CAMERA_NO_PAPER_ERROR;
                            break;
                        case 0xB3:
                            rc = ErrorCode.CAMERA_IMAGE_ERROR;
                            break;
                        case 0xB4:
                            rc = ErrorCode.CAMERA_JAMMED_ERROR;
                            break;
                        case 0xB5:
                            rc = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                            break;

                        // 0xC0 to 0xC2, then 0xF0 to 0xF2 below, close the table. Any unsigned
                        // value between or after these runs stays UNKNOWN.
                        case 0xC0:
                            rc = ErrorCode.MEMORY_FULL_ERROR;
                            break;
                        case 0xC1:
                            rc = ErrorCode.POST_VIEW_PRINT_ERROR;
                            break;
                        case 0xC2:
                            rc = ErrorCode.NOW_PRINTING_ERROR;
                            break;

                        case 0xF0:
                            rc = ErrorCode.SW_ABNORMALITY_ERROR;
                            break;
                        case 0xF1:
                            rc = ErrorCode.HW_ABNORMALITY_ERROR;
                            break;
                        case 0xF2:
                            rc = ErrorCode.MECHA_ABNORMALITY_ERROR;
                            break;
                    }
                    // Only ErrorCode.OK lets the packet through. An UNKNOWN code from an unlisted
                    // byte fails in the same way as a named error, and the message appends rc as
                    // text.
                    if (rc != ErrorCode.OK) {
                        status = WeldevikStatus.WELDEVIK_ERROR;
                        statusTxt = "Weldevik result code not ok " + rc;
                    }
                    // In this first pass, buf is reused as scratch space for the payload and then
                    // dropped. The handlers below parse the packet again when they need the
                    // payload bytes.
                    if (size > 8) {
                        buf = new byte[size - 8];
                        is.read(buf, 0, buf.length);
                    }
                    is.readByte(); // skip checksum byte
                }
            } else {
                // A checksum mismatch lands here without any stream read. sid and rc therefore
                // stay UNKNOWN in the report passed to setResult.
                status = WeldevikStatus.INVALID_CHECKSUM;
                statusTxt = "Checksum validation failed";
            }


            // Runs only for a packet the first pass accepted, so sid is known and rc is OK. Each
            // handler either assigns the next state itself or calls setResult, which sets 14.
            if (status == WeldevikStatus.OK) {
                switch (sid) {
                    // Parsing is handed to InfoResponse, which is given both the raw packet and
                    // deviceInfo. Only an OK response whose infoType is IMAGE_SUPPORT_INFO
                    // advances state, to 11. Any other category, or a non-OK status, ends the run.
                    case SUPPORT_FUNCTION_INFO: {
                        InfoResponse response1 = new InfoResponse(response, deviceInfo);
                        // InfoResponse's status is cast before the comparison. A value of any
                        // other type would throw ClassCastException, which the outer catch
                        // rethrows.
                        if ((WeldevikStatus) response1.status == WeldevikStatus.OK) {
                            if (response1.infoType == InfoCategory.IMAGE_SUPPORT_INFO) {
                                ImageSupportInfo info1 = response1.imageSupportInfo;
                                // Both flags are boxed so deviceInfo can hold null. If
                                // InfoResponse supplied no imageSupportInfo, state still moves to
                                // 11, and both flags are stored as null.
                                deviceInfo.supportFlags = info1 != null ? Byte.valueOf(info1.supportFlags) : null;
                                deviceInfo.extraFlags = info1 != null ? Byte.valueOf(info1.extraFlags) : null;
                                state = 11;
                            } else {
                                // An accepted reply of another category is reported as
                                // INVALID_RESPONSE. The code and message come from InfoResponse,
                                // not from this class's parse.
                                setResult(WeldevikStatus.INVALID_RESPONSE, (ErrorCode) response1.resultCode, response1.errorMessage);
                            }
                        } else {
                            // A non-OK InfoResponse gets the same report as a wrong category,
                            // again using InfoResponse's own code and message.
                            setResult(WeldevikStatus.INVALID_RESPONSE, (ErrorCode) response1.resultCode, response1.errorMessage);
                        }
                        break;
                    }

                    // Resets status, sid, rc and statusTxt, then runs the whole framing, checksum,
                    // id and result-code parse again on the same bytes, this time keeping the
                    // payload in data. Nothing from the first pass's buf is carried over.
                    case SUPPORT_FUNCTION_AND_VERSION_INFO: {
                        // data stays null unless size is above 8. The payload reads further down
                        // rely on it having been filled.
                        byte[] data = null;
                        status = WeldevikStatus.OK;
                        sid = CommandType.UNKNOWN;
                        rc = ErrorCode.UNKNOWN;
                        statusTxt = null;
                        // This branch cannot fire here. The first pass already required the same
                        // response.length, and response has not changed.
                        if (response.length < 8) {
                            status = WeldevikStatus.INVALID_RESPONSE;
                            statusTxt = "Response packet size should be >= 8";
                        } else if ((kotlin.collections.ArraysKt.sum(response) & 0xff) == 255) {
                            // A fresh stream that starts at byte 0, so each read below lands on
                            // the same offset it had in the first pass.
                            ByteArrayInputStream bais = new ByteArrayInputStream(response);
                            DataInputStream is = new DataInputStream(bais);
                            byte[] buf = new byte[2];
                            is.read(buf, 0, 2);
                            // readHeader receives the same two bytes and the same stream position
                            // as in the first pass, so its size is expected to match.
                            int size = ProtocolNames.readHeader(buf, kotlin.text.Charsets.UTF_8, is);

                            int sf = is.readUnsignedByte();
                            int ss = is.readUnsignedByte();

                            // Same table as the first pass. The outer switch already picked this
                            // case, so the decode is expected to give
                            // SUPPORT_FUNCTION_AND_VERSION_INFO, which is sf 0x00 with ss 0x00.
                            switch (sf) {
                                case 0x00:
                                    switch (ss) {
                                        case 0x10:
                                            sid = CommandType.IDENTIFY_INFORMATION;
                                            break;
                                        case 0x00:
                                            sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.DEVICE_INFO_SERVICE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.SUPPORT_FUNCTION_INFO;
                                            break;
                                    }
                                    break;
                                // Worked examples for family 0x30: bytes 0x30 0x04 give
                                // POWER_ONOFF_LED_SETTING, and 0x30 0x80 gives
                                // PRINTER_HEAD_LIGHT_CORRECT_INFO.
                                case 0x30:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.XYZ_AXIS_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LED_PATTERN_SETTINGS;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AXIS_ACTION_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                            break;
                                        case 0x04:
                                            sid = CommandType.POWER_ONOFF_LED_SETTING;
                                            break;
                                        case 0x06:
                                            sid = CommandType.AR_LED_VIBRARTION_SETTING;
                                            break;
                                        case 0x08:
                                            sid = CommandType.FUNCTION_BUTTON_SETTING;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_PRINTER_INFO;
                                            break;
                                        case 0x20:
                                            sid = CommandType.PRINTER_PARAMETER_RW;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                            break;
                                        case 0x81:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                            break;
                                    }
                                    break;
                                // Worked example: 0x20 0xA8 gives BT_FW_PROGRAM_INFO, and 0x20
                                // 0xA9 gives BT_FW_PROGRAM_EXIT. Only the first of the two has a
                                // handler in the second switch.
                                case 0x20:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FW_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FW_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FW_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FW_UPGRADE_EXIT;
                                            break;
                                        case 0x10:
                                            sid = CommandType.FW_PROGRAM_INFO;
                                            break;
                                        case 0x80:
                                            sid = CommandType.FW_DATA_BACKUP;
                                            break;
                                        case 0x81:
                                            sid = CommandType.FW_UPDATE_REQUEST;
                                            break;
                                        // 0xA3 to 0xA5 have no case. The BT_FW_ run resumes at
                                        // 0xA6.
                                        case 0xA0:
                                            sid = CommandType.BT_FW_DOWNLOAD_START;
                                            break;
                                        case 0xA1:
                                            sid = CommandType.BT_FW_DOWNLOAD_DATA;
                                            break;
                                        case 0xA2:
                                            sid = CommandType.BT_FW_DOWNLOAD_END;
                                            break;
                                        case 0xA6:
                                            sid = CommandType.BT_FW_UPGRADE_EXIT;
                                            break;
                                        case 0xA7:
                                            sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                            break;
                                        case 0xA8:
                                            sid = CommandType.BT_FW_PROGRAM_INFO;
                                            break;
                                        case 0xA9:
                                            sid = CommandType.BT_FW_PROGRAM_EXIT;
                                            break;
                                        case 0xB0:
                                            sid = CommandType.BT_FW_DATA_BACKUP;
                                            break;
                                        case 0xB1:
                                            sid = CommandType.BT_FW_UPDATE_REQUEST;
                                            break;
                                    }
                                    break;
                                // The family 0x80 subcodes are sparse: 0x00, 0x01, 0x10, 0x11,
                                // 0x15 and 0x17. 0x16, for example, decodes to UNKNOWN.
                                case 0x80:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_SETTINGS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_SETTINGS_GET;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_CAMERA_INFO;
                                            break;
                                        case 0x11:
                                            sid = CommandType.PARAMETER_RW;
                                            break;
                                        case 0x15:
                                            sid = CommandType.CURRENT_SHOOTING_PARAMETER;
                                            break;
                                        case 0x17:
                                            sid = CommandType.FAVORITE_SETTINGS;
                                            break;
                                    }
                                    break;
                                // Example: 0x81 0x08 gives URL_UPLOAD_DATA_COMPLETE, the last
                                // subcode in the family.
                                case 0x81:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.URL_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.URL_PICTURE_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.URL_PICTURE_UPLOAD;
                                            break;
                                        case 0x03:
                                            sid = CommandType.URL_PICTURE_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.URL_AUDIO_UPLOAD_START;
                                            break;
                                        case 0x05:
                                            sid = CommandType.URL_AUDIO_UPLOAD;
                                            break;
                                        case 0x06:
                                            sid = CommandType.URL_AUDIO_UPLOAD_END;
                                            break;
                                        case 0x07:
                                            sid = CommandType.URL_UPLOAD_ADDRESS;
                                            break;
                                        case 0x08:
                                            sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x82 0x21 gives POST_VIEW_UPLOAD, while 0x82 0x23 has
                                // no entry.
                                case 0x82:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.LIVE_VIEW_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LIVE_VIEW_RECEIVE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.LIVE_VIEW_STOP;
                                            break;
                                        case 0x10:
                                            sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                            break;
                                        case 0x20:
                                            sid = CommandType.POST_VIEW_UPLOAD_START;
                                            break;
                                        case 0x21:
                                            sid = CommandType.POST_VIEW_UPLOAD;
                                            break;
                                        case 0x22:
                                            sid = CommandType.POST_VIEW_UPLOAD_END;
                                            break;
                                        case 0x30:
                                            sid = CommandType.POST_VIEW_PRINT;
                                            break;
                                    }
                                    break;
                                // Example: 0x83 0x04 gives FRAME_PICTURE_NAME_GET.
                                case 0x83:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FRAME_PICTURE_NAME_SETTING;
                                            break;
                                        case 0x04:
                                            sid = CommandType.FRAME_PICTURE_NAME_GET;
                                            break;
                                    }
                                    break;
                                // Example: 0x84 0x09 gives CAMERA_LOG_RECORD_DATE_START, the first
                                // subcode after the gap.
                                case 0x84:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                            break;
                                        case 0x09:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                            break;
                                        case 0x0A:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                            break;
                                        case 0x0B:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                            break;
                                    }
                                    break;
                                // Example: 0x85 0x00 gives CHECK_CAMERA_STATUS.
                                case 0x85:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CHECK_CAMERA_STATUS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.EXECUTE_CAMERA_COMMAND;
                                            break;
                                    }
                                    break;
                                // Example: 0x88 0x05 gives IMAGE_AUTO_UPLOAD_COMPLETE.
                                case 0x88:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                            break;
                                        case 0x03:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                            break;
                                        case 0x05:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x01 0x03 gives BLE_CONNECT.
                                case 0x01:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.SHUT_DOWN;
                                            break;
                                        case 0x01:
                                            sid = CommandType.RESET;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AUTO_SLEEP_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.BLE_CONNECT;
                                            break;
                                    }
                                    break;
                                // Example: 0x10 0x81 gives REJECT_FILM_COVER.
                                case 0x10:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINT_IMAGE;
                                            break;
                                        case 0x81:
                                            sid = CommandType.REJECT_FILM_COVER;
                                            break;
                                    }
                                    break;
                            }
                            // If the id did not decode here, status would become INVALID_RESPONSE.
                            // The setResult at the end of this case would then report that status
                            // along with this message.
                            if (sid == CommandType.UNKNOWN) {
                                status = WeldevikStatus.INVALID_RESPONSE;
                                statusTxt = "Unknown service id " + sf + ' ' + ss;
                            }

                            if (status == WeldevikStatus.OK) {
                                rc = ErrorCode.UNKNOWN;
                                // The unsigned read again lets 0xF0 to 0xF2 reach their cases as
                                // 240 to 242.
                                switch (is.readUnsignedByte()) {
                                    case 0x00:
                                        rc = ErrorCode.OK;
                                        break;
                                    // The same sixty-odd-line result table as the first pass. A
                                    // change to any code mapping has to be made in every copy in
                                    // this method, or the passes will disagree.
                                    case 0x80:
                                        rc = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 0x7F:
                                        rc = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 0x81:
                                        rc = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 0x82:
                                        rc = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 0x83:
                                        rc = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 0x84:
                                        rc = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 0x85:
                                        rc = ErrorCode.TIME_OUT_ERROR;
                                        break;

                                    // Example: a reply carrying 0x02 becomes CAMERA_BUSY. Status
                                    // turns to WELDEVIK_ERROR, and the case reports
                                    // INVALID_RESPONSE with CAMERA_BUSY in rc.
                                    case 0x01:
                                        rc = ErrorCode.PRINTER_BUSY;
                                        break;
                                    case 0x02:
                                        rc = ErrorCode.CAMERA_BUSY;
                                        break;

                                    // Example: 0x92 gives BATTERY_OVERHEAT_ERROR.
                                    case 0x90:
                                        rc = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 0x91:
                                        rc = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 0x92:
                                        rc = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 0x93:
                                        rc = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;

                                    // Example: 0xA1 gives FIRMWARE_UPDATE_DATA_ERROR.
                                    case 0xA0:
                                        rc = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA1:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA2:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    case 0xA3:
                                        rc = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;

                                    // Example: 0xB3 gives CAMERA_IMAGE_ERROR.
                                    case 0xB0:
                                        rc = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    case 0xB1:
                                        rc = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    case 0xB2:
                                        rc = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    case 0xB3:
                                        rc = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    case 0xB4:
                                        rc = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    case 0xB5:
                                        rc = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;

                                    // Example: 0xC1 gives POST_VIEW_PRINT_ERROR.
                                    case 0xC0:
                                        rc = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    case 0xC1:
                                        rc = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    case 0xC2:
                                        rc = ErrorCode.NOW_PRINTING_ERROR;
                                        break;

                                    // Example: 0xF1 gives HW_ABNORMALITY_ERROR.
                                    case 0xF0:
                                        rc = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF1:
                                        rc = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF2:
                                        rc = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                        break;
                                }
                                // The first pass already required rc to be OK before this case
                                // could run, so on the same byte this only confirms it.
                                if (rc != ErrorCode.OK) {
                                    status = WeldevikStatus.WELDEVIK_ERROR;
                                    statusTxt = "Weldevik result code not ok " + rc;
                                }
                                // Unlike the first pass, the payload is kept here. Size 16 gives
                                // an eight-byte payload, exactly the number of bytes the reads
                                // below take.
                                if (size > 8) {
                                    data = new byte[size - 8];
                                    is.read(data, 0, data.length);
                                }
                                is.readByte(); // skip checksum byte
                            }
                        } else {
                            status = WeldevikStatus.INVALID_CHECKSUM;
                            statusTxt = "Checksum validation failed";
                        }
                        // This check runs whatever the parse found. A packet shorter than 16 bytes
                        // fails even with a valid checksum, and its message replaces any earlier
                        // one. 16 is the eight-byte minimum plus the eight payload bytes read
                        // below.
                        if (response.length < 16) {
                            status = WeldevikStatus.INVALID_RESPONSE;
                            statusTxt = "Response packet size should be >= 16";
                        }
                        // eight single-byte values from the payload
                        Byte flag = null;
                        // The seven values are kept boxed so that all of them can stay null on
                        // failure. They are written to deviceInfo only together with flag.
                        Integer value1 = null;
                        Integer value2 = null;
                        Integer value3 = null;
                        Integer value4 = null;
                        Integer value5 = null;
                        Integer value6 = null;
                        Integer value7 = null;
                        // Each readByte is signed: payload byte 0xFF becomes -1, and 0x05 becomes
                        // 5. A payload of fewer than eight bytes makes readByte throw
                        // EOFException, which the catch rethrows without setting a result.
                        if (status == WeldevikStatus.OK) {
                            // Needs data to be non-null, which means size was above 8 in the
                            // re-parse.
                            DataInputStream is = new DataInputStream(new ByteArrayInputStream(data));
                            flag = is.readByte();
                            value1 = (int) is.readByte();
                            value2 = (int) is.readByte();
                            value3 = (int) is.readByte();
                            value4 = (int) is.readByte();
                            value5 = (int) is.readByte();
                            value6 = (int) is.readByte();
                            value7 = (int) is.readByte();
                        }

                        // The status is tested again so that the stores and the state change
                        // happen only together. On success, state becomes 2.
                        if (status == WeldevikStatus.OK) {
                            // flag widens from Byte to Integer and keeps its sign, so a payload
                            // byte of 0x80 is stored as -128.
                            deviceInfo.functionFlags = flag != null ? Integer.valueOf(flag) : null;
                            deviceInfo.firstRequirement = value1;
                            deviceInfo.secondRequirement = value2;
                            deviceInfo.thirdRequirement = value3;
                            deviceInfo.fourthRequirement = value4;
                            deviceInfo.fifthRequirement = value5;
                            deviceInfo.sixthRequirement = value6;
                            deviceInfo.seventhRequirement = value7;
                            state = 2;
                        } else {
                            // Every failure in this case is reported as INVALID_RESPONSE, whatever
                            // status the re-parse found. statusTxt still carries the specific
                            // reason, such as the checksum or the 16-byte message.
                            setResult(WeldevikStatus.INVALID_RESPONSE, rc, statusTxt);
                        }
                        break;
                    }
                    // Handles one device-info string per reply. The type byte inside the payload,
                    // not the request that was sent, decides which field is written and which
                    // state comes next.
                    case DEVICE_INFO_SERVICE: {
                        // As in the previous case, the packet is parsed again from byte 0 so that
                        // the payload ends up in data.
                        byte[] data = null;
                        status = WeldevikStatus.OK;
                        sid = CommandType.UNKNOWN;
                        rc = ErrorCode.UNKNOWN;
                        statusTxt = null;
                        // Length is checked before the checksum. A six-byte array gets the size
                        // message even if its bytes happen to sum to 0xFF.
                        if (response.length < 8) {
                            status = WeldevikStatus.INVALID_RESPONSE;
                            statusTxt = "Response packet size should be >= 8";
                        } else if ((kotlin.collections.ArraysKt.sum(response) & 0xff) == 255) {
                            // A new stream over the unchanged array, independent of the first
                            // pass's stream.
                            ByteArrayInputStream bais = new ByteArrayInputStream(response);
                            DataInputStream is = new DataInputStream(bais);
                            byte[] buf = new byte[2];
                            is.read(buf, 0, 2);
                            // For the payload reads further down to work, size must be at least 10
                            // so that the type and length bytes exist. Size 8 or less leaves data
                            // null.
                            int size = ProtocolNames.readHeader(buf, kotlin.text.Charsets.UTF_8, is);

                            // Family byte first, subcode second, both unsigned, as in every copy
                            // of this parse.
                            int sf = is.readUnsignedByte();
                            int ss = is.readUnsignedByte();

                            // For this case the decode is expected to give DEVICE_INFO_SERVICE,
                            // which is sf 0x00 with ss 0x01.
                            switch (sf) {
                                case 0x00:
                                    switch (ss) {
                                        case 0x10:
                                            sid = CommandType.IDENTIFY_INFORMATION;
                                            break;
                                        case 0x00:
                                            sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.DEVICE_INFO_SERVICE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.SUPPORT_FUNCTION_INFO;
                                            break;
                                    }
                                    break;
                                // Example: 0x30 0x20 decodes to PRINTER_PARAMETER_RW, while 0x30
                                // 0x21 has no case.
                                case 0x30:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.XYZ_AXIS_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LED_PATTERN_SETTINGS;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AXIS_ACTION_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                            break;
                                        case 0x04:
                                            sid = CommandType.POWER_ONOFF_LED_SETTING;
                                            break;
                                        case 0x06:
                                            sid = CommandType.AR_LED_VIBRARTION_SETTING;
                                            break;
                                        case 0x08:
                                            sid = CommandType.FUNCTION_BUTTON_SETTING;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_PRINTER_INFO;
                                            break;
                                        case 0x20:
                                            sid = CommandType.PRINTER_PARAMETER_RW;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                            break;
                                        case 0x81:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                            break;
                                    }
                                    break;
                                // Example: 0x20 0x03 gives FW_UPGRADE_EXIT, while 0x20 0x04 has no
                                // entry.
                                case 0x20:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FW_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FW_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FW_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FW_UPGRADE_EXIT;
                                            break;
                                        case 0x10:
                                            sid = CommandType.FW_PROGRAM_INFO;
                                            break;
                                        case 0x80:
                                            sid = CommandType.FW_DATA_BACKUP;
                                            break;
                                        case 0x81:
                                            sid = CommandType.FW_UPDATE_REQUEST;
                                            break;
                                        case 0xA0:
                                            sid = CommandType.BT_FW_DOWNLOAD_START;
                                            break;
                                        case 0xA1:
                                            sid = CommandType.BT_FW_DOWNLOAD_DATA;
                                            break;
                                        case 0xA2:
                                            sid = CommandType.BT_FW_DOWNLOAD_END;
                                            break;
                                        case 0xA6:
                                            sid = CommandType.BT_FW_UPGRADE_EXIT;
                                            break;
                                        case 0xA7:
                                            sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                            break;
                                        case 0xA8:
                                            sid = CommandType.BT_FW_PROGRAM_INFO;
                                            break;
                                        case 0xA9:
                                            sid = CommandType.BT_FW_PROGRAM_EXIT;
                                            break;
                                        case 0xB0:
                                            sid = CommandType.BT_FW_DATA_BACKUP;
                                            break;
                                        case 0xB1:
                                            sid = CommandType.BT_FW_UPDATE_REQUEST;
                                            break;
                                    }
                                    break;
                                // Example: 0x80 0x15 gives CURRENT_SHOOTING_PARAMETER.
                                case 0x80:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_SETTINGS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_SETTINGS_GET;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_CAMERA_INFO;
                                            break;
                                        case 0x11:
                                            sid = CommandType.PARAMETER_RW;
                                            break;
                                        case 0x15:
                                            sid = CommandType.CURRENT_SHOOTING_PARAMETER;
                                            break;
                                        case 0x17:
                                            sid = CommandType.FAVORITE_SETTINGS;
                                            break;
                                    }
                                    break;
                                // Example: 0x81 0x00 gives URL_UPLOAD_INFO.
                                case 0x81:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.URL_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.URL_PICTURE_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.URL_PICTURE_UPLOAD;
                                            break;
                                        case 0x03:
                                            sid = CommandType.URL_PICTURE_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.URL_AUDIO_UPLOAD_START;
                                            break;
                                        case 0x05:
                                            sid = CommandType.URL_AUDIO_UPLOAD;
                                            break;
                                        case 0x06:
                                            sid = CommandType.URL_AUDIO_UPLOAD_END;
                                            break;
                                        case 0x07:
                                            sid = CommandType.URL_UPLOAD_ADDRESS;
                                            break;
                                        case 0x08:
                                            sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x82 0x10 gives LIVE_VIEW_TAKE_PICTURE.
                                case 0x82:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.LIVE_VIEW_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LIVE_VIEW_RECEIVE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.LIVE_VIEW_STOP;
                                            break;
                                        case 0x10:
                                            sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                            break;
                                        case 0x20:
                                            sid = CommandType.POST_VIEW_UPLOAD_START;
                                            break;
                                        case 0x21:
                                            sid = CommandType.POST_VIEW_UPLOAD;
                                            break;
                                        case 0x22:
                                            sid = CommandType.POST_VIEW_UPLOAD_END;
                                            break;
                                        case 0x30:
                                            sid = CommandType.POST_VIEW_PRINT;
                                            break;
                                    }
                                    break;
                                // Example: 0x83 0x00 gives FRAME_PICTURE_DOWNLOAD_START.
                                case 0x83:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FRAME_PICTURE_NAME_SETTING;
                                            break;
                                        case 0x04:
                                            sid = CommandType.FRAME_PICTURE_NAME_GET;
                                            break;
                                    }
                                    break;
                                // Example: 0x84 0x02 gives CAMERA_LOG_SUBTOTAL_CLEAR.
                                case 0x84:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                            break;
                                        case 0x09:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                            break;
                                        case 0x0A:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                            break;
                                        case 0x0B:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                            break;
                                    }
                                    break;
                                // Example: 0x85 0x02 has no case and decodes to UNKNOWN.
                                case 0x85:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CHECK_CAMERA_STATUS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.EXECUTE_CAMERA_COMMAND;
                                            break;
                                    }
                                    break;
                                // Example: 0x88 0x00 gives IMAGE_AUTO_UPLOAD_INFO.
                                case 0x88:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                            break;
                                        case 0x03:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                            break;
                                        case 0x05:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x01 0x00 gives SHUT_DOWN.
                                case 0x01:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.SHUT_DOWN;
                                            break;
                                        case 0x01:
                                            sid = CommandType.RESET;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AUTO_SLEEP_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.BLE_CONNECT;
                                            break;
                                    }
                                    break;
                                // Example: 0x10 0x80 gives PRINT_IMAGE.
                                case 0x10:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINT_IMAGE;
                                            break;
                                        case 0x81:
                                            sid = CommandType.REJECT_FILM_COVER;
                                            break;
                                    }
                                    break;
                            }
                            // An id that fails to decode here is reported, like every other
                            // failure in this case, as INVALID_RESPONSE by the setResult at its
                            // end.
                            if (sid == CommandType.UNKNOWN) {
                                status = WeldevikStatus.INVALID_RESPONSE;
                                statusTxt = "Unknown service id " + sf + ' ' + ss;
                            }

                            if (status == WeldevikStatus.OK) {
                                rc = ErrorCode.UNKNOWN;
                                // Example: result byte 0x90 gives LOW_POWER_ERROR and makes status
                                // WELDEVIK_ERROR. The case then reports INVALID_RESPONSE with that
                                // code in rc.
                                switch (is.readUnsignedByte()) {
                                    case 0x00:
                                        rc = ErrorCode.OK;
                                        break;
                                    case 0x80:
                                        rc = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 0x7F:
                                        rc = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 0x81:
                                        rc = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 0x82:
                                        rc = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 0x83:
                                        rc = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 0x84:
                                        rc = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 0x85:
                                        rc = ErrorCode.TIME_OUT_ERROR;
                                        break;

                                    // The busy codes sit apart from the 0x80 run because their
                                    // values are 0x01 and 0x02, just above OK.
                                    case 0x01:
                                        rc = ErrorCode.PRINTER_BUSY;
                                        break;
                                    case 0x02:
                                        rc = ErrorCode.CAMERA_BUSY;
                                        break;

                                    // Example: 0x93 gives BATTERY_CHARGE_FAULT_ERROR.
                                    case 0x90:
                                        rc = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 0x91:
                                        rc = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 0x92:
                                        rc = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 0x93:
                                        rc = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;

                                    // Example: 0xA0 gives FIRMWARE_NO_UPDATE_DATA_ERROR.
                                    case 0xA0:
                                        rc = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA1:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA2:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    case 0xA3:
                                        rc = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;

                                    // Example: 0xB4 gives CAMERA_JAMMED_ERROR.
                                    case 0xB0:
                                        rc = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    case 0xB1:
                                        rc = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    case 0xB2:
                                        rc = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    case 0xB3:
                                        rc = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    case 0xB4:
                                        rc = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    case 0xB5:
                                        rc = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;

                                    // Example: 0xC2 gives NOW_PRINTING_ERROR.
                                    case 0xC0:
                                        rc = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    case 0xC1:
                                        rc = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    case 0xC2:
                                        rc = ErrorCode.NOW_PRINTING_ERROR;
                                        break;

                                    // Example: 0xF2 gives MECHA_ABNORMALITY_ERROR.
                                    case 0xF0:
                                        rc = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF1:
                                        rc = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF2:
                                        rc = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                        break;
                                }
                                // Any code other than OK fails here, which the first pass had
                                // already ruled out for this packet.
                                if (rc != ErrorCode.OK) {
                                    status = WeldevikStatus.WELDEVIK_ERROR;
                                    statusTxt = "Weldevik result code not ok " + rc;
                                }
                                // The payload layout for this service is one type byte, one length
                                // byte, then that many text bytes. With a five-character string
                                // the payload is 7 bytes, so size is 15.
                                if (size > 8) {
                                    data = new byte[size - 8];
                                    is.read(data, 0, data.length);
                                }
                                is.readByte(); // skip checksum byte
                            }
                        } else {
                            // Reached only if the checksum differs from the first pass's result,
                            // which on the same bytes it does not.
                            status = WeldevikStatus.INVALID_CHECKSUM;
                            statusTxt = "Checksum validation failed";
                        }

                        // type and value are declared without values. Both branches below assign
                        // them, so they are definitely assigned before use.
                        DeviceInfoType type;
                        String value;
                        if (status == WeldevikStatus.OK) {
                            // Reads the payload, not the whole packet. Offset 0 here is the first
                            // byte after the result code.
                            ByteArrayInputStream bais = new ByteArrayInputStream(data);
                            DataInputStream is = new DataInputStream(bais);
                            // A signed read is enough here because every label lies between 0x00
                            // and 0x0A. A byte of 0x80 or more becomes negative and falls to
                            // default with type null.
                            switch (is.readByte()) {
                                case 0x00:
                                    type = DeviceInfoType.MANUFACTURER_NAME;
                                    break;
                                case 0x01:
                                    type = DeviceInfoType.MODEL_NUMBER;
                                    break;
                                case 0x02:
                                    type = DeviceInfoType.SERIAL_NUMBER;
                                    break;
                                case 0x03:
                                    type = DeviceInfoType.HW_REVISION;
                                    break;
                                case 0x04:
                                    type = DeviceInfoType.FW_REVISION;
                                    break;
                                case 0x05:
                                    type = DeviceInfoType.SW_REVISION;
                                    break;
                                case 0x06:
                                    type = DeviceInfoType.SYSTEM_ID;
                                    break;
                                case 0x07:
                                    type = DeviceInfoType.REGULATORY_DATA;
                                    break;
                                case 0x08:
                                    type = DeviceInfoType.PNP_ID;
                                    break;
                                case 0x09:
                                    type = DeviceInfoType.BT_FW_VERSION;
                                    break;
                                case 0x0A:
                                    type = DeviceInfoType.BT_OTA_FW_VERSION;
                                    break;
                                // An unlisted code still has its text read below. type null then
                                // skips every store, so no field or state changes.
                                default:
                                    type = null;
                                    break;
                            }
                            // The length byte is read signed, so lengths from 0 to 127 are usable.
                            // For example, length 5 followed by five bytes yields a five-character
                            // value.
                            byte[] text = new byte[is.readByte()];
                            is.read(text, 0, text.length);
                            // The text is decoded with the platform default charset, so non-ASCII
                            // bytes can decode differently on different systems.
                            value = new String(text, Charset.defaultCharset());
                        } else {
                            value = null;
                            type = null;
                        }

                        // Each known type sets its field and the next state. SYSTEM_ID,
                        // REGULATORY_DATA and PNP_ID have no case, so, like a null type, they
                        // leave state unchanged, and the closing dispatchState sends the current
                        // step's request again.
                        if (status == WeldevikStatus.OK) {
                            if (type != null) switch (type) {
                                case MANUFACTURER_NAME:
                                    deviceInfo.manufacturer = value;
                                    state = 3;
                                    break;
                                case MODEL_NUMBER:
                                    deviceInfo.modelName = value;
                                    // The modelName stored here is what later branches compare
                                    // against: the SW_REVISION case below, FW_PROGRAM_INFO's
                                    // next-state choice and dispatchState's model lists.
                                    state = 4;
                                    break;
                                case SERIAL_NUMBER:
                                    deviceInfo.serialNumber = value;
                                    state = 5;
                                    break;
                                case HW_REVISION:
                                    deviceInfo.hwRevision = value;
                                    state = 6;
                                    break;
                                case FW_REVISION:
                                    deviceInfo.fwRevision = value;
                                    state = 7;
                                    break;
                                // The SW revision is stored before the branch on modelName. The
                                // next state therefore depends only on the earlier model reply,
                                // not on this string.
                                case SW_REVISION:
                                    deviceInfo.swRevision = value;
                                    // Whether 9 or 8 follows depends on a test of modelNumber
                                    // against "FI033" and "FI028".
                                    // This reads modelNumber, so it relies on the MODEL_NUMBER
                                    // reply having been stored earlier in the run.
                                    state = kotlin.collections.ArraysKt.contains(new String[]{"FI033", "FI028"}, deviceInfo.modelName) ? 9 : 8;
                                    break;
                                // Bluetooth firmware version: it is stored, and the chain moves to
                                // 10.
                                case BT_FW_VERSION:
                                    deviceInfo.btFwVersion = value;
                                    state = 10;
                                    break;
                                // BT_OTA_FW_VERSION sets 8, the same value SW_REVISION gives
                                // models outside its two-name list, so both paths reach the same
                                // next step.
                                case BT_OTA_FW_VERSION:
                                    deviceInfo.btOtaFwVersion = value;
                                    state = 8;
                                    break;
                                // Reached for SYSTEM_ID, REGULATORY_DATA and PNP_ID. value is
                                // dropped, and state is left for the closing dispatch.
                                default:
                                    break;
                            }
                        } else {
                            // As in the previous case, any failure is reported as
                            // INVALID_RESPONSE, with the re-parse's rc and message.
                            setResult(WeldevikStatus.INVALID_RESPONSE, rc, statusTxt);
                        }
                        break;
                    }

                    // Any accepted IDENTIFY_INFORMATION reply ends the chain at state 14, whatever
                    // its info type. A failed parse ends it as WELDEVIK_ERROR.
                    case IDENTIFY_INFORMATION: {
                        // A re-parse, as in the other cases, so that data holds this reply's
                        // payload.
                        byte[] data = null;
                        status = WeldevikStatus.OK;
                        sid = CommandType.UNKNOWN;
                        rc = ErrorCode.UNKNOWN;
                        statusTxt = null;
                        // Cannot be true here for the same reason as in the earlier cases: the
                        // first pass already required eight bytes.
                        if (response.length < 8) {
                            status = WeldevikStatus.INVALID_RESPONSE;
                            statusTxt = "Response packet size should be >= 8";
                        } else if ((kotlin.collections.ArraysKt.sum(response) & 0xff) == 255) {
                            // Byte 0 again, with a stream independent of every earlier pass.
                            ByteArrayInputStream bais = new ByteArrayInputStream(response);
                            DataInputStream is = new DataInputStream(bais);
                            byte[] buf = new byte[2];
                            is.read(buf, 0, 2);
                            // The same readHeader call. size decides whether any payload is read
                            // into data below.
                            int size = ProtocolNames.readHeader(buf, kotlin.text.Charsets.UTF_8, is);

                            int sf = is.readUnsignedByte();
                            int ss = is.readUnsignedByte();

                            // The first pass routes a packet to this case only when it decodes as
                            // sf 0x00 with ss 0x10.
                            switch (sf) {
                                case 0x00:
                                    switch (ss) {
                                        case 0x10:
                                            sid = CommandType.IDENTIFY_INFORMATION;
                                            break;
                                        case 0x00:
                                            sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.DEVICE_INFO_SERVICE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.SUPPORT_FUNCTION_INFO;
                                            break;
                                    }
                                    break;
                                // Example: 0x30 0x08 gives FUNCTION_BUTTON_SETTING.
                                case 0x30:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.XYZ_AXIS_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LED_PATTERN_SETTINGS;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AXIS_ACTION_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                            break;
                                        case 0x04:
                                            sid = CommandType.POWER_ONOFF_LED_SETTING;
                                            break;
                                        case 0x06:
                                            sid = CommandType.AR_LED_VIBRARTION_SETTING;
                                            break;
                                        case 0x08:
                                            sid = CommandType.FUNCTION_BUTTON_SETTING;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_PRINTER_INFO;
                                            break;
                                        case 0x20:
                                            sid = CommandType.PRINTER_PARAMETER_RW;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                            break;
                                        case 0x81:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                            break;
                                    }
                                    break;
                                // Example: 0x20 0x81 gives FW_UPDATE_REQUEST, and 0x20 0xB1 gives
                                // BT_FW_UPDATE_REQUEST.
                                case 0x20:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FW_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FW_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FW_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FW_UPGRADE_EXIT;
                                            break;
                                        case 0x10:
                                            sid = CommandType.FW_PROGRAM_INFO;
                                            break;
                                        case 0x80:
                                            sid = CommandType.FW_DATA_BACKUP;
                                            break;
                                        case 0x81:
                                            sid = CommandType.FW_UPDATE_REQUEST;
                                            break;
                                        case 0xA0:
                                            sid = CommandType.BT_FW_DOWNLOAD_START;
                                            break;
                                        case 0xA1:
                                            sid = CommandType.BT_FW_DOWNLOAD_DATA;
                                            break;
                                        case 0xA2:
                                            sid = CommandType.BT_FW_DOWNLOAD_END;
                                            break;
                                        case 0xA6:
                                            sid = CommandType.BT_FW_UPGRADE_EXIT;
                                            break;
                                        case 0xA7:
                                            sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                            break;
                                        case 0xA8:
                                            sid = CommandType.BT_FW_PROGRAM_INFO;
                                            break;
                                        case 0xA9:
                                            sid = CommandType.BT_FW_PROGRAM_EXIT;
                                            break;
                                        case 0xB0:
                                            sid = CommandType.BT_FW_DATA_BACKUP;
                                            break;
                                        case 0xB1:
                                            sid = CommandType.BT_FW_UPDATE_REQUEST;
                                            break;
                                    }
                                    break;
                                // Example: 0x80 0x17 gives FAVORITE_SETTINGS.
                                case 0x80:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_SETTINGS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_SETTINGS_GET;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_CAMERA_INFO;
                                            break;
                                        case 0x11:
                                            sid = CommandType.PARAMETER_RW;
                                            break;
                                        case 0x15:
                                            sid = CommandType.CURRENT_SHOOTING_PARAMETER;
                                            break;
                                        case 0x17:
                                            sid = CommandType.FAVORITE_SETTINGS;
                                            break;
                                    }
                                    break;
                                // Example: 0x81 0x07 gives URL_UPLOAD_ADDRESS.
                                case 0x81:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.URL_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.URL_PICTURE_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.URL_PICTURE_UPLOAD;
                                            break;
                                        case 0x03:
                                            sid = CommandType.URL_PICTURE_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.URL_AUDIO_UPLOAD_START;
                                            break;
                                        case 0x05:
                                            sid = CommandType.URL_AUDIO_UPLOAD;
                                            break;
                                        case 0x06:
                                            sid = CommandType.URL_AUDIO_UPLOAD_END;
                                            break;
                                        case 0x07:
                                            sid = CommandType.URL_UPLOAD_ADDRESS;
                                            break;
                                        case 0x08:
                                            sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x82 0x30 gives POST_VIEW_PRINT.
                                case 0x82:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.LIVE_VIEW_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LIVE_VIEW_RECEIVE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.LIVE_VIEW_STOP;
                                            break;
                                        case 0x10:
                                            sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                            break;
                                        case 0x20:
                                            sid = CommandType.POST_VIEW_UPLOAD_START;
                                            break;
                                        case 0x21:
                                            sid = CommandType.POST_VIEW_UPLOAD;
                                            break;
                                        case 0x22:
                                            sid = CommandType.POST_VIEW_UPLOAD_END;
                                            break;
                                        case 0x30:
                                            sid = CommandType.POST_VIEW_PRINT;
                                            break;
                                    }
                                    break;
                                // Example: 0x83 0x03 gives FRAME_PICTURE_NAME_SETTING.
                                case 0x83:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FRAME_PICTURE_NAME_SETTING;
                                            break;
                                        case 0x04:
                                            sid = CommandType.FRAME_PICTURE_NAME_GET;
                                            break;
                                    }
                                    break;
                                // Example: 0x84 0x0A gives CAMERA_LOG_RECORD_DATE_DATA.
                                case 0x84:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                            break;
                                        case 0x09:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                            break;
                                        case 0x0A:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                            break;
                                        case 0x0B:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                            break;
                                    }
                                    break;
                                // Example: 0x85 0x01 gives EXECUTE_CAMERA_COMMAND.
                                case 0x85:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CHECK_CAMERA_STATUS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.EXECUTE_CAMERA_COMMAND;
                                            break;
                                    }
                                    break;
                                // Example: 0x88 0x04 gives IMAGE_AUTO_UPLOAD_CANCEL.
                                case 0x88:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                            break;
                                        case 0x03:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                            break;
                                        case 0x05:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x01 0x01 gives RESET.
                                case 0x01:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.SHUT_DOWN;
                                            break;
                                        case 0x01:
                                            sid = CommandType.RESET;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AUTO_SLEEP_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.BLE_CONNECT;
                                            break;
                                    }
                                    break;
                                // Example: 0x10 0x03 gives PRINT_IMAGE_DOWNLOAD_CANCEL.
                                case 0x10:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINT_IMAGE;
                                            break;
                                        case 0x81:
                                            sid = CommandType.REJECT_FILM_COVER;
                                            break;
                                    }
                                    break;
                            }
                            // An undecoded id here would make this case report WELDEVIK_ERROR, not
                            // INVALID_RESPONSE as the first pass would.
                            if (sid == CommandType.UNKNOWN) {
                                status = WeldevikStatus.INVALID_RESPONSE;
                                statusTxt = "Unknown service id " + sf + ' ' + ss;
                            }

                            if (status == WeldevikStatus.OK) {
                                rc = ErrorCode.UNKNOWN;
                                // Example: 0xC0 gives MEMORY_FULL_ERROR. In this case any non-OK
                                // code ends the run as WELDEVIK_ERROR rather than
                                // INVALID_RESPONSE.
                                switch (is.readUnsignedByte()) {
                                    case 0x00:
                                        rc = ErrorCode.OK;
                                        break;
                                    case 0x80:
                                        rc = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 0x7F:
                                        rc = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 0x81:
                                        rc = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 0x82:
                                        rc = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 0x83:
                                        rc = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 0x84:
                                        rc = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 0x85:
                                        rc = ErrorCode.TIME_OUT_ERROR;
                                        break;

                                    // Example: 0x01 gives PRINTER_BUSY, which fails this reply
                                    // like any other non-zero code.
                                    case 0x01:
                                        rc = ErrorCode.PRINTER_BUSY;
                                        break;
                                    case 0x02:
                                        rc = ErrorCode.CAMERA_BUSY;
                                        break;

                                    case 0x90:
                                        rc = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 0x91:
                                        rc = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 0x92:
                                        rc = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 0x93:
                                        rc = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;

                                    // Example: 0xA2 gives FIRMWARE_UPDATE_DATA_FAILURE_ERROR.
                                    case 0xA0:
                                        rc = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA1:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA2:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    case 0xA3:
                                        rc = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;

                                    // Example: 0xB0 gives CAMERA_COVER_OPEN_ERROR.
                                    case 0xB0:
                                        rc = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    case 0xB1:
                                        rc = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    case 0xB2:
                                        rc = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    case 0xB3:
                                        rc = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    case 0xB4:
                                        rc = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    case 0xB5:
                                        rc = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;

                                    // Example: 0xC0 is the first of three codes from 0xC0 to 0xC2.
                                    case 0xC0:
                                        rc = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    case 0xC1:
                                        rc = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    case 0xC2:
                                        rc = ErrorCode.NOW_PRINTING_ERROR;
                                        break;

                                    // Example: 0xF0 gives SW_ABNORMALITY_ERROR.
                                    case 0xF0:
                                        rc = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF1:
                                        rc = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF2:
                                        rc = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                        break;
                                }
                                // Confirms rc is OK on the same byte the first pass already
                                // accepted.
                                if (rc != ErrorCode.OK) {
                                    status = WeldevikStatus.WELDEVIK_ERROR;
                                    statusTxt = "Weldevik result code not ok " + rc;
                                }
                                // The payload has the same shape as the device-info reply: a type
                                // byte, a length byte, then text.
                                if (size > 8) {
                                    data = new byte[size - 8];
                                    is.read(data, 0, data.length);
                                }
                                is.readByte(); // skip checksum byte
                            }
                        } else {
                            // A checksum failure on this pass would end the run as WELDEVIK_ERROR
                            // through the setResult below.
                            status = WeldevikStatus.INVALID_CHECKSUM;
                            statusTxt = "Checksum validation failed";
                        }

                        // Starts as UNKNOWN rather than null, and the switch has no default, so
                        // type codes above 0x03 keep UNKNOWN and still reach state 14.
                        InfoType type = InfoType.UNKNOWN;
                        String value;
                        if (status == WeldevikStatus.OK) {
                            DataInputStream is = new DataInputStream(new ByteArrayInputStream(data));
                            // The type byte is read signed, as in the device-info case. Only 0x00
                            // to 0x03 change type.
                            switch (is.readByte()) {
                                case 0x00:
                                    type = InfoType.SERIAL_NO_OR_SSID;
                                    break;
                                case 0x01:
                                    type = InfoType.LIGHT_PEN_S_OR_N;
                                    break;
                                case 0x02:
                                    type = InfoType.BRIGHTNESS_DATA;
                                    break;
                                case 0x03:
                                    type = InfoType.BT_ADDRESS_OR_MAC_ADDRESS;
                                    break;
                            }
                            // The length byte is read signed, as in the device-info case. The text
                            // is decoded, but only the light-pen check below looks at it.
                            byte[] text = new byte[is.readByte()];
                            is.read(text, 0, text.length);
                            value = new String(text, Charset.defaultCharset());
                        } else {
                            value = null;
                        }
                        if (status == WeldevikStatus.OK) {
                            if (type == InfoType.LIGHT_PEN_S_OR_N) {
                                // the light pen value is checked but nothing is stored for it
                                if (!value.startsWith("AD") && value.length() == 14) {
                                } else {
                                }
                            }
                            state = 14;
                        } else {
                            // This case reports its failures as WELDEVIK_ERROR, where the earlier
                            // cases use INVALID_RESPONSE.
                            setResult(WeldevikStatus.WELDEVIK_ERROR, rc, statusTxt);
                        }
                        break;
                    }

                    // Stores a two-byte program number and chooses state 12 or 13 by model name.
                    // Requested by dispatchState's case 0x0A, and only for models on its list.
                    case FW_PROGRAM_INFO: {
                        // Filled only when size is above 8. The readShort further down needs at
                        // least two bytes in it.
                        byte[] data = null;
                        status = WeldevikStatus.OK;
                        sid = CommandType.UNKNOWN;
                        rc = ErrorCode.UNKNOWN;
                        statusTxt = null;
                        // Cannot trigger on this pass: the first pass enforced the same minimum on
                        // the same array.
                        if (response.length < 8) {
                            status = WeldevikStatus.INVALID_RESPONSE;
                            statusTxt = "Response packet size should be >= 8";
                        } else if ((kotlin.collections.ArraysKt.sum(response) & 0xff) == 255) {
                            // A fresh read of the same packet from byte 0.
                            ByteArrayInputStream bais = new ByteArrayInputStream(response);
                            DataInputStream is = new DataInputStream(bais);
                            byte[] buf = new byte[2];
                            is.read(buf, 0, 2);
                            // size from this call fixes how many payload bytes go into data.
                            int size = ProtocolNames.readHeader(buf, kotlin.text.Charsets.UTF_8, is);

                            // Expected to decode as sf 0x20 with ss 0x10, the pair that routed the
                            // packet here.
                            int sf = is.readUnsignedByte();
                            int ss = is.readUnsignedByte();

                            // Same table as in every other pass. FW_PROGRAM_INFO is the 0x10 entry
                            // in family 0x20 below.
                            switch (sf) {
                                case 0x00:
                                    switch (ss) {
                                        case 0x10:
                                            sid = CommandType.IDENTIFY_INFORMATION;
                                            break;
                                        case 0x00:
                                            sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.DEVICE_INFO_SERVICE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.SUPPORT_FUNCTION_INFO;
                                            break;
                                    }
                                    break;
                                // Example: 0x30 0x81 gives PRINTER_HEAD_LIGHT_CORRECT_SETTINGS.
                                case 0x30:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.XYZ_AXIS_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LED_PATTERN_SETTINGS;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AXIS_ACTION_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                            break;
                                        case 0x04:
                                            sid = CommandType.POWER_ONOFF_LED_SETTING;
                                            break;
                                        case 0x06:
                                            sid = CommandType.AR_LED_VIBRARTION_SETTING;
                                            break;
                                        case 0x08:
                                            sid = CommandType.FUNCTION_BUTTON_SETTING;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_PRINTER_INFO;
                                            break;
                                        case 0x20:
                                            sid = CommandType.PRINTER_PARAMETER_RW;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                            break;
                                        case 0x81:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                            break;
                                    }
                                    break;
                                // This is the family this case's own id comes from. 0x20 0x10
                                // gives FW_PROGRAM_INFO, while 0x20 0x11 has no entry.
                                case 0x20:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FW_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FW_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FW_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FW_UPGRADE_EXIT;
                                            break;
                                        case 0x10:
                                            sid = CommandType.FW_PROGRAM_INFO;
                                            break;
                                        case 0x80:
                                            sid = CommandType.FW_DATA_BACKUP;
                                            break;
                                        case 0x81:
                                            sid = CommandType.FW_UPDATE_REQUEST;
                                            break;
                                        case 0xA0:
                                            sid = CommandType.BT_FW_DOWNLOAD_START;
                                            break;
                                        case 0xA1:
                                            sid = CommandType.BT_FW_DOWNLOAD_DATA;
                                            break;
                                        case 0xA2:
                                            sid = CommandType.BT_FW_DOWNLOAD_END;
                                            break;
                                        case 0xA6:
                                            sid = CommandType.BT_FW_UPGRADE_EXIT;
                                            break;
                                        case 0xA7:
                                            sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                            break;
                                        case 0xA8:
                                            sid = CommandType.BT_FW_PROGRAM_INFO;
                                            break;
                                        case 0xA9:
                                            sid = CommandType.BT_FW_PROGRAM_EXIT;
                                            break;
                                        case 0xB0:
                                            sid = CommandType.BT_FW_DATA_BACKUP;
                                            break;
                                        case 0xB1:
                                            sid = CommandType.BT_FW_UPDATE_REQUEST;
                                            break;
                                    }
                                    break;
                                // Example: 0x80 0x11 gives PARAMETER_RW.
                                case 0x80:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_SETTINGS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_SETTINGS_GET;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_CAMERA_INFO;
                                            break;
                                        case 0x11:
                                            sid = CommandType.PARAMETER_RW;
                                            break;
                                        case 0x15:
                                            sid = CommandType.CURRENT_SHOOTING_PARAMETER;
                                            break;
                                        case 0x17:
                                            sid = CommandType.FAVORITE_SETTINGS;
                                            break;
                                    }
                                    break;
                                // Example: 0x81 0x03 gives URL_PICTURE_UPLOAD_END.
                                case 0x81:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.URL_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.URL_PICTURE_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.URL_PICTURE_UPLOAD;
                                            break;
                                        case 0x03:
                                            sid = CommandType.URL_PICTURE_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.URL_AUDIO_UPLOAD_START;
                                            break;
                                        case 0x05:
                                            sid = CommandType.URL_AUDIO_UPLOAD;
                                            break;
                                        case 0x06:
                                            sid = CommandType.URL_AUDIO_UPLOAD_END;
                                            break;
                                        case 0x07:
                                            sid = CommandType.URL_UPLOAD_ADDRESS;
                                            break;
                                        case 0x08:
                                            sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x82 0x02 gives LIVE_VIEW_STOP.
                                case 0x82:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.LIVE_VIEW_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LIVE_VIEW_RECEIVE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.LIVE_VIEW_STOP;
                                            break;
                                        case 0x10:
                                            sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                            break;
                                        case 0x20:
                                            sid = CommandType.POST_VIEW_UPLOAD_START;
                                            break;
                                        case 0x21:
                                            sid = CommandType.POST_VIEW_UPLOAD;
                                            break;
                                        case 0x22:
                                            sid = CommandType.POST_VIEW_UPLOAD_END;
                                            break;
                                        case 0x30:
                                            sid = CommandType.POST_VIEW_PRINT;
                                            break;
                                    }
                                    break;
                                // Example: 0x83 0x01 gives FRAME_PICTURE_DOWNLOAD.
                                case 0x83:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FRAME_PICTURE_NAME_SETTING;
                                            break;
                                        case 0x04:
                                            sid = CommandType.FRAME_PICTURE_NAME_GET;
                                            break;
                                    }
                                    break;
                                // Example: 0x84 0x0B gives CAMERA_LOG_RECORD_DATE_CLEAR.
                                case 0x84:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                            break;
                                        case 0x09:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                            break;
                                        case 0x0A:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                            break;
                                        case 0x0B:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                            break;
                                    }
                                    break;
                                // Two ids only; 0x85 0x00 gives CHECK_CAMERA_STATUS.
                                case 0x85:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CHECK_CAMERA_STATUS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.EXECUTE_CAMERA_COMMAND;
                                            break;
                                    }
                                    break;
                                // Example: 0x88 0x02 gives IMAGE_AUTO_UPLOAD_DATA.
                                case 0x88:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                            break;
                                        case 0x03:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                            break;
                                        case 0x05:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x01 0x02 gives AUTO_SLEEP_SETTINGS.
                                case 0x01:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.SHUT_DOWN;
                                            break;
                                        case 0x01:
                                            sid = CommandType.RESET;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AUTO_SLEEP_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.BLE_CONNECT;
                                            break;
                                    }
                                    break;
                                // Example: 0x10 0x01 gives PRINT_IMAGE_DOWNLOAD_DATA.
                                case 0x10:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINT_IMAGE;
                                            break;
                                        case 0x81:
                                            sid = CommandType.REJECT_FILM_COVER;
                                            break;
                                    }
                                    break;
                            }
                            // Sets INVALID_RESPONSE, but if this case ends in failure its
                            // setResult reports WELDEVIK_ERROR with this message.
                            if (sid == CommandType.UNKNOWN) {
                                status = WeldevikStatus.INVALID_RESPONSE;
                                statusTxt = "Unknown service id " + sf + ' ' + ss;
                            }

                            // Reads the result byte only for a decoded id, the same order as the
                            // first pass.
                            if (status == WeldevikStatus.OK) {
                                rc = ErrorCode.UNKNOWN;
                                // Unsigned read of the result byte, as in every pass.
                                switch (is.readUnsignedByte()) {
                                    case 0x00:
                                        rc = ErrorCode.OK;
                                        break;
                                    case 0x80:
                                        rc = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 0x7F:
                                        rc = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 0x81:
                                        rc = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 0x82:
                                        rc = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 0x83:
                                        rc = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 0x84:
                                        rc = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 0x85:
                                        rc = ErrorCode.TIME_OUT_ERROR;
                                        break;

                                    // Example: 0x02 gives CAMERA_BUSY.
                                    case 0x01:
                                        rc = ErrorCode.PRINTER_BUSY;
                                        break;
                                    case 0x02:
                                        rc = ErrorCode.CAMERA_BUSY;
                                        break;

                                    // Example: 0x91 gives BATTERY_NO_MOUNT_ERROR.
                                    case 0x90:
                                        rc = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 0x91:
                                        rc = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 0x92:
                                        rc = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 0x93:
                                        rc = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;

                                    // Example: 0xA3 gives FIRMWARE_UPDATE_SDCARD_ERROR.
                                    case 0xA0:
                                        rc = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA1:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA2:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    case 0xA3:
                                        rc = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;

                                    // Example: 0xB5 gives CAMERA_PRINT_FAULT_ERROR.
                                    case 0xB0:
                                        rc = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    case 0xB1:
                                        rc = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    case 0xB2:
                                        rc = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    case 0xB3:
                                        rc = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    case 0xB4:
                                        rc = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    case 0xB5:
                                        rc = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;

                                    // Example: 0xC1 gives POST_VIEW_PRINT_ERROR.
                                    case 0xC0:
                                        rc = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    case 0xC1:
                                        rc = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    case 0xC2:
                                        rc = ErrorCode.NOW_PRINTING_ERROR;
                                        break;

                                    // Example: 0xF0 gives SW_ABNORMALITY_ERROR.
                                    case 0xF0:
                                        rc = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF1:
                                        rc = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF2:
                                        rc = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                        break;
                                }
                                // On the same byte as the first pass this stays OK, so the case
                                // proceeds to the payload.
                                if (rc != ErrorCode.OK) {
                                    status = WeldevikStatus.WELDEVIK_ERROR;
                                    statusTxt = "Weldevik result code not ok " + rc;
                                }
                                // Example: a reply with a two-byte program number has size 10, so
                                // data receives exactly the two bytes readShort takes.
                                if (size > 8) {
                                    data = new byte[size - 8];
                                    is.read(data, 0, data.length);
                                }
                                is.readByte(); // skip checksum byte
                            }
                        } else {
                            // As in the other copies, a checksum failure skips the stream
                            // entirely.
                            status = WeldevikStatus.INVALID_CHECKSUM;
                            statusTxt = "Checksum validation failed";
                        }
                        // Boxed so it can stay null on failure. It is stored only when status is
                        // OK.
                        Integer programInfo = null;
                        if (status == WeldevikStatus.OK) {
                            DataInputStream is = new DataInputStream(new ByteArrayInputStream(data));
                            // readShort reads two bytes, big-endian and signed: 0x01 0x2C gives
                            // 300, and 0xFF 0xFE gives -2. A payload shorter than two bytes throws
                            // EOFException, which the catch rethrows.
                            programInfo = (int) is.readShort();
                        }
                        if (status == WeldevikStatus.OK) {
                            deviceInfo.fwProgramNumber = programInfo;
                            // Objects.equals tolerates null: if modelName is still null the
                            // comparison is false and state is 13. Exactly one model name leads to
                            // 12.
                            state = Objects.equals(deviceInfo.modelName, "FI033") ? 12 : 13;
                        } else {
                            // Reported as WELDEVIK_ERROR, the same status the IDENTIFY_INFORMATION
                            // case uses.
                            setResult(WeldevikStatus.WELDEVIK_ERROR, rc, statusTxt);
                        }
                        break;
                    }
                    // Like FW_PROGRAM_INFO, except nothing is stored: any accepted reply moves to
                    // state 13. Requested by dispatchState's case 0x0B for models on its list.
                    case BT_FW_PROGRAM_INFO: {
                        // Filled below when size is above 8. The two-byte read after the parse
                        // needs it non-null.
                        byte[] data = null;
                        status = WeldevikStatus.OK;
                        sid = CommandType.UNKNOWN;
                        rc = ErrorCode.UNKNOWN;
                        statusTxt = null;
                        // The same eight-byte minimum; the first pass already enforced it on this
                        // array.
                        if (response.length < 8) {
                            status = WeldevikStatus.INVALID_RESPONSE;
                            statusTxt = "Response packet size should be >= 8";
                        } else if ((kotlin.collections.ArraysKt.sum(response) & 0xff) == 255) {
                            // Byte 0 again, so the offsets below repeat those of the first pass.
                            ByteArrayInputStream bais = new ByteArrayInputStream(response);
                            DataInputStream is = new DataInputStream(bais);
                            byte[] buf = new byte[2];
                            is.read(buf, 0, 2);
                            // size from readHeader, used below for the payload length.
                            int size = ProtocolNames.readHeader(buf, kotlin.text.Charsets.UTF_8, is);

                            int sf = is.readUnsignedByte();
                            int ss = is.readUnsignedByte();

                            // Expected to decode as sf 0x20 with ss 0xA8, the BT_FW_PROGRAM_INFO
                            // entry.
                            switch (sf) {
                                case 0x00:
                                    switch (ss) {
                                        case 0x10:
                                            sid = CommandType.IDENTIFY_INFORMATION;
                                            break;
                                        case 0x00:
                                            sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.DEVICE_INFO_SERVICE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.SUPPORT_FUNCTION_INFO;
                                            break;
                                    }
                                    break;
                                // Example: 0x30 0x03 gives LED_PATTERN_SETTINGS_DOUBLE.
                                case 0x30:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.XYZ_AXIS_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LED_PATTERN_SETTINGS;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AXIS_ACTION_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                            break;
                                        case 0x04:
                                            sid = CommandType.POWER_ONOFF_LED_SETTING;
                                            break;
                                        case 0x06:
                                            sid = CommandType.AR_LED_VIBRARTION_SETTING;
                                            break;
                                        case 0x08:
                                            sid = CommandType.FUNCTION_BUTTON_SETTING;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_PRINTER_INFO;
                                            break;
                                        case 0x20:
                                            sid = CommandType.PRINTER_PARAMETER_RW;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                            break;
                                        case 0x81:
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                            break;
                                    }
                                    break;
                                // This case's own family. 0xA8 maps to BT_FW_PROGRAM_INFO, and
                                // 0xA7, just below it, maps to BT_FW_DOWNLOAD_END_INFO.
                                case 0x20:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FW_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FW_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FW_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FW_UPGRADE_EXIT;
                                            break;
                                        case 0x10:
                                            sid = CommandType.FW_PROGRAM_INFO;
                                            break;
                                        case 0x80:
                                            sid = CommandType.FW_DATA_BACKUP;
                                            break;
                                        case 0x81:
                                            sid = CommandType.FW_UPDATE_REQUEST;
                                            break;
                                        case 0xA0:
                                            sid = CommandType.BT_FW_DOWNLOAD_START;
                                            break;
                                        case 0xA1:
                                            sid = CommandType.BT_FW_DOWNLOAD_DATA;
                                            break;
                                        case 0xA2:
                                            sid = CommandType.BT_FW_DOWNLOAD_END;
                                            break;
                                        case 0xA6:
                                            sid = CommandType.BT_FW_UPGRADE_EXIT;
                                            break;
                                        case 0xA7:
                                            sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                            break;
                                        case 0xA8:
                                            sid = CommandType.BT_FW_PROGRAM_INFO;
                                            break;
                                        case 0xA9:
                                            sid = CommandType.BT_FW_PROGRAM_EXIT;
                                            break;
                                        case 0xB0:
                                            sid = CommandType.BT_FW_DATA_BACKUP;
                                            break;
                                        case 0xB1:
                                            sid = CommandType.BT_FW_UPDATE_REQUEST;
                                            break;
                                    }
                                    break;
                                // Example: 0x80 0x10 gives ADDITIONAL_CAMERA_INFO.
                                case 0x80:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_SETTINGS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_SETTINGS_GET;
                                            break;
                                        case 0x10:
                                            sid = CommandType.ADDITIONAL_CAMERA_INFO;
                                            break;
                                        case 0x11:
                                            sid = CommandType.PARAMETER_RW;
                                            break;
                                        case 0x15:
                                            sid = CommandType.CURRENT_SHOOTING_PARAMETER;
                                            break;
                                        case 0x17:
                                            sid = CommandType.FAVORITE_SETTINGS;
                                            break;
                                    }
                                    break;
                                // Example: 0x81 0x05 gives URL_AUDIO_UPLOAD.
                                case 0x81:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.URL_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.URL_PICTURE_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.URL_PICTURE_UPLOAD;
                                            break;
                                        case 0x03:
                                            sid = CommandType.URL_PICTURE_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.URL_AUDIO_UPLOAD_START;
                                            break;
                                        case 0x05:
                                            sid = CommandType.URL_AUDIO_UPLOAD;
                                            break;
                                        case 0x06:
                                            sid = CommandType.URL_AUDIO_UPLOAD_END;
                                            break;
                                        case 0x07:
                                            sid = CommandType.URL_UPLOAD_ADDRESS;
                                            break;
                                        case 0x08:
                                            sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x82 0x20 gives POST_VIEW_UPLOAD_START.
                                case 0x82:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.LIVE_VIEW_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.LIVE_VIEW_RECEIVE;
                                            break;
                                        case 0x02:
                                            sid = CommandType.LIVE_VIEW_STOP;
                                            break;
                                        case 0x10:
                                            sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                            break;
                                        case 0x20:
                                            sid = CommandType.POST_VIEW_UPLOAD_START;
                                            break;
                                        case 0x21:
                                            sid = CommandType.POST_VIEW_UPLOAD;
                                            break;
                                        case 0x22:
                                            sid = CommandType.POST_VIEW_UPLOAD_END;
                                            break;
                                        case 0x30:
                                            sid = CommandType.POST_VIEW_PRINT;
                                            break;
                                    }
                                    break;
                                // Example: 0x83 0x02 gives FRAME_PICTURE_DOWNLOAD_END.
                                case 0x83:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD;
                                            break;
                                        case 0x02:
                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.FRAME_PICTURE_NAME_SETTING;
                                            break;
                                        case 0x04:
                                            sid = CommandType.FRAME_PICTURE_NAME_GET;
                                            break;
                                    }
                                    break;
                                // Example: 0x84 0x01 gives CAMERA_LOG_SUBTOTAL_DATA.
                                case 0x84:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                            break;
                                        case 0x09:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                            break;
                                        case 0x0A:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                            break;
                                        case 0x0B:
                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                            break;
                                    }
                                    break;
                                // Example: 0x85 0x01 gives EXECUTE_CAMERA_COMMAND.
                                case 0x85:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.CHECK_CAMERA_STATUS;
                                            break;
                                        case 0x01:
                                            sid = CommandType.EXECUTE_CAMERA_COMMAND;
                                            break;
                                    }
                                    break;
                                // Example: 0x88 0x01 gives IMAGE_AUTO_UPLOAD_START.
                                case 0x88:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                            break;
                                        case 0x03:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                            break;
                                        case 0x05:
                                            sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                            break;
                                    }
                                    break;
                                // Example: 0x01 0x03 gives BLE_CONNECT.
                                case 0x01:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.SHUT_DOWN;
                                            break;
                                        case 0x01:
                                            sid = CommandType.RESET;
                                            break;
                                        case 0x02:
                                            sid = CommandType.AUTO_SLEEP_SETTINGS;
                                            break;
                                        case 0x03:
                                            sid = CommandType.BLE_CONNECT;
                                            break;
                                    }
                                    break;
                                // Example: 0x10 0x02 gives PRINT_IMAGE_DOWNLOAD_END.
                                case 0x10:
                                    switch (ss) {
                                        case 0x00:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                            break;
                                        case 0x80:
                                            sid = CommandType.PRINT_IMAGE;
                                            break;
                                        case 0x81:
                                            sid = CommandType.REJECT_FILM_COVER;
                                            break;
                                    }
                                    break;
                            }
                            // An undecoded id here leads to a WELDEVIK_ERROR report, as in
                            // FW_PROGRAM_INFO.
                            if (sid == CommandType.UNKNOWN) {
                                status = WeldevikStatus.INVALID_RESPONSE;
                                statusTxt = "Unknown service id " + sf + ' ' + ss;
                            }

                            // The result byte follows the two id bytes directly, so its position
                            // is fixed at whatever readHeader consumed plus two.
                            if (status == WeldevikStatus.OK) {
                                rc = ErrorCode.UNKNOWN;
                                // The same result table as in the first pass and the other copies.
                                switch (is.readUnsignedByte()) {
                                    case 0x00:
                                        rc = ErrorCode.OK;
                                        break;
                                    case 0x80:
                                        rc = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 0x7F:
                                        rc = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 0x81:
                                        rc = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 0x82:
                                        rc = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 0x83:
                                        rc = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 0x84:
                                        rc = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 0x85:
                                        rc = ErrorCode.TIME_OUT_ERROR;
                                        break;

                                    // Example: 0x01 gives PRINTER_BUSY.
                                    case 0x01:
                                        rc = ErrorCode.PRINTER_BUSY;
                                        break;
                                    case 0x02:
                                        rc = ErrorCode.CAMERA_BUSY;
                                        break;

                                    // Example: 0x90 gives LOW_POWER_ERROR.
                                    case 0x90:
                                        rc = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 0x91:
                                        rc = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 0x92:
                                        rc = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 0x93:
                                        rc = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;

                                    // Example: 0xA0 gives FIRMWARE_NO_UPDATE_DATA_ERROR.
                                    case 0xA0:
                                        rc = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA1:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    case 0xA2:
                                        rc = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    case 0xA3:
                                        rc = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;

                                    // Example: 0xB2 gives CAMERA_NO_PAPER_ERROR.
                                    case 0xB0:
                                        rc = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    case 0xB1:
                                        rc = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    case 0xB2:
                                        rc = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    case 0xB3:
                                        rc = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    case 0xB4:
                                        rc = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    case 0xB5:
                                        rc = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;

                                    // Example: 0xC2 gives NOW_PRINTING_ERROR.
                                    case 0xC0:
                                        rc = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    case 0xC1:
                                        rc = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    case 0xC2:
                                        rc = ErrorCode.NOW_PRINTING_ERROR;
                                        break;

                                    // Example: 0xF2 gives MECHA_ABNORMALITY_ERROR.
                                    case 0xF0:
                                        rc = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF1:
                                        rc = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    case 0xF2:
                                        rc = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                        break;
                                }
                                // Only OK continues, matching the first pass's verdict on the same
                                // byte.
                                if (rc != ErrorCode.OK) {
                                    status = WeldevikStatus.WELDEVIK_ERROR;
                                    statusTxt = "Weldevik result code not ok " + rc;
                                }
                                // Example: size 10 gives a two-byte payload, the amount the read
                                // below takes.
                                if (size > 8) {
                                    data = new byte[size - 8];
                                    is.read(data, 0, data.length);
                                }
                                is.readByte(); // skip checksum byte
                            }
                        } else {
                            // A checksum failure here leaves data null and goes to setResult with
                            // WELDEVIK_ERROR.
                            status = WeldevikStatus.INVALID_CHECKSUM;
                            statusTxt = "Checksum validation failed";
                        }
                        // Needs data to be non-null, which means size was above 8.
                        if (status == WeldevikStatus.OK) {
                            DataInputStream is = new DataInputStream(new ByteArrayInputStream(data));
                            // The two-byte value is read and dropped. The read still throws
                            // EOFException if the payload is shorter than two bytes, so such a
                            // reply ends in an exception rather than in state 13.
                            is.readShort();
                        }
                        if (status == WeldevikStatus.OK) {
                            // 13 is also the state FW_PROGRAM_INFO sets for most models, and the
                            // state dispatchState sets when it skips this request, so all three
                            // paths converge.
                            state = 13;
                        } else {
                            // Reported as WELDEVIK_ERROR, like the other program-info case.
                            setResult(WeldevikStatus.WELDEVIK_ERROR, rc, statusTxt);
                        }
                        break;
                    }
                    // Reached for a decoded id that has no handler. The message is built before
                    // setResult runs, so stateName shows the step that was waiting, not 14.
                    default:
                        setResult(WeldevikStatus.INVALID_RESPONSE, null,
                                "Current state: " + ProtocolNames.stateName(state) + " received sid: " + sid);
                        break;
                }
            } else {
                // A packet that failed the first pass is reported with the status found there:
                // INVALID_RESPONSE, INVALID_CHECKSUM or WELDEVIK_ERROR, together with whatever rc
                // had been decoded by then.
                setResult(status, rc, statusTxt);
            }

            // Runs after every reply that did not throw. If a handler advanced state, the next
            // request goes out; after setResult, dispatch sees state 14.
            dispatchState();
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never completes. The caller receives the
            // original exception object, checked types included, without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Starts or restarts the chain. status and state are reset after super.logStarted returns, so
     * the last dispatch step reads OK no matter what CameraTask left in status.
     */
    @Override
    public final void logStarted() {
        super.logStarted();
        status = WeldevikStatus.OK;
        // The same starting value the constructor sets, so a restarted run begins at the first
        // step.
        state = 1;
        // Sends the first request. The run then moves forward one reply at a time through
        // handleData.
        dispatchState();
    }

    /**
     * Picks the step with StateMapper.ordinal(state) and acts on it without waiting. Each call
     * sends one request, finishes the listener, recurses after skipping a step, or does nothing
     * for an ordinal outside 0x00 to 0x0D.
     */
    public final void dispatchState() {
        switch (StateMapper.ordinal(state)) {
            // Step 0x00 wraps a CommandType in a FileBox. Steps 0x0A and 0x0B do the same for the
            // two program-info commands, while the device-info steps go through requestDeviceInfo.
            case 0x00:
                ((WeldevikTask) listener).onReceive(new FileBox(CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO));
                break;

            // Steps 0x01 to 0x06 each ask for one device-info string. handleData's
            // DEVICE_INFO_SERVICE case stores each reply by its type byte and sets the state that
            // follows.
            case 0x01:
                requestDeviceInfo(DeviceInfoType.MANUFACTURER_NAME);
                break;
            case 0x02:
                requestDeviceInfo(DeviceInfoType.MODEL_NUMBER);
                break;
            case 0x03:
                requestDeviceInfo(DeviceInfoType.SERIAL_NUMBER);
                break;
            case 0x04:
                requestDeviceInfo(DeviceInfoType.HW_REVISION);
                break;
            case 0x05:
                requestDeviceInfo(DeviceInfoType.FW_REVISION);
                break;
            case 0x06:
                requestDeviceInfo(DeviceInfoType.SW_REVISION);
                break;
            // Step 0x07 asks for IMAGE_SUPPORT_INFO. handleData's SUPPORT_FUNCTION_INFO case
            // accepts only replies of that category and moves to 11.
            case 0x07:
                ((WeldevikTask) listener).onReceive(new CameraCommandPacket(InfoCategory.IMAGE_SUPPORT_INFO));
                break;
            // Steps 0x08 and 0x09 ask for the two Bluetooth firmware strings. Their replies set
            // states 10 and 8 in handleData.
            case 0x08:
                requestDeviceInfo(DeviceInfoType.BT_FW_VERSION);
                break;
            case 0x09:
                requestDeviceInfo(DeviceInfoType.BT_OTA_FW_VERSION);
                break;
            // The program-number query goes out only for the seven model names in the array. Other
            // models, including a null modelName, skip to state 12 and recurse, so no request is
            // sent and no reply is awaited for this step.
            case 0x0A:
                if (kotlin.collections.ArraysKt.contains(new String[]{"SP-4", "FI019", "BO-22", "FI023", "FI017", "FI033", "FI028"}, deviceInfo.modelName)) {
                    ((WeldevikTask) listener).onReceive(new FileBox(CommandType.FW_PROGRAM_INFO));
                } else {
                    // Setting state before recursing is what makes the recursive call pick a
                    // different step. Without it, the same branch would run again.
                    state = 12;
                    dispatchState();
                }
                break;
            // Same seven-name list as step 0x0A. Here a skip goes to 13, the value the
            // program-info replies also lead to.
            case 0x0B:
                if (kotlin.collections.ArraysKt.contains(new String[]{"SP-4", "FI019", "BO-22", "FI023", "FI017", "FI033", "FI028"}, deviceInfo.modelName)) {
                    ((WeldevikTask) listener).onReceive(new FileBox(CommandType.BT_FW_PROGRAM_INFO));
                } else {
                    state = 13;
                    dispatchState();
                }
                break;
            // Only one model name gets this request, sent as a CameraCommandPacket with no
            // argument. Every other model goes straight to 14.
            case 0x0C:
                if (Objects.equals(deviceInfo.modelName, "SP-4")) {
                    ((WeldevikTask) listener).onReceive(new CameraCommandPacket());
                } else {
                    state = 14;
                    dispatchState();
                }
                break;
            // Final step: deviceInfo goes to the callback only if status is still OK. The listener
            // is then finished with status and the inherited response field either way, so a
            // failed run finishes without a callback.
            case 0x0D:
                if (status == WeldevikStatus.OK) {
                    callback.onSend(deviceInfo);
                }
                ((WeldevikTask) listener).finish(status, response);
                break;
            // Ordinals outside 0x00 to 0x0D send nothing and finish nothing.
            default:
                break;
        }
    }

    /**
     * Wraps one DeviceInfoType in a CameraCommandPacket and passes it to the listener's onReceive,
     * the same channel every other request step sends through.
     */
    public final void requestDeviceInfo(DeviceInfoType type) {
        CameraCommandPacket packet = new CameraCommandPacket(type);
        ((WeldevikTask) listener).onReceive(packet);
    }

    // lets checked stream exceptions pass without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check happens at run time and the original
        // Throwable is thrown as it is. The declared RuntimeException return value is never
        // produced.
        throw (T) thrown;
    }
}
