package app.bluetooth.service;

import app.printer.InitCheckTask;
import app.printer.StreamCallback;
import app.printer.WeldevikStatus;
import device.protocol.ErrorCode;
import weldevik.info.WeldevikInfo;

/**
 * Receives the device information that the init request collects. The command channel keeps the
 * information as its printerInfo before the step's listener sees it; everything else is passed on
 * to that listener unchanged.
 */
public final class DeviceInfoForwarder implements StreamCallback {
    public final InitCheckTask commands;
    public final StreamCallback listener;

    public DeviceInfoForwarder(InitCheckTask commands, StreamCallback listener) {
        this.commands = commands;
        this.listener = listener;
    }

    @Override
    public void onData(Object data) {
        listener.onData(data);
    }

    @Override
    public void onSend(Object data) {
        // Later steps read the device from the channel (commands.printerInfo!!).
        commands.printerInfo = (WeldevikInfo) data;
        listener.onSend(data);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    @Override
    public void onComplete(WeldevikStatus status, ErrorCode errorCode) {
        listener.onComplete(status, errorCode);
    }
}
