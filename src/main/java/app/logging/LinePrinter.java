/*
 * Writes single lines to a PrintStream or PrintWriter chosen by a kind code given at construction.
 */
package app.logging;

import java.io.PrintStream;
import java.io.PrintWriter;

import app.util2.m0_2;

public final class LinePrinter extends m0_2 {
    public final Object output;
    public final int kind;

    /**
     * The output object must match the kind: kind 0 needs a PrintStream and any other kind a
     * PrintWriter, otherwise j throws ClassCastException.
     */
    public LinePrinter(int kind, Object output) {
        super();
        this.kind=kind;
        this.output=output;
    }

    // Prints the line to the wrapped PrintStream (kind 0) or PrintWriter.
    public final void j(String line){
        switch(kind){
            case 0: ((PrintStream)output).println((Object) line);
                break;
            default: ((PrintWriter)output).println((Object) line);
        }
    }
}
