/*
 * Declares the write side of an HTTP/2 connection: connection setup, per-stream header and body
 * frames, flow control and control frames. Every write may throw IOException, and the writer is
 * released through Closeable.
 */
package app.http2;

import ek.e_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface FrameWriter extends Closeable {

    void applySettings(Settings2 settings) throws IOException;

    void connectionPreface() throws IOException;

    void data(int streamId, int length, e_2 buffer, boolean finished) throws IOException;

    void flush() throws IOException;

    void goAway(ErrorCode errorCode, byte[] debugData) throws IOException;

    void headers(boolean finished, int streamId, List<Header2> headers) throws IOException;

    int maxDataLength();

    void ping(int first, int second, boolean ack) throws IOException;

    void resetStream(int streamId, ErrorCode errorCode) throws IOException;

    void settings(Settings2 settings) throws IOException;

    void windowUpdate(int streamId, long increment) throws IOException;
}
