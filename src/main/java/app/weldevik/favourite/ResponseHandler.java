/*
 * Turns one reply packet into the outcome of a task and reports it to a listener. handleData
 * checks the packet's length and byte sum, decodes a two-byte service id and a one-byte result
 * code, and accepts only one service id. It then parses the same packet a second time to keep its
 * payload, and stores the payload's third byte in holder. Failures go through setResult with a
 * status other than OK, and execute, finish, logStarted and a completed handleData all end in
 * dispatch, which routes on state to the listener and hands holder to manager.
 */
package app.weldevik.favourite;

import util.ArgChecks;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import app.printer.WeldevikStatus;

import app.bluetooth.service.CameraColorListener;

import device.protocol.ErrorCode;
import device.protocol.CommandType;

import app.printer.InitCheckTask;
import app.printer.WeldevikTask;
import app.printer.StreamCallback;
import app.weldevik.CameraTask;
import app.weldevik.Channel;
import app.camera.command.LiveViewPacket;
import app.layout.ProtocolNames;
import kotlin.text.Charsets;
import app.enums.StateMapper;
import model.ValueHolder;

/**
 * A final CameraTask whose state field holds 1 until an outcome is known and 2 afterwards. Every
 * branch that records an outcome, success included, writes 2 before dispatch runs, so dispatch can
 * tell a finished task from one still waiting by state alone.
 */
public final class ResponseHandler extends CameraTask {
    /**
     * Gets this task through onData when logging starts, and gets the filled holder through onSend
     * when dispatch finds status OK. onSend runs before the listener is told the task ended.
     */
    public final StreamCallback manager;
    /**
     * Only two values are written here: 1 at construction and in logStarted, and 2 whenever
     * handleData, execute or finish record an outcome. dispatch turns the number into a branch
     * index through StateMapper.ordinal, and the wrong-service-id message names it through
     * ProtocolNames.stateName.
     */
    public int state;
    /**
     * Created once per task and never replaced. handleData writes only its index field, from the
     * payload's third byte and only on the success path, and dispatch passes the same object to
     * manager.onSend.
     */
    public final ValueHolder holder;

    /**
     * Takes the listener that dispatch later reads back as the inherited listener field and casts
     * to WeldevikTask. A listener of any other Channel type fails at that cast, not here.
     */
    public ResponseHandler(InitCheckTask listener, CameraColorListener manager) {
        // The 4 and listener go to CameraTask unchanged. This class never reads the 4 again.
        super(4, listener);
        // A CameraColorListener is stored in a StreamCallback field, so this assignment compiles
        // only because that listener type is also a StreamCallback.
        this.manager = manager;
        // Starting at 1 means a task that is dispatched before any outcome is recorded routes the
        // same way as one freshly reset by logStarted.
        this.state = 1;
        // holder's index stays at whatever ValueHolder starts with until a successful reply
        // overwrites it.
        this.holder = new ValueHolder();
    }

    /**
     * Any outcome recorded through this method, including those from execute and finish, leaves
     * state at 2 before dispatch reads it. handleData's own error branches set state to 2 and then
     * call super.setResult directly, which has the same effect.
     */
    @Override
    public final void setResult(WeldevikStatus status, ErrorCode response, String errorMessage) {
        // State must change before delegating. If super.setResult calls back into this task, it
        // already sees the finished state.
        this.state = 2;
        super.setResult(status, response, errorMessage);
    }

    /**
     * Records a lost connection with no response code and no message, then dispatches at once. The
     * listener hears of it without waiting for a packet.
     */
    @Override
    public final void execute() {
        // Going through the override rather than super.setResult is what moves state to 2 here.
        setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        dispatch();
    }

    /**
     * Same steps as execute, but the status is OPERATION_TIMEOUT. Both outcomes carry a null
     * response and a null message into the fields that dispatch forwards to finish.
     */
    @Override
    public final void finish() {
        // Uses the override, so state is 2 before dispatch runs, as in execute.
        setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        dispatch();
    }

