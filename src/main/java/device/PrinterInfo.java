package device;

import device.protocol.ErrorCode;

/**
 * Printer function info of the camera's printer, as parsed by InfoResponse.
 */
public final class PrinterInfo {
    /** Print density, 0 to 15. */
    public byte density;
    /** Print contrast, 0 to 7. */
    public int contrast;
    public boolean flagOne;
    public boolean flagTwo;
    public boolean flagThree;
    /**
     * Printer state, from the status byte: 1 idle (0x00), 2 printer busy (0x01), 3 camera busy
     * (0x02), 4 processing (0x7F), 5 software fault (0xF0), 6 any other byte.
     */
    public int mode;
    /** Sheets of film left in the camera. */
    public int count;

    /** The state while the firmware update reports its progress: 4 while still processing. */
    public int getUpdateStatus() {
        return mode;
    }

    /** The printer is still working on the last request (printing or updating). */
    public boolean isPending() {
        return mode == 4;
    }

    /**
     * The printer's condition as an error code. With includeState the printer state is checked
     * first, so a busy or faulty printer reports that; then an empty film pack reports
     * CAMERA_NO_PAPER_ERROR. Otherwise OK.
     */
    public ErrorCode getErrorCode(boolean includeState) {
        if (includeState) {
            switch (mode) {
                case 2:
                    return ErrorCode.PRINTER_BUSY;
                case 3:
                    return ErrorCode.CAMERA_BUSY;
                case 4:
                    return ErrorCode.PENDING_RESPONSE;
                case 5:
                    return ErrorCode.SW_ABNORMALITY_ERROR;
                case 6:
                    return ErrorCode.UNKNOWN;
                default:
                    break;
            }
        }
        if (count == 0) {
            return ErrorCode.CAMERA_NO_PAPER_ERROR;
        }
        return ErrorCode.OK;
    }

    /** Same as getErrorCode. */
    public ErrorCode getStatus(boolean includeState) {
        return getErrorCode(includeState);
    }
}
