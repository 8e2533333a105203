/*
 * Holds one shared AnalyticsLogger, created at class initialisation.
 */
package analytics;

public abstract class BluetoothEventHolder {
    public static final AnalyticsLogger events = new AnalyticsLogger();
}
