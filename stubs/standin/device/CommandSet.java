// Stand-in for the camera-printer's firmware (device side of the BLE protocol): a group of command handlers.
package standin.device;

/**
 * A file of handlers for some commands. {@link CameraPrinter} installs the sets named in
 * {@link CameraPrinter#COMMAND_SETS} (each a class with a public no-argument constructor) when it is
 * switched on; a set may also be added with {@link CameraPrinter#install(CommandSet)}.
 */
public interface CommandSet {
    void install(CameraPrinter device);
}
