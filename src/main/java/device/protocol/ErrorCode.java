/*
 * Result codes and their numeric values. 0x00 to 0x02 cover OK and busy states, 0x7F a pending
 * response and 0x80 to 0x85 request errors. The high nibble groups the rest: 0x9x battery, 0xAx
 * firmware update, 0xBx camera, 0xCx memory or printing, and 0xFx abnormalities. UNKNOWN uses -1,
 * which no listed device code shares.
 */
package device.protocol;

public enum ErrorCode {
    OK(0x00),
    PRINTER_BUSY(0x01),
    CAMERA_BUSY(0x02),
    PENDING_RESPONSE(0x7F),
    SID_NOT_SUPPORTED(0x80),
    PARAMETER_ERROR(0x81),
    SEQUENCE_ERROR(0x82),
    OTHER_USED_ERROR(0x83),
    SECURITY_CODE_ERROR(0x84),
    TIME_OUT_ERROR(0x85),

    LOW_POWER_ERROR(0x90),
    BATTERY_NO_MOUNT_ERROR(0x91),
    BATTERY_OVERHEAT_ERROR(0x92),
    BATTERY_CHARGE_FAULT_ERROR(0x93),

    FIRMWARE_NO_UPDATE_DATA_ERROR(0xA0),
    FIRMWARE_UPDATE_DATA_ERROR(0xA1),
    FIRMWARE_UPDATE_DATA_FAILURE_ERROR(0xA2),
    FIRMWARE_UPDATE_SDCARD_ERROR(0xA3),

    CAMERA_COVER_OPEN_ERROR(0xB0),
    CAMERA_NO_FILM_ERROR(0xB1),
    CAMERA_NO_PAPER_ERROR(0xB2),
    CAMERA_IMAGE_ERROR(0xB3),
    CAMERA_JAMMED_ERROR(0xB4),
    CAMERA_PRINT_FAULT_ERROR(0xB5),

    MEMORY_FULL_ERROR(0xC0),
    POST_VIEW_PRINT_ERROR(0xC1),
    NOW_PRINTING_ERROR(0xC2),

    SW_ABNORMALITY_ERROR(0xF0),
    HW_ABNORMALITY_ERROR(0xF1),
    MECHA_ABNORMALITY_ERROR(0xF2),

    UNKNOWN(-0x1);

    public final int code;
    ErrorCode(int code) { this.code = code; }
}