    /**
     * Parses the packet in up to two passes. The first pass validates and identifies the reply but
     * throws the payload away. Only if the first pass's service id passes the ordinal test does a
     * second pass re-check the same bytes, keep the payload and read holder.index from it. Exactly
     * one outcome is recorded per call: a first-pass error with its own status, WELDEVIK_ERROR for
     * a wrong service id or a second-pass error, or success with state 2 and no setResult call.
     */
    @Override
    public final void handleData(byte[] packet) {
        // An EOFException from readUnsignedByte or readByte on a truncated packet, like any other
        // Throwable, leaves through rethrow before setResult or dispatch. A packet that runs out
        // of bytes therefore records no outcome at all.
        try {
            String message;
            // Starting values: sid and response stay UNKNOWN unless a table entry matches, and
            // status stays OK until a check fails. Each later step runs only while status is still
            // OK, so the first failure decides the message.
            ErrorCode response = ErrorCode.UNKNOWN;
            CommandType sid = CommandType.UNKNOWN;
            WeldevikStatus status = WeldevikStatus.OK;
            // Size is tested first, so ArraysKt.sum is never called on a packet shorter than 8 bytes.
            // The same 8 is subtracted from the header value at the payload step.
            if (packet.length < 8) {
                // A packet of 0 to 7 bytes stops here. This message later goes to setResult
                // together with INVALID_RESPONSE.
                message = "Response packet size should be >= 8";
                status = WeldevikStatus.INVALID_RESPONSE;
            } else if ((kotlin.collections.ArraysKt.sum(packet) & 255) == 255) {
                // Only the low 8 bits of ArraysKt.sum(packet) are compared, and they must all be ones.
                // A result of 0x1FF passes; 0x1FE fails with INVALID_CHECKSUM.
                message = null;
            } else {
                // ArraysKt.sum adds the bytes as signed values, so 0xFF counts as -1. The low 8
                // bits still match those of the unsigned sum. Seven zero bytes and one 0xFF sum to
                // -1, and -1 & 255 is 255, so that packet passes. Seven zeros with one 0x01 and
                // one 0x02 sum to 3, so that packet ends here.
                message = "Checksum validation failed";
                status = WeldevikStatus.INVALID_CHECKSUM;
            }
            // Only a packet that passed both the size test and the byte sum test is parsed.
            if (status == WeldevikStatus.OK) {
                // A fresh stream over the whole packet. The reads below consume it in this order:
                // two header bytes, readHeader (which is handed the stream), the two service id
                // bytes, the result byte, the payload and one trailing byte.
                DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(packet));
                byte[] header = new byte[2];
                // On a ByteArrayInputStream, read returns as many bytes as remain, up to the count
                // asked for. With at least 8 bytes present, both header bytes are filled.
                dataInputStream.read(header, 0, 2);
                // The returned value is used only as a length. A value above 8 means a payload of
                // that value minus 8 bytes, so 12 gives a 4-byte payload and 8 or less gives none.
                int readHeader = ProtocolNames.readHeader(header, Charsets.UTF_8, dataInputStream);
                // The two service id bytes are read unsigned, so they fall in 0 to 255 and can
                // match cases such as 128, 136 or 176. A signed byte read could not reach those
                // values.
                int readUnsignedByte = dataInputStream.readUnsignedByte();
                int readUnsignedByte2 = dataInputStream.readUnsignedByte();
                // The first byte picks a group and the second byte an entry in it. First bytes 0,
                // 1, 16, 32, 48 and 136 are handled by the else-if chains that close this nest,
                // and 128 to 133 go through the switch. Any other first byte, for example 134,
                // leaves sid UNKNOWN. The same second byte means different things in different
                // groups: 0 is CAMERA_SETTINGS under 128 but LIVE_VIEW_START under 130.
                if (readUnsignedByte != 0) {
                    if (readUnsignedByte != 1) {
                        if (readUnsignedByte != 16) {
                            if (readUnsignedByte != 32) {
                                if (readUnsignedByte != 48) {
                                    if (readUnsignedByte != 136) {
                                        // Inside this switch, every break leaves the switch,
                                        // whether it stands directly in a case or inside an if
                                        // nested in one. The first matching assignment therefore
                                        // ends the search, and an unmatched value falls to the
                                        // case's own closing break.
                                        switch (readUnsignedByte) {
                                            // Group 128 accepts second bytes 0, 1, 16, 17, 21 and
                                            // 23. For example, 128 then 23 gives
                                            // FAVORITE_SETTINGS. 128 then 22 fails every test,
                                            // reaches the closing break with sid still UNKNOWN and
                                            // is later reported as an unknown service id.
                                            case 128:
                                                if (readUnsignedByte2 != 0) {
                                                    if (readUnsignedByte2 != 1) {
                                                        if (readUnsignedByte2 != 16) {
                                                            if (readUnsignedByte2 != 17) {
                                                                if (readUnsignedByte2 != 21) {
                                                                    if (readUnsignedByte2 == 23) {
                                                                        sid = CommandType.FAVORITE_SETTINGS;
                                                                        break;
                                                                    }
                                                                } else {
                                                                    sid = CommandType.CURRENT_SHOOTING_PARAMETER;
                                                                    break;
                                                                }
                                                            } else {
                                                                sid = CommandType.PARAMETER_RW;
                                                                break;
                                                            }
                                                        } else {
                                                            sid = CommandType.ADDITIONAL_CAMERA_INFO;
                                                            break;
                                                        }
                                                    } else {
                                                        sid = CommandType.CAMERA_SETTINGS_GET;
                                                        break;
                                                    }
                                                } else {
                                                    sid = CommandType.CAMERA_SETTINGS;
                                                    break;
                                                }
                                                break;
                                            // Group 129 maps second bytes 0 to 8 in order. A
                                            // second byte of 9 or more matches no case and leaves
                                            // sid UNKNOWN.
                                            case 129:
                                                switch (readUnsignedByte2) {
                                                    case 0:
                                                        sid = CommandType.URL_UPLOAD_INFO;
                                                        break;
                                                    case 1:
                                                        sid = CommandType.URL_PICTURE_UPLOAD_START;
                                                        break;
                                                    case 2:
                                                        sid = CommandType.URL_PICTURE_UPLOAD;
                                                        break;
                                                    case 3:
                                                        sid = CommandType.URL_PICTURE_UPLOAD_END;
                                                        break;
                                                    case 4:
                                                        sid = CommandType.URL_AUDIO_UPLOAD_START;
                                                        break;
                                                    case 5:
                                                        sid = CommandType.URL_AUDIO_UPLOAD;
                                                        break;
                                                    case 6:
                                                        sid = CommandType.URL_AUDIO_UPLOAD_END;
                                                        break;
                                                    case 7:
                                                        sid = CommandType.URL_UPLOAD_ADDRESS;
                                                        break;
                                                    case 8:
                                                        sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                                        break;
                                                }
                                                break;
                                            // Group 130 tests 0, 1, 2, 16 and 48 in the if nest
                                            // and 32 to 34 in the inner switch. A value such as 3
                                            // or 35 reaches no assignment.
                                            case 130:
                                                if (readUnsignedByte2 != 0) {
                                                    if (readUnsignedByte2 != 1) {
                                                        if (readUnsignedByte2 != 2) {
                                                            if (readUnsignedByte2 != 16) {
                                                                if (readUnsignedByte2 != 48) {
                                                                    switch (readUnsignedByte2) {
                                                                        case 32:
                                                                            sid = CommandType.POST_VIEW_UPLOAD_START;
                                                                            break;
                                                                        case 33:
                                                                            sid = CommandType.POST_VIEW_UPLOAD;
                                                                            break;
                                                                        case 34:
                                                                            sid = CommandType.POST_VIEW_UPLOAD_END;
                                                                            break;
                                                                    }
                                                                } else {
                                                                    sid = CommandType.POST_VIEW_PRINT;
                                                                    break;
                                                                }
                                                            } else {
                                                                sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                                                break;
                                                            }
                                                        } else {
                                                            sid = CommandType.LIVE_VIEW_STOP;
                                                            break;
                                                        }
                                                    } else {
                                                        sid = CommandType.LIVE_VIEW_RECEIVE;
                                                        break;
                                                    }
                                                } else {
                                                    sid = CommandType.LIVE_VIEW_START;
                                                    break;
                                                }
                                                break;
                                            // Group 131 covers second bytes 0 to 4 only. The
                                            // innermost test is an equality, so 5 and above fall
                                            // through unmatched.
                                            case 131:
                                                if (readUnsignedByte2 != 0) {
                                                    if (readUnsignedByte2 != 1) {
                                                        if (readUnsignedByte2 != 2) {
                                                            if (readUnsignedByte2 != 3) {
                                                                if (readUnsignedByte2 == 4) {
                                                                    sid = CommandType.FRAME_PICTURE_NAME_GET;
                                                                    break;
                                                                }
                                                            } else {
                                                                sid = CommandType.FRAME_PICTURE_NAME_SETTING;
                                                                break;
                                                            }
                                                        } else {
                                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                                            break;
                                                        }
                                                    } else {
                                                        sid = CommandType.FRAME_PICTURE_DOWNLOAD;
                                                        break;
                                                    }
                                                } else {
                                                    sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                                    break;
                                                }
                                                break;
                                            // Group 132 accepts 0 to 2 in the if nest and 9 to 11
                                            // in the inner switch. Second bytes 3 to 8 leave sid
                                            // UNKNOWN.
                                            case 132:
                                                if (readUnsignedByte2 != 0) {
                                                    if (readUnsignedByte2 != 1) {
                                                        if (readUnsignedByte2 != 2) {
                                                            switch (readUnsignedByte2) {
                                                                case 9:
                                                                    sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                                                    break;
                                                                case 10:
                                                                    sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                                                    break;
                                                                case 11:
                                                                    sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                                                    break;
                                                            }
                                                        } else {
                                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                                            break;
                                                        }
                                                    } else {
                                                        sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                                        break;
                                                    }
                                                } else {
                                                    sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                                    break;
                                                }
                                                break;
                                            // Group 133 has just two entries, 0 and 1. Every other
                                            // second byte falls to the closing break.
                                            case 133:
                                                if (readUnsignedByte2 != 0) {
                                                    if (readUnsignedByte2 == 1) {
                                                        sid = CommandType.EXECUTE_CAMERA_COMMAND;
                                                        break;
                                                    }
                                                } else {
                                                    sid = CommandType.CHECK_CAMERA_STATUS;
                                                    break;
                                                }
                                                break;
                                        }
                                    } else if (readUnsignedByte2 == 0) {
                                        // First byte 136, tested by the innermost else-if chain:
                                        // second bytes 0 to 5 map in order, and 6 or above stays
                                        // UNKNOWN.
                                        sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                    } else if (readUnsignedByte2 == 1) {
                                        sid = CommandType.IMAGE_AUTO_UPLOAD_START;
                                    } else if (readUnsignedByte2 == 2) {
                                        sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                    } else if (readUnsignedByte2 == 3) {
                                        sid = CommandType.IMAGE_AUTO_UPLOAD_END;
                                    } else if (readUnsignedByte2 == 4) {
                                        sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                    } else if (readUnsignedByte2 == 5) {
                                        sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                    }
                                } else if (readUnsignedByte2 == 0) {
                                    // First byte 48 accepts second bytes 0 to 4, 6, 8, 16, 32, 128
                                    // and 129. The values 5 and 7 are not listed and stay UNKNOWN.
                                    sid = CommandType.XYZ_AXIS_INFO;
                                } else if (readUnsignedByte2 == 1) {
                                    sid = CommandType.LED_PATTERN_SETTINGS;
                                } else if (readUnsignedByte2 == 2) {
                                    sid = CommandType.AXIS_ACTION_SETTINGS;
                                } else if (readUnsignedByte2 == 3) {
                                    sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                } else if (readUnsignedByte2 == 4) {
                                    sid = CommandType.POWER_ONOFF_LED_SETTING;
                                } else if (readUnsignedByte2 == 6) {
                                    sid = CommandType.AR_LED_VIBRARTION_SETTING;
                                } else if (readUnsignedByte2 == 8) {
                                    sid = CommandType.FUNCTION_BUTTON_SETTING;
                                } else if (readUnsignedByte2 == 16) {
                                    sid = CommandType.ADDITIONAL_PRINTER_INFO;
                                } else if (readUnsignedByte2 == 32) {
                                    sid = CommandType.PRINTER_PARAMETER_RW;
                                } else if (readUnsignedByte2 == 128) {
                                    sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                } else if (readUnsignedByte2 == 129) {
                                    sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                }
                            } else if (readUnsignedByte2 == 0) {
                                // First byte 32 covers 0 to 3, 16, 128, 129, 176 and 177 in this
                                // chain, then 160 to 162 and 166 to 169 in the nested switches.
                                // The values 163 to 165 match nothing.
                                sid = CommandType.FW_DOWNLOAD_START;
                            } else if (readUnsignedByte2 == 1) {
                                sid = CommandType.FW_DOWNLOAD_DATA;
                            } else if (readUnsignedByte2 == 2) {
                                sid = CommandType.FW_DOWNLOAD_END;
                            } else if (readUnsignedByte2 == 3) {
                                sid = CommandType.FW_UPGRADE_EXIT;
                            } else if (readUnsignedByte2 == 16) {
                                sid = CommandType.FW_PROGRAM_INFO;
                            } else if (readUnsignedByte2 == 128) {
                                sid = CommandType.FW_DATA_BACKUP;
                            } else if (readUnsignedByte2 == 129) {
                                sid = CommandType.FW_UPDATE_REQUEST;
                            } else if (readUnsignedByte2 == 176) {
                                sid = CommandType.BT_FW_DATA_BACKUP;
                            } else if (readUnsignedByte2 == 177) {
                                sid = CommandType.BT_FW_UPDATE_REQUEST;
                            } else {
                                // The second switch is reached only from the first switch's
                                // default, so it sees just the values that 160 to 162 did not
                                // catch.
                                switch (readUnsignedByte2) {
                                    case 160:
                                        sid = CommandType.BT_FW_DOWNLOAD_START;
                                        break;
                                    case 161:
                                        sid = CommandType.BT_FW_DOWNLOAD_DATA;
                                        break;
                                    case 162:
                                        sid = CommandType.BT_FW_DOWNLOAD_END;
                                        break;
                                    default:
                                        switch (readUnsignedByte2) {
                                            case 166:
                                                sid = CommandType.BT_FW_UPGRADE_EXIT;
                                                break;
                                            case 167:
                                                sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                                break;
                                            case 168:
                                                sid = CommandType.BT_FW_PROGRAM_INFO;
                                                break;
                                            case 169:
                                                sid = CommandType.BT_FW_PROGRAM_EXIT;
                                                break;
                                        }
                                }
                            }
                        } else if (readUnsignedByte2 == 0) {
                            // First byte 16 accepts second bytes 0 to 3, 128 and 129.
                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                        } else if (readUnsignedByte2 == 1) {
                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                        } else if (readUnsignedByte2 == 2) {
                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                        } else if (readUnsignedByte2 == 3) {
                            sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                        } else if (readUnsignedByte2 == 128) {
                            sid = CommandType.PRINT_IMAGE;
                        } else if (readUnsignedByte2 == 129) {
                            sid = CommandType.REJECT_FILM_COVER;
                        }
                    } else if (readUnsignedByte2 == 0) {
                        // First byte 1 accepts second bytes 0 to 3.
                        sid = CommandType.SHUT_DOWN;
                    } else if (readUnsignedByte2 == 1) {
                        sid = CommandType.RESET;
                    } else if (readUnsignedByte2 == 2) {
                        sid = CommandType.AUTO_SLEEP_SETTINGS;
                    } else if (readUnsignedByte2 == 3) {
                        sid = CommandType.BLE_CONNECT;
                    }
                } else if (readUnsignedByte2 == 0) {
                    // First byte 0 accepts second bytes 0, 1, 2 and 16.
                    sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                } else if (readUnsignedByte2 == 1) {
                    sid = CommandType.DEVICE_INFO_SERVICE;
                } else if (readUnsignedByte2 == 2) {
                    sid = CommandType.SUPPORT_FUNCTION_INFO;
                } else if (readUnsignedByte2 == 16) {
                    sid = CommandType.IDENTIFY_INFORMATION;
                }
                // An unmatched pair makes the reply invalid before the result byte is read, so
                // nothing after the service id is inspected. The message is built from both raw
                // bytes, for example the first byte 134 and its second byte.
                if (sid == CommandType.UNKNOWN) {
                    status = WeldevikStatus.INVALID_RESPONSE;
                    message = ArgChecks.concatPair("Unknown service id ", readUnsignedByte, ' ', readUnsignedByte2);
                }
                // Reached only with a known service id. The result byte is next in the stream.
                if (status == WeldevikStatus.OK) {
                    // Result byte, read unsigned. 0 is OK and 1 and 2 are the busy codes. The
                    // others come from the bands 127 to 133, 144 to 147, 160 to 163, 176 to 181,
                    // 192 to 194 and 240 to 242. Any value outside those, for example 134 or 200,
                    // leaves response UNKNOWN.
                    int readUnsignedByte3 = dataInputStream.readUnsignedByte();
                    if (readUnsignedByte3 != 0) {
                        // Each default hands the value to the next, deeper switch. A value is
                        // checked one band at a time until one matches or the last switch ends
                        // with no assignment.
                        switch (readUnsignedByte3) {
                            case 1:
                                response = ErrorCode.PRINTER_BUSY;
                                break;
                            case 2:
                                response = ErrorCode.CAMERA_BUSY;
                                break;
                            default:
                                switch (readUnsignedByte3) {
                                    case 127:
                                        response = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    case 128:
                                        response = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    case 129:
                                        response = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    case 130:
                                        response = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    case 131:
                                        response = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    case 132:
                                        response = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    case 133:
                                        response = ErrorCode.TIME_OUT_ERROR;
                                        break;
                                    default:
                                        switch (readUnsignedByte3) {
                                            case 144:
                                                response = ErrorCode.LOW_POWER_ERROR;
                                                break;
                                            case 145:
                                                response = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                                break;
                                            case 146:
                                                response = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                                break;
                                            case 147:
                                                response = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                                break;
                                            default:
                                                switch (readUnsignedByte3) {
                                                    case 160:
                                                        response = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                                        break;
                                                    case 161:
                                                        response = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                                        break;
                                                    case 162:
                                                        response = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                                        break;
                                                    case 163:
                                                        response = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                                        break;
                                                    default:
                                                        switch (readUnsignedByte3) {
                                                            case 176:
                                                                response = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                                                break;
                                                            case 177:
                                                                response = ErrorCode.CAMERA_NO_FILM_ERROR;
                                                                break;
                                                            case 178:
                                                                response = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                                                break;
                                                            case 179:
                                                                response = ErrorCode.CAMERA_IMAGE_ERROR;
                                                                break;
                                                            case 180:
                                                                response = ErrorCode.CAMERA_JAMMED_ERROR;
                                                                break;
                                                            case 181:
                                                                response = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                                                break;
                                                            default:
                                                                switch (readUnsignedByte3) {
                                                                    case 192:
                                                                        response = ErrorCode.MEMORY_FULL_ERROR;
                                                                        break;
                                                                    case 193:
                                                                        response = ErrorCode.POST_VIEW_PRINT_ERROR;
                                                                        break;
                                                                    case 194:
                                                                        response = ErrorCode.NOW_PRINTING_ERROR;
                                                                        break;
                                                                    default:
                                                                        switch (readUnsignedByte3) {
                                                                            case 240:
                                                                                response = ErrorCode.SW_ABNORMALITY_ERROR;
                                                                                break;
                                                                            case 241:
                                                                                response = ErrorCode.HW_ABNORMALITY_ERROR;
                                                                                break;
                                                                            case 242:
                                                                                response = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                                                                break;
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                    } else {
                        // 0 is the only result byte that yields OK. Every other value, listed or
                        // not, goes through the error branch below.
                        response = ErrorCode.OK;
                    }
                    // Anything but OK turns the result into WELDEVIK_ERROR, including
                    // PENDING_RESPONSE and an unlisted UNKNOWN. The payload and trailing byte are
                    // still read, so a short packet still throws EOFException.
                    if (response != ErrorCode.OK) {
                        message = ArgChecks.concatValue("Weldevik result code not ok ", response);
                        status = WeldevikStatus.WELDEVIK_ERROR;
                    }
                    // This pass keeps nothing from the payload. It reads the payload into an array
                    // that is dropped at once, only to move the stream past it to the trailing
                    // byte.
                    if (readHeader > 8) {
                        int i = readHeader - 8;
                        // When the packet is shorter than the header value claims,
                        // ByteArrayInputStream returns the bytes it has instead of failing. The
                        // reading that does fail is the trailing readByte.
                        dataInputStream.read(new byte[i], 0, i);
                    }
                    // The trailing byte is read and its value is never used. The read only
                    // requires the packet to reach that far. Bytes after it are ignored, so a
                    // packet longer than the header value says is still accepted if its byte sum
                    // passes.
                    dataInputStream.readByte();
                }
            }
            // status is still OK here only if size, byte sum, service id and result byte all
            // passed in the first pass.
            if (status == WeldevikStatus.OK) {
                // Only the expected service id is accepted as a reply here
                int ordinal = sid.ordinal();
                // Compared by ordinal, so inserting or reordering CommandType constants changes
                // which service id is accepted. Any other well-formed reply ends the task with
                // WELDEVIK_ERROR.
                if (ordinal != 44) {
                    // The message names the state through ProtocolNames.stateName and names the
                    // service id that arrived instead of the expected one. state is set to 2
                    // explicitly because super.setResult skips the override.
                    String stateMessage = "Current state: " + ProtocolNames.stateName(this.state) + " received sid: " + sid;
                    this.state = 2;
                    // The response is passed as null, not as the OK code this reply carried, so
                    // the listener sees WELDEVIK_ERROR with no result code.
                    super.setResult(WeldevikStatus.WELDEVIK_ERROR, null, stateMessage);
                } else {
                    String message2;
                    byte[] payload = null;
                    // The second pass starts from fresh values. sid and response are reset to
                    // UNKNOWN so nothing from the first pass carries over, and payload stays null
                    // unless this pass finds a header value above 8.
                    sid = CommandType.UNKNOWN;
                    response = ErrorCode.UNKNOWN;
                    // The same size test and byte sum test as the first pass, on the same packet,
                    // now writing to message2 and status.
                    if (packet.length < 8) {
                        message2 = "Response packet size should be >= 8";
                        status = WeldevikStatus.INVALID_RESPONSE;
                    } else if ((kotlin.collections.ArraysKt.sum(packet) & 255) == 255) {
                        message2 = null;
                    } else {
                        message2 = "Checksum validation failed";
                        status = WeldevikStatus.INVALID_CHECKSUM;
                    }
                    if (status == WeldevikStatus.OK) {
                        // A second stream over the same packet. The first stream is left wherever
                        // it stopped and is not used again.
                        DataInputStream dataInputStream2 = new DataInputStream(new ByteArrayInputStream(packet));
                        byte[] header2 = new byte[2];
                        dataInputStream2.read(header2, 0, 2);
                        // Same header decoding as in the first pass. Its value again sets the
                        // payload length.
                        int readHeader2 = ProtocolNames.readHeader(header2, Charsets.UTF_8, dataInputStream2);
                        int readUnsignedByte4 = dataInputStream2.readUnsignedByte();
                        int readUnsignedByte5 = dataInputStream2.readUnsignedByte();
                        // The same two-level service id table as the first pass. A change to one
                        // table has to be made to the other, or a reply the first pass accepted
                        // could be rejected here as an unknown service id.
                        if (readUnsignedByte4 != 0) {
                            if (readUnsignedByte4 != 1) {
                                if (readUnsignedByte4 != 16) {
                                    if (readUnsignedByte4 != 32) {
                                        if (readUnsignedByte4 != 48) {
                                            if (readUnsignedByte4 != 136) {
                                                // As in the first pass, a break inside a nested if
                                                // leaves this switch, and an unmatched second byte
                                                // reaches the case's closing break with sid still
                                                // UNKNOWN.
                                                switch (readUnsignedByte4) {
                                                    case 128:
                                                        if (readUnsignedByte5 != 0) {
                                                            if (readUnsignedByte5 != 1) {
                                                                if (readUnsignedByte5 != 16) {
                                                                    if (readUnsignedByte5 != 17) {
                                                                        if (readUnsignedByte5 != 21) {
                                                                            if (readUnsignedByte5 == 23) {
                                                                                sid = CommandType.FAVORITE_SETTINGS;
                                                                                break;
                                                                            }
                                                                        } else {
                                                                            sid = CommandType.CURRENT_SHOOTING_PARAMETER;
                                                                            break;
                                                                        }
                                                                    } else {
                                                                        sid = CommandType.PARAMETER_RW;
                                                                        break;
                                                                    }
                                                                } else {
                                                                    sid = CommandType.ADDITIONAL_CAMERA_INFO;
                                                                    break;
                                                                }
                                                            } else {
                                                                sid = CommandType.CAMERA_SETTINGS_GET;
                                                                break;
                                                            }
                                                        } else {
                                                            sid = CommandType.CAMERA_SETTINGS;
                                                            break;
                                                        }
                                                        break;
                                                    // Group 129 again maps 0 to 8 in order, matching the
                                                    // first pass.
                                                    case 129:
                                                        switch (readUnsignedByte5) {
                                                            case 0:
                                                                sid = CommandType.URL_UPLOAD_INFO;
                                                                break;
                                                            case 1:
                                                                sid = CommandType.URL_PICTURE_UPLOAD_START;
                                                                break;
                                                            case 2:
                                                                sid = CommandType.URL_PICTURE_UPLOAD;
                                                                break;
                                                            case 3:
                                                                sid = CommandType.URL_PICTURE_UPLOAD_END;
                                                                break;
                                                            case 4:
                                                                sid = CommandType.URL_AUDIO_UPLOAD_START;
                                                                break;
                                                            case 5:
                                                                sid = CommandType.URL_AUDIO_UPLOAD;
                                                                break;
                                                            case 6:
                                                                sid = CommandType.URL_AUDIO_UPLOAD_END;
                                                                break;
                                                            case 7:
                                                                sid = CommandType.URL_UPLOAD_ADDRESS;
                                                                break;
                                                            case 8:
                                                                sid = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                                                break;
                                                        }
                                                        break;
                                                    // Group 130 again tests 0, 1, 2, 16 and 48 first,
                                                    // then 32 to 34.
                                                    case 130:
                                                        if (readUnsignedByte5 != 0) {
                                                            if (readUnsignedByte5 != 1) {
                                                                if (readUnsignedByte5 != 2) {
                                                                    if (readUnsignedByte5 != 16) {
                                                                        if (readUnsignedByte5 != 48) {
                                                                            switch (readUnsignedByte5) {
                                                                                case 32:
                                                                                    sid = CommandType.POST_VIEW_UPLOAD_START;
                                                                                    break;
                                                                                case 33:
                                                                                    sid = CommandType.POST_VIEW_UPLOAD;
                                                                                    break;
                                                                                case 34:
                                                                                    sid = CommandType.POST_VIEW_UPLOAD_END;
                                                                                    break;
                                                                            }
                                                                        } else {
                                                                            sid = CommandType.POST_VIEW_PRINT;
                                                                            break;
                                                                        }
                                                                    } else {
                                                                        sid = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                                                        break;
                                                                    }
                                                                } else {
                                                                    sid = CommandType.LIVE_VIEW_STOP;
                                                                    break;
                                                                }
                                                            } else {
                                                                sid = CommandType.LIVE_VIEW_RECEIVE;
                                                                break;
                                                            }
                                                        } else {
                                                            sid = CommandType.LIVE_VIEW_START;
                                                            break;
                                                        }
                                                        break;
                                                    case 131:
                                                        if (readUnsignedByte5 != 0) {
                                                            if (readUnsignedByte5 != 1) {
                                                                if (readUnsignedByte5 != 2) {
                                                                    if (readUnsignedByte5 != 3) {
                                                                        if (readUnsignedByte5 == 4) {
                                                                            sid = CommandType.FRAME_PICTURE_NAME_GET;
                                                                            break;
                                                                        }
                                                                    } else {
                                                                        sid = CommandType.FRAME_PICTURE_NAME_SETTING;
                                                                        break;
                                                                    }
                                                                } else {
                                                                    sid = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                                                    break;
                                                                }
                                                            } else {
                                                                sid = CommandType.FRAME_PICTURE_DOWNLOAD;
                                                                break;
                                                            }
                                                        } else {
                                                            sid = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                                            break;
                                                        }
                                                        break;
                                                    case 132:
                                                        if (readUnsignedByte5 != 0) {
                                                            if (readUnsignedByte5 != 1) {
                                                                if (readUnsignedByte5 != 2) {
                                                                    switch (readUnsignedByte5) {
                                                                        case 9:
                                                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                                                            break;
                                                                        case 10:
                                                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                                                            break;
                                                                        case 11:
                                                                            sid = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                                                            break;
                                                                    }
                                                                } else {
                                                                    sid = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                                                    break;
                                                                }
                                                            } else {
                                                                sid = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                                                break;
                                                            }
                                                        } else {
                                                            sid = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                                            break;
                                                        }
                                                        break;
                                                    case 133:
                                                        if (readUnsignedByte5 != 0) {
                                                            if (readUnsignedByte5 == 1) {
                                                                sid = CommandType.EXECUTE_CAMERA_COMMAND;
                                                                break;
                                                            }
                                                        } else {
                                                            sid = CommandType.CHECK_CAMERA_STATUS;
                                                            break;
                                                        }
                                                        break;
                                                }
                                            } else if (readUnsignedByte5 == 0) {
                                                // First byte 136 again: second bytes 0 to 5.
                                                sid = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                            } else if (readUnsignedByte5 == 1) {
                                                sid = CommandType.IMAGE_AUTO_UPLOAD_START;
                                            } else if (readUnsignedByte5 == 2) {
                                                sid = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                            } else if (readUnsignedByte5 == 3) {
                                                sid = CommandType.IMAGE_AUTO_UPLOAD_END;
                                            } else if (readUnsignedByte5 == 4) {
                                                sid = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                            } else if (readUnsignedByte5 == 5) {
                                                sid = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                            }
                                        } else if (readUnsignedByte5 == 0) {
                                            sid = CommandType.XYZ_AXIS_INFO;
                                        } else if (readUnsignedByte5 == 1) {
                                            sid = CommandType.LED_PATTERN_SETTINGS;
                                        } else if (readUnsignedByte5 == 2) {
                                            sid = CommandType.AXIS_ACTION_SETTINGS;
                                        } else if (readUnsignedByte5 == 3) {
                                            sid = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                        } else if (readUnsignedByte5 == 4) {
                                            sid = CommandType.POWER_ONOFF_LED_SETTING;
                                        } else if (readUnsignedByte5 == 6) {
                                            sid = CommandType.AR_LED_VIBRARTION_SETTING;
                                        } else if (readUnsignedByte5 == 8) {
                                            sid = CommandType.FUNCTION_BUTTON_SETTING;
                                        } else if (readUnsignedByte5 == 16) {
                                            sid = CommandType.ADDITIONAL_PRINTER_INFO;
                                        } else if (readUnsignedByte5 == 32) {
                                            sid = CommandType.PRINTER_PARAMETER_RW;
                                        } else if (readUnsignedByte5 == 128) {
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                        } else if (readUnsignedByte5 == 129) {
                                            sid = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                        }
                                    } else if (readUnsignedByte5 == 0) {
                                        // First byte 32 again: the firmware entries, with 163 to
                                        // 165 left unmatched as before.
                                        sid = CommandType.FW_DOWNLOAD_START;
                                    } else if (readUnsignedByte5 == 1) {
                                        sid = CommandType.FW_DOWNLOAD_DATA;
                                    } else if (readUnsignedByte5 == 2) {
                                        sid = CommandType.FW_DOWNLOAD_END;
                                    } else if (readUnsignedByte5 == 3) {
                                        sid = CommandType.FW_UPGRADE_EXIT;
                                    } else if (readUnsignedByte5 == 16) {
                                        sid = CommandType.FW_PROGRAM_INFO;
                                    } else if (readUnsignedByte5 == 128) {
                                        sid = CommandType.FW_DATA_BACKUP;
                                    } else if (readUnsignedByte5 == 129) {
                                        sid = CommandType.FW_UPDATE_REQUEST;
                                    } else if (readUnsignedByte5 == 176) {
                                        sid = CommandType.BT_FW_DATA_BACKUP;
                                    } else if (readUnsignedByte5 == 177) {
                                        sid = CommandType.BT_FW_UPDATE_REQUEST;
                                    } else {
                                        switch (readUnsignedByte5) {
                                            case 160:
                                                sid = CommandType.BT_FW_DOWNLOAD_START;
                                                break;
                                            case 161:
                                                sid = CommandType.BT_FW_DOWNLOAD_DATA;
                                                break;
                                            case 162:
                                                sid = CommandType.BT_FW_DOWNLOAD_END;
                                                break;
                                            default:
                                                switch (readUnsignedByte5) {
                                                    case 166:
                                                        sid = CommandType.BT_FW_UPGRADE_EXIT;
                                                        break;
                                                    case 167:
                                                        sid = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                                        break;
                                                    case 168:
                                                        sid = CommandType.BT_FW_PROGRAM_INFO;
                                                        break;
                                                    case 169:
                                                        sid = CommandType.BT_FW_PROGRAM_EXIT;
                                                        break;
                                                }
                                        }
                                    }
                                } else if (readUnsignedByte5 == 0) {
                                    sid = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                } else if (readUnsignedByte5 == 1) {
                                    sid = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                } else if (readUnsignedByte5 == 2) {
                                    sid = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                                } else if (readUnsignedByte5 == 3) {
                                    sid = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                } else if (readUnsignedByte5 == 128) {
                                    sid = CommandType.PRINT_IMAGE;
                                } else if (readUnsignedByte5 == 129) {
                                    sid = CommandType.REJECT_FILM_COVER;
                                }
                            } else if (readUnsignedByte5 == 0) {
                                sid = CommandType.SHUT_DOWN;
                            } else if (readUnsignedByte5 == 1) {
                                sid = CommandType.RESET;
                            } else if (readUnsignedByte5 == 2) {
                                sid = CommandType.AUTO_SLEEP_SETTINGS;
                            } else if (readUnsignedByte5 == 3) {
                                sid = CommandType.BLE_CONNECT;
                            }
                        } else if (readUnsignedByte5 == 0) {
                            sid = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                        } else if (readUnsignedByte5 == 1) {
                            sid = CommandType.DEVICE_INFO_SERVICE;
                        } else if (readUnsignedByte5 == 2) {
                            sid = CommandType.SUPPORT_FUNCTION_INFO;
                        } else if (readUnsignedByte5 == 16) {
                            sid = CommandType.IDENTIFY_INFORMATION;
                        }
                        // An unknown pair here does not end as INVALID_RESPONSE for the listener.
                        // It falls to the else branch below, which reports WELDEVIK_ERROR, though
                        // message2 still names both bytes.
                        if (sid == CommandType.UNKNOWN) {
                            status = WeldevikStatus.INVALID_RESPONSE;
                            message2 = ArgChecks.concatPair("Unknown service id ", readUnsignedByte4, ' ', readUnsignedByte5);
                        }
                        if (status == WeldevikStatus.OK) {
                            // The same result-byte mapping as the first pass, with 0, 1 and 2
                            // tested by nested ifs instead of a switch. Every code maps to the
                            // same ErrorCode in both passes.
                            int readUnsignedByte6 = dataInputStream2.readUnsignedByte();
                            if (readUnsignedByte6 != 0) {
                                if (readUnsignedByte6 != 1) {
                                    if (readUnsignedByte6 != 2) {
                                        switch (readUnsignedByte6) {
                                            case 127:
                                                response = ErrorCode.PENDING_RESPONSE;
                                                break;
                                            case 128:
                                                response = ErrorCode.SID_NOT_SUPPORTED;
                                                break;
                                            case 129:
                                                response = ErrorCode.PARAMETER_ERROR;
                                                break;
                                            case 130:
                                                response = ErrorCode.SEQUENCE_ERROR;
                                                break;
                                            case 131:
                                                response = ErrorCode.OTHER_USED_ERROR;
                                                break;
                                            case 132:
                                                response = ErrorCode.SECURITY_CODE_ERROR;
                                                break;
                                            case 133:
                                                response = ErrorCode.TIME_OUT_ERROR;
                                                break;
                                            default:
                                                switch (readUnsignedByte6) {
                                                    case 144:
                                                        response = ErrorCode.LOW_POWER_ERROR;
                                                        break;
                                                    case 145:
                                                        response = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                                        break;
                                                    case 146:
                                                        response = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                                        break;
                                                    case 147:
                                                        response = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                                        break;
                                                    default:
                                                        switch (readUnsignedByte6) {
                                                            case 160:
                                                                response = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                                                break;
                                                            case 161:
                                                                response = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                                                break;
                                                            case 162:
                                                                response = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                                                break;
                                                            case 163:
                                                                response = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                                                break;
                                                            default:
                                                                switch (readUnsignedByte6) {
                                                                    case 176:
                                                                        response = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                                                        break;
                                                                    case 177:
                                                                        response = ErrorCode.CAMERA_NO_FILM_ERROR;
                                                                        break;
                                                                    case 178:
                                                                        response = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                                                        break;
                                                                    case 179:
                                                                        response = ErrorCode.CAMERA_IMAGE_ERROR;
                                                                        break;
                                                                    case 180:
                                                                        response = ErrorCode.CAMERA_JAMMED_ERROR;
                                                                        break;
                                                                    case 181:
                                                                        response = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                                                        break;
                                                                    default:
                                                                        switch (readUnsignedByte6) {
                                                                            case 192:
                                                                                response = ErrorCode.MEMORY_FULL_ERROR;
                                                                                break;
                                                                            case 193:
                                                                                response = ErrorCode.POST_VIEW_PRINT_ERROR;
                                                                                break;
                                                                            case 194:
                                                                                response = ErrorCode.NOW_PRINTING_ERROR;
                                                                                break;
                                                                            default:
                                                                                switch (readUnsignedByte6) {
                                                                                    case 240:
                                                                                        response = ErrorCode.SW_ABNORMALITY_ERROR;
                                                                                        break;
                                                                                    case 241:
                                                                                        response = ErrorCode.HW_ABNORMALITY_ERROR;
                                                                                        break;
                                                                                    case 242:
                                                                                        response = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                                                                        break;
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                    } else {
                                        response = ErrorCode.CAMERA_BUSY;
                                    }
                                } else {
                                    response = ErrorCode.PRINTER_BUSY;
                                }
                            } else {
                                // 0 is again the only result byte that gives OK.
                                response = ErrorCode.OK;
                            }
                            if (response != ErrorCode.OK) {
                                message2 = ArgChecks.concatValue("Weldevik result code not ok ", response);
                                status = WeldevikStatus.WELDEVIK_ERROR;
                            }
                            // Unlike in the first pass, the payload is kept. A header value of 12
                            // gives a 4-byte payload array. A header value of 8 or less leaves
                            // payload null.
                            if (readHeader2 > 8) {
                                int i2 = readHeader2 - 8;
                                payload = new byte[i2];
                                // If fewer bytes remain than the header value claims, read fills
                                // only the front of the array and the rest keeps its zero initial
                                // values. The trailing readByte below then finds the stream
                                // exhausted and throws EOFException.
                                dataInputStream2.read(payload, 0, i2);
                            }
                            // The trailing byte is read only to require that the packet reach it.
                            // Its value is discarded as in the first pass.
                            dataInputStream2.readByte();
                        }
                    }
                    // Success path. The payload must hold at least four bytes, or a readByte below
                    // throws EOFException, which leaves through rethrow without recording an
                    // outcome.
                    if (status == WeldevikStatus.OK) {
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(payload);
                        DataInputStream dataInputStream3 = new DataInputStream(inputStream);
                        // Bytes 0, 1 and 3 of the payload are read only to step past them and to
                        // require that they exist. Byte 2 is the one kept.
                        dataInputStream3.readByte();
                        dataInputStream3.readByte();
                        byte readByte = dataInputStream3.readByte();
                        dataInputStream3.readByte();
                        ValueHolder valueHolder = this.holder;
                        // The byte is stored as read, signed. A payload byte 0x90 becomes -112,
                        // not 144, and a maintainer who needs 0 to 255 must mask it with 255.
                        valueHolder.index = readByte;
                        // No setResult call on success: status and response are left unchanged,
                        // and only state moves to 2. For onSend to receive holder in dispatch,
                        // status must still hold the OK value that logStarted set.
                        this.state = 2;
                    } else {
                        // Second-pass failures report WELDEVIK_ERROR whatever the cause, with that
                        // pass's response code and message.
                        this.state = 2;
                        super.setResult(WeldevikStatus.WELDEVIK_ERROR, response, message2);
                    }
                }
            } else {
                // Every first-pass failure is reported with the status that pass computed: size,
                // check byte, unknown service id or a result code other than OK. The message
                // gives the detail.
                this.state = 2;
                super.setResult(status, response, message);
            }
            // Every branch above sets state to 2 before this point, so dispatch reports whichever
            // outcome was just recorded, or the success with holder filled.
            dispatch();
        } catch (Throwable thrown) {
            // rethrow never returns normally. Putting throw in front of it lets the compiler treat
            // the catch block as ending the method without a return.
            throw rethrow(thrown);
        }
    }

    /**
     * Resets the task for a run. status goes back to OK and state back to 1 before manager.onData
     * receives this task, so no outcome recorded earlier is visible to onData or to the dispatch
     * that follows.
     */
    @Override
    public final void logStarted() {
        // The parent's start logic runs first. The resets below come after it, so anything it does
        // to status or state is overwritten.
        super.logStarted();
        // status is inherited from CameraTask. dispatch reads it to decide whether holder goes to
        // manager.onSend, and the success path in handleData relies on it still being OK.
        this.status = WeldevikStatus.OK;
        this.state = 1;
        // manager receives this task before the first dispatch, so it already knows the task when
        // the listener is called.
        this.manager.onData(this);
        dispatch();
    }

    /**
     * Routes on StateMapper.ordinal(state). Index 0 sends a LiveViewPacket(4) through onReceive,
     * index 1 reports the stored status and response through finish, and any other index does
     * nothing. Both branches cast listener to WeldevikTask, which throws ClassCastException for any
     * other Channel.
     */
    public final void dispatch() {
        // state is read once into a local, so a listener callback that changes state during this
        // call does not change which branch runs.
        int stateIndex = StateMapper.ordinal(this.state);
        // Read into a local so both branches use the same listener even if a callback replaces the
        // field.
        Channel listener = this.listener;
        if (stateIndex != 0) {
            if (stateIndex == 1) {
                // onSend runs before finish, so manager has holder by the time the listener is
                // told the task has ended. A status other than OK skips onSend and only notifies
                // the listener.
                if (this.status == WeldevikStatus.OK) {
                    this.manager.onSend(this.holder);
                }
                // status and response go to finish exactly as they stand. On the success path,
                // response keeps whatever value it held before the reply, because handleData
                // records none.
                WeldevikStatus weldevikStatus = this.status;
                ErrorCode response = this.response;
                ((WeldevikTask) listener).finish(weldevikStatus, response);
            }
        } else {
            ((WeldevikTask) listener).onReceive(new LiveViewPacket(4));
        }
    }

    // Rethrows checked exceptions from the stream reads without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it performs no check at run time and the
        // exception, checked or not, is thrown as it came in. The RuntimeException return type is
        // never produced and only serves callers that write throw in front of the call.
        throw (T) thrown;
    }
}
