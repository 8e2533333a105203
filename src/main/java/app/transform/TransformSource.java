/*
 * Read-only view of a source: its width, height, text fields, enabled flag and an Executor.
 */
package app.transform;

import java.util.concurrent.Executor;

public interface TransformSource {
    Executor getExecutor();

    int getHeight();

    String getSubtitle();

    String getTitle();

    int getWidth();

    String getName();

    String getLabel();

    boolean isEnabled();

    String getTag();
}
