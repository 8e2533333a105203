// Stand-in host for the app's outside HTTP servers (settings, backup, SNS): one small HTTP server on this
// machine, at the address the app's settings point at (weldevik.settingsUrl etc., default http://127.0.0.1:8080/).
// Each server stand-in registers its paths here; a path nobody serves answers 404.
package standin.server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;

public final class LocalServer {

    private static HttpServer server;

    private LocalServer() {
    }

    /** Serves the paths under {@code prefix} with {@code handler}; starts the server on first use. */
    public static synchronized void serve(String prefix, HttpHandler handler) throws IOException {
        if (server == null) {
            URI uri = URI.create(System.getProperty("weldevik.settingsUrl", "http://127.0.0.1:8080/"));
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.start();
        }
        try {
            server.removeContext(prefix);
        } catch (IllegalArgumentException notServedYet) {
            // first registration of this prefix
        }
        server.createContext(prefix, handler);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
