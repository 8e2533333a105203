/*
 * Holds an image's flash, exposure, lens, film, screen and white-balance choices plus speed, gain,
 * step and flag integers.
 */
package model;

import device.protocol.ExposureValue;
import device.protocol.FilmEffect2;
import device.protocol.FlashMode;
import device.protocol.LensEffect2;
import device.protocol.ScreenMode;
import device.protocol.WhiteBalance;

public final class ImageSettings {

    public FlashMode autoMode;
    public ExposureValue zeroMode;
    public LensEffect2 lens;
    public FilmEffect2 film;
    public int speed;
    public int gain;
    public int step;
    public int flags;
    public ScreenMode normalMode;
    public WhiteBalance autoExposure;

    /**
     * Defaults are auto flash, zero exposure, the first lens and film effects, normal screen, auto
     * white balance, speed and gain 1 and step 2. flags stays 0.
     */
    public ImageSettings() {
        autoMode = FlashMode.AUTO;
        zeroMode = ExposureValue.ZERO;
        lens = LensEffect2.LENS_EFFECT1;
        film = FilmEffect2.FILM_EFFECT1;
        speed = 1;
        gain = 1;
        step = 2;
        normalMode = ScreenMode.NORMAL;
        autoExposure = WhiteBalance.AUTO;
    }

}
