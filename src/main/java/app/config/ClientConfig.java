/*
 * Builds a client configuration from an API key and host, passing both to the superclass, then
 * turning automatic retry, connection pooling and compression on and attaching a fresh
 * ReplayConfig as the transport.
 */
package app.config;

import app.replay.ReplayConfig;
import he.c_2;
import lb.Intrinsics;

public final class ClientConfig extends c_2 {
    public final boolean autoRetry;
    public final boolean compression;
    public final boolean pooling;
    public final ReplayConfig transport;

    public ClientConfig(String apiKey, String host) {
        super(apiKey, host);
        ReplayConfig transport = new ReplayConfig();
        Intrinsics.f(apiKey, "apiKey");
        Intrinsics.f(host, "host");
        this.autoRetry = true;
        this.pooling = true;
        this.compression = true;
        this.transport = transport;
    }
}
