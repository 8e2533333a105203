/*
 * Builds the payload for four device-query and camera-command packets and returns what the
 * inherited serialize produces from it. Each constructor fixes the command type given to FileBox,
 * a kind tag and the object to encode. serialize switches on kind, casts payload2 to the matching
 * type, writes the bytes into the inherited payload field, then calls the superclass serialize.
 * Stream exceptions escape unchecked through sneakyThrow.
 */
package app.camera.command;

import app.layout.ProtocolNames;

import box.FileBox;

import device.protocol.CommandType;

import device.protocol.DeviceInfoType;

import device.protocol.InfoCategory;

import device.protocol.InfoType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import model.ScanSettings2;

public final class CameraCommandPacket extends FileBox {
    /**
     * Any value other than 0 to 2 falls to the settings encoding in serialize.
     */
    public final int kind; // 0 = info, 1 = light pen, 2 = support, 3 = execute
    /**
     * Must stay paired with kind, because serialize casts it by that tag.
     */
    public final Object payload2;

    public CameraCommandPacket(DeviceInfoType infoType) {
        super(CommandType.DEVICE_INFO_SERVICE);
        kind = 0;
        payload2 = infoType;
    }

    public CameraCommandPacket() {
        super(CommandType.IDENTIFY_INFORMATION);
        kind = 1;
        // This constructor always queries LIGHT_PEN_S_OR_N; nothing selects another info type.
        payload2 = InfoType.LIGHT_PEN_S_OR_N;
    }

    public CameraCommandPacket(InfoCategory category) {
        super(CommandType.SUPPORT_FUNCTION_INFO);
        kind = 2;
        payload2 = category;
    }

    public CameraCommandPacket(ScanSettings2 settings) {
        super(CommandType.EXECUTE_CAMERA_COMMAND);
        kind = 3;
        // Throws on a null settings before the field is set, so the default branch never casts
        // null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "command");
        payload2 = settings;
    }

    @Override
    public final byte[] serialize() {
        try {
            byte[] data;
            switch (kind) {
                case 0: {
                    List data2 = new ArrayList();
                    data2.add(((DeviceInfoType) payload2).code);
                    // Yields a one-element byte array holding the type's code.
                    data = CollectionsKt.toByteArray(data2);
                    break;
                }

                case 1: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    InfoType type = (InfoType) payload2;
                    dos.writeByte(type.code);
                    dos.flush();
                    data = baos.toByteArray();
                    break;
                }

                case 2: {
                    List data2 = new ArrayList();
                    data2.add(((InfoCategory) payload2).code);
                    data = CollectionsKt.toByteArray(data2);
                    break;
                }

                default: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    ScanSettings2 settings = (ScanSettings2) payload2;

                    // Nine bytes in all: the mapped mode code, low, high, then six zero bytes;
                    // writeByte keeps only the low 8 bits, so a high of 300 goes out as 44.
                    dos.writeByte(ProtocolNames.mapTypeToCode(settings.mode));
                    dos.writeByte(settings.low);
                    dos.writeByte(settings.high);
                    dos.writeByte(0);
                    dos.writeByte(0);
                    dos.writeByte(0);
                    dos.writeByte(0);
                    dos.writeByte(0);
                    dos.writeByte(0);

                    dos.flush();
                    data = baos.toByteArray();
                    break;
                }
            }

            // The superclass serialize is called only after payload is set for this call.
            this.payload = data;
            return super.serialize();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, passes through
        // without a throws clause.
        throw (T) thrown;
    }
}
