/*
 * Collects favourite settings entries from a camera one request at a time and hands the finished
 * list to a callback. After logStarted, proceed sends a FavoriteSettingsCommand carrying a rising
 * sequence number through the listener. Each reply reaches handleData, which checks its length and
 * checksum, maps its service and command ids to a CommandType and its result code to an ErrorCode.
 * A good favourite reply is copied into an EffectSettings and appended, and requests continue
 * until sequence reaches limit; any failure, timeout or connection loss sets state 2 and records a
 * result. The state field, the sequence counter and the list persist across these calls, so
 * logStarted has to run first to reset status and state before the first request.
 */
package app.weldevik.favourite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.text.Charsets;
import app.printer.InitCheckTask;
import app.printer.WeldevikStatus;
import app.printer.WeldevikTask;
import app.printer.StreamCallback;
import app.enums.StateMapper;
import app.device.command.FavoriteSettingsCommand;
import camera.response.FavoriteInfoResponse;
import app.layout.ProtocolNames;
import model.EffectSettings;
import model.FavoriteData;
import app.weldevik.CameraTask;
import app.weldevik.Channel;
import device.protocol.CommandType;
import device.protocol.ErrorCode;

/**
 * Runs as a CameraTask created with the value 28 and the given listener; the listener is cast to
 * WeldevikTask whenever a command is sent or the task finishes, so it has to be one.
 */
public final class FavouriteDataHandler extends CameraTask {
    /**
     * Receives the collected FavoriteData once, and only when the task ends with status OK.
     */
    public final StreamCallback dispatcher;
    /**
     * Upper bound on the sequence number: once a favourite reply is handled with sequence at or
     * above this value, state becomes 2 and no further request is sent.
     */
    public final int limit;
    /**
     * Starts at 0 and is incremented before each request, so the first FavoriteSettingsCommand
     * carries 1, the second 2, and so on; it is never reset, so reusing the object continues the
     * count.
     */
    public int sequence;
    /**
     * Raw list of EffectSettings, appended to in arrival order by handleData and wrapped into
     * FavoriteData by proceed; nothing removes entries, so a reused task keeps earlier ones.
     */
    public final ArrayList favourites;
    /**
     * The most recently parsed entry; it is the same object as the last element of favourites, so
     * changing it changes the list.
     */
    public EffectSettings favouriteInfo;
    /**
     * 1 while more favourite entries are wanted and 2 once the task is done; proceed turns this
     * value into an index through StateMapper.toIndex to choose between sending another request
     * and finishing.
     */
    public int state;

    /**
     * The list starts empty and state starts at 1, but nothing is sent until logStarted calls
     * proceed.
     */
    public FavouriteDataHandler(int limit, InitCheckTask listener, StreamCallback dispatcher) {
        super(28, listener);
        this.limit = limit;
        this.dispatcher = dispatcher;
        this.favourites = new ArrayList();
        this.state = 1;
    }

    /**
     * Every result recorded through this method also forces state to 2, so the next proceed call
     * finishes the task instead of requesting another entry.
     */
    @Override
    public final void setResult(WeldevikStatus status, ErrorCode errorCode, String errorMessage) {
        this.state = 2;
        super.setResult(status, errorCode, errorMessage);
    }

    /**
     * Records CONNECTION_LOSE with no error code or message and then calls proceed; because
     * setResult set state to 2, proceed takes the finishing branch.
     */
    @Override
    public final void execute() {
        setResult(WeldevikStatus.CONNECTION_LOSE, null, null);
        proceed();
    }

    /**
     * Same path as execute but with OPERATION_TIMEOUT: state is set to 2 by setResult, and proceed
     * then finishes the task.
     */
    @Override
    public final void finish() {
        setResult(WeldevikStatus.OPERATION_TIMEOUT, null, null);
        proceed();
    }

