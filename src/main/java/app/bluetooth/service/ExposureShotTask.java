/*
 * Runnable that stores a full set of camera settings and a completion callback, and applies them
 * through the session's setCameraSettings when run. This lets the call be deferred until the task
 * is executed.
 */
package app.bluetooth.service;

import app.printer.TaskCallback;
import device.protocol.ExposureValue;
import device.protocol.FilmEffect2;
import device.protocol.LensEffect2;
import device.protocol.WhiteBalance;

public final class ExposureShotTask implements Runnable {
    public final CameraConnectionManager session;
    public final int mode;
    public final ExposureValue exposureType;
    public final LensEffect2 lensEffectType;
    public final FilmEffect2 filmEffectType;
    public final int exposureIndex;
    public final WhiteBalance whiteBalance;
    public final String name;
    public final TaskCallback callBack;

    public ExposureShotTask(CameraConnectionManager session, int mode, ExposureValue exposureType, LensEffect2 lensEffectType, FilmEffect2 filmEffectType, int exposureIndex, WhiteBalance whiteBalance, String name, TaskCallback callBack) {
        this.session = session;
        this.mode = mode;
        this.exposureType = exposureType;
        this.lensEffectType = lensEffectType;
        this.filmEffectType = filmEffectType;
        this.exposureIndex = exposureIndex;
        this.whiteBalance = whiteBalance;
        this.name = name;
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        // Every field is passed through unchanged and in constructor order. Because run returns
        // nothing, any outcome reaches the caller only through what setCameraSettings does with
        // callBack.
        this.session.setCameraSettings(this.mode, this.exposureType, this.lensEffectType, this.filmEffectType, this.exposureIndex, this.whiteBalance, this.name, this.callBack);
    }
}
