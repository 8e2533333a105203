package logging;

/**
 * The single shared instance that ServiceProvider.loggingHolder hands out. Nothing in the present
 * tree reads anything from it beyond the instance itself.
 */
public final class LoggingHolder {
    public static final LoggingHolder instance = new LoggingHolder();

    private LoggingHolder() {
    }
}