    /**
     * Parses one reply packet in order: 2 header bytes, the header value used as packet length,
     * service id, command id, result code, optional payload, and one trailing byte. Every path
     * ends in proceed, either asking for the next entry or finishing; a packet shorter than these
     * reads throws EOFException from DataInputStream, which is rethrown unchecked.
     */
    @Override
    public final void handleData(byte[] data) {
        try {
            // Defaults are chosen so that any check that fails leaves a non-OK status; errorCode
            // starts as UNKNOWN and only becomes OK if the result byte is 0.
            CommandType commandType = CommandType.UNKNOWN;
            WeldevikStatus status = WeldevikStatus.OK;
            String errorMessage = null;
            ErrorCode errorCode = ErrorCode.UNKNOWN;

            // The 8-byte minimum is checked before the checksum, so a short packet reports
            // INVALID_RESPONSE, never INVALID_CHECKSUM.
            if (data.length < 8) {
                status = WeldevikStatus.INVALID_RESPONSE;
                errorMessage = "Response packet size should be >= 8";
            } else if ((kotlin.collections.ArraysKt.sum(data) & 255) != 255) {
                status = WeldevikStatus.INVALID_CHECKSUM;
                errorMessage = "Checksum validation failed";
            }

            if (status == WeldevikStatus.OK) {
                ByteArrayInputStream bi = new ByteArrayInputStream(data);
                DataInputStream ds = new DataInputStream(bi);

                // The read result is not checked; because the length check above guarantees at
                // least 8 bytes, these 2 bytes are present.
                byte[] header = new byte[2];
                ds.read(header, 0, header.length);
                // readHeader takes the header bytes and the stream, and its return value is later
                // compared against 8 to decide how many payload bytes to skip.
                int packetLength = ProtocolNames.readHeader(header, Charsets.UTF_8, ds);

                // Both ids are read as unsigned values 0 to 255, which is why the cases below can
                // be written as 0x80 to 0xb1 rather than negative bytes.
                int sid = ds.readUnsignedByte();
                int cmdId = ds.readUnsignedByte();

                // A service id with no case here, or a command id with no case under its service,
                // leaves commandType as UNKNOWN and is rejected just below.
                switch (sid) {
                    case 0:
                        switch (cmdId) {
                            case 0:
                                commandType = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                break;
                            case 1:
                                commandType = CommandType.DEVICE_INFO_SERVICE;
                                break;
                            case 2:
                                commandType = CommandType.SUPPORT_FUNCTION_INFO;
                                break;
                            case 0x10:
                                commandType = CommandType.IDENTIFY_INFORMATION;
                                break;
                        }
                        break;
                    case 1:
                        switch (cmdId) {
                            case 0:
                                commandType = CommandType.SHUT_DOWN;
                                break;
                            case 1:
                                commandType = CommandType.RESET;
                                break;
                            case 2:
                                commandType = CommandType.AUTO_SLEEP_SETTINGS;
                                break;
                            case 3:
                                commandType = CommandType.BLE_CONNECT;
                                break;
                        }
                        break;
                    case 0x10:
                        switch (cmdId) {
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
                            case 0x80:
                                commandType = CommandType.PRINT_IMAGE;
                                break;
                            case 0x81:
                                commandType = CommandType.REJECT_FILM_COVER;
                                break;
                        }
                        break;
                    case 0x20:
                        switch (cmdId) {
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
                            case 0x10:
                                commandType = CommandType.FW_PROGRAM_INFO;
                                break;
                            case 0x80:
                                commandType = CommandType.FW_DATA_BACKUP;
                                break;
                            case 0x81:
                                commandType = CommandType.FW_UPDATE_REQUEST;
                                break;
                            case 0xb0:
                                commandType = CommandType.BT_FW_DATA_BACKUP;
                                break;
                            case 0xb1:
                                commandType = CommandType.BT_FW_UPDATE_REQUEST;
                                break;
                        }

                        // Service 0x20 is checked by two switches in a row; the command ids they
                        // handle do not overlap, so at most one assignment applies, and an id that
                        // neither switch handles stays UNKNOWN.
                        switch (cmdId) {
                            case 0xa0:
                                commandType = CommandType.BT_FW_DOWNLOAD_START;
                                break;
                            case 0xa1:
                                commandType = CommandType.BT_FW_DOWNLOAD_DATA;
                                break;
                            case 0xa2:
                                commandType = CommandType.BT_FW_DOWNLOAD_END;
                                break;
                            case 0xa6:
                                commandType = CommandType.BT_FW_UPGRADE_EXIT;
                                break;
                            case 0xa7:
                                commandType = CommandType.BT_FW_DOWNLOAD_END_INFO;
                                break;
                            case 0xa8:
                                commandType = CommandType.BT_FW_PROGRAM_INFO;
                                break;
                            case 0xa9:
                                commandType = CommandType.BT_FW_PROGRAM_EXIT;
                                break;
                        }
                        break;
                    case 0x30:
                        switch (cmdId) {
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
                            case 0x10:
                                commandType = CommandType.ADDITIONAL_PRINTER_INFO;
                                break;
                            case 0x20:
                                commandType = CommandType.PRINTER_PARAMETER_RW;
                                break;
                            case 0x80:
                                commandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                break;
                            case 0x81:
                                commandType = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                break;
                        }
                        break;
                    case 0x88:
                        switch (cmdId) {
                            case 0:
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_INFO;
                                break;
                            case 1:
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_START;
                                break;
                            case 2:
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_DATA;
                                break;
                            case 3:
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_END;
                                break;
                            case 4:
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_CANCEL;
                                break;
                            case 5:
                                commandType = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE;
                                break;
                        }
                        break;
                    case 0x80:
                        switch (cmdId) {
                            case 0:
                                commandType = CommandType.CAMERA_SETTINGS;
                                break;
                            case 1:
                                commandType = CommandType.CAMERA_SETTINGS_GET;
                                break;
                            case 0x10:
                                commandType = CommandType.ADDITIONAL_CAMERA_INFO;
                                break;
                            case 0x11:
                                commandType = CommandType.PARAMETER_RW;
                                break;
                            case 0x15:
                                commandType = CommandType.CURRENT_SHOOTING_PARAMETER;
                                break;
                            case 0x17:
                                commandType = CommandType.FAVORITE_SETTINGS;
                                break;
                        }
                        break;
                    case 0x81:
                        switch (cmdId) {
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
                        }
                        break;
                    case 0x82:
                        switch (cmdId) {
                            case 0:
                                commandType = CommandType.LIVE_VIEW_START;
                                break;
                            case 1:
                                commandType = CommandType.LIVE_VIEW_RECEIVE;
                                break;
                            case 2:
                                commandType = CommandType.LIVE_VIEW_STOP;
                                break;
                            case 0x10:
                                commandType = CommandType.LIVE_VIEW_TAKE_PICTURE;
                                break;
                            case 0x20:
                                commandType = CommandType.POST_VIEW_UPLOAD_START;
                                break;
                            case 0x21:
                                commandType = CommandType.POST_VIEW_UPLOAD;
                                break;
                            case 0x22:
                                commandType = CommandType.POST_VIEW_UPLOAD_END;
                                break;
                            case 0x30:
                                commandType = CommandType.POST_VIEW_PRINT;
                                break;
                        }
                        break;
                    case 0x83:
                        switch (cmdId) {
                            case 0:
                                commandType = CommandType.FRAME_PICTURE_DOWNLOAD_START;
                                break;
                            case 1:
                                commandType = CommandType.FRAME_PICTURE_DOWNLOAD;
                                break;
                            case 2:
                                commandType = CommandType.FRAME_PICTURE_DOWNLOAD_END;
                                break;
                            case 3:
                                commandType = CommandType.FRAME_PICTURE_NAME_SETTING;
                                break;
                            case 4:
                                commandType = CommandType.FRAME_PICTURE_NAME_GET;
                                break;
                        }
                        break;
                    case 0x84:
                        switch (cmdId) {
                            case 0:
                                commandType = CommandType.CAMERA_LOG_SUBTOTAL_START;
                                break;
                            case 1:
                                commandType = CommandType.CAMERA_LOG_SUBTOTAL_DATA;
                                break;
                            case 2:
                                commandType = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR;
                                break;
                            case 9:
                                commandType = CommandType.CAMERA_LOG_RECORD_DATE_START;
                                break;
                            case 0xa:
                                commandType = CommandType.CAMERA_LOG_RECORD_DATE_DATA;
                                break;
                            case 0xb:
                                commandType = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR;
                                break;
                        }
                        break;
                    case 0x85:
                        switch (cmdId) {
                            case 0:
                                commandType = CommandType.CHECK_CAMERA_STATUS;
                                break;
                            case 1:
                                commandType = CommandType.EXECUTE_CAMERA_COMMAND;
                                break;
                        }
                        break;
                }

                // For example, service id 0x85 with command id 2 matches no case and produces the
                // message "Unknown service id 133 2" with status INVALID_RESPONSE.
                if (commandType == CommandType.UNKNOWN) {
                    errorMessage = "Unknown service id " + sid + ' ' + cmdId;
                    status = WeldevikStatus.INVALID_RESPONSE;
                }

                if (status == WeldevikStatus.OK) {
                    // Read only for a recognised command, so the result byte of a rejected packet
                    // is never read.
                    int resultCode = ds.readUnsignedByte();

                    // A result code not listed here leaves errorCode as UNKNOWN. Because that is
                    // not OK, it is reported as WELDEVIK_ERROR.
                    switch (resultCode) {
                        case 0:
                            errorCode = ErrorCode.OK;
                            break;
                        case 1:
                            errorCode = ErrorCode.PRINTER_BUSY;
                            break;
                        case 2:
                            errorCode = ErrorCode.CAMERA_BUSY;
                            break;
                        case 0x7f:
                            errorCode = ErrorCode.PENDING_RESPONSE;
                            break;
                        case 0x80:
                            errorCode = ErrorCode.SID_NOT_SUPPORTED;
                            break;
                        case 0x81:
                            errorCode = ErrorCode.PARAMETER_ERROR;
                            break;
                        case 0x82:
                            errorCode = ErrorCode.SEQUENCE_ERROR;
                            break;
                        case 0x83:
                            errorCode = ErrorCode.OTHER_USED_ERROR;
                            break;
                        case 0x84:
                            errorCode = ErrorCode.SECURITY_CODE_ERROR;
                            break;
                        case 0x85:
                            errorCode = ErrorCode.TIME_OUT_ERROR;
                            break;
                        case 0x90:
                            errorCode = ErrorCode.LOW_POWER_ERROR;
                            break;
                        case 0x91:
                            errorCode = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                            break;
                        case 0x92:
                            errorCode = ErrorCode.BATTERY_OVERHEAT_ERROR;
                            break;
                        case 0x93:
                            errorCode = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                            break;
                        case 0xa0:
                            errorCode = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                            break;
                        case 0xa1:
                            errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                            break;
                        case 0xa2:
                            errorCode = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                            break;
                        case 0xa3:
                            errorCode = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                            break;
                        case 0xb0:
                            errorCode = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                            break;
                        case 0xb1:
                            errorCode = ErrorCode.CAMERA_NO_FILM_ERROR;
                            break;
                        case 0xb2:
                            errorCode = ErrorCode.CAMERA_NO_PAPER_ERROR;
                            break;
                        case 0xb3:
                            errorCode = ErrorCode.CAMERA_IMAGE_ERROR;
                            break;
                        case 0xb4:
                            errorCode = ErrorCode.CAMERA_JAMMED_ERROR;
                            break;
                        case 0xb5:
                            errorCode = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                            break;
                        case 0xc0:
                            errorCode = ErrorCode.MEMORY_FULL_ERROR;
                            break;
                        case 0xc1:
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

                    // Any result other than 0 becomes WELDEVIK_ERROR, including PENDING_RESPONSE
                    // and the busy codes, so the task ends on the first such reply rather than
                    // waiting for another one.
                    if (errorCode != ErrorCode.OK) {
                        status = WeldevikStatus.WELDEVIK_ERROR;
                        errorMessage = "Weldevik result code not ok " + errorCode;
                    }

                    // Bytes past the fixed 8 are read and discarded so that the stream is
                    // positioned at the trailing byte; for example, a packet length of 12 skips 4
                    // bytes. This still runs when the result code is not OK, because status is
                    // only tested again afterwards.
                    if (packetLength > 8) {
                        int leftBytes = packetLength - 8;
                        byte[] buffer = new byte[leftBytes];
                        ds.read(buffer, 0, buffer.length);
                    }

                    // The trailing byte is read and its value discarded; the checksum test above
                    // already included it.
                    ds.readByte();
                }
            }

            // Only a fully valid reply with result OK can add an entry; every other outcome
            // records a result and forces state 2.
            if (status == WeldevikStatus.OK) {
                // The command type is identified by its enum position, so only the constant at
                // ordinal 47 is handled as a favourite reply; reordering the CommandType constants
                // would change which replies take this branch.
                if (commandType.ordinal() == 47) {
                    // The whole packet is parsed again by FavoriteInfoResponse, which reports its
                    // own status, result code and message apart from the checks above.
                    FavoriteInfoResponse response = new FavoriteInfoResponse(2, data);
                    if (response.status == WeldevikStatus.OK) {
                        // A new EffectSettings is made for each reply, so entries already in the
                        // list are never overwritten by later replies.
                        favouriteInfo = new EffectSettings();
                        favouriteInfo.mode = response.getFavoriteDataInfo().mode;
                        favouriteInfo.zero = response.getFavoriteDataInfo().zero;
                        favouriteInfo.lens = response.getFavoriteDataInfo().lens;
                        favouriteInfo.film = response.getFavoriteDataInfo().film;
                        favouriteInfo.primary = response.getFavoriteDataInfo().primary;
                        favouriteInfo.auto = response.getFavoriteDataInfo().auto;
                        favouriteInfo.secondary = response.getFavoriteDataInfo().secondary;
                        favouriteInfo.label = response.getFavoriteDataInfo().label;
                        favourites.add(favouriteInfo);
                        // For example, with limit 3 the replies handled while sequence is 1 or 2
                        // keep state at 1, and the reply handled while sequence is 3 sets state 2;
                        // with limit 0, the first reply already ends collection.
                        state = sequence >= limit ? 2 : 1;
                    } else {
                        // A favourite response that fails its own parsing ends the task as
                        // WELDEVIK_ERROR. It keeps the response's result code and message, and
                        // entries gathered so far are not sent.
                        ErrorCode resultCode = (ErrorCode) response.resultCode;
                        String errorMessage1 = response.errorMessage;
                        state = 2;
                        super.setResult(WeldevikStatus.WELDEVIK_ERROR, resultCode, errorMessage1);
                    }
                } else {
                    // A valid reply whose command is not the favourite one ends the task with
                    // status OK and the parsed error code; entries already collected are still
                    // sent if the status field then reads OK.
                    state = 2;
                    super.setResult(status, errorCode, errorMessage);
                }
            } else {
                // Length, checksum, unknown id and result code failures all end up here with the
                // status and message chosen above.
                state = 2;
                super.setResult(status, errorCode, errorMessage);
            }

            // Called on every path, so each reply produces exactly one next step: another request
            // or the finish.
            proceed();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Starts the task: status is reset to OK and state to 1 before proceed, so the first proceed
     * call sends a request and a later finish sees OK unless an error has been recorded since.
     */
    @Override
    public final void logStarted() {
        super.logStarted();
        status = WeldevikStatus.OK;
        state = 1;
        proceed();
    }

    /**
     * Uses the state field and the status field, both set elsewhere, to choose the next step:
     * index 0 sends the next FavoriteSettingsCommand and index 1 finishes. Any other index does
     * nothing, so the task neither sends a command nor finishes.
     */
    public final void proceed() {
        // The local state shadows the field; the field keeps its value and only the mapped index
        // is tested below.
        int state = StateMapper.toIndex(this.state);
        Channel listener = this.listener;
        WeldevikStatus status;
        if (state == 0) {
            // Incremented before the command is built, so the sequence carried by a request equals
            // the number of requests sent so far.
            ++sequence;
            // The first argument is 1 and all six remaining settings arguments are null.
            FavoriteSettingsCommand cmd = new FavoriteSettingsCommand(1, sequence, null, null, null, null, null, null);
            ((WeldevikTask) listener).onReceive(cmd);
        } else if (state == 1) {
            // Entries are delivered only for status OK; on any error the listener still finishes,
            // but the dispatcher is not called and the collected entries are dropped.
            if (this.status == WeldevikStatus.OK) {
                // The list itself is passed, not a copy made here.
                FavoriteData favoriteData = new FavoriteData(favourites);
                dispatcher.onSend(favoriteData);
            }
            // Passed to the listener's finish together with a null second argument, whichever
            // status was recorded.
            status = this.status;
            ((WeldevikTask) listener).finish(status, null);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception object is
        // thrown unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e), and no value is ever returned.
        throw (T) thrown;
    }
}
