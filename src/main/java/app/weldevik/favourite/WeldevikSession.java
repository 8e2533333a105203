/*
 * Runs a camera exchange whose main step sends a FavoriteSettingsCommand built from the values
 * given at construction. logStarted resets state to 1 and calls notifyCamera, which picks the next
 * outgoing packet from StateMapper.mapState(state) and hands it to the listener cast as a
 * WeldevikTask. Each reply comes back through handleData, which checks length and checksum,
 * decodes the service and function ids into a CommandType and the result byte into an ErrorCode,
 * moves state according to which command answered, and then calls notifyCamera again. The state
 * and inherited status fields are shared by every method, and any path that records a result sets
 * state to 6 first.
 */
package app.weldevik.favourite;

import app.camera.command.CameraCommandPacket;
import box.FileBox;
import model.ScanSettings2;
import app.device.command.FavoriteSettingsCommand;
import app.weldevik.CameraTask;
import app.layout.ProtocolNames;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.printer.TaskCallback;
import device.protocol.AcceptanceState;
import device.protocol.CommandType;
import device.protocol.ErrorCode;
import device.protocol.ExposureValue;
import device.protocol.FilmEffect2;
import device.protocol.LensEffect2;
import device.protocol.WhiteBalance;
import util.ArgChecks;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import kotlin.text.Charsets;
import app.enums.StateMapper;
import kotlin.collections.ArraysKt;

/**
 * Overrides the CameraTask hooks logStarted, execute, finish, handleData and setResult. The
 * listener and status fields used below are inherited from CameraTask and are read and written
 * directly, with no copies kept here.
 */
public final class WeldevikSession extends CameraTask {
    /**
     * Step counter for the exchange. It starts at 1 and logStarted resets it to 1. handleData
     * moves it from 1 to 2 on an accepted reply in the ordinal 82 branch, from 2 to 3 on an
     * ordinal 83 reply, and to 4 or 5 on later ordinal 82 replies or on any ordinal 47 reply.
     * Every path that records a result sets it to 6. An ordinal 83 reply received outside state 2
     * also sets it to 6. notifyCamera reads it only through StateMapper.mapState, never directly.
     */
    public int state = 1;
    /**
     * This field and the six after it are read only in notifyCamera, where they go unchanged and
     * in declared order into FavoriteSettingsCommand, after a leading 3.
     */
    public final int mode;
    public final ExposureValue exposure;
    public final LensEffect2 lensEffect;
    public final FilmEffect2 filmEffect;
    public final int whiteBalanceMode;
    public final WhiteBalance whiteBalance;
    public final String cameraName;

    /**
     * Stores every setting exactly as given, without null or range checks. They reach
     * FavoriteSettingsCommand unchanged. listener must be an WeldevikTask by the time notifyCamera
     * runs.
     */
    public WeldevikSession(int mode, ExposureValue exposure, LensEffect2 lensEffect, FilmEffect2 filmEffect, int whiteBalanceMode, WhiteBalance whiteBalance, String cameraName, InitCheckTask listener, TaskCallback callback) {
        // listener is handed to CameraTask and comes back as this.listener in notifyCamera, where
        // each case casts it to WeldevikTask before sending.
        super(33, listener);
        // Reference arguments are stored as the same objects rather than copies. If the caller
        // mutates any of them before notifyCamera builds the settings command, that command
        // carries the mutated values.
        this.mode = mode;
        this.exposure = exposure;
        this.lensEffect = lensEffect;
        this.filmEffect = filmEffect;
        this.whiteBalanceMode = whiteBalanceMode;
        this.whiteBalance = whiteBalance;
        this.cameraName = cameraName;
    }

    @Override
    public final void setResult(WeldevikStatus status, ErrorCode errorCode, String message) {
        // state is set before delegating, so the object already reports 6 while the base class
        // handles the result. execute and finish both reach the base class through this override,
        // while handleData calls super.setResult directly and sets state itself.
        this.state = 6;
        super.setResult(status, errorCode, message);
    }

    @Override
    public final void logStarted() {
        // The base hook runs first. Both lines after it then overwrite fields, so nothing the base
        // call leaves in status or state survives into the first request.
        super.logStarted();
        // notifyCamera later hands this status to WeldevikTask.finish. It stays OK unless
        // something changes it between here and that call.
        this.status = WeldevikStatus.OK;
        // Resetting to 1 discards any state left from an earlier run, so the request sent by the
        // next line is the one that mapState(1) selects.
        this.state = 1;
        // Sends the first request right away. Every later request is triggered by handleData after
        // a reply arrives.
        this.notifyCamera();
    }

    @Override
    public final void execute() {
        // Records CONNECTION_LOSE with no error code and no message. The override sets state to 6
        // before the base class sees the result.
        this.setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        // notifyCamera still runs after the result is recorded. With state at 6, whatever
        // StateMapper maps 6 to decides whether any packet or finish call follows.
        this.notifyCamera();
    }

    @Override
    public final void finish() {
        // Records OPERATION_TIMEOUT with no error code or message and leaves state at 6 through
        // the override. The notifyCamera call below follows the same rule as in execute.
        this.setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        this.notifyCamera();
    }

