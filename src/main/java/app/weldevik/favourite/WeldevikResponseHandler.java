/*
 * Checks and decodes reply packets from the camera and walks a short sequence of info requests
 * before reporting a result. handleData rejects undersized or bad-checksum packets. It then maps
 * the two service-id bytes to a CommandType and the next byte to an ErrorCode, and passes accepted
 * packets to InfoResponse, whose info category sets the next state value. Each normal return from
 * handleData, execute, finish and logStarted goes through advanceState, which reads state to
 * request function info, send a CAMERA_HISTORY_INFO request through the listener, or hand
 * cameraHistory to the callback and finish the listener. setResult always sets state to 3, the
 * value a history-info reply also sets, so errors and a completed history request reach
 * advanceState the same way.
 */
package app.weldevik.favourite;

import util.ArgChecks;

import kotlin.text.Charsets;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.printer.StreamCallback;

import app.camera.command.CameraCommandPacket;

import app.enums.StateMapper;

import camera.response.InfoResponse;

import app.layout.ProtocolNames;

import weldevik.info.WeldevikInfo;

import model.StatusRecord;

import app.printer.InitCheckTask;
import app.weldevik.CameraTask;
import app.weldevik.Channel;

import app.bluetooth.service.ConnectionStepListener;

import device.protocol.CommandType;
import device.protocol.ErrorCode;
import device.protocol.InfoCategory;

/**
 * Runs one connection step as a CameraTask: logStarted starts it, handleData answers each camera
 * reply, and execute and finish turn a lost connection or a timeout into a result. Every entry
 * point ends in advanceState, so the next action always depends on state and status as they stand
 * after the call.
 */
public final class WeldevikResponseHandler extends CameraTask {
    /**
     * Model info taken from a CAMERA_FUNCTION_INFO reply; it is what callback.onSend receives when
     * the step ends with status OK. A reply without model info leaves the current record in place,
     * and logStarted does not reset it.
     */
    public StatusRecord cameraHistory;
    /**
     * Receives cameraHistory from advanceState, and only when status is OK at the reporting step.
     */
    public final ConnectionStepListener callback;
    /**
     * Handed to InfoResponse with each accepted packet so the reply can be parsed a second time
     * against it.
     */
    public final WeldevikInfo weldevikInfo;
    /**
     * Step marker read by advanceState through StateMapper. The code sets only 1 (start), 2 (after
     * a function-info reply) and 3 (after a history-info reply or any setResult call).
     */
    public int state;

    public WeldevikResponseHandler(WeldevikInfo weldevikInfo, InitCheckTask listener, ConnectionStepListener connectionStepListener) {
        // The listener passed here is what advanceState later reads as this.listener and casts to
        // WeldevikTask, both to send the history request and to report the final result.
        super(5, listener);
        this.weldevikInfo = weldevikInfo;
        this.callback = connectionStepListener;
        // cameraHistory starts as an empty StatusRecord rather than null. The record passed to
        // onSend is then never null, even when the function-info reply carries no model
        // info.
        this.state = 1;
        this.cameraHistory = new StatusRecord();
    }

    /**
     * Every error path in handleData, plus execute and finish, goes through here, so moving state
     * to 3 makes each of them take the same advanceState branch as a completed history-info reply.
     */
    @Override
    public final void setResult(WeldevikStatus weldevikStatus, ErrorCode errorCode, String str) {
        // A null status is rejected with an exception before state or the inherited result change.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weldevikStatus, "code");
        // State is updated before delegating, so it is already 3 when super.setResult runs.
        this.state = 3;
        super.setResult(weldevikStatus, errorCode, str);
    }

    /**
     * Reports CONNECTION_LOSE with no error code or message; setResult moves state to 3 and
     * advanceState then acts on that value.
     */
    @Override
    public final void execute() {
        setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        advanceState();
    }

    /**
     * Same pattern as execute but with OPERATION_TIMEOUT. This overrides the task's own
     * no-argument hook; the finish called in advanceState is the listener's two-argument method.
     */
    @Override
    public final void finish() {
        setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        advanceState();
    }

