/*
 * Ten film effect choices whose codes run from 0x00 to 0x09, one below the number in each name;
 * for example, FILM_EFFECT1 is 0x00.
 */
package device.protocol;

public enum FilmEffect2 {
    FILM_EFFECT1(0x00),
    FILM_EFFECT2(0x01),
    FILM_EFFECT3(0x02),
    FILM_EFFECT4(0x03),
    FILM_EFFECT5(0x04),
    FILM_EFFECT6(0x05),
    FILM_EFFECT7(0x06),
    FILM_EFFECT8(0x07),
    FILM_EFFECT9(0x08),
    FILM_EFFECT10(0x09);

    public final int code;
    FilmEffect2(int code) { this.code = code; }
}
