/*
 * Pairs raw device error numbers with the ErrorCode category each one belongs to; for example,
 * DOOR_OPEN_ERROR carries raw 0x6 and category CAMERA_COVER_OPEN_ERROR. Raw values 0x0 to 0x6 and
 * 0x1D to 0x1F are listed, while NO_ERROR and RESERVED_ERROR use -1 and -2, outside those ranges.
 * The enum also exposes one shared IntPair constant.
 */
package device.protocol;

import util.IntPair;

public enum ErrorMapping {
    NO_ERROR(-1, ErrorCode.OK),

    BATTERY_NG_ERROR(0x0, ErrorCode.LOW_POWER_ERROR),
    NO_BATTERY_ERROR(0x1, ErrorCode.BATTERY_NO_MOUNT_ERROR),
    BATTERY_TEMP_ERROR(0x2, ErrorCode.BATTERY_OVERHEAT_ERROR),
    BATTERY_CHARGE_FAULT_ERROR(0x3, ErrorCode.BATTERY_CHARGE_FAULT_ERROR),

    FILM_JAMMED_ERROR(0x4, ErrorCode.CAMERA_JAMMED_ERROR),
    PRINTER_MECHA_ERROR(0x5, ErrorCode.CAMERA_PRINT_FAULT_ERROR),

    DOOR_OPEN_ERROR(0x6, ErrorCode.CAMERA_COVER_OPEN_ERROR),

    SW_ABNORMALITY_ERROR(0x1D, ErrorCode.SW_ABNORMALITY_ERROR),
    HW_ABNORMALITY_ERROR(0x1E, ErrorCode.HW_ABNORMALITY_ERROR),
    MECHA_ABNORMALITY_ERROR(0x1F, ErrorCode.MECHA_ABNORMALITY_ERROR),
    RESERVED_ERROR(-2, ErrorCode.UNKNOWN);

    public final int code;
    public final ErrorCode category;

    ErrorMapping(int code, ErrorCode category) { this.code = code; this.category = category; }
    public static final IntPair defaultPair = new IntPair(20, 0);
}
