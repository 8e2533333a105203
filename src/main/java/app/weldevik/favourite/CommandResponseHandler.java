/*
 * Turns one response packet from the device into a task result: handleData checks the packet
 * length and a byte checksum, decodes the service id and sub-command into a CommandType, maps the
 * result byte to an ErrorCode and records a WeldevikStatus. For the command whose CommandType
 * ordinal is 46, it parses the same bytes a second time and decodes an ImageSettings payload into
 * status2. The int field state tracks progress: the constructor and logStarted set it to 1, and
 * recording a result sets it to 2. dispatch maps state through StateMapper either to send a
 * LiveViewPacket to the listener or to report status2 and finish. execute and finish record
 * connection-loss and timeout statuses instead of a decoded one.
 */
package app.weldevik.favourite;

import kotlin.collections.ArraysKt;
import model.ImageSettings;
import app.camera.command.LiveViewPacket;
import device.protocol.WireValues;
import util.ArgChecks;
import app.weldevik.CameraTask;
import app.weldevik.Channel;
import app.lens.LensBridge;
import app.layout.ProtocolNames;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.StreamCallback;
import app.printer.WeldevikTask;
import device.protocol.CommandType;
import device.protocol.ErrorCode;
import app.bluetooth.service.ModelTaskCallback;
import app.enums.StateMapper;
import kotlin.text.Charsets;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * Builds on CameraTask, which supplies the listener and status fields, setResult and logStarted.
 * dispatch casts the inherited listener to WeldevikTask, so whatever listener the parent holds
 * must be of that type before dispatch runs.
 */
public final class CommandResponseHandler extends CameraTask {

    /**
     * Receives status2 from dispatch, but only on the branch that finishes the task and only while
     * status is OK; it is never told about failures.
     */
    public final StreamCallback callback;
    /**
     * Progress marker read only by dispatch, through StateMapper.ordinal. It is 1 from
     * construction and from logStarted, and 2 after any recorded result, whether it comes from
     * setResult, execute, finish or handleData.
     */
    public int state;
    /**
     * Last decoded settings. Replaced only when a settings payload decodes to a non-null object;
     * otherwise the earlier value, or the default built in the constructor, is what dispatch hands
     * to the callback.
     */
    public ImageSettings status2;

    /**
     * The ModelTaskCallback argument is stored in a field typed StreamCallback, so it must be
     * assignable to that interface; the task's check object goes straight to the parent
     * constructor.
     */
    public CommandResponseHandler(InitCheckTask checkTask, ModelTaskCallback callback2) {
        super(27, checkTask);
        this.callback = callback2;
        // Starting at 1 means that a dispatch before any response takes the same branch as the one
        // right after logStarted.
        this.state = 1;
        // Starts with a default object so that a response with no decoded payload still hands
        // onSend a non-null value from this class.
        this.status2 = new ImageSettings();
    }

    /**
     * Marks a result as present before the parent records it. handleData skips this override by
     * calling super.setResult directly, but it sets state to 2 itself first, so both routes leave
     * the same state.
     */
    @Override
    public final void setResult(WeldevikStatus status, ErrorCode errorCode, String str) {
        this.state = 2;
        super.setResult(status, errorCode, str);
    }

    @Override
    public final void execute() {
        // Connection loss is recorded with no error code and no message; going through the
        // overridden setResult moves state to 2 before dispatch reports it.
        setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        // Dispatch runs right after the status is recorded, so the listener learns of the lost
        // connection within this call rather than on a later packet.
        dispatch();
    }

    @Override
    public final void finish() {
        // Same pattern as execute, but with OPERATION_TIMEOUT. This finish is the task's own
        // timeout hook and is distinct from the listener's finish(status, null) that dispatch
        // calls.
        setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        dispatch();
    }

