package app.bluetooth.service;

/**
 * Marks the state of one firmware update run, which the update task's status reporter
 * (ActivityStatusReporter) reports progress and the final result to.
 */
public interface FirmwareUpdateCallback {
}
