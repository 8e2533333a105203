package analytics;

import app.util3.LantaNiaTag;

/**
 * Access to LantaNiaTag, the tracker of the current activity, for code that logs per screen.
 */
public interface TagProvider {
    LantaNiaTag Companion = LantaNiaTag.INSTANCE;
}
