/*
 * Fixed replay settings: every field is a constant, with a 500 ms throttle interval.
 */
package app.replay;

public final class ReplayConfig {
    public final boolean enabled = true;
    public final boolean maskInputs = true;
    public final boolean recordImages = true;
    public final boolean debugMode = false;
    public final long throttleIntervalMs = 500;
}
