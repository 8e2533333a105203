/*
 * Reads a series of parameter values from a device through a request and reply loop. logStarted
 * resets status and state, calls the callback's onData and sends the first ParameterCommand. Each
 * reply goes to handleData, which checks the frame's size and checksum, maps its service and sub
 * id bytes to a CommandType and its result byte to an ErrorCode, queues accepted packets and moves
 * state forward, then calls sendStatePacket for the next request. A failed reply, execute and
 * finish all record a status through setResult and set state to 12. At the end, queue goes to
 * onSend only if status is still OK, and the task is completed on the channel; state is the one
 * value that links these steps.
 */
package app.weldevik.favourite;

import app.bluetooth.service.ConnectionStepListener;
import app.device.command.ParameterCommand;
import model.ExposureState;
import app.weldevik.CameraTask;
import app.weldevik.Channel;
import app.layout.ProtocolNames;
import app.packet.WeldevikPacket;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.printer.StreamCallback;
import app.enums.StateMapper;
import util.ArgChecks;
import device.protocol.CommandType;
import device.protocol.ErrorCode;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * One run of this task asks the device for a fixed series of values, one request at a time. Each
 * reply is decoded in handleData and each next request is chosen from state in sendStatePacket.
 * The 31 and the InitCheckTask are passed to CameraTask unchanged, and their meaning is left to
 * it.
 */
public final class WeldevikSession2 extends CameraTask {
    /**
     * Called in two places only: onData at the start of each run, and onSend when the series ends
     * with status OK.
     */
    public final StreamCallback callback;
    /**
     * Gathers every reply packet accepted in handleData. It is created once in the constructor and
     * nothing in this class empties it, so a new run started by logStarted keeps adding to the
     * same object.
     */
    public final ExposureState queue;
    /**
     * Position in the request series. Every write in this class stores a value from 1 to 12: 1 at
     * construction and in logStarted, 2 to 11 as replies are accepted, and 12 from execute,
     * finish, a failed reply or the last accepted packet. It is read only through
     * StateMapper.indexOf in sendStatePacket.
     */
    public int state;

    /**
     * The listener is stored as the StreamCallback that receives onData and onSend. The state
     * starts at 1 here, and logStarted sets it to 1 again.
     */
    public WeldevikSession2(InitCheckTask task, ConnectionStepListener listener) {
        super(31, task);
		callback = listener;
        state = 1;
        queue = new ExposureState();
	}

