package frames;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reads the frames of a connection one at a time and hands each to its handler (the transport's
 * reader task).
 */
public interface FrameSource extends Closeable {
    /** Reads one frame for handler; false once the stream has ended. */
    boolean nextFrame(Runnable handler) throws IOException;
}