    /**
     * Validates one reply, decodes its service id and result byte, and on success lets the info
     * category of the reply pick the next state. Each path that returns normally calls
     * advanceState exactly once; an IOException from the stream reads propagates without it.
     */
    @Override
    public final void handleData(byte[] data) throws IOException {
        // Defaults kept when an early check fails: for an undersized or bad-checksum packet both
        // stay UNKNOWN, and that UNKNOWN error code is what the final setResult receives.
        CommandType commandType = CommandType.UNKNOWN;
        ErrorCode errorCode = ErrorCode.UNKNOWN;
        WeldevikStatus weldevikStatus;
        String message;
        // The size test runs first, so a 7-byte packet reports its size even if its sum is also
        // wrong. ArraysKt.sum adds the bytes as signed values, but masking with 0xff keeps only
        // the low 8 bits, which match an unsigned sum: bytes 0x10, 0x20 and 0xCF (-49 signed) sum
        // to -1, and -1 & 0xff is 255, so they pass.
        if (data.length < 8) {
            weldevikStatus = WeldevikStatus.INVALID_RESPONSE;
            message = "Response packet size should be >= 8";
        } else if ((kotlin.collections.ArraysKt.sum(data) & 0xff) != 255) {
            // The bytes of a valid packet, checksum included, sum to 0xFF.
            weldevikStatus = WeldevikStatus.INVALID_CHECKSUM;
            message = "Checksum validation failed";
        } else {
            weldevikStatus = WeldevikStatus.OK;
            message = null;
        }
        // Parsing happens only for packets that passed both checks; otherwise nothing is read from
        // data and the result comes from the failed check alone.
        if (weldevikStatus == WeldevikStatus.OK) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // The two leading bytes are read into header and passed with the stream to
            // readPacketLength; its return value is used only to decide how many payload bytes to
            // skip further down.
            byte[] header = new byte[2];
            dataInputStream.read(header, 0, 2);
            int length = ProtocolNames.readPacketLength(header, Charsets.UTF_8, dataInputStream);
            // readUnsignedByte yields 0 to 255, which lets the cases 128 and above match; readByte
            // would give -128 for 0x80. The first byte picks a group and the second a command in
            // it, e.g. 0x88 then 0x02 gives 136 and 2, which maps to IMAGE_AUTO_UPLOAD_DATA.
            int unsignedByte = dataInputStream.readUnsignedByte();
            int unsignedByte2 = dataInputStream.readUnsignedByte();
            // A break inside an if branch leaves this outer switch, so the groups written as if
            // chains (0, 1, 128, 130, 131, 133 and 136) never fall into the next case. Any pair
            // not listed, whether its group is known or not, ends as UNKNOWN.
            switch (unsignedByte) {
                case 0:
                    if (unsignedByte2 != 0) {
                        if (unsignedByte2 != 1) {
                            if (unsignedByte2 != 2) {
                                if (unsignedByte2 != 16) {
                                    commandType = CommandType.UNKNOWN;
                                    break;
                                } else {
                                    commandType = CommandType.IDENTIFY_INFORMATION;
                                    break;
                                }
                            } else {
                                commandType = CommandType.SUPPORT_FUNCTION_INFO;
                                break;
                            }
                        } else {
                            commandType = CommandType.DEVICE_INFO_SERVICE;
                            break;
                        }
                    } else {
                        commandType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                        break;
                    }
                case 1:
                    if (unsignedByte2 != 0) {
                        if (unsignedByte2 != 1) {
                            if (unsignedByte2 != 2) {
                                if (unsignedByte2 != 3) {
                                    commandType = CommandType.UNKNOWN;
                                    break;
                                } else {
                                    commandType = CommandType.BLE_CONNECT;
                                    break;
                                }
                            } else {
                                commandType = CommandType.AUTO_SLEEP_SETTINGS;
                                break;
                            }
                        } else {
                            commandType = CommandType.RESET;
                            break;
                        }
                    } else {
                        commandType = CommandType.SHUT_DOWN;
                        break;
                    }
                // This group uses a nested switch whose own breaks only leave the inner switch;
                // the break after it is what ends case 16.
                case 16:
                    switch (unsignedByte2) {
                        case 0:
                            commandType = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                            break;
                        case 1:
                            commandType = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                            break;
                        case 2:
                            commandType = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                            break;
                        case 3:
                            commandType = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                            break;
                        case 128:
                            commandType = CommandType.PRINT_IMAGE;
                            break;
                        case 129:
                            commandType = CommandType.REJECT_FILM_COVER;
                            break;
                        default:
                            commandType = CommandType.UNKNOWN;
                            break;
                    }
                    break;
                case 32:
                    switch (unsignedByte2) {
                        case 0:
                            commandType = CommandType.FW_DOWNLOAD_START;
                            break;
                        case 1:
                            commandType = CommandType.FW_DOWNLOAD_DATA;
                            break;
                        case 2:
                            commandType = CommandType.FW_DOWNLOAD_END;
                            break;
                        case 3:
                            commandType = CommandType.FW_UPGRADE_EXIT;
                            break;
                        case 16:
                            commandType = CommandType.FW_PROGRAM_INFO;
                            break;
                        case 128:
                            commandType = CommandType.FW_DATA_BACKUP;
                            break;
                        case 129:
                            commandType = CommandType.FW_UPDATE_REQUEST;
                            break;
                        case 160:
                            commandType = CommandType.BT_FW_DOWNLOAD_START;
                            break;
                        case 161:
                            commandType = CommandType.BT_FW_DOWNLOAD_DATA;
                            break;
                        case 162:
                            commandType = CommandType.BT_FW_DOWNLOAD_END;
                            break;
                        case 166:
                            commandType = CommandType.BT_FW_UPGRADE_EXIT;
                            break;
                        case 167:
                            commandType = CommandType.BT_FW_DOWNLOAD_END_INFO;
                            break;
                        case 168:
                            commandType = CommandType.BT_FW_PROGRAM_INFO;
                            break;
                        case 169:
                            commandType = CommandType.BT_FW_PROGRAM_EXIT;
                            break;
                        case 176:
                            commandType = CommandType.BT_FW_DATA_BACKUP;
                            break;
                        case 177:
                            commandType = CommandType.BT_FW_UPDATE_REQUEST;
                            break;
                        default:
                            commandType = CommandType.UNKNOWN;
                            break;
                    }
                    break;
                case 48:
                    switch (unsignedByte2) {
                        case 0:
                            commandType = CommandType.XYZ_AXIS_INFO;
                            break;
                        case 1:
                            commandType = CommandType.LED_PATTERN_SETTINGS;
                            break;
                        case 2:
                            commandType = CommandType.AXIS_ACTION_SETTINGS;
                            break;
                        case 3:
                            commandType = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                            break;
                        case 4:
                            commandType = CommandType.POWER_ONOFF_LED_SETTING;
                            break;
                        case 6:
                            commandType = CommandType.AR_LED_VIBRARTION_SETTING;
                            break;
                        case 8:
                            commandType = CommandType.FUNCTION_BUTTON_SETTING;
                            break;
                        case 16:
                            commandType = CommandType.ADDITIONAL_PRINTER_INFO;
                            break;
                        case 32:
                            commandType = CommandType.PRINTER_PARAMETER_RW;
                            break;
                        case 128:
                            commandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                            break;
                        case 129:
                            commandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                            break;
                        default:
                            commandType = CommandType.UNKNOWN;
                            break;
                    }
                    break;
                case 128:
                    if (unsignedByte2 != 0) {
                        if (unsignedByte2 != 1) {
                            if (unsignedByte2 != 16) {
                                if (unsignedByte2 != 17) {
                                    if (unsignedByte2 != 21) {
                                        if (unsignedByte2 != 23) {
                                            commandType = CommandType.UNKNOWN;
                                            break;
                                        } else {
                                            commandType = CommandType.FAVORITE_SETTINGS;
                                            break;
                                        }
                                    } else {
                                        commandType = CommandType.CURRENT_SHOOTING_PARAMETER;
                                        break;
                                    }
                                } else {
                                    commandType = CommandType.PARAMETER_RW;
                                    break;
                                }
                            } else {
                                commandType = CommandType.ADDITIONAL_CAMERA_INFO;
                                break;
                            }
                        } else {
                            commandType = CommandType.CAMERA_SETTINGS_GET;
                            break;
                        }
                    } else {
                        commandType = CommandType.CAMERA_SETTINGS;
                        break;
                    }
                case 129:
                    switch (unsignedByte2) {
                        case 0:
                            commandType = CommandType.URL_UPLOAD_INFO;
                            break;
                        case 1:
                            commandType = CommandType.URL_PICTURE_UPLOAD_START;
                            break;
                        case 2:
                            commandType = CommandType.URL_PICTURE_UPLOAD;
                            break;
                        case 3:
                            commandType = CommandType.URL_PICTURE_UPLOAD_END;
                            break;
                        case 4:
                            commandType = CommandType.URL_AUDIO_UPLOAD_START;
                            break;
                        case 5:
                            commandType = CommandType.URL_AUDIO_UPLOAD;
                            break;
                        case 6:
                            commandType = CommandType.URL_AUDIO_UPLOAD_END;
                            break;
                        case 7:
                            commandType = CommandType.URL_UPLOAD_ADDRESS;
                            break;
                        case 8:
                            commandType = CommandType.URL_UPLOAD_DATA_COMPLETE;
                            break;
                        default:
                            commandType = CommandType.UNKNOWN;
                            break;
                    }
                    break;
                case 130:
                    if (unsignedByte2 != 0) {
                        if (unsignedByte2 != 1) {
                            if (unsignedByte2 != 2) {
                                if (unsignedByte2 != 16) {
                                    if (unsignedByte2 != 48) {
                                        // Second bytes 32 to 34 are resolved by this inner switch;
                                        // its breaks end only the inner switch, and control then
                                        // reaches the break that closes case 130. For example 130
                                        // and 33 give POST_VIEW_UPLOAD, while 130 and 35 give
                                        // UNKNOWN.
                                        switch (unsignedByte2) {
                                            case 32:
                                                commandType = CommandType.POST_VIEW_UPLOAD_START;
                                                break;
                                            case 33:
                                                commandType = CommandType.POST_VIEW_UPLOAD;
                                                break;
                                            case 34:
                                                commandType = CommandType.POST_VIEW_UPLOAD_END;
                                                break;
                                            default:
                                                commandType = CommandType.UNKNOWN;
                                                break;
                                        }
                                    } else {
                                        commandType = CommandType.POST_VIEW_PRINT;
                                        break;
                                    }
                                } else {
                                    commandType = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                    break;
                                }
                            } else {
                                commandType = CommandType.LIVE_VIEW_STOP;
                                break;
                            }
                        } else {
                            commandType = CommandType.LIVE_VIEW_RECEIVE;
                            break;
                        }
                    } else {
                        commandType = CommandType.LIVE_VIEW_START;
                        break;
                    }
                    break;
                case 131:
                    if (unsignedByte2 != 0) {
                        if (unsignedByte2 != 1) {
                            if (unsignedByte2 != 2) {
                                if (unsignedByte2 != 3) {
                                    if (unsignedByte2 != 4) {
                                        commandType = CommandType.UNKNOWN;
                                        break;
                                    } else {
                                        commandType = CommandType.FRAME_PICTURE_NAME_GET;
                                        break;
                                    }
                                } else {
                                    commandType = CommandType.FRAME_PICTURE_NAME_SETTING;
                                    break;
                                }
                            } else {
                                commandType = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                break;
                            }
                        } else {
                            commandType = CommandType.FRAME_PICTURE_DOWNLOAD;
                            break;
                        }
                    } else {
                        commandType = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                        break;
                    }
                case 132:
                    switch (unsignedByte2) {
                        case 0:
                            commandType = CommandType.CAMERA_LOG_SUBTOTAL_START;
                            break;
                        case 1:
                            commandType = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                            break;
                        case 2:
                            commandType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                            break;
                        default:
                            // The log commands come in two runs, 0 to 2 and 9 to 11; every other
                            // second byte reaches this inner switch, e.g. 132 and 10 give
                            // CAMERA_LOG_RECORD_DATE_DATA, while 132 and 5 give UNKNOWN.
                            switch (unsignedByte2) {
                                case 9:
                                    commandType = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                    break;
                                case 10:
                                    commandType = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                    break;
                                case 11:
                                    commandType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                    break;
                                default:
                                    commandType = CommandType.UNKNOWN;
                                    break;
                            }
                            break;
                    }
                    break;
                case 133:
                    if (unsignedByte2 != 0) {
                        if (unsignedByte2 != 1) {
                            commandType = CommandType.UNKNOWN;
                            break;
                        } else {
                            commandType = CommandType.EXECUTE_CAMERA_COMMAND;
                            break;
                        }
                    } else {
                        commandType = CommandType.CHECK_CAMERA_STATUS;
                        break;
                    }
                case 136:
                    if (unsignedByte2 != 0) {
                        if (unsignedByte2 != 1) {
                            if (unsignedByte2 != 2) {
                                if (unsignedByte2 != 3) {
                                    if (unsignedByte2 != 4) {
                                        if (unsignedByte2 != 5) {
                                            commandType = CommandType.UNKNOWN;
                                            break;
                                        } else {
                                            commandType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                            break;
                                        }
                                    } else {
                                        commandType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                        break;
                                    }
                                } else {
                                    commandType = CommandType.IMAGE_AUTO_UPLOAD_END;
                                    break;
                                }
                            } else {
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                break;
                            }
                        } else {
                            commandType = CommandType.IMAGE_AUTO_UPLOAD_START;
                            break;
                        }
                    } else {
                        commandType = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                        break;
                    }
                // Any first byte not listed above, e.g. 2 or 64, ends here.
                default:
                    commandType = CommandType.UNKNOWN;
                    break;
            }
            // An unknown pair stops parsing: the result byte, payload and checksum byte stay
            // unread, and errorCode remains UNKNOWN for the final setResult. The message is built
            // from both service bytes.
            if (commandType == CommandType.UNKNOWN) {
                message = ArgChecks.concat("Unknown service id ", unsignedByte, ' ', unsignedByte2);
                weldevikStatus = WeldevikStatus.INVALID_RESPONSE;
            }
            // Reached only when the service id is known.
            if (weldevikStatus == WeldevikStatus.OK) {
                int unsignedByte3 = dataInputStream.readUnsignedByte();
                // A value not listed here leaves errorCode at its initial UNKNOWN, which is not
                // OK, so the packet is reported as WELDEVIK_ERROR. PENDING_RESPONSE (127) is also
                // treated as an error by this handler.
                switch (unsignedByte3) {
                    case 0:
                        errorCode = ErrorCode.OK;
                        break;
                    case 1:
                        errorCode = ErrorCode.PRINTER_BUSY;
                        break;
                    case 2:
                        errorCode = ErrorCode.CAMERA_BUSY;
                        break;
                    case 127:
                        errorCode = ErrorCode.PENDING_RESPONSE;
                        break;
                    case 128:
                        errorCode = ErrorCode.SID_NOT_SUPPORTED;
                        break;
                    case 129:
                        errorCode = ErrorCode.PARAMETER_ERROR;
                        break;
                    case 130:
                        errorCode = ErrorCode.SEQUENCE_ERROR;
                        break;
                    case 131:
                        errorCode = ErrorCode.OTHER_USED_ERROR;
                        break;
                    case 132:
                        errorCode = ErrorCode.SECURITY_CODE_ERROR;
                        break;
                    case 133:
                        errorCode = ErrorCode.TIME_OUT_ERROR;
                        break;
                    case 144:
                        errorCode = ErrorCode.LOW_POWER_ERROR;
                        break;
                    case 145:
                        errorCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                        break;
                    case 146:
                        errorCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
                        break;
                    case 147:
                        errorCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                        break;
                    case 160:
                        errorCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                        break;
                    case 161:
                        errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                        break;
                    case 162:
                        errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                        break;
                    case 163:
                        errorCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                        break;
                    case 176:
                        errorCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                        break;
                    case 177:
                        errorCode = ErrorCode.CAMERA_NO_FILM_ERROR;
                        break;
                    case 178:
                        errorCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
                        break;
                    case 179:
                        errorCode = ErrorCode.CAMERA_IMAGE_ERROR;
                        break;
                    case 180:
                        errorCode = ErrorCode.CAMERA_JAMMED_ERROR;
                        break;
                    case 181:
                        errorCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                        break;
                    case 192:
                        errorCode = ErrorCode.MEMORY_FULL_ERROR;
                        break;
                    case 193:
                        errorCode = ErrorCode.POST_VIEW_PRINT_ERROR;
                        break;
                    case 194:
                        errorCode = ErrorCode.NOW_PRINTING_ERROR;
                        break;
                    case 240:
                        errorCode = ErrorCode.SW_ABNORMALITY_ERROR;
                        break;
                    case 241:
                        errorCode = ErrorCode.HW_ABNORMALITY_ERROR;
                        break;
                    case 242:
                        errorCode = ErrorCode.MECHA_ABNORMALITY_ERROR;
                        break;
                }
                // For example a result byte of 177 maps to CAMERA_NO_FILM_ERROR, so the status
                // becomes WELDEVIK_ERROR with a message naming that code; the remaining bytes are
                // still read below even though the packet is already an error.
                if (errorCode != ErrorCode.OK) {
                    weldevikStatus = WeldevikStatus.WELDEVIK_ERROR;
                    message = ArgChecks.concatValue("Weldevik result code not ok ", errorCode);
                }
                // Skip the payload up to the trailing checksum byte.
                if (length > 8) {
                    byte[] skipped = new byte[length - 8];
                    dataInputStream.read(skipped, 0, skipped.length);
                }
                // Reads the trailing checksum byte; its value is discarded, since the whole-packet
                // sum was already checked.
                dataInputStream.readByte();
            }
        }
        if (weldevikStatus == WeldevikStatus.OK) {
            // Only the command type with ordinal 3 is handled further. A known but different
            // service id is reported as INVALID_RESPONSE, naming the current state and the
            // received type. Because the test uses the ordinal, reordering the CommandType
            // constants changes which reply is accepted.
            int iOrdinal = commandType.ordinal();
            if (iOrdinal != 3) {
                setResult(WeldevikStatus.INVALID_RESPONSE, null, "Current state: " + ProtocolNames.stateName(this.state) + " received sid: " + commandType);
                advanceState();
                return;
            }
            // InfoResponse parses the full packet again against weldevikInfo. Its own status, error
            // code and message replace the ones computed here when it reports a failure.
            InfoResponse infoResponse = new InfoResponse(data, this.weldevikInfo);
            // Only InfoResponse's status decides here; the status computed above was already OK,
            // so any failure seen now comes from the second parse.
            WeldevikStatus weldevikStatus3 = (WeldevikStatus) infoResponse.status;
            if (weldevikStatus3 != WeldevikStatus.OK) {
                // The failure is forwarded with InfoResponse's own code and message, and setResult
                // moves state to 3 before advanceState runs.
                setResult(weldevikStatus3, (ErrorCode) infoResponse.resultCode, infoResponse.errorMessage);
                advanceState();
                return;
            }
            InfoCategory infoCategory = InfoCategory.CAMERA_FUNCTION_INFO;
            InfoCategory infoCategory2 = infoResponse.infoType;
            // A function-info reply moves state to 2 without calling setResult, so status is left
            // as it is.
            if (infoCategory2 == infoCategory) {
                StatusRecord statusRecord = infoResponse.modelInfo;
                if (statusRecord != null) {
                    // modelInfo is kept only when present; a null value leaves the earlier record,
                    // which is the empty StatusRecord from the constructor unless a previous reply
                    // replaced it.
                    this.cameraHistory = statusRecord;
                }
                this.state = 2;
                advanceState();
                return;
            }
            // A history-info reply sets state 3 directly, the same value setResult would set, but
            // without touching status; the reply's content is not kept here.
            if (infoCategory2 == InfoCategory.CAMERA_HISTORY_INFO) {
                this.state = 3;
                advanceState();
                return;
            }
            // A valid reply of any other info category is rejected; the message names the current
            // state and the service that InfoResponse reports.
            setResult(WeldevikStatus.INVALID_RESPONSE, null, "Current state: " + ProtocolNames.stateName(this.state) + " received sid: " + ((CommandType) infoResponse.service));
            advanceState();
            return;
        }
        // Reached for packets that failed the size, checksum, service-id or result-code check.
        // Status and message come from the check that failed, and errorCode stays UNKNOWN unless
        // the result byte was read.
        setResult(weldevikStatus, errorCode, message);
        advanceState();
    }

    /**
     * Starts or restarts the step. status is set after super.logStarted, so OK holds even if the
     * inherited method assigns status; state then returns to 1 and advanceState issues the first
     * action. cameraHistory is not cleared.
     */
    @Override
    public final void logStarted() {
        super.logStarted();
        this.status = WeldevikStatus.OK;
        this.state = 1;
        advanceState();
    }

    /**
     * StateMapper.ordinal turns state into a step index, and only indexes 0, 1 and 2 act. Index 0
     * calls requestCameraFunctionInfo, 1 asks the listener to send a CAMERA_HISTORY_INFO packet,
     * and 2 reports the result. Any other index returns without action.
     */
    public final void advanceState() {
        int step = StateMapper.ordinal(this.state);
        if (step != 0) {
            // Fetched once and used by both the history-request branch and the reporting branch.
            Channel channel = this.listener;
            if (step != 1) {
                if (step != 2) {
                    return;
                }
                // onSend receives cameraHistory only when status is OK; on any error the listener
                // is still finished with the failing status, and the callback hears nothing.
                if (this.status == WeldevikStatus.OK) {
                    this.callback.onSend(this.cameraHistory);
                }
                ((WeldevikTask) channel).finish(this.status, null);
                return;
            }
            ((WeldevikTask) channel).onReceive(new CameraCommandPacket(InfoCategory.CAMERA_HISTORY_INFO));
            return;
        }
        // Index 0 sends the function-info request through the inherited requestCameraFunctionInfo.
        requestCameraFunctionInfo();
    }
}