    @Override
    public final void handleData(byte[] data) {
        // The stream reads below can throw IOException, and Thread.sleep can throw
        // InterruptedException. The catch at the end passes either one on unchanged, so a packet
        // that ends early leaves handleData by exception and never reaches notifyCamera.
        try {
            // These defaults describe a clean reply. Each check below can only move headerStatus
            // away from OK, message stays null unless a check fails, and errorCode stays UNKNOWN
            // unless the result byte is read.
            String message = null;
            WeldevikStatus headerStatus = WeldevikStatus.OK;
            CommandType commandType = CommandType.UNKNOWN;
            ErrorCode errorCode = ErrorCode.UNKNOWN;
            // A packet under eight bytes cannot hold the fixed fields counted out of packetSize,
            // so it is rejected before any stream is opened. The checksum is not tested for such a
            // packet.
            if (data.length < 8) {
                message = "Response packet size should be >= 8";
                headerStatus = WeldevikStatus.INVALID_RESPONSE;
            } else if (((ArraysKt.sum(data) & 0xff) == 255 ? 1 : 0) == 0) {
                // Reached when all bytes, summed as signed values and masked to the low eight
                // bits, do not give 255. Example: 0x10, 0x20 and 0xCF sum to 16 + 32 - 49 = -1,
                // and -1 & 0xff = 255, so that packet passes. With 0xCE as the last byte the
                // masked sum is 254 and the packet lands here.
                message = "Checksum validation failed";
                headerStatus = WeldevikStatus.INVALID_CHECKSUM;
            } else {
                // The labelled block lets an unknown command leave through break block13. That
                // skips the result-code, payload and last-byte reads and goes straight to the
                // status test after the block.
                block13: {
                    byte[] messageTichData = data;
                    // The stream starts at byte 0 of data, so the reads below walk the packet in
                    // order: header bytes, service id, function id, result code, payload, and one
                    // final byte.
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(messageTichData);
                    DataInputStream dataStream = new DataInputStream(inputStream);
                    byte[] headerBytes = new byte[2];
                    // Reads the first two bytes. readHeader also receives the stream, so any
                    // further header bytes it takes are consumed before the service id is read.
                    dataStream.read(headerBytes, 0, headerBytes.length);
                    // The returned value is used as the total packet length: packetSize - 8 later
                    // gives the number of payload bytes between the result code and the final
                    // byte.
                    int packetSize = ProtocolNames.readHeader(headerBytes, Charsets.UTF_8, dataStream);
                    // readUnsignedByte yields 0 to 255, which is why cases such as 128 and 130 can
                    // match. A signed byte read would turn 0x80 into -128, and no case here would
                    // match it.
                    int serviceId = dataStream.readUnsignedByte();
                    int functionId = dataStream.readUnsignedByte();
                    // Maps the pair of ids to a CommandType. Any pair not listed, whether in a
                    // known service or an unknown one, leaves commandType at UNKNOWN. Example:
                    // serviceId 130 with functionId 48 passes through the inner switch's default
                    // and ends at POST_VIEW_PRINT.
                    switch (serviceId) {
                        case 0: {
                            if (functionId == 0) {
                                commandType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.DEVICE_INFO_SERVICE;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.SUPPORT_FUNCTION_INFO;
                                break;
                            }
                            // The negated test closes the if-chain: a functionId other than 0, 1,
                            // 2 or 16 breaks out with commandType still UNKNOWN.
                            if (functionId != 16) break;
                            commandType = CommandType.IDENTIFY_INFORMATION;
                            break;
                        }
                        case 1: {
                            if (functionId == 0) {
                                commandType = CommandType.SHUT_DOWN;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.RESET;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.AUTO_SLEEP_SETTINGS;
                                break;
                            }
                            if (functionId != 3) break;
                            commandType = CommandType.BLE_CONNECT;
                            break;
                        }
                        case 16: {
                            if (functionId == 0) {
                                commandType = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                                break;
                            }
                            if (functionId == 3) {
                                commandType = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                break;
                            }
                            if (functionId == 128) {
                                commandType = CommandType.PRINT_IMAGE;
                                break;
                            }
                            if (functionId != 129) break;
                            commandType = CommandType.REJECT_FILM_COVER;
                            break;
                        }
                        case 32: {
                            if (functionId == 0) {
                                commandType = CommandType.FW_DOWNLOAD_START;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.FW_DOWNLOAD_DATA;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.FW_DOWNLOAD_END;
                                break;
                            }
                            if (functionId == 3) {
                                commandType = CommandType.FW_UPGRADE_EXIT;
                                break;
                            }
                            if (functionId == 16) {
                                commandType = CommandType.FW_PROGRAM_INFO;
                                break;
                            }
                            if (functionId == 128) {
                                commandType = CommandType.FW_DATA_BACKUP;
                                break;
                            }
                            if (functionId == 129) {
                                commandType = CommandType.FW_UPDATE_REQUEST;
                                break;
                            }
                            if (functionId == 176) {
                                commandType = CommandType.BT_FW_DATA_BACKUP;
                                break;
                            }
                            if (functionId == 177) {
                                commandType = CommandType.BT_FW_UPDATE_REQUEST;
                                break;
                            }
                            // The nested switches split one lookup into parts. 160 to 162 are
                            // matched here and 166 to 169 in the default branch, and any other
                            // functionId, such as 163, falls through every level unchanged.
                            switch (functionId) {
                                case 160: {
                                    commandType = CommandType.BT_FW_DOWNLOAD_START;
                                    break;
                                }
                                case 161: {
                                    commandType = CommandType.BT_FW_DOWNLOAD_DATA;
                                    break;
                                }
                                case 162: {
                                    commandType = CommandType.BT_FW_DOWNLOAD_END;
                                    break;
                                }
                                default: {
                                    switch (functionId) {
                                        case 166: {
                                            commandType = CommandType.BT_FW_UPGRADE_EXIT;
                                            break;
                                        }
                                        case 167: {
                                            commandType = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                            break;
                                        }
                                        case 168: {
                                            commandType = CommandType.BT_FW_PROGRAM_INFO;
                                            break;
                                        }
                                        // This last case needs no break, because control leaves
                                        // the innermost switch and reaches the break that ends
                                        // service 32.
                                        case 169: {
                                            commandType = CommandType.BT_FW_PROGRAM_EXIT;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case 48: {
                            if (functionId == 0) {
                                commandType = CommandType.XYZ_AXIS_INFO;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.LED_PATTERN_SETTINGS;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.AXIS_ACTION_SETTINGS;
                                break;
                            }
                            if (functionId == 3) {
                                commandType = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                break;
                            }
                            if (functionId == 4) {
                                commandType = CommandType.POWER_ONOFF_LED_SETTING;
                                break;
                            }
                            if (functionId == 6) {
                                commandType = CommandType.AR_LED_VIBRARTION_SETTING;
                                break;
                            }
                            if (functionId == 8) {
                                commandType = CommandType.FUNCTION_BUTTON_SETTING;
                                break;
                            }
                            if (functionId == 16) {
                                commandType = CommandType.ADDITIONAL_PRINTER_INFO;
                                break;
                            }
                            if (functionId == 32) {
                                commandType = CommandType.PRINTER_PARAMETER_RW;
                                break;
                            }
                            if (functionId == 128) {
                                commandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                break;
                            }
                            if (functionId != 129) break;
                            commandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                            break;
                        }
                        case 130: {
                            if (functionId == 0) {
                                commandType = CommandType.LIVE_VIEW_START;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.LIVE_VIEW_RECEIVE;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.LIVE_VIEW_STOP;
                                break;
                            }
                            if (functionId == 16) {
                                commandType = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                break;
                            }
                            // Only 32, 33 and 34 change commandType here. The default does
                            // nothing, so for those three and for every other value control moves
                            // on to the 48 test below.
                            switch (functionId) {
                                default: {
                                    break;
                                }
                                case 32: {
                                    commandType = CommandType.POST_VIEW_UPLOAD_START;
                                    break;
                                }
                                case 33: {
                                    commandType = CommandType.POST_VIEW_UPLOAD;
                                    break;
                                }
                                case 34: {
                                    commandType = CommandType.POST_VIEW_UPLOAD_END;
                                }
                            }
                            // For 32 to 34 this test is true, so the case ends with their value
                            // already set. Only functionId 48 reaches POST_VIEW_PRINT.
                            if (functionId != 48) break;
                            commandType = CommandType.POST_VIEW_PRINT;
                            break;
                        }
                        case 129: {
                            if (functionId == 0) {
                                commandType = CommandType.URL_UPLOAD_INFO;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.URL_PICTURE_UPLOAD_START;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.URL_PICTURE_UPLOAD;
                                break;
                            }
                            if (functionId == 3) {
                                commandType = CommandType.URL_PICTURE_UPLOAD_END;
                                break;
                            }
                            if (functionId == 4) {
                                commandType = CommandType.URL_AUDIO_UPLOAD_START;
                                break;
                            }
                            if (functionId == 5) {
                                commandType = CommandType.URL_AUDIO_UPLOAD;
                                break;
                            }
                            if (functionId == 6) {
                                commandType = CommandType.URL_AUDIO_UPLOAD_END;
                                break;
                            }
                            if (functionId == 7) {
                                commandType = CommandType.URL_UPLOAD_ADDRESS;
                                break;
                            }
                            if (functionId != 8) break;
                            commandType = CommandType.URL_UPLOAD_DATA_COMPLETE;
                            break;
                        }
                        case 131: {
                            if (functionId == 0) {
                                commandType = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.FRAME_PICTURE_DOWNLOAD;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                break;
                            }
                            if (functionId == 3) {
                                commandType = CommandType.FRAME_PICTURE_NAME_SETTING;
                                break;
                            }
                            if (functionId != 4) break;
                            commandType = CommandType.FRAME_PICTURE_NAME_GET;
                            break;
                        }
                        case 132: {
                            if (functionId == 0) {
                                commandType = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                break;
                            }
                            // Functions 9 to 11 are matched in this switch. Any other functionId,
                            // 3 to 8 included, keeps UNKNOWN.
                            switch (functionId) {
                                case 9: {
                                    commandType = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                    break;
                                }
                                case 10: {
                                    commandType = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                    break;
                                }
                                case 11: {
                                    commandType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                }
                            }
                            break;
                        }
                        case 133: {
                            if (functionId == 0) {
                                commandType = CommandType.CHECK_CAMERA_STATUS;
                                break;
                            }
                            if (functionId != 1) break;
                            commandType = CommandType.EXECUTE_CAMERA_COMMAND;
                            break;
                        }
                        // Function 23 yields FAVORITE_SETTINGS, the reply expected after the
                        // settings command is sent. Which branch of the ordinal switch it then
                        // takes depends on its position in CommandType.
                        case 128: {
                            if (functionId == 0) {
                                commandType = CommandType.CAMERA_SETTINGS;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.CAMERA_SETTINGS_GET;
                                break;
                            }
                            if (functionId == 16) {
                                commandType = CommandType.ADDITIONAL_CAMERA_INFO;
                                break;
                            }
                            if (functionId == 17) {
                                commandType = CommandType.PARAMETER_RW;
                                break;
                            }
                            if (functionId == 21) {
                                commandType = CommandType.CURRENT_SHOOTING_PARAMETER;
                                break;
                            }
                            if (functionId != 23) break;
                            commandType = CommandType.FAVORITE_SETTINGS;
                            break;
                        }
                        case 136: {
                            if (functionId == 0) {
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                break;
                            }
                            if (functionId == 1) {
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_START;
                                break;
                            }
                            if (functionId == 2) {
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                break;
                            }
                            if (functionId == 3) {
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_END;
                                break;
                            }
                            if (functionId == 4) {
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                break;
                            }
                            if (functionId != 5) break;
                            commandType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                            break;
                        }
                    }
                    // An unmatched pair puts both ids into the message and marks the reply
                    // INVALID_RESPONSE, whatever the rest of the packet holds.
                    if (commandType == CommandType.UNKNOWN) {
                        message = ArgChecks.joinIds("Unknown service id ", serviceId, ' ', functionId);
                        headerStatus = WeldevikStatus.INVALID_RESPONSE;
                    }
                    // Only an unknown command can reach this line with a status other than OK,
                    // because the length and checksum failures are handled in the outer branches.
                    // For an unknown command, the result code, payload and final byte are left
                    // unread.
                    if (headerStatus != WeldevikStatus.OK) break block13;
                    // The result code is the byte right after the function id.
                    int resultCode = dataStream.readUnsignedByte();
                    // Maps the result byte to an ErrorCode through nested switches grouped by
                    // range. A value with no case, for example 3 or 200, keeps ErrorCode.UNKNOWN.
                    switch (resultCode) {
                        case 0: {
                            errorCode = ErrorCode.OK;
                            break;
                        }
                        case 1: {
                            errorCode = ErrorCode.PRINTER_BUSY;
                            break;
                        }
                        case 2: {
                            errorCode = ErrorCode.CAMERA_BUSY;
                            break;
                        }
                        // The default chain tries 127 to 133, then 144 to 147, 160 to 163, 176 to
                        // 181, 192 to 194 and finally 240 to 242. Each group is tried only after
                        // the previous one failed to match.
                        default: {
                            switch (resultCode) {
                                case 127: {
                                    errorCode = ErrorCode.PENDING_RESPONSE;
                                    break;
                                }
                                case 128: {
                                    errorCode = ErrorCode.SID_NOT_SUPPORTED;
                                    break;
                                }
                                case 129: {
                                    errorCode = ErrorCode.PARAMETER_ERROR;
                                    break;
                                }
                                case 130: {
                                    errorCode = ErrorCode.SEQUENCE_ERROR;
                                    break;
                                }
                                case 131: {
                                    errorCode = ErrorCode.OTHER_USED_ERROR;
                                    break;
                                }
                                case 132: {
                                    errorCode = ErrorCode.SECURITY_CODE_ERROR;
                                    break;
                                }
                                case 133: {
                                    errorCode = ErrorCode.TIME_OUT_ERROR;
                                    break;
                                }
                                default: {
                                    switch (resultCode) {
                                        case 144: {
                                            errorCode = ErrorCode.LOW_POWER_ERROR;
                                            break;
                                        }
                                        case 145: {
                                            errorCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                            break;
                                        }
                                        case 146: {
                                            errorCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                            break;
                                        }
                                        case 147: {
                                            errorCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                            break;
                                        }
                                        default: {
                                            switch (resultCode) {
                                                case 160: {
                                                    errorCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                                    break;
                                                }
                                                case 161: {
                                                    errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                                    break;
                                                }
                                                case 162: {
                                                    errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                                    break;
                                                }
                                                case 163: {
                                                    errorCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                                    break;
                                                }
                                                default: {
                                                    switch (resultCode) {
                                                        case 176: {
                                                            errorCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                                            break;
                                                        }
                                                        case 177: {
                                                            errorCode = ErrorCode.CAMERA_NO_FILM_ERROR;
                                                            break;
                                                        }
                                                        case 178: {
                                                            errorCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                                            break;
                                                        }
                                                        case 179: {
                                                            errorCode = ErrorCode.CAMERA_IMAGE_ERROR;
                                                            break;
                                                        }
                                                        case 180: {
                                                            errorCode = ErrorCode.CAMERA_JAMMED_ERROR;
                                                            break;
                                                        }
                                                        case 181: {
                                                            errorCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                                            break;
                                                        }
                                                        default: {
                                                            switch (resultCode) {
                                                                case 192: {
                                                                    errorCode = ErrorCode.MEMORY_FULL_ERROR;
                                                                    break;
                                                                }
                                                                case 193: {
                                                                    errorCode = ErrorCode.POST_VIEW_PRINT_ERROR;
                                                                    break;
                                                                }
                                                                case 194: {
                                                                    errorCode = ErrorCode.NOW_PRINTING_ERROR;
                                                                    break;
                                                                }
                                                                default: {
                                                                    switch (resultCode) {
                                                                        case 240: {
                                                                            errorCode = ErrorCode.SW_ABNORMALITY_ERROR;
                                                                            break;
                                                                        }
                                                                        case 241: {
                                                                            errorCode = ErrorCode.HW_ABNORMALITY_ERROR;
                                                                            break;
                                                                        }
                                                                        case 242: {
                                                                            errorCode = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Any code other than OK, UNKNOWN included, turns the reply into
                    // WELDEVIK_ERROR. Example: result byte 3 has no case, so it stays UNKNOWN and
                    // the message is built from the fixed text plus that code.
                    if (errorCode != ErrorCode.OK) {
                        headerStatus = WeldevikStatus.WELDEVIK_ERROR;
                        message = ArgChecks.concat("Weldevik result code not ok ", errorCode);
                    }
                    // Skips the payload so that the final byte can be reached. Example: a
                    // packetSize of 12 reads four payload bytes and discards them, and a
                    // packetSize of 8 or less skips nothing.
                    if (packetSize > 8) {
                        byte[] skipped = new byte[packetSize - 8];
                        dataStream.read(skipped, 0, skipped.length);
                    }
                    // Reads the byte after the payload without using its value. If data is shorter
                    // than packetSize says, this is the read that throws EOFException.
                    dataStream.readByte();
                }
            }
            // Both branches end in the notifyCamera call below. This one advances state step by
            // step, and the else branch stops the session with the failure found above.
            if (headerStatus == WeldevikStatus.OK) {
                // The cases are positions in the CommandType enum (ordinal values), not service or
                // function ids from the packet. Adding, removing or reordering constants in
                // CommandType sends these responses to a different branch without any compile
                // error. This switch only runs for a recognised command whose result code mapped
                // to ErrorCode.OK, because every other result code has already turned headerStatus
                // into WELDEVIK_ERROR.
                switch (commandType.ordinal()) {
                    // For this command, state 2 moves to 3. From any other state it goes to 6
                    // through a plain assignment rather than through setResult.
                    case 83: {
                        if (this.state == 2) {
                            this.state = 3;
                            break;
                        }
                        this.state = 6;
                        break;
                    }
                    case 82: {
                        // The packet is parsed again to extract the payload that follows the result code.
                        WeldevikStatus bodyStatus = WeldevikStatus.INVALID_CHECKSUM;
                        // These two tests run on the same array as the first pass, which already
                        // passed them to reach this case, so here they give OK.
                        if (data.length < 8) {
                            bodyStatus = WeldevikStatus.INVALID_RESPONSE;
                        } else if (((ArraysKt.sum(data) & 0xff) == 255 ? 1 : 0) != 0) {
                            bodyStatus = WeldevikStatus.OK;
                        }
                        // body stays null unless the reparse reaches the payload read with
                        // bodyPacketSize above 8.
                        byte[] body = null;
                        if (bodyStatus == WeldevikStatus.OK) {
                            // A fresh stream restarts at byte 0. The first pass's stream was local
                            // to block13 and cannot be reused here.
                            ByteArrayInputStream packetInput = new ByteArrayInputStream(data);
                            DataInputStream packetStream = new DataInputStream(packetInput);
                            byte[] bodyHeaderBytes = new byte[2];
                            packetStream.read(bodyHeaderBytes, 0, bodyHeaderBytes.length);
                            // Reads the header the same way the first pass did, from the start of
                            // the same array, and takes the payload length from the result.
                            int bodyPacketSize = ProtocolNames.readHeader(bodyHeaderBytes, Charsets.UTF_8, packetStream);
                            int bodyServiceId = packetStream.readUnsignedByte();
                            int bodyFunctionId = packetStream.readUnsignedByte();
                            CommandType bodyCommandType = CommandType.UNKNOWN;
                            // Repeats the earlier lookup in flat form. The two tables currently
                            // agree entry for entry, so on the same bytes this yields the same
                            // CommandType. Any edit to one table must be copied to the other, or
                            // the two passes will disagree.
                            switch (bodyServiceId) {
                                case 0: {
                                    if (bodyFunctionId == 0) {
                                        bodyCommandType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                    } else if (bodyFunctionId == 1) {
                                        bodyCommandType = CommandType.DEVICE_INFO_SERVICE;
                                    } else if (bodyFunctionId == 2) {
                                        bodyCommandType = CommandType.SUPPORT_FUNCTION_INFO;
                                    } else if (bodyFunctionId == 16) {
                                        bodyCommandType = CommandType.IDENTIFY_INFORMATION;
                                    }
                                    break;
                                }
                                case 1: {
                                    if (bodyFunctionId == 0) {
                                        bodyCommandType = CommandType.SHUT_DOWN;
                                    } else if (bodyFunctionId == 1) {
                                        bodyCommandType = CommandType.RESET;
                                    } else if (bodyFunctionId == 2) {
                                        bodyCommandType = CommandType.AUTO_SLEEP_SETTINGS;
                                    } else if (bodyFunctionId == 3) {
                                        bodyCommandType = CommandType.BLE_CONNECT;
                                    }
                                    break;
                                }
                                case 16: {
                                    if (bodyFunctionId == 0) {
                                        bodyCommandType = CommandType.PRINT_IMAGE_DOWNLOAD_START;
                                    } else if (bodyFunctionId == 1) {
                                        bodyCommandType = CommandType.PRINT_IMAGE_DOWNLOAD_DATA;
                                    } else if (bodyFunctionId == 2) {
                                        bodyCommandType = CommandType.PRINT_IMAGE_DOWNLOAD_END;
                                    } else if (bodyFunctionId == 3) {
                                        bodyCommandType = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                    } else if (bodyFunctionId == 128) {
                                        bodyCommandType = CommandType.PRINT_IMAGE;
                                    } else if (bodyFunctionId == 129) {
                                        bodyCommandType = CommandType.REJECT_FILM_COVER;
                                    }
                                    break;
                                }
                                case 32: {
                                    switch (bodyFunctionId) {
                                        case 0: {
                                            bodyCommandType = CommandType.FW_DOWNLOAD_START;
                                            break;
                                        }
                                        case 1: {
                                            bodyCommandType = CommandType.FW_DOWNLOAD_DATA;
                                            break;
                                        }
                                        case 2: {
                                            bodyCommandType = CommandType.FW_DOWNLOAD_END;
                                            break;
                                        }
                                        case 3: {
                                            bodyCommandType = CommandType.FW_UPGRADE_EXIT;
                                            break;
                                        }
                                        case 16: {
                                            bodyCommandType = CommandType.FW_PROGRAM_INFO;
                                            break;
                                        }
                                        case 128: {
                                            bodyCommandType = CommandType.FW_DATA_BACKUP;
                                            break;
                                        }
                                        case 129: {
                                            bodyCommandType = CommandType.FW_UPDATE_REQUEST;
                                            break;
                                        }
                                        case 176: {
                                            bodyCommandType = CommandType.BT_FW_DATA_BACKUP;
                                            break;
                                        }
                                        case 177: {
                                            bodyCommandType = CommandType.BT_FW_UPDATE_REQUEST;
                                            break;
                                        }
                                        case 160: {
                                            bodyCommandType = CommandType.BT_FW_DOWNLOAD_START;
                                            break;
                                        }
                                        case 161: {
                                            bodyCommandType = CommandType.BT_FW_DOWNLOAD_DATA;
                                            break;
                                        }
                                        case 162: {
                                            bodyCommandType = CommandType.BT_FW_DOWNLOAD_END;
                                            break;
                                        }
                                        case 166: {
                                            bodyCommandType = CommandType.BT_FW_UPGRADE_EXIT;
                                            break;
                                        }
                                        case 167: {
                                            bodyCommandType = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                            break;
                                        }
                                        case 168: {
                                            bodyCommandType = CommandType.BT_FW_PROGRAM_INFO;
                                            break;
                                        }
                                        case 169: {
                                            bodyCommandType = CommandType.BT_FW_PROGRAM_EXIT;
                                        }
                                    }
                                    break;
                                }
                                case 48: {
                                    switch (bodyFunctionId) {
                                        case 0: {
                                            bodyCommandType = CommandType.XYZ_AXIS_INFO;
                                            break;
                                        }
                                        case 1: {
                                            bodyCommandType = CommandType.LED_PATTERN_SETTINGS;
                                            break;
                                        }
                                        case 2: {
                                            bodyCommandType = CommandType.AXIS_ACTION_SETTINGS;
                                            break;
                                        }
                                        case 3: {
                                            bodyCommandType = CommandType.LED_PATTERN_SETTINGS_DOUBLE;
                                            break;
                                        }
                                        case 4: {
                                            bodyCommandType = CommandType.POWER_ONOFF_LED_SETTING;
                                            break;
                                        }
                                        case 6: {
                                            bodyCommandType = CommandType.AR_LED_VIBRARTION_SETTING;
                                            break;
                                        }
                                        case 8: {
                                            bodyCommandType = CommandType.FUNCTION_BUTTON_SETTING;
                                            break;
                                        }
                                        case 16: {
                                            bodyCommandType = CommandType.ADDITIONAL_PRINTER_INFO;
                                            break;
                                        }
                                        case 32: {
                                            bodyCommandType = CommandType.PRINTER_PARAMETER_RW;
                                            break;
                                        }
                                        case 128: {
                                            bodyCommandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                            break;
                                        }
                                        case 129: {
                                            bodyCommandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                        }
                                    }
                                    break;
                                }
                                case 130: {
                                    switch (bodyFunctionId) {
                                        case 0: {
                                            bodyCommandType = CommandType.LIVE_VIEW_START;
                                            break;
                                        }
                                        case 1: {
                                            bodyCommandType = CommandType.LIVE_VIEW_RECEIVE;
                                            break;
                                        }
                                        case 2: {
                                            bodyCommandType = CommandType.LIVE_VIEW_STOP;
                                            break;
                                        }
                                        case 16: {
                                            bodyCommandType = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                            break;
                                        }
                                        case 32: {
                                            bodyCommandType = CommandType.POST_VIEW_UPLOAD_START;
                                            break;
                                        }
                                        case 33: {
                                            bodyCommandType = CommandType.POST_VIEW_UPLOAD;
                                            break;
                                        }
                                        case 34: {
                                            bodyCommandType = CommandType.POST_VIEW_UPLOAD_END;
                                            break;
                                        }
                                        case 48: {
                                            bodyCommandType = CommandType.POST_VIEW_PRINT;
                                        }
                                    }
                                    break;
                                }
                                case 129: {
                                    switch (bodyFunctionId) {
                                        case 0: {
                                            bodyCommandType = CommandType.URL_UPLOAD_INFO;
                                            break;
                                        }
                                        case 1: {
                                            bodyCommandType = CommandType.URL_PICTURE_UPLOAD_START;
                                            break;
                                        }
                                        case 2: {
                                            bodyCommandType = CommandType.URL_PICTURE_UPLOAD;
                                            break;
                                        }
                                        case 3: {
                                            bodyCommandType = CommandType.URL_PICTURE_UPLOAD_END;
                                            break;
                                        }
                                        case 4: {
                                            bodyCommandType = CommandType.URL_AUDIO_UPLOAD_START;
                                            break;
                                        }
                                        case 5: {
                                            bodyCommandType = CommandType.URL_AUDIO_UPLOAD;
                                            break;
                                        }
                                        case 6: {
                                            bodyCommandType = CommandType.URL_AUDIO_UPLOAD_END;
                                            break;
                                        }
                                        case 7: {
                                            bodyCommandType = CommandType.URL_UPLOAD_ADDRESS;
                                            break;
                                        }
                                        case 8: {
                                            bodyCommandType = CommandType.URL_UPLOAD_DATA_COMPLETE;
                                        }
                                    }
                                    break;
                                }
                                case 131: {
                                    switch (bodyFunctionId) {
                                        case 0: {
                                            bodyCommandType = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                            break;
                                        }
                                        case 1: {
                                            bodyCommandType = CommandType.FRAME_PICTURE_DOWNLOAD;
                                            break;
                                        }
                                        case 2: {
                                            bodyCommandType = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                            break;
                                        }
                                        case 3: {
                                            bodyCommandType = CommandType.FRAME_PICTURE_NAME_SETTING;
                                            break;
                                        }
                                        case 4: {
                                            bodyCommandType = CommandType.FRAME_PICTURE_NAME_GET;
                                        }
                                    }
                                    break;
                                }
                                case 132: {
                                    switch (bodyFunctionId) {
                                        case 0: {
                                            bodyCommandType = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                            break;
                                        }
                                        case 1: {
                                            bodyCommandType = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                            break;
                                        }
                                        case 2: {
                                            bodyCommandType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                            break;
                                        }
                                        case 9: {
                                            bodyCommandType = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                            break;
                                        }
                                        case 10: {
                                            bodyCommandType = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                            break;
                                        }
                                        case 11: {
                                            bodyCommandType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                        }
                                    }
                                    break;
                                }
                                case 133: {
                                    if (bodyFunctionId == 0) {
                                        bodyCommandType = CommandType.CHECK_CAMERA_STATUS;
                                    } else if (bodyFunctionId == 1) {
                                        bodyCommandType = CommandType.EXECUTE_CAMERA_COMMAND;
                                    }
                                    break;
                                }
                                case 128: {
                                    switch (bodyFunctionId) {
                                        case 0: {
                                            bodyCommandType = CommandType.CAMERA_SETTINGS;
                                            break;
                                        }
                                        case 1: {
                                            bodyCommandType = CommandType.CAMERA_SETTINGS_GET;
                                            break;
                                        }
                                        case 16: {
                                            bodyCommandType = CommandType.ADDITIONAL_CAMERA_INFO;
                                            break;
                                        }
                                        case 17: {
                                            bodyCommandType = CommandType.PARAMETER_RW;
                                            break;
                                        }
                                        case 21: {
                                            bodyCommandType = CommandType.CURRENT_SHOOTING_PARAMETER;
                                            break;
                                        }
                                        case 23: {
                                            bodyCommandType = CommandType.FAVORITE_SETTINGS;
                                        }
                                    }
                                    break;
                                }
                                case 136: {
                                    switch (bodyFunctionId) {
                                        case 0: {
                                            bodyCommandType = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                            break;
                                        }
                                        case 1: {
                                            bodyCommandType = CommandType.IMAGE_AUTO_UPLOAD_START;
                                            break;
                                        }
                                        case 2: {
                                            bodyCommandType = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                            break;
                                        }
                                        case 3: {
                                            bodyCommandType = CommandType.IMAGE_AUTO_UPLOAD_END;
                                            break;
                                        }
                                        case 4: {
                                            bodyCommandType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                            break;
                                        }
                                        case 5: {
                                            bodyCommandType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                        }
                                    }
                                    break;
                                }
                            }
                            // A pair missing from this table marks the reparse INVALID_RESPONSE.
                            // The result code, payload and final byte are then skipped, and body
                            // stays null.
                            if (bodyCommandType == CommandType.UNKNOWN) {
                                bodyStatus = WeldevikStatus.INVALID_RESPONSE;
                            }
                            if (bodyStatus == WeldevikStatus.OK) {
                                // Reads the result byte again. It already mapped to OK in the
                                // first pass, so bodyErrorCode ends at OK unless the two tables
                                // drift apart.
                                int bodyResultCode = packetStream.readUnsignedByte();
                                ErrorCode bodyErrorCode = ErrorCode.UNKNOWN;
                                // A flat copy of the result-code table above, with the same values
                                // and the same UNKNOWN default for any byte without a case.
                                switch (bodyResultCode) {
                                    case 0: {
                                        bodyErrorCode = ErrorCode.OK;
                                        break;
                                    }
                                    case 1: {
                                        bodyErrorCode = ErrorCode.PRINTER_BUSY;
                                        break;
                                    }
                                    case 2: {
                                        bodyErrorCode = ErrorCode.CAMERA_BUSY;
                                        break;
                                    }
                                    case 127: {
                                        bodyErrorCode = ErrorCode.PENDING_RESPONSE;
                                        break;
                                    }
                                    case 128: {
                                        bodyErrorCode = ErrorCode.SID_NOT_SUPPORTED;
                                        break;
                                    }
                                    case 129: {
                                        bodyErrorCode = ErrorCode.PARAMETER_ERROR;
                                        break;
                                    }
                                    case 130: {
                                        bodyErrorCode = ErrorCode.SEQUENCE_ERROR;
                                        break;
                                    }
                                    case 131: {
                                        bodyErrorCode = ErrorCode.OTHER_USED_ERROR;
                                        break;
                                    }
                                    case 132: {
                                        bodyErrorCode = ErrorCode.SECURITY_CODE_ERROR;
                                        break;
                                    }
                                    case 133: {
                                        bodyErrorCode = ErrorCode.TIME_OUT_ERROR;
                                        break;
                                    }
                                    case 144: {
                                        bodyErrorCode = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    }
                                    case 145: {
                                        bodyErrorCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    }
                                    case 146: {
                                        bodyErrorCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    }
                                    case 147: {
                                        bodyErrorCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;
                                    }
                                    case 160: {
                                        bodyErrorCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                        break;
                                    }
                                    case 161: {
                                        bodyErrorCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                        break;
                                    }
                                    case 162: {
                                        bodyErrorCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                        break;
                                    }
                                    case 163: {
                                        bodyErrorCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                        break;
                                    }
                                    case 176: {
                                        bodyErrorCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                        break;
                                    }
                                    case 177: {
                                        bodyErrorCode = ErrorCode.CAMERA_NO_FILM_ERROR;
                                        break;
                                    }
                                    case 178: {
                                        bodyErrorCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                        break;
                                    }
                                    case 179: {
                                        bodyErrorCode = ErrorCode.CAMERA_IMAGE_ERROR;
                                        break;
                                    }
                                    case 180: {
                                        bodyErrorCode = ErrorCode.CAMERA_JAMMED_ERROR;
                                        break;
                                    }
                                    case 181: {
                                        bodyErrorCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                        break;
                                    }
                                    case 192: {
                                        bodyErrorCode = ErrorCode.MEMORY_FULL_ERROR;
                                        break;
                                    }
                                    case 193: {
                                        bodyErrorCode = ErrorCode.POST_VIEW_PRINT_ERROR;
                                        break;
                                    }
                                    case 194: {
                                        bodyErrorCode = ErrorCode.NOW_PRINTING_ERROR;
                                        break;
                                    }
                                    case 240: {
                                        bodyErrorCode = ErrorCode.SW_ABNORMALITY_ERROR;
                                        break;
                                    }
                                    case 241: {
                                        bodyErrorCode = ErrorCode.HW_ABNORMALITY_ERROR;
                                        break;
                                    }
                                    case 242: {
                                        bodyErrorCode = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                    }
                                }
                                // A non-OK code makes bodyStatus WELDEVIK_ERROR. The payload is
                                // still copied below, but that status keeps it from being decoded.
                                if (bodyErrorCode != ErrorCode.OK) {
                                    bodyStatus = WeldevikStatus.WELDEVIK_ERROR;
                                    bodyErrorCode.toString();
                                }
                                // Copies packetSize - 8 payload bytes into body. Example: a
                                // bodyPacketSize of 12 gives a four-byte body, exactly the amount
                                // the decoding below reads.
                                if (bodyPacketSize > 8) {
                                    body = new byte[bodyPacketSize - 8];
                                    packetStream.read(body, 0, body.length);
                                }
                                // Consumes the final byte so that the reparse walks the same
                                // layout as the first pass. Its value is not used.
                                packetStream.readByte();
                            }
                        }
                        // ACCEPTABLE is the default. It changes only if the first payload byte is
                        // 1 or 2, and it also stays when the payload is not decoded at all.
                        AcceptanceState acceptanceState = AcceptanceState.ACCEPTABLE;
                        // Twelve is the eight bytes counted out of packetSize plus the four
                        // payload bytes read below. The payload length itself still comes from
                        // bodyPacketSize, not from data.length.
                        if (data.length < 12) {
                            bodyStatus = WeldevikStatus.INVALID_RESPONSE;
                        }
                        // Expects body to hold at least four bytes. A shorter body makes readByte
                        // throw EOFException, which leaves handleData through the catch before
                        // state changes.
                        if (bodyStatus == WeldevikStatus.OK) {
                            byte[] messageBody = body;
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(messageBody);
                            DataInputStream dataStream = new DataInputStream(inputStream);
                            // The first payload byte is read as signed. 1 means NOT_ACCEPTABLE and
                            // 2 means PROCESSING, while 0, values above 2 and negative values
                            // leave ACCEPTABLE.
                            byte index = dataStream.readByte();
                            switch (index) {
                                case 1: {
                                    acceptanceState = AcceptanceState.NOT_ACCEPTABLE;
                                    break;
                                }
                                case 2: {
                                    acceptanceState = AcceptanceState.PROCESSING;
                                }
                            }
                            // The next three bytes are read only to consume them. Their values
                            // never affect state.
                            dataStream.readByte();
                            dataStream.readByte();
                            dataStream.readByte();
                        }
                        // From state 1, a decoded ACCEPTABLE reply advances to 2. A decoded reply
                        // with first byte 1 or 2 waits one second and stays at 1, and an undecoded
                        // reply stays at 1 at once, so notifyCamera repeats the state-1 request.
                        if (this.state == 1) {
                            if (bodyStatus == WeldevikStatus.OK && acceptanceState != AcceptanceState.ACCEPTABLE) {
                                // Blocks the thread that delivered the reply for one second before
                                // notifyCamera sends the next request. An interrupt during the
                                // wait throws InterruptedException, which goes out through the
                                // catch.
                                Thread.sleep(1000L);
                                this.state = 1;
                                break;
                            }
                            // Example: bodyStatus OK with first payload byte 0 gives 2. A
                            // bodyStatus of INVALID_RESPONSE, from a packet under twelve bytes,
                            // gives 1.
                            this.state = bodyStatus == WeldevikStatus.OK ? 2 : 1;
                            break;
                        }
                        // From any state other than 1, the same reply moves to 4 after a
                        // one-second wait when the first payload byte was 1 or 2. It moves to 5
                        // when the byte was anything else, and to 4 at once when the payload could
                        // not be decoded.
                        if (bodyStatus == WeldevikStatus.OK && acceptanceState != AcceptanceState.ACCEPTABLE) {
                            Thread.sleep(1000L);
                            this.state = 4;
                            break;
                        }
                        // Example: from state 3, a twelve-byte reply with first payload byte 0
                        // gives 5. The same reply cut to eleven bytes gives 4.
                        this.state = bodyStatus == WeldevikStatus.OK ? 5 : 4;
                        break;
                    }
                    case 47: {
                        // This command moves to 4 whatever the current state, and no payload is
                        // read for it.
                        this.state = 4;
                        break;
                    }
                    default: {
                        // Any other recognised command with an OK result ends the session
                        // successfully. super.setResult receives WeldevikStatus.OK, ErrorCode.OK and
                        // a null message. The override is bypassed here, so state is set by hand
                        // just before the call; keep the two in step.
                        this.state = 6;
                        super.setResult(headerStatus, errorCode, message);
                    }
                }
            } else {
                // Any failure found in the first pass ends the session with exactly what was
                // found. A five-byte packet gives INVALID_RESPONSE, ErrorCode.UNKNOWN and the size
                // message. An unknown pair gives INVALID_RESPONSE with a message naming both ids.
                this.state = 6;
                super.setResult(headerStatus, errorCode, message);
            }
            // Runs on every path that did not throw, including those that just recorded a result,
            // so the listener hears from notifyCamera after each reply.
            this.notifyCamera();
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so this throw statement never executes. It
            // exists only so the compiler sees the method end here.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sends at most one request to the listener per call, chosen by the mapped state. A mapped
     * value with no case sends nothing. It is called from logStarted, execute, finish and the end
     * of handleData.
     */
    public final void notifyCamera() {
        // The case labels are values returned by StateMapper.mapState(state), not raw state
        // values. Which state reaches which case depends on that mapping, not on the numbers
        // written here.
        switch (StateMapper.mapState(this.state)) {
            // Each case casts listener to WeldevikTask. Any other InitCheckTask given to the
            // constructor fails here with ClassCastException.
            case 0: {
                // Mapped values 0 and 3 both send a CHECK_CAMERA_STATUS request, each in a new
                // FileBox.
                FileBox statusRequest = new FileBox(CommandType.CHECK_CAMERA_STATUS);
                ((WeldevikTask) this.listener).onReceive(statusRequest);
                break;
            }
            case 1: {
                // Passes 2 to ArgChecks.trace here, where case 4 passes 1. Both use the same tag.
                ArgChecks.trace(2, "cameraNotifyAction");
                // This packet differs from the one in case 4 only in high, which is 1 here and 0
                // there. mode 3 and low 0 are the same in both.
                ScanSettings2 cameraStatus = new ScanSettings2();
                cameraStatus.mode = 3;
                cameraStatus.low = 0;
                cameraStatus.high = 1;
                CameraCommandPacket cameraCommand = new CameraCommandPacket(cameraStatus);
                ((WeldevikTask) this.listener).onReceive(cameraCommand);
                break;
            }
            case 2: {
                // The leading 3 comes first, followed by the seven constructor values in their
                // declared order. None of them is checked or converted here.
                FavoriteSettingsCommand favoriteSettings = new FavoriteSettingsCommand(3, this.mode, this.exposure, this.lensEffect, this.filmEffect, this.whiteBalanceMode, this.whiteBalance, this.cameraName);
                ((WeldevikTask) this.listener).onReceive(favoriteSettings);
                break;
            }
            case 3: {
                // Sends the same request as case 0.
                FileBox statusRequest = new FileBox(CommandType.CHECK_CAMERA_STATUS);
                ((WeldevikTask) this.listener).onReceive(statusRequest);
                break;
            }
            case 4: {
                ArgChecks.trace(1, "cameraNotifyAction");
                ScanSettings2 cameraStatus = new ScanSettings2();
                cameraStatus.mode = 3;
                cameraStatus.low = 0;
                // high is 0 here against 1 in case 1. Every other field and the send itself match
                // that case.
                cameraStatus.high = 0;
                CameraCommandPacket cameraCommand = new CameraCommandPacket(cameraStatus);
                ((WeldevikTask) this.listener).onReceive(cameraCommand);
                break;
            }
            // Ends the exchange by passing the current inherited status, with a null second
            // argument, to the listener's finish. status is OK after logStarted unless a later
            // call changed it.
            case 5: {
                ((WeldevikTask) this.listener).finish(this.status, null);
            }
        }
    }

    // Rethrows checked exceptions from stream reads and sleeping without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original Throwable is thrown
        // unchanged. At the call site T is inferred as RuntimeException, which is why handleData
        // needs no throws clause.
        throw (T) thrown;
    }
}