    /**
     * Connection-loss path: records CONNECTION_LOSE with no error code or message and moves state
     * to the end value 12. It then runs sendStatePacket with that value, as every ending path in
     * this class does, so setResult has already run when the final branch reads the status.
     */
    @Override
    public final void execute() {
        WeldevikStatus reason = WeldevikStatus.CONNECTION_LOSE;
		state = 12;
        super.setResult(reason, null, null);
        sendStatePacket();
    }
    /**
     * Timeout path, the same as execute except that the status recorded is OPERATION_TIMEOUT.
     */
    @Override
    public final void finish() {
        WeldevikStatus reason = WeldevikStatus.OPERATION_TIMEOUT;
		state = 12;
        super.setResult(reason, null, null);
        state = 12;
        sendStatePacket();
    }
    /**
     * Decodes one reply frame in three stages: frame checks, command lookup from the service and
     * sub id bytes, then the result byte. A reply that fails any stage ends the run through
     * setResult, except one whose result byte is 2 (CAMERA_BUSY), which skips setResult. A reply
     * that neither ends the run nor is collected leaves state as it was, so the closing
     * sendStatePacket sends the same request again.
     */
    @Override
    public final void handleData(byte[] data) throws IOException {
        WeldevikStatus ok = WeldevikStatus.OK;
        // command and code keep UNKNOWN when the frame fails its checks, so code can never equal
        // CAMERA_BUSY on that path and the failure always reaches setResult.
        CommandType command = CommandType.UNKNOWN;
        ErrorCode code = ErrorCode.UNKNOWN;
        WeldevikStatus packetStatus;
        String message;
        // Eight bytes is the smallest frame accepted; shorter data is rejected before any byte is
        // read from it.
        if(data.length < 8) {
            packetStatus = WeldevikStatus.INVALID_RESPONSE;
            message = "Response packet size should be >= 8";
        }
        else if((kotlin.collections.ArraysKt.sum(data) & 0xFF) != 0xFF) {
            packetStatus = WeldevikStatus.INVALID_CHECKSUM;
            message = "Checksum validation failed";
        }
        else {
            packetStatus = ok;
            message = null;
        }
        // Kept in a local for the test after decoding, where a busy result is the one non-OK code
        // that does not end the run.
        ErrorCode busy = ErrorCode.CAMERA_BUSY;
        if(packetStatus == ok) {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            byte[] header = new byte[2];
            // The first two bytes go into header before the length is taken. readHeader gets them
            // together with the stream, and the int it returns is used as the whole frame length
            // when the payload is skipped.
            stream.read(header, 0, 2);
            int length = ProtocolNames.readHeader(header, kotlin.text.Charsets.UTF_8, stream);
            // The next two bytes in the stream select the command; for example service 128 with
            // sub id 23 maps to FAVORITE_SETTINGS. A pair not listed in the switch leaves command
            // as UNKNOWN.
            int serviceId = stream.readUnsignedByte();
            int subId = stream.readUnsignedByte();
            switch(serviceId) {
                case 0: {
                    switch(subId) {
                        case 0: {
                            command = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                            break;
                        }
                        case 1: {
                            command = CommandType.DEVICE_INFO_SERVICE;
                            break;
                        }
                        case 16: {
                            command = CommandType.IDENTIFY_INFORMATION;
                            break;
                        }
                        case 2: {
                            command = CommandType.SUPPORT_FUNCTION_INFO;
                            break;
                        }
                    }
                    break;
                }
                case 1: {
                    switch(subId) {
                        case 0: {
                            command = CommandType.SHUT_DOWN;
                            break;
                        }
                        case 1: {
                            command = CommandType.RESET;
                            break;
                        }
                        case 2: {
                            command = CommandType.AUTO_SLEEP_SETTINGS;
                            break;
                        }
                        case 3: {
                            command = CommandType.BLE_CONNECT;
                            break;
                        }
                    }
                    break;
                }
                case 16: {
                    switch(subId) {
                        case 0: {
                            command = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                            break;
                        }
                        case 1: {
                            command = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                            break;
                        }
                        case 2: {
                            command = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                            break;
                        }
                        case 3: {
                            command = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                            break;
                        }
                        // Sub ids are read as unsigned bytes, so 0x80 and 0x81 arrive as 128 and
                        // 129 and match here rather than as negative values.
                        case 128: {
                            command = CommandType.PRINT_IMAGE;
                            break;
                        }
                        case 129: {
                            command = CommandType.REJECT_FILM_COVER;
                            break;
                        }
                    }
                    break;
                }
                case 32: {
                    switch(subId) {
                        case 0: {
                            command = CommandType.FW_DOWNLOAD_START;
                            break;
                        }
                        case 1: {
                            command = CommandType.FW_DOWNLOAD_DATA;
                            break;
                        }
                        case 2: {
                            command = CommandType.FW_DOWNLOAD_END;
                            break;
                        }
                        case 3: {
                            command = CommandType.FW_UPGRADE_EXIT;
                            break;
                        }
                        case 16: {
                            command = CommandType.FW_PROGRAM_INFO;
                            break;
                        }
                        case 128: {
                            command = CommandType.FW_DATA_BACKUP;
                            break;
                        }
                        case 129: {
                            command = CommandType.FW_UPDATE_REQUEST;
                            break;
                        }
                        // This group mixes hex and decimal labels for the same unsigned sub id
                        // byte: 0xA0 is 160, and the decimal 176 is 0xB0.
                        case 0xA0: {
                            command = CommandType.BT_FW_DOWNLOAD_START;
                            break;
                        }
                        case 0xA1: {
                            command = CommandType.BT_FW_DOWNLOAD_DATA;
                            break;
                        }
                        case 0xA2: {
                            command = CommandType.BT_FW_DOWNLOAD_END;
                            break;
                        }
                        case 0xA6: {
                            command = CommandType.BT_FW_UPGRADE_EXIT;
                            break;
                        }
                        case 0xA7: {
                            command = CommandType.BT_FW_DOWNLOAD_END_INFO;
                            break;
                        }
                        case 0xA8: {
                            command = CommandType.BT_FW_PROGRAM_INFO;
                            break;
                        }
                        case 0xA9: {
                            command = CommandType.BT_FW_PROGRAM_EXIT;
                            break;
                        }
                        case 176: {
                            command = CommandType.BT_FW_DATA_BACKUP;
                            break;
                        }
                        case 177: {
                            command = CommandType.BT_FW_UPDATE_REQUEST;
                            break;
                        }
                    }
                    break;
                }
                case 48: {
                    switch(subId) {
                        case 0: {
                            command = CommandType.XYZ_AXIS_INFO;
                            break;
                        }
                        case 1: {
                            command = CommandType.LED_PATTERN_SETTINGS;
                            break;
                        }
                        case 2: {
                            command = CommandType.AXIS_ACTION_SETTINGS;
                            break;
                        }
                        case 3: {
                            command = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                            break;
                        }
                        case 4: {
                            command = CommandType.POWER_ONOFF_LED_SETTING;
                            break;
                        }
                        case 6: {
                            command = CommandType.AR_LED_VIBRARTION_SETTING;
                            break;
                        }
                        case 8: {
                            command = CommandType.FUNCTION_BUTTON_SETTING;
                            break;
                        }
                        case 16: {
                            command = CommandType.ADDITIONAL_PRINTER_INFO;
                            break;
                        }
                        case 32: {
                            command = CommandType.PRINTER_PARAMETER_RW;
                            break;
                        }
                        case 128: {
                            command = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                            break;
                        }
                        case 129: {
                            command = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                            break;
                        }
                    }
                    break;
                }
                // Service ids of 128 and above are matched in this nested switch. Only 128 to 133
                // and 136 are listed, so 134, 135 or any other unlisted id leaves command UNKNOWN.
                default: {
                    switch(serviceId) {
                        case 128: {
                            switch(subId) {
                                case 0: {
                                    command = CommandType.CAMERA_SETTINGS;
                                    break;
                                }
                                case 1: {
                                    command = CommandType.CAMERA_SETTINGS_GET;
                                    break;
                                }
                                case 16: {
                                    command = CommandType.ADDITIONAL_CAMERA_INFO;
                                    break;
                                }
                                case 17: {
                                    command = CommandType.PARAMETER_RW;
                                    break;
                                }
                                case 21: {
                                    command = CommandType.CURRENT_SHOOTING_PARAMETER;
                                    break;
                                }
                                case 23: {
                                    command = CommandType.FAVORITE_SETTINGS;
                                    break;
                                }
                            }
                            break;
                        }
                        case 129: {
                            switch(subId) {
                                case 0: {
                                    command = CommandType.URL_UPLOAD_INFO;
                                    break;
                                }
                                case 1: {
                                    command = CommandType.URL_PICTURE_UPLOAD_START;
                                    break;
                                }
                                case 2: {
                                    command = CommandType.URL_PICTURE_UPLOAD;
                                    break;
                                }
                                case 3: {
                                    command = CommandType.URL_PICTURE_UPLOAD_END;
                                    break;
                                }
                                case 4: {
                                    command = CommandType.URL_AUDIO_UPLOAD_START;
                                    break;
                                }
                                case 5: {
                                    command = CommandType.URL_AUDIO_UPLOAD;
                                    break;
                                }
                                case 6: {
                                    command = CommandType.URL_AUDIO_UPLOAD_END;
                                    break;
                                }
                                case 7: {
                                    command = CommandType.URL_UPLOAD_ADDRESS;
                                    break;
                                }
                                case 8: {
                                    command = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                    break;
                                }
                            }
                            break;
                        }
                        case 130: {
                            switch(subId) {
                                case 0: {
                                    command = CommandType.LIVE_VIEW_START;
                                    break;
                                }
                                case 1: {
                                    command = CommandType.LIVE_VIEW_RECEIVE;
                                    break;
                                }
                                case 2: {
                                    command = CommandType.LIVE_VIEW_STOP;
                                    break;
                                }
                                case 16: {
                                    command = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                    break;
                                }
                                case 32: {
                                    command = CommandType.POST_VIEW_UPLOAD_START;
                                    break;
                                }
                                case 33: {
                                    command = CommandType.POST_VIEW_UPLOAD;
                                    break;
                                }
                                case 34: {
                                    command = CommandType.POST_VIEW_UPLOAD_END;
                                    break;
                                }
                                case 48: {
                                    command = CommandType.POST_VIEW_PRINT;
                                    break;
                                }
                            }
                            break;
                        }
                        case 131: {
                            switch(subId) {
                                case 0: {
                                    command = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                    break;
                                }
                                case 1: {
                                    command = CommandType.FRAME_PICTURE_DOWNLOAD;
                                    break;
                                }
                                case 2: {
                                    command = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                    break;
                                }
                                case 3: {
                                    command = CommandType.FRAME_PICTURE_NAME_SETTING;
                                    break;
                                }
                                case 4: {
                                    command = CommandType.FRAME_PICTURE_NAME_GET;
                                    break;
                                }
                            }
                            break;
                        }
                        case 132: {
                            switch(subId) {
                                case 0: {
                                    command = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                    break;
                                }
                                case 1: {
                                    command = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                    break;
                                }
                                case 2: {
                                    command = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                    break;
                                }
                                case 9: {
                                    command = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                    break;
                                }
                                case 10: {
                                    command = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                    break;
                                }
                                case 11: {
                                    command = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                    break;
                                }
                            }
                            break;
                        }
                        case 133: {
                            switch(subId) {
                                case 0: {
                                    command = CommandType.CHECK_CAMERA_STATUS;
                                    break;
                                }
                                case 1: {
                                    command = CommandType.EXECUTE_CAMERA_COMMAND;
                                    break;
                                }
                            }
                            break;
                        }
                        case 136: {
                            switch(subId) {
                                case 0: {
                                    command = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                    break;
                                }
                                case 1: {
                                    command = CommandType.IMAGE_AUTO_UPLOAD_START;
                                    break;
                                }
                                case 2: {
                                    command = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                    break;
                                }
                                case 3: {
                                    command = CommandType.IMAGE_AUTO_UPLOAD_END;
                                    break;
                                }
                                case 4: {
                                    command = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                    break;
                                }
                                case 5: {
                                    command = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            WeldevikStatus result;
            // An unknown pair turns a frame that passed its checks into INVALID_RESPONSE, with a
            // message built from both ids, for example service 5 with sub id 0. The result byte is
            // then not read, and code stays UNKNOWN.
            if(command == CommandType.UNKNOWN) {
                result = WeldevikStatus.INVALID_RESPONSE;
                message = ArgChecks.join("Unknown service id ", serviceId, ' ', subId);
            }
            else {
                result = packetStatus;
            }
            if(result == ok) {
                // The result byte follows the two id bytes. Values not listed, such as 3 or 200,
                // leave code as UNKNOWN, which the test below treats like any other code that is
                // not OK.
                int resultByte = stream.readUnsignedByte();
                switch(resultByte) {
                    case 0: {
                        code = ErrorCode.OK;
                        break;
                    }
                    case 1: {
                        code = ErrorCode.PRINTER_BUSY;
                        break;
                    }
                    case 2: {
                        code = busy;
                        break;
                    }
                    case 127: {
                        code = ErrorCode.PENDING_RESPONSE;
                        break;
                    }
                    case 128: {
                        code = ErrorCode.SID_NOT_SUPPORTED;
                        break;
                    }
                    case 129: {
                        code = ErrorCode.PARAMETER_ERROR;
                        break;
                    }
                    case 130: {
                        code = ErrorCode.SEQUENCE_ERROR;
                        break;
                    }
                    case 131: {
                        code = ErrorCode.OTHER_USED_ERROR;
                        break;
                    }
                    case 132: {
                        code = ErrorCode.SECURITY_CODE_ERROR;
                        break;
                    }
                    case 133: {
                        code = ErrorCode.TIME_OUT_ERROR;
                        break;
                    }
                    case 144: {
                        code = ErrorCode.LOW_POWER_ERROR;
                        break;
                    }
                    case 145: {
                        code = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                        break;
                    }
                    case 146: {
                        code = ErrorCode.BATTERY_OVERHEAT_ERROR;
                        break;
                    }
                    case 147: {
                        code = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                        break;
                    }
                    case 160: {
                        code = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                        break;
                    }
                    case 161: {
                        code = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                        break;
                    }
                    case 162: {
                        code = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                        break;
                    }
                    case 163: {
                        code = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                        break;
                    }
                    case 176: {
                        code = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                        break;
                    }
                    case 177: {
                        code = ErrorCode.CAMERA_NO_FILM_ERROR;
                        break;
                    }
                    case 178: {
                        code = ErrorCode.CAMERA_NO_PAPER_ERROR;
                        break;
                    }
                    case 179: {
                        code = ErrorCode.CAMERA_IMAGE_ERROR;
                        break;
                    }
                    case 180: {
                        code = ErrorCode.CAMERA_JAMMED_ERROR;
                        break;
                    }
                    case 181: {
                        code = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                        break;
                    }
                    case 192: {
                        code = ErrorCode.MEMORY_FULL_ERROR;
                        break;
                    }
                    case 193: {
                        code = ErrorCode.POST_VIEW_PRINT_ERROR;
                        break;
                    }
                    case 194: {
                        code = ErrorCode.NOW_PRINTING_ERROR;
                        break;
                    }
                    case 240: {
                        code = ErrorCode.SW_ABNORMALITY_ERROR;
                        break;
                    }
                    case 241: {
                        code = ErrorCode.HW_ABNORMALITY_ERROR;
                        break;
                    }
                    case 242: {
                        code = ErrorCode.MECHA_ABNORMALITY_ERROR;
                        break;
                    }
                }
                // Every code except OK, CAMERA_BUSY included, turns the result into WELDEVIK_ERROR
                // and replaces the message.
                if(code != ErrorCode.OK) {
                    result = WeldevikStatus.WELDEVIK_ERROR;
                    message = ArgChecks.append("Weldevik result code not ok ", code);
                }
                // skip the payload, then the trailing checksum byte
                if(length > 8) {
                    // Payload size is the frame length less the eight fixed bytes: a length of 12
                    // skips 4 bytes, and a length of 8 or less skips none.
                    int skip = length - 8;
                    stream.read(new byte[skip], 0, skip);
                }
                // The trailing byte was already covered by the checksum sum above; here it is only
                // consumed, and its value is not compared.
                stream.readByte();
            }
            // The decoded result replaces the frame-check status, so from here packetStatus is OK
            // only when the frame, the id pair and the result byte all passed.
            packetStatus = result;
        }
        // Failure ends the run: state is set to 12 before setResult records the status, code and
        // message. A busy reply skips this even though its status is WELDEVIK_ERROR, so it can
        // still reach the packet branch below. Size and checksum failures always land here, since
        // code is still UNKNOWN on that path.
        if(packetStatus != ok && code != busy) {
            state = 12;
            super.setResult(packetStatus, code, message);
        }
        else if(command.ordinal() == 45) {
            // The raw frame is parsed a second time as an WeldevikPacket. Only a packet whose own
            // status is OK is collected.
            WeldevikPacket packet = new WeldevikPacket(data);
            // A packet whose status is not OK is neither queued nor allowed to move state, so the
            // current request is sent again.
            if((WeldevikStatus) packet.status == ok) {
                // Each type index from 11 to 21 queues the packet and sets state to the index
                // minus 9, so index 11 gives 2, index 15 gives 6 and index 21 gives 12, the end
                // value. Any other index drops the packet and leaves state alone.
                switch(StateMapper.indexOf(packet.type)) {
                    case 11: {
                        queue.add(packet);
                        state = 2;
                        break;
                    }
                    case 12: {
                        queue.add(packet);
                        state = 3;
                        break;
                    }
                    case 13: {
                        queue.add(packet);
                        state = 4;
                        break;
                    }
                    case 14: {
                        queue.add(packet);
                        state = 5;
                        break;
                    }
                    case 15: {
                        queue.add(packet);
                        state = 6;
                        break;
                    }
                    case 16: {
                        queue.add(packet);
                        state = 7;
                        break;
                    }
                    case 17: {
                        queue.add(packet);
                        state = 8;
                        break;
                    }
                    case 18: {
                        queue.add(packet);
                        state = 9;
                        break;
                    }
                    case 19: {
                        queue.add(packet);
                        state = 10;
                        break;
                    }
                    case 20: {
                        queue.add(packet);
                        state = 11;
                        break;
                    }
                    case 21: {
                        queue.add(packet);
                        state = 12;
                        break;
                    }
                }
            }
        }
        // Runs after every reply, whichever branch was taken; the next request, or the end of the
        // series, is decided only by state at this point.
        sendStatePacket();
    }

    /**
     * Start of a run. Resetting the status matters at the end: sendStatePacket passes queue to
     * onSend only when status is OK, so a status left over from an earlier run would otherwise
     * hide this run's results.
     */
    @Override
    public final void logStarted() {
        // super.logStarted runs first. Status and state are then reset, so each run begins at the first
        // setting with status OK.
        super.logStarted();
        status = WeldevikStatus.OK;
        state = 1;
        // onData is called before the first request is sent.
        callback.onData(this);
        // Sends the request chosen for state 1. Replies then arrive through handleData, which
        // calls this method again each time.
        sendStatePacket();
    }

    // requests the next favourite setting, or reports the collected ones once all are read
    public final void sendStatePacket() {
        // The branch is chosen by StateMapper.indexOf of state, not by state itself. Branches 0 to
        // 10 each send one ParameterCommand whose first argument is the branch index plus 12 and
        // whose second is 1: index 0 sends 12, and index 10 sends 22. An index outside 0 to 11
        // sends nothing and does not complete the task.
        int index = StateMapper.indexOf(state);
        // listener is the channel inherited from CameraTask; every branch casts it to WeldevikTask
        // before sending or completing.
        Channel channel = this.listener;
        switch(index) {
            case 0: {
                ((WeldevikTask) channel).send(new ParameterCommand(12, 1));
                break;
            }
            case 1: {
                ((WeldevikTask) channel).send(new ParameterCommand(13, 1));
                break;
            }
            case 2: {
                ((WeldevikTask) channel).send(new ParameterCommand(14, 1));
                break;
            }
            case 3: {
                ((WeldevikTask) channel).send(new ParameterCommand(15, 1));
                break;
            }
            case 4: {
                ((WeldevikTask) channel).send(new ParameterCommand(16, 1));
                break;
            }
            case 5: {
                ((WeldevikTask) channel).send(new ParameterCommand(17, 1));
                break;
            }
            case 6: {
                ((WeldevikTask) channel).send(new ParameterCommand(18, 1));
                break;
            }
            case 7: {
                ((WeldevikTask) channel).send(new ParameterCommand(19, 1));
                break;
            }
            case 8: {
                ((WeldevikTask) channel).send(new ParameterCommand(20, 1));
                break;
            }
            case 9: {
                ((WeldevikTask) channel).send(new ParameterCommand(21, 1));
                break;
            }
            case 10: {
                ((WeldevikTask) channel).send(new ParameterCommand(22, 1));
                break;
            }
            // Terminal branch. onSend only sees queue while status is still OK. complete is
            // called either way, with whatever status and errorCode the run ended on.
            case 11: {
                if(this.status == WeldevikStatus.OK) {
                    callback.onSend(queue);
                }
                ((WeldevikTask) channel).complete(this.status, this.response);
                break;
            }
        }
    }
}
