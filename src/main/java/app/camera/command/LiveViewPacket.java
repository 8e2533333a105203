/*
 * Builds six fixed-payload control packets: live view start, stop and capture, a BLE connect, and
 * requests for extra camera info or current shooting parameters. mode picks the command type in
 * the constructor and the payload in serialize, and both mappings must agree on the same numbers.
 * The payload is set before the superclass serialize runs.
 */
package app.camera.command;

import box.FileBox;

import device.protocol.CommandType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LiveViewPacket extends FileBox {
    public final int mode;

    public LiveViewPacket(int mode) {
        // Mode 0 gives LIVE_VIEW_START; a value outside 0 to 5 also does, but serialize then gives
        // it the 17-byte default payload instead of mode 0's single byte.
        super(mode == 1 ? CommandType.LIVE_VIEW_STOP
                : mode == 2 ? CommandType.LIVE_VIEW_TAKE_PICTURE
                : mode == 3 ? CommandType.BLE_CONNECT
                : mode == 4 ? CommandType.ADDITIONAL_CAMERA_INFO
                : mode == 5 ? CommandType.CURRENT_SHOOTING_PARAMETER
                : CommandType.LIVE_VIEW_START);
        this.mode = mode;
    }

    @Override
    public final byte[] serialize() {
        try {
            byte[] data;

            switch (this.mode) {
                // Modes 0, 1 and 2 each send one zero byte.
                case 0: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeByte(0);
                    dos.flush();
                    data = baos.toByteArray();
                    break;
                }

                case 1: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeByte(0);
                    dos.flush();
                    data = baos.toByteArray();
                    break;
                }

                case 2: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeByte(0);
                    dos.flush();
                    data = baos.toByteArray();
                    break;
                }

                case 3: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    // Mode 3, BLE_CONNECT, sends four big-endian shorts, 8 bytes in all: 00 0C 00
                    // 0C 00 00 01 90.
                    dos.writeShort(12);
                    dos.writeShort(12);
                    dos.writeShort(0);
                    dos.writeShort(400);
                    dos.flush();
                    data = baos.toByteArray();
                    break;
                }

                case 4: {
                    List data2 = new ArrayList();
                    // Mode 4 sends the same single zero byte as modes 0 to 2, built through a list
                    // instead of a stream.
                    Byte valueOf = (byte) 0;
                    data2.add(valueOf);
                    data = CollectionsKt.toByteArray(data2);
                    break;
                }

                default: {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);

                    // Mode 5 and any unlisted mode send 17 zero bytes: 1 + 1 + 4 + 4 + 4 + 2 + 1.
                    dos.writeByte(0);
                    dos.writeByte(0);
                    dos.writeInt(0);
                    dos.writeInt(0);
                    dos.writeInt(0);
                    dos.writeShort(0);
                    dos.writeByte(0);

                    dos.flush();
                    data = baos.toByteArray();
                    break;
                }
            }

            this.payload = data;
            return super.serialize();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
