/*
 * Holds the single function-flag byte InfoResponse reads for a printer-function reply.
 */
package camera.response;

public final class PrinterFunctionInfo {
    public int functionFlags;
}
