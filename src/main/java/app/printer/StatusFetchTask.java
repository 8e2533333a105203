package app.printer;

import app.printerinfo.PrinterFunctionInfo;

/**
 * The camera's function info as the top screen reads it (the film count). No code in the tree
 * asks the camera for it, so it stays null and the top screen leaves the battery and film line
 * empty. (The status record itself is ConnectionFlags.statusRecord.)
 */
public final class StatusFetchTask {
    public static PrinterFunctionInfo printerInfo;

    private StatusFetchTask() {
    }
}