    /**
     * Decodes the packet in up to two passes over the same bytes, sets state to 2 on every path
     * that returns normally, then calls dispatch. An exception thrown by a stream read, for
     * example EOFException when a packet ends early, is rethrown unchanged through rethrow, so
     * dispatch is skipped and no result is recorded for that packet.
     */
    @Override
    public final void handleData(byte[] data) {
        try {
            CommandType serviceInfo1Command;
            ErrorCode errorCode;
            WeldevikStatus responseStatus;
            String str;
            // Eight bytes is the smallest packet accepted; anything shorter is rejected before any
            // byte is read, and the checksum is not even computed.
            if (data.length < 8) {
                str = "Response packet size should be >= 8";
                responseStatus = WeldevikStatus.INVALID_RESPONSE;
            } else if ((ArraysKt.sum(data) & 0xff) != 255) {
                str = "Checksum validation failed";
                responseStatus = WeldevikStatus.INVALID_CHECKSUM;
            } else {
                // A passing packet carries no message; str becomes non-null only if a later step
                // turns the status into an error.
                str = null;
                responseStatus = WeldevikStatus.OK;
            }
            // Length and checksum failures skip decoding entirely, and both codes fall to UNKNOWN
            // in the outer else.
            if (responseStatus == WeldevikStatus.OK) {
                // A fresh stream starts at offset 0, so every field below is read by position from
                // the start of the packet.
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
                DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
                byte[] header = new byte[2];
                // The count returned by read is not checked; the length check above guarantees at
                // least two bytes here, so both header bytes are filled.
                dataInputStream.read(header, 0, 2);
                // The value returned here is used below as the packet length. The code treats
                // packetLength minus 8 as the number of payload bytes that sit between the result
                // byte and the final byte.
                int packetLength = ProtocolNames.readHeader(header, Charsets.UTF_8, dataInputStream);
                // Unsigned reads give 0..255, which is what lets ids such as 128 or 136 match
                // below; readByte would return negative values for them, such as -128 for 0x80.
                int serviceId = dataInputStream.readUnsignedByte();
                int subCommand = dataInputStream.readUnsignedByte();
                // Default for every pair not matched below. An unmatched service id, or a known
                // service with an unlisted sub-command, leaves UNKNOWN here and makes the packet
                // invalid.
                serviceInfo1Command = CommandType.UNKNOWN;
                // Each service id selects a group, and the sub-command picks the command within
                // it. Example: service 0 with sub-command 16 gives IDENTIFY_INFORMATION, while
                // service 0 with sub-command 3 matches nothing and stays UNKNOWN.
                if (serviceId == 0) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.DEVICE_INFO_SERVICE;
                    } else if (subCommand == 2) {
                        serviceInfo1Command = CommandType.SUPPORT_FUNCTION_INFO;
                    } else if (subCommand == 16) {
                        serviceInfo1Command = CommandType.IDENTIFY_INFORMATION;
                    }
                } else if (serviceId == 1) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.SHUT_DOWN;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.RESET;
                    } else if (subCommand == 2) {
                        serviceInfo1Command = CommandType.AUTO_SLEEP_SETTINGS;
                    } else if (subCommand == 3) {
                        serviceInfo1Command = CommandType.BLE_CONNECT;
                    }
                } else if (serviceId == 16) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                    } else if (subCommand == 2) {
                        serviceInfo1Command = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                    } else if (subCommand == 3) {
                        serviceInfo1Command = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                    } else if (subCommand == 128) {
                        serviceInfo1Command = CommandType.PRINT_IMAGE;
                    } else if (subCommand == 129) {
                        serviceInfo1Command = CommandType.REJECT_FILM_COVER;
                    }
                } else if (serviceId == 32) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.FW_DOWNLOAD_START;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.FW_DOWNLOAD_DATA;
                    } else if (subCommand == 2) {
                        serviceInfo1Command = CommandType.FW_DOWNLOAD_END;
                    } else if (subCommand == 3) {
                        serviceInfo1Command = CommandType.FW_UPGRADE_EXIT;
                    } else if (subCommand == 16) {
                        serviceInfo1Command = CommandType.FW_PROGRAM_INFO;
                    } else if (subCommand == 128) {
                        serviceInfo1Command = CommandType.FW_DATA_BACKUP;
                    } else if (subCommand == 129) {
                        serviceInfo1Command = CommandType.FW_UPDATE_REQUEST;
                    } else if (subCommand == 176) {
                        serviceInfo1Command = CommandType.BT_FW_DATA_BACKUP;
                    } else if (subCommand == 177) {
                        serviceInfo1Command = CommandType.BT_FW_UPDATE_REQUEST;
                    } else {
                        // The outer switch covers 160 to 162, and its default hands the value to a
                        // second switch for 166 to 169, so 163 to 165 match neither.
                        switch (subCommand) {
                            case 160:
                                serviceInfo1Command = CommandType.BT_FW_DOWNLOAD_START;
                                break;
                            case 161:
                                serviceInfo1Command = CommandType.BT_FW_DOWNLOAD_DATA;
                                break;
                            case 162:
                                serviceInfo1Command = CommandType.BT_FW_DOWNLOAD_END;
                                break;
                            default:
                                switch (subCommand) {
                                    case 166:
                                        serviceInfo1Command = CommandType.BT_FW_UPGRADE_EXIT;
                                        break;
                                    case 167:
                                        serviceInfo1Command = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                        break;
                                    case 168:
                                        serviceInfo1Command = CommandType.BT_FW_PROGRAM_INFO;
                                        break;
                                    case 169:
                                        serviceInfo1Command = CommandType.BT_FW_PROGRAM_EXIT;
                                        break;
                                }
                        }
                    }
                } else if (serviceId == 48) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.XYZ_AXIS_INFO;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.LED_PATTERN_SETTINGS;
                    } else if (subCommand == 2) {
                        serviceInfo1Command = CommandType.AXIS_ACTION_SETTINGS;
                    } else if (subCommand == 3) {
                        serviceInfo1Command = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                    } else if (subCommand == 4) {
                        serviceInfo1Command = CommandType.POWER_ONOFF_LED_SETTING;
                    } else if (subCommand == 6) {
                        serviceInfo1Command = CommandType.AR_LED_VIBRARTION_SETTING;
                    } else if (subCommand == 8) {
                        serviceInfo1Command = CommandType.FUNCTION_BUTTON_SETTING;
                    } else if (subCommand == 16) {
                        serviceInfo1Command = CommandType.ADDITIONAL_PRINTER_INFO;
                    } else if (subCommand == 32) {
                        serviceInfo1Command = CommandType.PRINTER_PARAMETER_RW;
                    } else if (subCommand == 128) {
                        serviceInfo1Command = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                    } else if (subCommand == 129) {
                        serviceInfo1Command = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                    }
                } else if (serviceId == 128) {
                    switch (subCommand) {
                        case 0:
                            serviceInfo1Command = CommandType.CAMERA_SETTINGS;
                            break;
                        case 1:
                            serviceInfo1Command = CommandType.CAMERA_SETTINGS_GET;
                            break;
                        case 16:
                            serviceInfo1Command = CommandType.ADDITIONAL_CAMERA_INFO;
                            break;
                        case 17:
                            serviceInfo1Command = CommandType.PARAMETER_RW;
                            break;
                        case 21:
                            serviceInfo1Command = CommandType.CURRENT_SHOOTING_PARAMETER;
                            break;
                        case 23:
                            serviceInfo1Command = CommandType.FAVORITE_SETTINGS;
                            break;
                        default:
                            break;
                    }
                } else if (serviceId == 129) {
                    switch (subCommand) {
                        case 0:
                            serviceInfo1Command = CommandType.URL_UPLOAD_INFO;
                            break;
                        case 1:
                            serviceInfo1Command = CommandType.URL_PICTURE_UPLOAD_START;
                            break;
                        case 2:
                            serviceInfo1Command = CommandType.URL_PICTURE_UPLOAD;
                            break;
                        case 3:
                            serviceInfo1Command = CommandType.URL_PICTURE_UPLOAD_END;
                            break;
                        case 4:
                            serviceInfo1Command = CommandType.URL_AUDIO_UPLOAD_START;
                            break;
                        case 5:
                            serviceInfo1Command = CommandType.URL_AUDIO_UPLOAD;
                            break;
                        case 6:
                            serviceInfo1Command = CommandType.URL_AUDIO_UPLOAD_END;
                            break;
                        case 7:
                            serviceInfo1Command = CommandType.URL_UPLOAD_ADDRESS;
                            break;
                        case 8:
                            serviceInfo1Command = CommandType.URL_UPLOAD_DATA_COMPLETE;
                            break;
                    }
                } else if (serviceId == 130) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.LIVE_VIEW_START;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.LIVE_VIEW_RECEIVE;
                    } else if (subCommand == 2) {
                        serviceInfo1Command = CommandType.LIVE_VIEW_STOP;
                    } else if (subCommand == 16) {
                        serviceInfo1Command = CommandType.LIVE_VIEW_TAKE_PICTURE;
                    } else if (subCommand == 32) {
                        serviceInfo1Command = CommandType.POST_VIEW_UPLOAD_START;
                    } else if (subCommand == 33) {
                        serviceInfo1Command = CommandType.POST_VIEW_UPLOAD;
                    } else if (subCommand == 34) {
                        serviceInfo1Command = CommandType.POST_VIEW_UPLOAD_END;
                    } else if (subCommand == 48) {
                        serviceInfo1Command = CommandType.POST_VIEW_PRINT;
                    }
                } else if (serviceId == 131) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.FRAME_PICTURE_DOWNLOAD;
                    } else if (subCommand == 2) {
                        serviceInfo1Command = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                    } else if (subCommand == 3) {
                        serviceInfo1Command = CommandType.FRAME_PICTURE_NAME_SETTING;
                    } else if (subCommand == 4) {
                        serviceInfo1Command = CommandType.FRAME_PICTURE_NAME_GET;
                    }
                } else if (serviceId == 132) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.CAMERA_LOG_SUBTOTAL_START;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                    } else if (subCommand == 2) {
                        serviceInfo1Command = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                    } else {
                        switch (subCommand) {
                            case 9:
                                serviceInfo1Command = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                break;
                            case 10:
                                serviceInfo1Command = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                break;
                            case 11:
                                serviceInfo1Command = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                break;
                        }
                    }
                } else if (serviceId == 133) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.CHECK_CAMERA_STATUS;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.EXECUTE_CAMERA_COMMAND;
                    }
                } else if (serviceId == 136) {
                    if (subCommand == 0) {
                        serviceInfo1Command = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                    } else if (subCommand == 1) {
                        serviceInfo1Command = CommandType.IMAGE_AUTO_UPLOAD_START;
                    } else if (subCommand == 2) {
                        serviceInfo1Command = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                    } else if (subCommand == 3) {
                        serviceInfo1Command = CommandType.IMAGE_AUTO_UPLOAD_END;
                    } else if (subCommand == 4) {
                        serviceInfo1Command = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                    } else if (subCommand == 5) {
                        serviceInfo1Command = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                    }
                }
                // An unknown pair marks the packet invalid, with a message built from the text and
                // both ids. The result byte and everything after it are then left unread.
                if (serviceInfo1Command == CommandType.UNKNOWN) {
                    str = ArgChecks.join("Unknown service id ", serviceId, ' ', subCommand);
                    responseStatus = WeldevikStatus.INVALID_RESPONSE;
                }
                // The result byte is read only after a known command, and it is the byte that
                // directly follows the sub-command.
                if (responseStatus == WeldevikStatus.OK) {
                    int res = dataInputStream.readUnsignedByte();
                    // 0 is the only success value. 1 and 2 are handled by the else branches
                    // further down, giving PRINTER_BUSY for 1 and CAMERA_BUSY for 2.
                    if (res == 0) {
                        errorCode = ErrorCode.OK;
                    } else if (res != 1) {
                        if (res != 2) {
                            // Each default hands the value to the next switch, covering 127 to
                            // 133, 144 to 147, 160 to 163, 176 to 181, 192 to 194 and 240 to 242
                            // in turn. Example: 134 misses the first switch and every later one,
                            // so it ends at the innermost default as UNKNOWN.
                            switch (res) {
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
                                default:
                                    switch (res) {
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
                                        default:
                                            switch (res) {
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
                                                default:
                                                    switch (res) {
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
                                                        default:
                                                            switch (res) {
                                                                case 192:
                                                                    errorCode = ErrorCode.MEMORY_FULL_ERROR;
                                                                    break;
                                                                case 193:
                                                                    errorCode = ErrorCode.POST_VIEW_PRINT_ERROR;
                                                                    break;
                                                                case 194:
                                                                    errorCode = ErrorCode.NOW_PRINTING_ERROR;
                                                                    break;
                                                                default:
                                                                    switch (res) {
                                                                        case 240:
                                                                            errorCode = ErrorCode.SW_ABNORMALITY_ERROR;
                                                                            break;
                                                                        case 241:
                                                                            errorCode = ErrorCode.HW_ABNORMALITY_ERROR;
                                                                            break;
                                                                        case 242:
                                                                            errorCode = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                                                            break;
                                                                        default:
                                                                            errorCode = ErrorCode.UNKNOWN;
                                                                            break;
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                            }
                        } else {
                            errorCode = ErrorCode.CAMERA_BUSY;
                        }
                    } else {
                        errorCode = ErrorCode.PRINTER_BUSY;
                    }
                    // Every code other than OK, including PENDING_RESPONSE and the busy codes,
                    // turns the result into WELDEVIK_ERROR. The payload and final byte are still
                    // consumed below.
                    if (errorCode != ErrorCode.OK) {
                        // The message carries the decoded ErrorCode, and the status becomes
                        // WELDEVIK_ERROR, which later sends this packet down the failure path and
                        // past the settings decoding.
                        str = ArgChecks.append("Weldevik result code not ok ", errorCode);
                        responseStatus = WeldevikStatus.WELDEVIK_ERROR;
                    }
                    // The payload is read and discarded in this pass. Example: a packetLength of
                    // 20 reads and drops 12 bytes, while a packetLength of 8 reads none.
                    // ByteArrayInputStream.read may return fewer bytes than asked for if the array
                    // is shorter, and that count is not checked.
                    if (packetLength > 8) {
                        byte[] bytes = new byte[packetLength - 8];
                        dataInputStream.read(bytes, 0, packetLength - 8);
                    }
                    // Consumes the final byte after the payload. If the array has no byte left at
                    // this position, readByte throws EOFException, which ends handleData through
                    // the catch below.
                    dataInputStream.readByte();
                } else {
                    // An unknown command leaves the result byte unread, so its code is recorded as
                    // UNKNOWN.
                    errorCode = ErrorCode.UNKNOWN;
                }
            } else {
                // Length and checksum failures never reach the id bytes, so both the command and
                // the code are recorded as UNKNOWN.
                serviceInfo1Command = CommandType.UNKNOWN;
                errorCode = ErrorCode.UNKNOWN;
            }
            if (responseStatus == WeldevikStatus.OK) {
                // The test compares the enum position, so adding, removing or reordering
                // CommandType constants changes which command takes the settings branch. Every
                // other command records its result at once.
                if (serviceInfo1Command.ordinal() != 46) {
                    // Setting state before calling super.setResult matches what the overridden
                    // setResult does.
                    this.state = 2;
                    super.setResult(responseStatus, errorCode, str);
                } else {
                    // Only this command's response carries the settings payload, read in a second pass
                    WeldevikStatus checkStatus = WeldevikStatus.INVALID_CHECKSUM;
                    // These checks repeat the first pass on the same array. Because this branch
                    // runs only when the first pass ended OK for these bytes, they reach OK again
                    // here.
                    if (data.length < 8) {
                        checkStatus = WeldevikStatus.INVALID_RESPONSE;
                    } else if ((ArraysKt.sum(data) & 0xff) == 255) {
                        checkStatus = WeldevikStatus.OK;
                    }
                    // Stays WELDEVIK_ERROR unless the result byte is OK or one of the checks
                    // fails, in which case it takes the failing checkStatus.
                    WeldevikStatus payloadStatus = WeldevikStatus.WELDEVIK_ERROR;
                    byte[] nextPacket;
                    if (checkStatus == WeldevikStatus.OK) {
                        // A second stream over the same array starts at offset 0, so every field
                        // is read again in the same order as the first pass.
                        ByteArrayInputStream byteArrayInputStream2 = new ByteArrayInputStream(data);
                        DataInputStream dataInputStream2 = new DataInputStream(byteArrayInputStream2);
                        byte[] header2 = new byte[2];
                        dataInputStream2.read(header2, 0, 2);
                        // As in the first pass, this value minus 8 is the payload size. Here the
                        // payload is kept, not dropped.
                        int packetLength2 = ProtocolNames.readHeader(header2, Charsets.UTF_8, dataInputStream2);
                        int serviceId2 = dataInputStream2.readUnsignedByte();
                        int subCommand2 = dataInputStream2.readUnsignedByte();
                        // The table below matches the first pass entry for entry, so for a given
                        // pair both passes reach the same command.
                        CommandType serviceInfo2Command = CommandType.UNKNOWN;
                        if (serviceId2 == 0) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.DEVICE_INFO_SERVICE;
                            } else if (subCommand2 == 2) {
                                serviceInfo2Command = CommandType.SUPPORT_FUNCTION_INFO;
                            } else if (subCommand2 == 16) {
                                serviceInfo2Command = CommandType.IDENTIFY_INFORMATION;
                            }
                        } else if (serviceId2 == 1) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.SHUT_DOWN;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.RESET;
                            } else if (subCommand2 == 2) {
                                serviceInfo2Command = CommandType.AUTO_SLEEP_SETTINGS;
                            } else if (subCommand2 == 3) {
                                serviceInfo2Command = CommandType.BLE_CONNECT;
                            }
                        } else if (serviceId2 == 16) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                            } else if (subCommand2 == 2) {
                                serviceInfo2Command = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                            } else if (subCommand2 == 3) {
                                serviceInfo2Command = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                            } else if (subCommand2 == 128) {
                                serviceInfo2Command = CommandType.PRINT_IMAGE;
                            } else if (subCommand2 == 129) {
                                serviceInfo2Command = CommandType.REJECT_FILM_COVER;
                            }
                        } else if (serviceId2 == 32) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.FW_DOWNLOAD_START;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.FW_DOWNLOAD_DATA;
                            } else if (subCommand2 == 2) {
                                serviceInfo2Command = CommandType.FW_DOWNLOAD_END;
                            } else if (subCommand2 == 3) {
                                serviceInfo2Command = CommandType.FW_UPGRADE_EXIT;
                            } else if (subCommand2 == 16) {
                                serviceInfo2Command = CommandType.FW_PROGRAM_INFO;
                            } else if (subCommand2 == 128) {
                                serviceInfo2Command = CommandType.FW_DATA_BACKUP;
                            } else if (subCommand2 == 129) {
                                serviceInfo2Command = CommandType.FW_UPDATE_REQUEST;
                            } else if (subCommand2 == 176) {
                                serviceInfo2Command = CommandType.BT_FW_DATA_BACKUP;
                            } else if (subCommand2 == 177) {
                                serviceInfo2Command = CommandType.BT_FW_UPDATE_REQUEST;
                            } else {
                                switch (subCommand2) {
                                    case 160:
                                        serviceInfo2Command = CommandType.BT_FW_DOWNLOAD_START;
                                        break;
                                    case 161:
                                        serviceInfo2Command = CommandType.BT_FW_DOWNLOAD_DATA;
                                        break;
                                    case 162:
                                        serviceInfo2Command = CommandType.BT_FW_DOWNLOAD_END;
                                        break;
                                    default:
                                        switch (subCommand2) {
                                            case 166:
                                                serviceInfo2Command = CommandType.BT_FW_UPGRADE_EXIT;
                                                break;
                                            case 167:
                                                serviceInfo2Command = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                                break;
                                            case 168:
                                                serviceInfo2Command = CommandType.BT_FW_PROGRAM_INFO;
                                                break;
                                            case 169:
                                                serviceInfo2Command = CommandType.BT_FW_PROGRAM_EXIT;
                                                break;
                                        }
                                }
                            }
                        } else if (serviceId2 == 48) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.XYZ_AXIS_INFO;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.LED_PATTERN_SETTINGS;
                            } else if (subCommand2 == 2) {
                                serviceInfo2Command = CommandType.AXIS_ACTION_SETTINGS;
                            } else if (subCommand2 == 3) {
                                serviceInfo2Command = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                            } else if (subCommand2 == 4) {
                                serviceInfo2Command = CommandType.POWER_ONOFF_LED_SETTING;
                            } else if (subCommand2 == 6) {
                                serviceInfo2Command = CommandType.AR_LED_VIBRARTION_SETTING;
                            } else if (subCommand2 == 8) {
                                serviceInfo2Command = CommandType.FUNCTION_BUTTON_SETTING;
                            } else if (subCommand2 == 16) {
                                serviceInfo2Command = CommandType.ADDITIONAL_PRINTER_INFO;
                            } else if (subCommand2 == 32) {
                                serviceInfo2Command = CommandType.PRINTER_PARAMETER_RW;
                            } else if (subCommand2 == 128) {
                                serviceInfo2Command = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                            } else if (subCommand2 == 129) {
                                serviceInfo2Command = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                            }
                        } else if (serviceId2 == 128) {
                            switch (subCommand2) {
                                case 0:
                                    serviceInfo2Command = CommandType.CAMERA_SETTINGS;
                                    break;
                                case 1:
                                    serviceInfo2Command = CommandType.CAMERA_SETTINGS_GET;
                                    break;
                                case 16:
                                    serviceInfo2Command = CommandType.ADDITIONAL_CAMERA_INFO;
                                    break;
                                case 17:
                                    serviceInfo2Command = CommandType.PARAMETER_RW;
                                    break;
                                case 21:
                                    serviceInfo2Command = CommandType.CURRENT_SHOOTING_PARAMETER;
                                    break;
                                case 23:
                                    serviceInfo2Command = CommandType.FAVORITE_SETTINGS;
                                    break;
                                default:
                                    break;
                            }
                        } else if (serviceId2 == 129) {
                            switch (subCommand2) {
                                case 0:
                                    serviceInfo2Command = CommandType.URL_UPLOAD_INFO;
                                    break;
                                case 1:
                                    serviceInfo2Command = CommandType.URL_PICTURE_UPLOAD_START;
                                    break;
                                case 2:
                                    serviceInfo2Command = CommandType.URL_PICTURE_UPLOAD;
                                    break;
                                case 3:
                                    serviceInfo2Command = CommandType.URL_PICTURE_UPLOAD_END;
                                    break;
                                case 4:
                                    serviceInfo2Command = CommandType.URL_AUDIO_UPLOAD_START;
                                    break;
                                case 5:
                                    serviceInfo2Command = CommandType.URL_AUDIO_UPLOAD;
                                    break;
                                case 6:
                                    serviceInfo2Command = CommandType.URL_AUDIO_UPLOAD_END;
                                    break;
                                case 7:
                                    serviceInfo2Command = CommandType.URL_UPLOAD_ADDRESS;
                                    break;
                                case 8:
                                    serviceInfo2Command = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                    break;
                            }
                        } else if (serviceId2 == 130) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.LIVE_VIEW_START;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.LIVE_VIEW_RECEIVE;
                            } else if (subCommand2 == 2) {
                                serviceInfo2Command = CommandType.LIVE_VIEW_STOP;
                            } else if (subCommand2 == 16) {
                                serviceInfo2Command = CommandType.LIVE_VIEW_TAKE_PICTURE;
                            } else if (subCommand2 == 32) {
                                serviceInfo2Command = CommandType.POST_VIEW_UPLOAD_START;
                            } else if (subCommand2 == 33) {
                                serviceInfo2Command = CommandType.POST_VIEW_UPLOAD;
                            } else if (subCommand2 == 34) {
                                serviceInfo2Command = CommandType.POST_VIEW_UPLOAD_END;
                            } else if (subCommand2 == 48) {
                                serviceInfo2Command = CommandType.POST_VIEW_PRINT;
                            }
                        } else if (serviceId2 == 131) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.FRAME_PICTURE_DOWNLOAD;
                            } else if (subCommand2 == 2) {
                                serviceInfo2Command = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                            } else if (subCommand2 == 3) {
                                serviceInfo2Command = CommandType.FRAME_PICTURE_NAME_SETTING;
                            } else if (subCommand2 == 4) {
                                serviceInfo2Command = CommandType.FRAME_PICTURE_NAME_GET;
                            }
                        } else if (serviceId2 == 132) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.CAMERA_LOG_SUBTOTAL_START;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                            } else if (subCommand2 == 2) {
                                serviceInfo2Command = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                            } else {
                                switch (subCommand2) {
                                    case 9:
                                        serviceInfo2Command = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                        break;
                                    case 10:
                                        serviceInfo2Command = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                        break;
                                    case 11:
                                        serviceInfo2Command = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                        break;
                                }
                            }
                        } else if (serviceId2 == 133) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.CHECK_CAMERA_STATUS;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.EXECUTE_CAMERA_COMMAND;
                            }
                        } else if (serviceId2 == 136) {
                            if (subCommand2 == 0) {
                                serviceInfo2Command = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                            } else if (subCommand2 == 1) {
                                serviceInfo2Command = CommandType.IMAGE_AUTO_UPLOAD_START;
                            } else if (subCommand2 == 2) {
                                serviceInfo2Command = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                            } else if (subCommand2 == 3) {
                                serviceInfo2Command = CommandType.IMAGE_AUTO_UPLOAD_END;
                            } else if (subCommand2 == 4) {
                                serviceInfo2Command = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                            } else if (subCommand2 == 5) {
                                serviceInfo2Command = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                            }
                        }
                        // An unknown pair makes the second pass invalid without reading the result
                        // byte, and payloadStatus then takes INVALID_RESPONSE through the else
                        // branch further down.
                        if (serviceInfo2Command == CommandType.UNKNOWN) {
                            checkStatus = WeldevikStatus.INVALID_RESPONSE;
                        }
                        if (checkStatus == WeldevikStatus.OK) {
                            int res2 = dataInputStream2.readUnsignedByte();
                            // Starts at UNKNOWN so that a value that misses every switch below,
                            // whose innermost default leaves it unchanged, ends as UNKNOWN, just
                            // as in the first pass.
                            ErrorCode errorCode2 = ErrorCode.UNKNOWN;
                            if (res2 == 0) {
                                errorCode2 = ErrorCode.OK;
                            } else if (res2 != 1) {
                                if (res2 != 2) {
                                    switch (res2) {
                                        case 127:
                                            errorCode2 = ErrorCode.PENDING_RESPONSE;
                                            break;
                                        case 128:
                                            errorCode2 = ErrorCode.SID_NOT_SUPPORTED;
                                            break;
                                        case 129:
                                            errorCode2 = ErrorCode.PARAMETER_ERROR;
                                            break;
                                        case 130:
                                            errorCode2 = ErrorCode.SEQUENCE_ERROR;
                                            break;
                                        case 131:
                                            errorCode2 = ErrorCode.OTHER_USED_ERROR;
                                            break;
                                        case 132:
                                            errorCode2 = ErrorCode.SECURITY_CODE_ERROR;
                                            break;
                                        case 133:
                                            errorCode2 = ErrorCode.TIME_OUT_ERROR;
                                            break;
                                        default:
                                            switch (res2) {
                                                case 144:
                                                    errorCode2 = ErrorCode.LOW_POWER_ERROR;
                                                    break;
                                                case 145:
                                                    errorCode2 = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                                    break;
                                                case 146:
                                                    errorCode2 = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                                    break;
                                                case 147:
                                                    errorCode2 = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                                    break;
                                                default:
                                                    switch (res2) {
                                                        case 160:
                                                            errorCode2 = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                                            break;
                                                        case 161:
                                                            errorCode2 = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                                            break;
                                                        case 162:
                                                            errorCode2 = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                                            break;
                                                        case 163:
                                                            errorCode2 = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                                            break;
                                                        default:
                                                            switch (res2) {
                                                                case 176:
                                                                    errorCode2 = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                                                    break;
                                                                case 177:
                                                                    errorCode2 = ErrorCode.CAMERA_NO_FILM_ERROR;
                                                                    break;
                                                                case 178:
                                                                    errorCode2 = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                                                    break;
                                                                case 179:
                                                                    errorCode2 = ErrorCode.CAMERA_IMAGE_ERROR;
                                                                    break;
                                                                case 180:
                                                                    errorCode2 = ErrorCode.CAMERA_JAMMED_ERROR;
                                                                    break;
                                                                case 181:
                                                                    errorCode2 = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                                                    break;
                                                                default:
                                                                    switch (res2) {
                                                                        case 192:
                                                                            errorCode2 = ErrorCode.MEMORY_FULL_ERROR;
                                                                            break;
                                                                        case 193:
                                                                            errorCode2 = ErrorCode.POST_VIEW_PRINT_ERROR;
                                                                            break;
                                                                        case 194:
                                                                            errorCode2 = ErrorCode.NOW_PRINTING_ERROR;
                                                                            break;
                                                                        default:
                                                                            switch (res2) {
                                                                                case 240:
                                                                                    errorCode2 = ErrorCode.SW_ABNORMALITY_ERROR;
                                                                                    break;
                                                                                case 241:
                                                                                    errorCode2 = ErrorCode.HW_ABNORMALITY_ERROR;
                                                                                    break;
                                                                                case 242:
                                                                                    errorCode2 = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                                                                    break;
                                                                                default:
                                                                                    break;
                                                                            }
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                                } else {
                                    errorCode2 = ErrorCode.CAMERA_BUSY;
                                }
                            } else {
                                errorCode2 = ErrorCode.PRINTER_BUSY;
                            }
                            // Any non-OK code leaves payloadStatus at WELDEVIK_ERROR, so no settings
                            // are decoded.
                            if (errorCode2 != ErrorCode.OK) {
                                errorCode2.toString();
                            } else {
                                // checkStatus is OK at this point, so payloadStatus becomes OK
                                // only when both the checks and the result byte succeed.
                                payloadStatus = checkStatus;
                            }
                            // The payload is kept as its own array for the settings reader. With
                            // no payload, nextPacket stays null, and the settings decoding below
                            // depends on the length check there to be skipped.
                            if (packetLength2 > 8) {
                                nextPacket = new byte[packetLength2 - 8];
                                dataInputStream2.read(nextPacket, 0, packetLength2 - 8);
                            } else {
                                nextPacket = null;
                            }
                            // Consumes the final byte, as in the first pass; a missing byte throws
                            // EOFException.
                            dataInputStream2.readByte();
                        } else {
                            // A failed id check passes its status straight through as
                            // payloadStatus, so no settings are decoded.
                            nextPacket = null;
                            payloadStatus = checkStatus;
                        }
                    } else {
                        // A failed length or checksum check also passes its status through, with
                        // no payload.
                        nextPacket = null;
                        payloadStatus = checkStatus;
                    }
                    ImageSettings settings;
                    // The guard tests the whole packet length, not nextPacket. Decoding reads 12
                    // bytes of nextPacket (1 skipped, then 5 single bytes, a 2-byte short and 4
                    // more single bytes), so it relies on the payload holding at least that many.
                    if ((data.length < 24 ? WeldevikStatus.INVALID_RESPONSE : payloadStatus) == WeldevikStatus.OK) {
                        ByteArrayInputStream byteArrayInputStream3 = new ByteArrayInputStream(nextPacket);
                        DataInputStream dataInputStream3 = new DataInputStream(byteArrayInputStream3);
                        // The first payload byte is read and ignored; the settings fields begin at
                        // the second byte.
                        dataInputStream3.readByte();
                        settings = new ImageSettings();
                        // Each single byte goes through a WireValues or LensBridge converter into
                        // the matching field, in the fixed order the payload uses.
                        settings.autoMode = WireValues.toFlashMode(dataInputStream3.readByte());
                        settings.zeroMode = WireValues.toExposureValue(dataInputStream3.readByte());
                        settings.lens = LensBridge.lensEffectOf(dataInputStream3.readByte());
                        settings.film = WireValues.toFilmEffect(dataInputStream3.readByte());
                        settings.speed = WireValues.toSpeed(dataInputStream3.readByte());
                        // readShort joins two bytes big-endian into a signed value. Example: 0x01
                        // 0x02 gives 258, and 0xFF 0xFE gives -2.
                        settings.flags = dataInputStream3.readShort();
                        // Only a byte equal to 1 gives gain 1; 0, 2 or any other value gives 2.
                        settings.gain = dataInputStream3.readByte() != 1 ? 2 : 1;
                        // This test is the reverse of the one above: only 0 gives step 1, and
                        // every other value gives 2.
                        settings.step = dataInputStream3.readByte() != 0 ? 2 : 1;
                        settings.normalMode = WireValues.toScreenMode(dataInputStream3.readByte());
                        settings.autoExposure = WireValues.toWhiteBalance(dataInputStream3.readByte());
                    } else {
                        settings = null;
                    }
                    // A failed decode keeps the earlier status2, so dispatch may report settings
                    // from an earlier response.
                    if (settings != null) {
                        this.status2 = settings;
                    }
                    // status is not changed on this branch, so dispatch sees the status the parent
                    // already holds, which logStarted sets to OK.
                    this.state = 2;
                }
            } else {
                // Failures are recorded through the parent with their status, code and message;
                // state is set first, as the overridden setResult would do.
                this.state = 2;
                super.setResult(responseStatus, errorCode, str);
            }
            // Reached on every path that does not throw, so one packet gives one dispatch after
            // its result is recorded.
            dispatch();
        } catch (Throwable thrown) {
            // Any exception from the stream reads leaves through here unchanged; the throw keyword
            // only tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Prepares for a new exchange: the status is set to OK and state to 1 after the parent's start
     * logic, then dispatch acts on state 1 at once.
     */
    @Override
    public final void logStarted() {
        super.logStarted();
        // With status reset to OK, a later settings response, which does not call setResult,
        // finishes with OK.
        status = WeldevikStatus.OK;
        this.state = 1;
        dispatch();
    }

    /**
     * The listener must be an WeldevikTask, or the casts below throw ClassCastException.
     * Branch 0 sends a LiveViewPacket(5). Branch 1 calls onSend only when status is OK and then
     * calls finish. Any other value does nothing.
     */
    public final void dispatch() {
        // StateMapper turns the int state into the branch index tested below, so the mapping from
        // 1 and 2 to these branches is defined there.
        int i = StateMapper.ordinal(this.state);
        // The inherited listener is copied into a local before the casts below.
        Channel listener = this.listener;
        if (i != 0) {
            if (i == 1) {
                // A failed status skips onSend, but the listener is still finished with that
                // status.
                if (this.status == WeldevikStatus.OK) {
                    this.callback.onSend(this.status2);
                }
                // The local copy shadows the field; the listener receives the status as it stands
                // after any result was recorded.
                WeldevikStatus status = this.status;
                ((WeldevikTask) listener).finish(status, null);
            }
        } else {
            // This branch builds a new packet and passes it to the listener through onReceive,
            // without touching status or status2.
            LiveViewPacket packet = new LiveViewPacket(5);
            ((WeldevikTask) listener).onReceive(packet);
        }
    }

    // Rethrows checked exceptions from the stream reads without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable, checked or not,
        // propagates unchanged. At the call site T is inferred as RuntimeException, which lets
        // handleData skip a throws clause.
        throw (T) thrown;
    }
}
