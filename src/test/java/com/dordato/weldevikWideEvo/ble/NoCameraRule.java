package com.dordato.weldevikWideEvo.ble;

import org.junit.rules.ExternalResource;

import app.util2.ConnectionFlags;
import standin.device.CameraPrinter;

/**
 * Each test starts with no camera known to the app (its connection state is static, so a camera
 * of an earlier test is forgotten) and ends with the camera-printer stand-in switched off.
 */
public final class NoCameraRule extends ExternalResource {
    @Override
    protected void before() {
        ConnectionFlags.isConnected = false;
        ConnectionFlags.isSessionActive = false;
        ConnectionFlags.peripheral = null;
    }

    @Override
    protected void after() {
        CameraPrinter.switchOff();
    }
}
