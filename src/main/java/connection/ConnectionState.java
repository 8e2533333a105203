/*
 * Base of the connection states; DISCONNECTED is created when this class loads.
 */
package connection;

public abstract class ConnectionState {

    public static final Disconnected DISCONNECTED;

    static {
        DISCONNECTED = new Disconnected();
    }
}
