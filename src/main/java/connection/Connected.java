/*
 * Marker state for a live connection, shared as CONNECTED.
 */
package connection;

public final class Connected extends ConnectionState {

    public static final Connected CONNECTED;

    static {
        CONNECTED = new Connected();
    }
}
