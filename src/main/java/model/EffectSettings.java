/*
 * Holds an effect's label, mode and two integer settings along with its exposure, lens, film and
 * white-balance choices.
 */
package model;

import device.protocol.ExposureValue;
import device.protocol.FilmEffect2;
import device.protocol.LensEffect2;
import device.protocol.WhiteBalance;

public final class EffectSettings {

    public String label;
    public int mode;
    public int primary;
    public int secondary;
    public ExposureValue zero;
    public LensEffect2 lens;
    public FilmEffect2 film;
    public WhiteBalance auto;

    /**
     * Defaults are mode 1, zero exposure, the first lens and film effects and auto white balance.
     * label stays null and primary and secondary stay 0.
     */
    public EffectSettings() {
        mode = 1;
        zero = ExposureValue.ZERO;
        lens = LensEffect2.LENS_EFFECT1;
        film = FilmEffect2.FILM_EFFECT1;
        auto = WhiteBalance.AUTO;
    }
}
