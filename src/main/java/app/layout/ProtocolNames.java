/*
 * Stateless static helpers. They include tables that map small integers to fixed uppercase labels,
 * a few number and string helpers, and an unsigned two-byte read from a DataInputStream. There are
 * also wrappers that add a DialogBuilder-made property to Firebase encoder FieldDescriptor
 * builders. The tables come in two styles: mapTypeToCode, getModeName and getWeldevikCommandName
 * throw NullPointerException for unmatched input, while the others return the text "null". No
 * method depends on another having run first.
 */
package app.layout;

import com.google.firebase.encoders.FieldDescriptor;

import app.dialog2.DialogBuilder;


import app.enums.StateMapper;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class ProtocolNames {
    /**
     * The array comes entirely from StateMapper.values called with 8.
     */
    public static int[] getValues() {
        return StateMapper.values(8);
    }

    /**
     * 1, 2 and 3 become 5, 6 and 7. Any other value reaches throw null, which raises
     * NullPointerException.
     */
    public static int mapTypeToCode(int i) {
        if (i == 1) {
            return 5;
        }
        if (i == 2) {
            return 6;
        }
        if (i != 3) {
            throw null;
        }
        return 7;
    }

    /**
     * Only modes 1 and 2 have names, so callers must pass a checked mode or catch
     * NullPointerException.
     */
    public static String getModeName(int mode) {
        if (mode == 1) {
            return "BASE";
        }
        if (mode != 2) {
            throw null;
        }
        return "REALTIME";
    }

    /**
     * Computes (start - end) * delta + speed. For example, start 10, end 4, delta 0.5 and speed 1
     * give 4.0.
     */
    public static float lerp(float start, float end, float delta, float speed) {
        return (start - end) * delta + speed;
    }

    /**
     * Returns the next two bytes of input read big-endian as a value from 0 to 65535, throwing
     * EOFException if the stream ends first. The returned number comes only from input.
     */
    public static int readHeader(byte[] data, Charset charset, DataInputStream input) throws IOException {
        new String(data, charset);
        return input.readUnsignedShort();
    }

    /** Same as readHeader: the packet length that follows the header bytes. */
    public static int readPacketLength(byte[] data, Charset charset, DataInputStream input) throws IOException {
        return readHeader(data, charset, input);
    }

    /** Text of a task's state number for error messages, e.g. "7". */
    public static String stateName(int state) {
        return String.valueOf(state);
    }

    /**
     * The L, M and N families differ only in which DialogBuilder factory feeds builder.withProperty:
     * createS6, createT6 or createU6. The send variants discard what builder.build() returns.
     */
    public static FieldDescriptor.Builder sendLabeledL(DialogBuilder dialogBuilder, FieldDescriptor.Builder builder, String fixed) {
        builder.withProperty(dialogBuilder.createS6());
        builder.build();
        // The returned builder comes from FieldDescriptor.builder(fixed), not from the builder
        // passed in.
        return FieldDescriptor.builder(fixed);
    }

    /**
     * Example: ("id", 42) gives "id42". A null str makes the StringBuilder constructor throw
     * NullPointerException.
     */
    public static String concatLong(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * Example: ("a", "b") gives "ab". A null str2 is appended as the text "null".
     */
    public static String concat(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * Appends to the caller's builder, so the added text stays there after the call, and returns
     * everything the builder holds. A builder holding "x" with 3 and "y" returns "x3y".
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int i, String str) {
        stringBuilder.append(i);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * The receive variants are the only ones that return the FieldDescriptor produced by build
     * after the property is added.
     */
    public static FieldDescriptor receiveL(DialogBuilder dialogBuilder, FieldDescriptor.Builder builder) {
        builder.withProperty(dialogBuilder.createS6());
        return builder.build();
    }

    public static void sendL(DialogBuilder dialogBuilder, FieldDescriptor.Builder builder) {
        builder.withProperty(dialogBuilder.createS6());
        builder.build();
    }

    /**
     * The builder passed in is finished with the T6 property. The caller continues with a fresh
     * builder for fixed.
     */
    public static FieldDescriptor.Builder sendLabeledM(DialogBuilder dialogBuilder, FieldDescriptor.Builder builder, String fixed) {
        builder.withProperty(dialogBuilder.createT6());
        builder.build();
        return FieldDescriptor.builder(fixed);
    }

    public static FieldDescriptor receiveM(DialogBuilder dialogBuilder, FieldDescriptor.Builder builder) {
        builder.withProperty(dialogBuilder.createT6());
        return builder.build();
    }

    public static void sendM(DialogBuilder dialogBuilder, FieldDescriptor.Builder builder) {
        builder.withProperty(dialogBuilder.createT6());
        builder.build();
    }

    /**
     * Mirrors sendLabeledM with the U6 property.
     */
    public static FieldDescriptor.Builder sendLabeledN(DialogBuilder dialogBuilder, FieldDescriptor.Builder builder, String fixed) {
        builder.withProperty(dialogBuilder.createU6());
        builder.build();
        return FieldDescriptor.builder(fixed);
    }

    public static FieldDescriptor receiveN(DialogBuilder dialogBuilder, FieldDescriptor.Builder builder) {
        builder.withProperty(dialogBuilder.createU6());
        return builder.build();
    }

    public static void sendN(DialogBuilder dialogBuilder, FieldDescriptor.Builder builder) {
        builder.withProperty(dialogBuilder.createU6());
        builder.build();
    }

    /**
     * Numbers 1 to 33 each map to one label; for example, 8 gives "LIVE_VIEW". Zero, negatives and
     * values above 33 throw NullPointerException instead of returning text.
     */
    public static String getWeldevikCommandName(int i) {
        if (i == 1) {
            return "WELDEVIK_INFO";
        }
        if (i == 2) {
            return "PRINTER_INFO";
        }
        if (i == 3) {
            return "PRINTER_INFO_ADITIONAL";
        }
        if (i == 4) {
            return "CAMERA_INFO_ADITIONAL";
        }
        if (i == 5) {
            return "CAMERA_INFO";
        }
        if (i == 6) {
            return "PRINT_IMAGE_TRANSFER";
        }
        if (i == 7) {
            return "PRINT_IMAGE";
        }
        if (i == 8) {
            return "LIVE_VIEW";
        }
        if (i == 9) {
            return "FRAME_SET";
        }
        if (i == 10) {
            return "URL_UPLOAD";
        }
        if (i == 11) {
            return "AXIS_INFO";
        }
        if (i == 12) {
            return "SET_COLOR";
        }
        if (i == 13) {
            return "FW_UPDATE";
        }
        if (i == 14) {
            return "BT_FW_UPDATE";
        }
        if (i == 15) {
            return "CAMERA_LOG";
        }
        if (i == 16) {
            return "CHANGE_DEVICE_SETTINGS";
        }
        if (i == 17) {
            return "AUTO_SLEEP_SETTING";
        }
        if (i == 18) {
            return "POWER_ONOFF_LED_SETTING";
        }
        if (i == 19) {
            return "AR_LED_SETTINGS";
        }
        if (i == 20) {
            return "FUNCTION_BUTTON_SETTING";
        }
        if (i == 21) {
            return "PRINTER_WRITE_PARAM_COMMAND";
        }
        if (i == 22) {
            return "PRINTER_POWER_MODE_READ";
        }
        if (i == 23) {
            return "PRINTER_SHOOTING_LIGHTING_MODE";
        }
        if (i == 24) {
            return "LIVE_VIEW_CAMERA";
        }
        if (i == 25) {
            return "AUTO_IMAGE_TRANSFER";
        }
        if (i == 26) {
            return "FAVOURITE_DATA_SETTING_STATUS";
        }
        if (i == 27) {
            return "CURRENT_SHOOTING_PARAMETER";
        }
        if (i == 28) {
            return "READ_FAVOURITE_DATA_SETTING";
        }
        if (i == 29) {
            return "CAMERA_COMMAND";
        }
        if (i == 30) {
            return "READ_WRITE_PARAM_COMMAND";
        }
        if (i == 31) {
            return "READ_PARAM_COMMAND";
        }
        if (i == 32) {
            return "MEDIA_TYPE_INFO";
        }
        if (i != 33) {
            throw null;
        }
        return "WRITE_FAVOURITE_DATA_SETTING";
    }

    /**
     * Values 1 to 8 have labels. Anything else, including 0, returns the literal string "null"
     * rather than a null reference, so getDimensionName(9) can be concatenated without a null
     * check.
     */
    public static String getDimensionName(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (i == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (i == 4) {
            return "LEFT";
        }
        if (i == 5) {
            return "RIGHT";
        }
        if (i == 6) {
            return "TOP";
        }
        if (i == 7) {
            return "BOTTOM";
        }
        if (i == 8) {
            return "BASELINE";
        }
        return "null";
    }

    /**
     * 1 to 13 name individual items, 14 is COMPLETED, and all other values give "null".
     */
    public static String getInfoTypeName(int i) {
        if (i == 1) {
            return "VERSION_INFO";
        }
        if (i == 2) {
            return "MANUFACTURE_NAME";
        }
        if (i == 3) {
            return "MODEL_NUMBER";
        }
        if (i == 4) {
            return "SERIAL_NUMBER";
        }
        if (i == 5) {
            return "HARDWARE_VERSION";
        }
        if (i == 6) {
            return "FIRMWARE_VERSION";
        }
        if (i == 7) {
            return "SOFTWARE_VERSION";
        }
        if (i == 8) {
            return "IMAGE_SUPPORT_INFO";
        }
        if (i == 9) {
            return "BT_FW_VERSION";
        }
        if (i == 10) {
            return "BT_OTA_FW_VERSION";
        }
        if (i == 11) {
            return "FW_PROGRAM_NUMBER";
        }
        if (i == 12) {
            return "BT_FW_PROGRAM_NUMBER";
        }
        if (i == 13) {
            return "IDENTIFY_PRINTER_HEAD_TYPE";
        }
        if (i == 14) {
            return "COMPLETED";
        }
        return "null";
    }

    /**
     * COMPLETED is 4 here, while other tables use 14, 8, 3, 11 or 2. A label can therefore only be
     * turned back into a number with the table that produced it.
     */
    public static String getPrinterInfoName(int i) {
        if (i == 1) {
            return "PRINTER_INFO_1";
        }
        if (i == 2) {
            return "PRINT_COMMAND";
        }
        if (i == 3) {
            return "PRINTER_INFO_2";
        }
        if (i == 4) {
            return "COMPLETED";
        }
        if (i == 5) {
            return "IDLE";
        }
        return "null";
    }

    /**
     * Same shape as getPrinterInfoName: three named steps, then COMPLETED at 4 and IDLE at 5.
     */
    public static String getPrinterStatusName(int i) {
        if (i == 1) {
            return "PRINTER_STATUS";
        }
        if (i == 2) {
            return "PRINTER_HISTORY";
        }
        if (i == 3) {
            return "BATTERY_STATUS";
        }
        if (i == 4) {
            return "COMPLETED";
        }
        if (i == 5) {
            return "IDLE";
        }
        return "null";
    }

    /**
     * Steps 1 to 7 are named, COMPLETED is 8, and other values give "null".
     */
    public static String getCameraStatusName(int i) {
        if (i == 1) {
            return "CAMERA_STATUS";
        }
        if (i == 2) {
            return "IMAGE_AUTO_DOWNLOAD_INFO";
        }
        if (i == 3) {
            return "IMAGE_AUTO_DOWNLOAD_START";
        }
        if (i == 4) {
            return "IMAGE_AUTO_DOWNLOAD_DATA";
        }
        if (i == 5) {
            return "IMAGE_AUTO_DOWNLOAD_END";
        }
        if (i == 6) {
            return "IMAGE_AUTO_DOWNLOAD_CANCEL";
        }
        if (i == 7) {
            return "IMAGE_AUTO_DOWNLOAD_COMPLETE";
        }
        if (i == 8) {
            return "COMPLETED";
        }
        return "null";
    }

    /**
     * Shares "CAMERA_STATUS" at 1 with getCameraStatusName, so that label alone does not show
     * which table produced it.
     */
    public static String getCameraHistoryName(int i) {
        if (i == 1) {
            return "CAMERA_STATUS";
        }
        if (i == 2) {
            return "CAMERA_HISTORY";
        }
        if (i == 3) {
            return "COMPLETED";
        }
        return "null";
    }

    /**
     * After the first entry come three START, DATA, CLEAR groups at 2–4, 5–7 and 8–10, then
     * COMPLETED at 11.
     */
    public static String getSubtotalCommandName(int i) {
        if (i == 1) {
            return "WELDEVIK_INFO_CHECK";
        }
        if (i == 2) {
            return "GET_SUBTOTAL_START";
        }
        if (i == 3) {
            return "GET_SUBTOTAL_DATA";
        }
        if (i == 4) {
            return "GET_SUBTOTAL_CLEAR";
        }
        if (i == 5) {
            return "GET_RECORD_DATE_START";
        }
        if (i == 6) {
            return "GET_RECORD_DATE_DATA";
        }
        if (i == 7) {
            return "GET_RECORD_DATE_CLEAR";
        }
        if (i == 8) {
            return "GET_PRINT_DATE_START";
        }
        if (i == 9) {
            return "GET_PRINT_DATE_DATA";
        }
        if (i == 10) {
            return "GET_PRINT_DATE_CLEAR";
        }
        if (i == 11) {
            return "COMPLETED";
        }
        return "null";
    }

    /**
     * The two status checks are separate codes, 1 and 3, and COMPLETED is 4.
     */
    public static String getCameraCommandName(int i) {
        if (i == 1) {
            return "CHECK_CAMERA_STATUS";
        }
        if (i == 2) {
            return "EXECUTE_COMMAND";
        }
        if (i == 3) {
            return "CHECK_CAMERA_STATUS2";
        }
        if (i == 4) {
            return "COMPLETED";
        }
        return "null";
    }

    /**
     * Only 1 and 2 are named; every other value gives "null".
     */
    public static String getColorInfoName(int i) {
        if (i == 1) {
            return "COLOR_INFO";
        }
        if (i == 2) {
            return "COMPLETED";
        }
        return "null";
    }

    /** sendLabeledL for the ML Kit encoders' descriptor builders (u7 holds the FieldDescriptor.Builder). */
    public static com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 sendLabeledL(DialogBuilder dialogBuilder, com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 field, String fixed) {
        // Runs the FieldDescriptor overload on field.builder, so the S6 property is added and
        // built there.
        sendL(dialogBuilder, field.builder);
        // Returns a new u7 constructed from fixed, not the field that was passed in.
        return new com.google.android.gms.internal.mlkit_vision_internal_vkp.u7(fixed);
    }

    /** sendL for the ML Kit encoders' descriptor builders. */
    public static void sendL(DialogBuilder dialogBuilder, com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 field) {
        sendL(dialogBuilder, field.builder);
    }
}
