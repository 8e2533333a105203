/*
 * Immutable holder that carries a single Connection by reference.
 */
package app.net.http2;

public final class ConnectionRef {
    public final Connection connection;

    public ConnectionRef(Connection connection) {
        this.connection = connection;
    }
}
