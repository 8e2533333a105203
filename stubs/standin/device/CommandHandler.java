// Stand-in for the camera-printer's firmware (device side of the BLE protocol): one command's handler.
package standin.device;

/**
 * Answers one command of the camera-printer protocol. Register it with
 * {@link CameraPrinter#handle(device.protocol.CommandType, CommandHandler)} (usually from a {@link CommandSet}).
 * Return the reply to send (built with {@link Reply}), or null to send nothing (the handler may
 * also push frames itself with {@link CameraPrinter#send(Reply)}).
 */
public interface CommandHandler {
    Reply handle(CameraPrinter device, Request request) throws Exception;
}
