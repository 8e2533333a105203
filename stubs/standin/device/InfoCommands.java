// Stand-in for the camera-printer's firmware: the information commands (device info, versions, battery, film,
// counters) answered from the device's state, in the layouts the app's parsers read (camera.response.InfoResponse,
// app.weldevik.WeldevikResponseHandler).
package standin.device;

import device.protocol.CommandType;

public final class InfoCommands implements CommandSet {

    @Override
    public void install(CameraPrinter device) {
        // functionFlags, then the seven minimum app levels
        device.handle(CommandType.SUPPORT_FUNCTION_AND_VERSION_INFO, (d, r) -> {
            Reply reply = Reply.to(r.command).u8(d.functionFlags);
            for (int minimum : d.appMinimums) reply.u8(minimum);
            return reply;
        });
        // the type byte, then the text (length byte + bytes)
        device.handle(CommandType.DEVICE_INFO_SERVICE, (d, r) -> {
            String value = deviceInfo(d, r.u8(0));
            if (value == null || r.payload.length != 1) return Reply.error(r.command, Reply.PARAMETER_ERROR);
            return Reply.to(r.command).u8(r.u8(0)).text(value);
        });
        device.handle(CommandType.IDENTIFY_INFORMATION, (d, r) ->
                Reply.to(r.command).u8(r.u8(0)).text(d.serial));
        // the info type asked for, a reserved byte, the body colour index, a reserved byte
        device.handle(CommandType.ADDITIONAL_CAMERA_INFO, (d, r) ->
                Reply.to(r.command).u8(r.u8(0)).u8(0).u8(d.cameraColor).u8(0));
        device.handle(CommandType.FW_PROGRAM_INFO, (d, r) -> Reply.to(r.command).u16(d.fwProgramNumber));
        device.handle(CommandType.BT_FW_PROGRAM_INFO, (d, r) -> Reply.to(r.command).u16(d.fwProgramNumber));
        // the category byte, then its record
        device.handle(CommandType.SUPPORT_FUNCTION_INFO, (d, r) -> {
            int category = r.u8(0);
            Reply reply = Reply.to(r.command).u8(category);
            switch (category) {
                case 0: // image support: width, height, type, support flags (bit 3: the rich print option), max size
                    return reply.u16(800).u16(600).u8(0).u8(0x09).u32(2 * 1024 * 1024);
                case 1: // battery: state (low 3 bits: 3 full, 2 half, 1 low, 0 empty), charging, 2 reserved
                    return reply.u8(d.battery >= 50 ? 3 : d.battery >= 20 ? 2 : d.battery > 5 ? 1 : 0).u8(d.charging ? 1 : 0).u8(0).u8(0);
                case 2: // printer: density|contrast<<4, flags, mode (0 = normal), reserved, film left
                    return reply.u8(0x35).u8(0).u8(0).u8(0).u32(d.filmLeft);
                case 3: // print history: prints, shots
                    return reply.u32(d.printCount).u32(d.shotCount);
                case 4: // camera function: battery state (bit 3 = charging), battery %, images waiting,
                        // reserved, function bits, 3 reserved, film left
                    return reply.u8((d.charging ? 0x08 : 0) | (d.battery > 20 ? 2 : 1)).u8(d.battery)
                            .u8(imagesWaiting(d)).u8(0).u32(0).u8(0).u8(0).u8(0).u8(d.filmLeft);
                case 5: // camera history: shots
                    return reply.u32(d.shotCount);
                default:
                    return Reply.error(r.command, Reply.PARAMETER_ERROR);
            }
        });
    }

    static int imagesWaiting(CameraPrinter d) {
        Object waiting = d.state.get("imagesWaiting");
        return waiting instanceof Integer ? (Integer) waiting : 0;
    }

    static String deviceInfo(CameraPrinter d, int type) {
        switch (type) {
            case 0: return d.manufacturer;
            case 1: return d.model;
            case 2: return d.model + "-" + d.serial;
            case 3: return d.hwRevision;
            case 4: return d.fwRevision;
            case 5: return d.swRevision;
            case 6: return d.address;
            case 7: return "";
            case 8: return "";
            case 9: return d.btFwVersion;
            case 10: return d.btOtaFwVersion;
            default: return null;
        }
    }
}
