package tracing;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Logs the frames a transport reads or writes at the given level. */
public final class FrameTracer {
    private static final Logger LOGGER = Logger.getLogger(FrameTracer.class.getName());
    public final Level level;

    public FrameTracer(Level level) {
        this.level = level;
    }

    public boolean isEnabled() {
        return LOGGER.isLoggable(level);
    }

    public void trace(String direction, String frame) {
        if (isEnabled()) {
            LOGGER.log(level, direction + " " + frame);
        }
    }
}
