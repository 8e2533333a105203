/*
 * Marker state with no fields; its shared instance is ConnectionState.DISCONNECTED.
 */
package connection;

public final class Disconnected extends ConnectionState {
}
