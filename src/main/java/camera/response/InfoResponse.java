/*
 * Decodes a device-information reply: the first payload byte picks an InfoCategory, then the
 * matching branch reads that category's fixed fields into one of the public info fields, leaving
 * the others null. Parsing happens only when the Response superclass reports OK and the packet has
 * at least 13 bytes. The WeldevikInfo argument is used only to pick the one model whose
 * camera-function layout differs. @SneakyThrows lets an EOFException from a payload shorter than a
 * branch expects escape without a throws clause.
 */
package camera.response;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Objects;

import app.printer.WeldevikStatus;
import app.util2.BitFlags;
import box.Response;
import device.CameraInfo;
import weldevik.info.WeldevikInfo;
import device.PrinterInfo;
import device.protocol.InfoCategory;
import lombok.SneakyThrows;
import model.StatusRecord;

/**
 * Device Information Response Packet.
 *
 */

public final class InfoResponse extends Response {
    /**
     * Null when the category byte is outside 0 to 5, in which case no info field is filled.
     */
    public InfoCategory infoType;

    public ImageSupportInfo imageSupportInfo;

    public PrinterFunctionInfo printerFunctionInfo;

    public CameraInfo cameraInfo;

    public StatusRecord modelInfo;

    public PrinterInfo printerInfo;

    @SneakyThrows
    public InfoResponse(byte[] data, WeldevikInfo weldevikInfo) {
        super(data);

        // A short packet only marks the status; the parse block below is then skipped because the
        // status is no longer OK.
        if (data.length < 13) {
            status = WeldevikStatus.INVALID_RESPONSE;
            errorMessage = "Response packet size should be >= 13";

        }

        // set basic parameter
        if (status == WeldevikStatus.OK) {
            ByteArrayInputStream bais = new ByteArrayInputStream((byte[]) payload);
            DataInputStream dis = new DataInputStream(bais);

            // the type of device information response
            switch (dis.readByte()) {
                case 0:
                    infoType = InfoCategory.IMAGE_SUPPORT_INFO;
                    break;
                case 1:
                    infoType = InfoCategory.BATTERY_INFO;
                    break;
                case 2:
                    infoType = InfoCategory.PRINTER_FUNCTION_INFO;
                    break;
                case 3:
                    infoType = InfoCategory.PRINT_HISTORY_INFO;
                    break;
                case 4:
                    infoType = InfoCategory.CAMERA_FUNCTION_INFO;
                    break;
                case 5:
                    infoType = InfoCategory.CAMERA_HISTORY_INFO;
                    break;
                default:
                    infoType = null;
            }

            // by the ordinal of the type of device information response
            if (infoType != null) {
                // Branches follow the constant's ordinal, its position in the InfoCategory
                // declaration, not the wire byte read above.
                switch (infoType.ordinal()) {
                    case 0:
                        imageSupportInfo = new ImageSupportInfo();
                        // Five bytes (two shorts and a byte) are skipped before the support flags,
                        // and an int after them.
                        dis.readShort();
                        dis.readShort();
                        dis.readByte();
                        imageSupportInfo.supportFlags = dis.readByte();
                        dis.readInt();
                        // The extra flags byte is read only when the whole packet is exactly 17
                        // bytes; any other length leaves it 0.
                        if (data.length == 13 + 4) {
                            imageSupportInfo.extraFlags = dis.readByte();
                        }
                        break;

                    case 1:
                        printerFunctionInfo = new PrinterFunctionInfo();
                        // One flag byte is kept and the three after it are consumed unused.
                        printerFunctionInfo.functionFlags = dis.readByte();
                        dis.readByte();
                        dis.readByte();
                        dis.readByte();
                        break;

                    case 2:
                        printerInfo = new PrinterInfo();
                        int config = dis.readByte();
                        // The low nibble is density and bits 4-6 are contrast, e.g. 0x35 gives
                        // density 5 and contrast 3; the masks also drop the sign extension from
                        // readByte.
                        printerInfo.density = (byte) (config & 0x0F);
                        printerInfo.contrast = ((config >> 4) & 0x07);

                        config = dis.readByte();
                        // Bits 0, 1 and 2 of the second byte each become a separate boolean.
                        printerInfo.flagOne = (config & 0x01) == 0x01;
                        printerInfo.flagTwo = (config & 0x02) == 0x02;
                        printerInfo.flagThree = (config & 0x04) == 0x04;

                        // set printer mode
                        int mode = dis.readUnsignedByte();
                        // The unsigned read makes 240 reachable; 0, 1, 2, 127 and 240 map to 1
                        // through 5 and any other value to 6, e.g. 255 gives 6.
                        printerInfo.mode = mode == 0 ? 1
                                : mode == 1 ? 2
                                : mode == 2 ? 3
                                : mode == 127 ? 4
                                : mode == 240 ? 5 : 6;

                        dis.readByte();
                        printerInfo.count = dis.readInt();
                        break;

                    case 3:
                        printerInfo = new PrinterInfo();
                        // This branch only creates an empty PrinterInfo and consumes two ints.
                        dis.readInt();
                        dis.readInt();
                        break;

                    case 4:
                        // Objects.equals accepts a null modelName, but weldevikInfo itself must not
                        // be null here.
                        if (Objects.equals(weldevikInfo.modelName, "FI028")) {
                            modelInfo = new StatusRecord();
                            int bits = dis.readByte();
                            // The low nibble becomes first, and bit 3, which is also inside that
                            // nibble, sets active, e.g. 0x0A gives first 10 and active true.
                            modelInfo.first = (byte) (bits & 0x0F);
                            modelInfo.active = (bits & 0x08) == 0x08;

                            modelInfo.second = dis.readByte();
                            modelInfo.third = dis.readByte();
                            dis.readByte();

                            int flag = dis.readInt();
                            if (flag != 0
                                    && !BitFlags.isSet(flag, 0)
                                    && !BitFlags.isSet(flag, 1)
                                    && !BitFlags.isSet(flag, 2)
                                    && !BitFlags.isSet(flag, 3)
                                    && !BitFlags.isSet(flag, 7)
                                    && !BitFlags.isSet(flag, 8)
                                    && !BitFlags.isSet(flag, 29)) {
                                BitFlags.isSet(flag, 30);
                            }

                            dis.readByte();
                            dis.readByte();
                            dis.readByte();
                            modelInfo.fourth = dis.readByte();
                        } else {
                            // Other models get an empty CameraInfo after eight bytes are consumed.
                            cameraInfo = new CameraInfo();
                            dis.readByte();
                            dis.readByte();
                            dis.readByte();
                            dis.readByte();
                            dis.readInt();
                        }
                        break;

                    case 5:
                        // Only an empty CameraInfo is created; the next int is consumed without
                        // being stored.
                        cameraInfo = new CameraInfo();
                        dis.readInt();
                        break;

                    default:
                        // do nothing
                }
            }
        }
    }
}
