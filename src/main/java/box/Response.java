/*
 * Parses a response packet from the device into public fields and renders it as an HTML log line.
 * The byte-array constructor first checks the size and checksum. It then reads, in order, a
 * header, a length, service and function bytes mapped to a CommandType, and a result byte mapped
 * to an ErrorCode. It finishes with an optional payload and a trailer byte, and when a step fails
 * it records that step in status and errorMessage. The second constructor stores given values
 * unparsed and marks the instance with variant 1. toString reads variant to decide whether the
 * Object fields can be cast back to their parsed types.
 */
package box;


import kotlin.collections.ArraysKt;

import kotlin.ranges.IntRange;

import kotlin.text.Charsets;

import app.printer.WeldevikStatus;

import device.protocol.ErrorCode;

import device.protocol.CommandType;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class Response {

    // 0 when parsed from a packet, 1 when built from the field values
    public final int variant;
    /**
     * Stays null until a check fails; each failing step writes its own message, for example the
     * unmatched service and function numbers.
     */
    public String errorMessage;
    /**
     * The first two packet bytes decoded as UTF-8; stays null after a size or checksum failure,
     * because reading starts only once both checks pass.
     */
    public String header;
    /**
     * For parsed packets a WeldevikStatus that starts at OK and is replaced by the failing check;
     * the string constructor puts a String here, so casts must follow variant.
     */
    public Object status;
    /**
     * The CommandType matched from the service and function bytes, or UNKNOWN when no pair matches
     * or parsing stopped earlier.
     */
    public Object service;
    public Object trailer;
    /**
     * An ErrorCode from the result byte; it keeps the UNKNOWN default whenever that byte is never
     * reached.
     */
    public Object resultCode;
    /**
     * For parsed packets a byte array of length minus eight bytes; left null when length is eight
     * or less.
     */
    public Serializable payload;

    /**
     * For parsed packets the very array passed to the constructor; toString reads it back for the
     * hex dump.
     */
    public final Serializable rawData;
    /**
     * Total packet size read big-endian from bytes two and three; it counts the eight fixed bytes,
     * so the payload size is this value minus eight.
     */
    public int length;

    /**
     * Reads the fields in wire order: two header bytes, two length bytes, then the service,
     * function and result bytes, the payload, and one trailer byte, giving eight fixed bytes
     * around the payload.
     */
    public Response(byte[] data) {
        this.variant = 0;
        this.rawData = data;
        // The defaults are set before any check, so every early return still leaves status,
        // service and resultCode non-null.
        this.status = WeldevikStatus.OK;
        this.service = CommandType.UNKNOWN;
        this.resultCode = ErrorCode.UNKNOWN;
        // A packet shorter than eight bytes skips the checksum test and reports only the size
        // error.
        if (data.length < 8) {
            this.status = WeldevikStatus.INVALID_RESPONSE;
            this.errorMessage = "Response packet size should be >= 8";
        } else {
            // the low byte of the sum of all packet bytes must be 0xFF
            int checksum = ArraysKt.sum(data);
            // ArraysKt.sum adds the signed byte values, but the low eight bits equal those of the
            // unsigned sum. Bytes whose unsigned values total 0x1FF therefore pass, while a total
            // of 0x200 leaves 0x00 and fails.
            if ((checksum & 0xFF) != 0xFF) {
                this.status = WeldevikStatus.INVALID_CHECKSUM;
                this.errorMessage = "Checksum validation failed";
            }
        }

        // After a size or checksum failure nothing is read, leaving header null, length zero, and
        // payload and trailer null.
        if (this.status != WeldevikStatus.OK) {
            return;
        }

        // DataInputStream reads multi-byte values big-endian, so the length bytes 0x00 0x0C give
        // 12.
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        try {
            // The size check above guarantees at least eight bytes, so the two header bytes are
            // always present.
            byte[] buf2 = new byte[2];
            dis.read(buf2, 0, 2);
            this.header = new String(buf2, Charsets.UTF_8);
            this.length = dis.readUnsignedShort();
            int service = dis.readUnsignedByte();
            int function = dis.readUnsignedByte();
            // This local never changes from UNKNOWN, and every unmatched branch assigns it, so the
            // identity test below detects that no pair matched.
            CommandType type = CommandType.UNKNOWN;
            // The lookup has two levels: the service byte selects a group and the function byte
            // selects the command in it. For example, service 16 with function 128 gives
            // PRINT_IMAGE, while service 16 with function 4 falls to UNKNOWN.
            switch (service) {
                case 0:
                    switch (function) {
                        case 0: this.service = CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO; break;
                        case 1: this.service = CommandType.DEVICE_INFO_SERVICE; break;
                        case 2: this.service = CommandType.SUPPORT_FUNCTION_INFO; break;
                        case 16: this.service = CommandType.IDENTIFY_INFORMATION; break;
                        default: this.service = type; break;
                    }
                    break;
                case 1:
                    switch (function) {
                        case 0: this.service = CommandType.SHUT_DOWN; break;
                        case 1: this.service = CommandType.RESET; break;
                        case 2: this.service = CommandType.AUTO_SLEEP_SETTINGS; break;
                        case 3: this.service = CommandType.BLE_CONNECT; break;
                        default: this.service = type; break;
                    }
                    break;
                case 16:
                    switch (function) {
                        case 0: this.service = CommandType.PRINT_IMAGE_DOWNLOAD_START; break;
                        case 1: this.service = CommandType.PRINT_IMAGE_DOWNLOAD_DATA; break;
                        case 2: this.service = CommandType.PRINT_IMAGE_DOWNLOAD_END; break;
                        case 3: this.service = CommandType.PRINT_IMAGE_DOWNLOAD_CANCEL; break;
                        case 128: this.service = CommandType.PRINT_IMAGE; break;
                        case 129: this.service = CommandType.REJECT_FILM_COVER; break;
                        default: this.service = type; break;
                    }
                    break;
                case 32:
                    switch (function) {
                        case 0: this.service = CommandType.FW_DOWNLOAD_START; break;
                        case 1: this.service = CommandType.FW_DOWNLOAD_DATA; break;
                        case 2: this.service = CommandType.FW_DOWNLOAD_END; break;
                        case 3: this.service = CommandType.FW_UPGRADE_EXIT; break;
                        case 16: this.service = CommandType.FW_PROGRAM_INFO; break;
                        case 128: this.service = CommandType.FW_DATA_BACKUP; break;
                        case 129: this.service = CommandType.FW_UPDATE_REQUEST; break;
                        case 160: this.service = CommandType.BT_FW_DOWNLOAD_START; break;
                        case 161: this.service = CommandType.BT_FW_DOWNLOAD_DATA; break;
                        case 162: this.service = CommandType.BT_FW_DOWNLOAD_END; break;
                        case 166: this.service = CommandType.BT_FW_UPGRADE_EXIT; break;
                        case 167: this.service = CommandType.BT_FW_DOWNLOAD_END_INFO; break;
                        case 168: this.service = CommandType.BT_FW_PROGRAM_INFO; break;
                        case 169: this.service = CommandType.BT_FW_PROGRAM_EXIT; break;
                        case 176: this.service = CommandType.BT_FW_DATA_BACKUP; break;
                        case 177: this.service = CommandType.BT_FW_UPDATE_REQUEST; break;
                        default: this.service = type; break;
                    }
                    break;
                case 48:
                    switch (function) {
                        case 0: this.service = CommandType.XYZ_AXIS_INFO; break;
                        case 1: this.service = CommandType.LED_PATTERN_SETTINGS; break;
                        case 2: this.service = CommandType.AXIS_ACTION_SETTINGS; break;
                        case 3: this.service = CommandType.LED_PATTERN_SETTINGS_DOUBLE; break;
                        case 4: this.service = CommandType.POWER_ONOFF_LED_SETTING; break;
                        case 6: this.service = CommandType.AR_LED_VIBRARTION_SETTING; break;
                        case 8: this.service = CommandType.FUNCTION_BUTTON_SETTING; break;
                        case 16: this.service = CommandType.ADDITIONAL_PRINTER_INFO; break;
                        case 32: this.service = CommandType.PRINTER_PARAMETER_RW; break;
                        case 128: this.service = CommandType.PRINTER_HEAD_LIGHT_CORRECT_INFO; break;
                        case 129: this.service = CommandType.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS; break;
                        default: this.service = type; break;
                    }
                    break;
                case 128:
                    switch (function) {
                        case 0: this.service = CommandType.CAMERA_SETTINGS; break;
                        case 1: this.service = CommandType.CAMERA_SETTINGS_GET; break;
                        case 17: this.service = CommandType.PARAMETER_RW; break;
                        case 21: this.service = CommandType.CURRENT_SHOOTING_PARAMETER; break;
                        case 23: this.service = CommandType.FAVORITE_SETTINGS; break;
                        // Case order inside a switch has no effect; 16 listed after 23 still
                        // matches only function 16.
                        case 16: this.service = CommandType.ADDITIONAL_CAMERA_INFO; break;
                        default: this.service = type; break;
                    }
                    break;
                case 129:
                    switch (function) {
                        case 0: this.service = CommandType.URL_UPLOAD_INFO; break;
                        case 1: this.service = CommandType.URL_PICTURE_UPLOAD_START; break;
                        case 2: this.service = CommandType.URL_PICTURE_UPLOAD; break;
                        case 3: this.service = CommandType.URL_PICTURE_UPLOAD_END; break;
                        case 4: this.service = CommandType.URL_AUDIO_UPLOAD_START; break;
                        case 5: this.service = CommandType.URL_AUDIO_UPLOAD; break;
                        case 6: this.service = CommandType.URL_AUDIO_UPLOAD_END; break;
                        case 7: this.service = CommandType.URL_UPLOAD_ADDRESS; break;
                        case 8: this.service = CommandType.URL_UPLOAD_DATA_COMPLETE; break;
                        default: this.service = type; break;
                    }
                    break;
                case 130:
                    switch (function) {
                        case 0: this.service = CommandType.LIVE_VIEW_START; break;
                        case 1: this.service = CommandType.LIVE_VIEW_RECEIVE; break;
                        case 2: this.service = CommandType.LIVE_VIEW_STOP; break;
                        case 16: this.service = CommandType.LIVE_VIEW_TAKE_PICTURE; break;
                        case 32: this.service = CommandType.POST_VIEW_UPLOAD_START; break;
                        case 33: this.service = CommandType.POST_VIEW_UPLOAD; break;
                        case 34: this.service = CommandType.POST_VIEW_UPLOAD_END; break;
                        case 48: this.service = CommandType.POST_VIEW_PRINT; break;
                        default: this.service = type; break;
                    }
                    break;
                case 131:
                    switch (function) {
                        case 0: this.service = CommandType.FRAME_PICTURE_DOWNLOAD_START; break;
                        case 1: this.service = CommandType.FRAME_PICTURE_DOWNLOAD; break;
                        case 2: this.service = CommandType.FRAME_PICTURE_DOWNLOAD_END; break;
                        case 3: this.service = CommandType.FRAME_PICTURE_NAME_SETTING; break;
                        case 4: this.service = CommandType.FRAME_PICTURE_NAME_GET; break;
                        default: this.service = type; break;
                    }
                    break;
                case 132:
                    switch (function) {
                        case 0: this.service = CommandType.CAMERA_LOG_SUBTOTAL_START; break;
                        case 1: this.service = CommandType.CAMERA_LOG_SUBTOTAL_DATA; break;
                        case 2: this.service = CommandType.CAMERA_LOG_SUBTOTAL_CLEAR; break;
                        case 9: this.service = CommandType.CAMERA_LOG_RECORD_DATE_START; break;
                        case 10: this.service = CommandType.CAMERA_LOG_RECORD_DATE_DATA; break;
                        case 11: this.service = CommandType.CAMERA_LOG_RECORD_DATE_CLEAR; break;
                        default: this.service = type; break;
                    }
                    break;
                case 133:
                    // Works like the other groups but as an if chain: 0 and 1 are the only
                    // functions this service knows.
                    if (function == 0) {
                        this.service = CommandType.CHECK_CAMERA_STATUS;
                    } else if (function != 1) {
                        this.service = type;
                    } else {
                        this.service = CommandType.EXECUTE_CAMERA_COMMAND;
                    }
                    break;
                case 136:
                    switch (function) {
                        case 0: this.service = CommandType.IMAGE_AUTO_UPLOAD_INFO; break;
                        case 1: this.service = CommandType.IMAGE_AUTO_UPLOAD_START; break;
                        case 2: this.service = CommandType.IMAGE_AUTO_UPLOAD_DATA; break;
                        case 3: this.service = CommandType.IMAGE_AUTO_UPLOAD_END; break;
                        case 4: this.service = CommandType.IMAGE_AUTO_UPLOAD_CANCEL; break;
                        case 5: this.service = CommandType.IMAGE_AUTO_UPLOAD_COMPLETE; break;
                        default: this.service = type; break;
                    }
                    break;
                default:
                    this.service = type;
                    break;
            }

            // An unknown command stops parsing here. The result byte is not read, so resultCode
            // keeps its UNKNOWN default and the status is INVALID_RESPONSE, not WELDEVIK_ERROR.
            if ((CommandType)this.service == type) {
                this.status = WeldevikStatus.INVALID_RESPONSE;
                this.errorMessage = "Unknown service id " + service + ' ' + function;
            }

            // Reached only when a command matched; from here on a read that runs past the array
            // raises EOFException, which the catch below passes on.
            if ((WeldevikStatus) this.status == WeldevikStatus.OK) {
                // Read as unsigned, so values from 128 to 255 reach the cases below as written
                // rather than as negatives.
                int resultCode = dis.readUnsignedByte();
                ErrorCode code = ErrorCode.UNKNOWN;
                // Codes not listed in any branch leave code as UNKNOWN. Since UNKNOWN differs from
                // OK, such a packet gets the WELDEVIK_ERROR status.
                switch (resultCode) {
                    case 0: code = ErrorCode.OK; break;
                    case 127: code = ErrorCode.PENDING_RESPONSE; break;
                    case 128: code = ErrorCode.SID_NOT_SUPPORTED; break;
                    case 1:
                        code = ErrorCode.PRINTER_BUSY;
                        break;
                    case 2:
                        code = ErrorCode.CAMERA_BUSY;
                        break;
                    case 129:
                        code = ErrorCode.PARAMETER_ERROR;
                        break;
                    case 130:
                        code = ErrorCode.SEQUENCE_ERROR;
                        break;
                    case 131:
                        code = ErrorCode.OTHER_USED_ERROR;
                        break;
                    case 132:
                        code = ErrorCode.SECURITY_CODE_ERROR;
                        break;
                    case 133:
                        code = ErrorCode.TIME_OUT_ERROR;
                        break;
                    default:
                        // Each nested default hands the value on to the next group of cases, so
                        // the nesting acts as one flat lookup; the groups share no values, so
                        // their order does not change the result.
                        switch (resultCode) {
                            case 160:
                                code = ErrorCode.FIRMWARE_NO_UPDATE_DATA_ERROR;
                                break;
                            case 161:
                                code = ErrorCode.FIRMWARE_UPDATE_DATA_ERROR;
                                break;
                            case 162:
                                code = ErrorCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR;
                                break;
                            case 163:
                                code = ErrorCode.FIRMWARE_UPDATE_SDCARD_ERROR;
                                break;
                            case 176:
                                code = ErrorCode.CAMERA_COVER_OPEN_ERROR;
                                break;
                            case 177:
                                code = ErrorCode.CAMERA_NO_FILM_ERROR;
                                break;
                            case 178:
                                code = ErrorCode.CAMERA_NO_PAPER_ERROR;
                                break;
                            case 179:
                                code = ErrorCode.CAMERA_IMAGE_ERROR;
                                break;
                            case 180:
                                code = ErrorCode.CAMERA_JAMMED_ERROR;
                                break;
                            case 181:
                                code = ErrorCode.CAMERA_PRINT_FAULT_ERROR;
                                break;
                            default:
                                switch (resultCode) {
                                    case 144:
                                        code = ErrorCode.LOW_POWER_ERROR;
                                        break;
                                    case 145:
                                        code = ErrorCode.BATTERY_NO_MOUNT_ERROR;
                                        break;
                                    case 146:
                                        code = ErrorCode.BATTERY_OVERHEAT_ERROR;
                                        break;
                                    case 147:
                                        code = ErrorCode.BATTERY_CHARGE_FAULT_ERROR;
                                        break;
                                    default:
                                        switch (resultCode) {
                                            case 192:
                                                code = ErrorCode.MEMORY_FULL_ERROR;
                                                break;
                                            case 193:
                                                code = ErrorCode.POST_VIEW_PRINT_ERROR;
                                                break;
                                            case 194:
                                                code = ErrorCode.NOW_PRINTING_ERROR;
                                                break;
                                            default:
                                                switch (resultCode) {
                                                    case 240:
                                                        code = ErrorCode.SW_ABNORMALITY_ERROR;
                                                        break;
                                                    case 241:
                                                        code = ErrorCode.HW_ABNORMALITY_ERROR;
                                                        break;
                                                    case 242:
                                                        code = ErrorCode.MECHA_ABNORMALITY_ERROR;
                                                        break;
                                                }
                                                break;
                                        }
                                        break;
                                }
                        }
                        break;
                }
                this.resultCode = code;
                // Payload and trailer are read even for a non-OK result, so callers still get the
                // data when status is WELDEVIK_ERROR.
                if (code != ErrorCode.OK) {
                    this.status = WeldevikStatus.WELDEVIK_ERROR;
                    this.errorMessage = "Weldevik result code not ok " + code;
                }

                // The payload size comes only from the length field: a length of 12 gives four
                // payload bytes, and a length of eight or less gives none.
                if (this.length > 8) {
                    byte[] payload = new byte[this.length - 8];
                    this.payload = payload;
                    // If the array ends early, read copies fewer bytes than asked; the trailer
                    // read that follows then finds no data and throws EOFException.
                    dis.read(payload, 0, this.length - 8);
                }

                // The byte right after the payload, boxed to a Byte when stored in the Object
                // field; nothing here checks its value.
                this.trailer = dis.readByte();

            }
        } catch (IOException e) {
            // The IOException, in practice an EOFException from a short packet, leaves unwrapped,
            // even though the constructor declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * Stores the arguments exactly as given, with no parsing or checks. status, service,
     * resultCode, payload and rawData then hold Strings, which is why toString does not format
     * this form.
     */
    public Response(String errorMessage, String header, String status, String service, Object trailer,
            String resultCode, String payload, String rawData, int length) {
        this.variant = 1;
        this.errorMessage = errorMessage;
        this.header = header;
        this.status = status;
        this.service = service;
        this.trailer = trailer;
        this.resultCode = resultCode;
        this.payload = payload;
        this.rawData = rawData;
        this.length = length;
    }

    @Override
    public String toString() {
        // Switches on variant because only the parsed form holds a byte array in rawData and a
        // CommandType in service to cast.
        switch (variant) {
            case 0: {
                byte[] data = (byte[]) rawData;
                int packetSize = 30;
                // IntRange includes both ends, so at most 31 bytes are shown. A 100-byte packet
                // shows indices 0 to 30, an 8-byte packet shows all 8, and an empty array gives an
                // empty range and the text [].
                List<Byte> dataList = ArraysKt.slice(data, new IntRange(0, Math.min(packetSize, data.length-1)));
                StringBuilder packetString = new StringBuilder("[");
                for (Byte b : dataList) {
                    // For a Byte, %02X prints the unsigned two-digit value, so -1 appears as FF.
                    packetString.append(String.format("%02X,", b));
                }

                packetString.append("]");

                //remove ,] and set ]
                packetString = new StringBuilder(String.valueOf(packetString).replace(",]", "]"));
                // Wraps the dump in HTML with the command name in bold blue; the cast holds
                // because the byte constructor always leaves a CommandType in service.
                packetString = new StringBuilder("<div style='color:blue'><b>RESPONSE: " + ((CommandType) this.service).name() + "</b><br/>" + packetString + "</div><br/><br/>");
                return String.valueOf(packetString);
            }
            default:
                // Instances built from strings fall back to the Object form of class name and hash
                // code.
                return super.toString();
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. Declaring a RuntimeException return lets callers write throw sneakyThrow(e)
        // and still compile, although the method never returns normally.
        throw (T) thrown;
    }
}
