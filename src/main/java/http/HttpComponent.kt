package http

/** Marks the holder of the app's HTTP helpers (TLS handshake and cache-directive parsing). */
interface HttpComponent
