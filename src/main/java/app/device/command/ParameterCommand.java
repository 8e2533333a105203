/*
 * Builds the six-byte payload of a PARAMETER_RW command: a type index, a mode code and four
 * trailing bytes, of which only the first can be non-zero. A plain command writes flags there,
 * which is always 0. A command built from a ByteSetting writes the setting's value there; it takes
 * its type from the setting's mode and always uses mode 3.
 */
package app.device.command;


import box.FileBox;

import device.protocol.CommandType;
import device.protocol.ProtocolHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import kotlin.jvm.internal.Intrinsics;

import app.enums.StateMapper;

import model.ByteSetting;

public final class ParameterCommand extends FileBox {

    public final int type;
    public final int mode;
    public final int flags;
    public boolean hasDevice;
    public ByteSetting device;

    /**
     * Leaves hasDevice false and device null, so serialize takes the flags branch.
     */
    public ParameterCommand(int type, int mode) {
        super(CommandType.PARAMETER_RW);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.type = type;
        this.mode = mode;
        flags = 0;
        hasDevice = false;
    }

    public ParameterCommand(ByteSetting device) {
        // A setting-carrying command takes its type from the setting's mode and always uses mode
        // 3.
        this(device.mode, 3);
        // These are set after this(...) because the delegated constructor resets hasDevice to
        // false.
        hasDevice = true;
        this.device = device;
    }

    @Override
    public final byte[] serialize() {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(stream);
            dataStream.writeByte(ProtocolHelpers.toIndex(type));
            dataStream.writeByte(StateMapper.toCode(mode));
            // hasDevice, not a null test, picks the branch. device is public and mutable, so if it
            // was cleared, serialize throws and payload keeps its previous value.
            if (hasDevice) {
                ByteSetting device = this.device;
                if (device == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Only the low 8 bits of the setting's value are written.
                dataStream.writeByte(device.value);
                dataStream.writeByte(0);
                dataStream.writeByte(0);
                dataStream.writeByte(0);
            } else {
                dataStream.writeByte(flags);
                dataStream.writeByte(0);
                dataStream.writeByte(0);
                dataStream.writeByte(0);
            }
            dataStream.flush();
            payload = stream.toByteArray();
            return super.serialize();
        } catch (Throwable exception) {
            // Checked exceptions leave unchecked through rethrow, so serialize declares nothing.
            throw rethrow(exception);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
