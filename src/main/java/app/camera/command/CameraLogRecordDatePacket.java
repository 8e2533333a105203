/*
 * Builds a one-byte packet carrying a date stamp code. mode 1 sends it as a start command and any
 * other mode as a clear command. Both switch branches produce the same bytes, so mode only changes
 * the command type.
 */
package app.camera.command;

import java.util.ArrayList;
import java.util.List;

import box.FileBox;

import device.protocol.CommandType;

import device.protocol.DateStampType;

import kotlin.collections.CollectionsKt;

public final class CameraLogRecordDatePacket extends FileBox {
    public final DateStampType dateStamp;
    public final int mode;

    public CameraLogRecordDatePacket(DateStampType dateStamp, int mode2) {
        // Example: mode2 1 gives CAMERA_LOG_RECORD_DATE_START; 0, 2 or any other value gives
        // CAMERA_LOG_RECORD_DATE_CLEAR.
        super(mode2 != 1 ? CommandType.CAMERA_LOG_RECORD_DATE_CLEAR : CommandType.CAMERA_LOG_RECORD_DATE_START);
        mode = mode2;
        this.dateStamp = dateStamp;
    }

    @Override
    public final byte[] serialize() {
        switch (this.mode) {
            case 0: {
                List data = new ArrayList();
                // The cast keeps only the low 8 bits of the code.
                data.add((byte) this.dateStamp.code);
                byte[] result = CollectionsKt.toByteArray(data);
                this.payload = result;
                return super.serialize();
            }

            default: {
                List data = new ArrayList();
                data.add((byte) this.dateStamp.code);
                byte[] result = CollectionsKt.toByteArray(data);
                this.payload = result;
                return super.serialize();
            }
        }
    }
}
