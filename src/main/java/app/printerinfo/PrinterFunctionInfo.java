package app.printerinfo;

/** The camera's function info the top screen shows: [score] is the film count, out of ten. */
public final class PrinterFunctionInfo {
    public int score;
}
