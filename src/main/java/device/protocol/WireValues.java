package device.protocol;

/**
 * Decodes the one-byte setting values of camera replies. Enum settings are looked up by their
 * wire code (null for an unknown byte); the settings kept as 1-based int enums come out as
 * byte + 1, with 0 ("no value") for a byte outside their range.
 */
public final class WireValues {
    private WireValues() {
    }

    public static ExposureValue toExposureValue(byte value) {
        int code = value & 0xff;
        for (ExposureValue entry : ExposureValue.values()) {
            if (entry.code == code) {
                return entry;
            }
        }
        return null;
    }

    public static FilmEffect2 toFilmEffect(byte value) {
        int code = value & 0xff;
        for (FilmEffect2 entry : FilmEffect2.values()) {
            if (entry.code == code) {
                return entry;
            }
        }
        return null;
    }

    public static ScreenMode toScreenMode(byte value) {
        int code = value & 0xff;
        for (ScreenMode entry : ScreenMode.values()) {
            if (entry.code == code) {
                return entry;
            }
        }
        return null;
    }

    public static WhiteBalance toWhiteBalance(byte value) {
        int code = value & 0xff;
        for (WhiteBalance entry : WhiteBalance.values()) {
            if (entry.code == code) {
                return entry;
            }
        }
        return null;
    }

    /** Film style 1 to 6 (FILM_STYLE1..FILM_STYLE6). */
    public static FlashMode toFlashMode(byte value) {
        int code = value & 0xff;
        for (FlashMode entry : FlashMode.values()) {
            if (entry.code == code) {
                return entry;
            }
        }
        return null;
    }

    public static DateStampType toDateStampType(byte value) {
        int code = value & 0xff;
        for (DateStampType entry : DateStampType.values()) {
            if (entry.code == code) {
                return entry;
            }
        }
        return null;
    }

    /** Speed setting as a 1-based value: wire code 0 is speed 1. */
    public static int toSpeed(byte value) {
        return (value & 0xff) + 1;
    }

    public static int toFilmStyle(byte value) {
        return fromCode(value, 6);
    }

    /** Multiple exposure 1 (ONE) or 2 (TWO). */
    public static int toMultiExposure(byte value) {
        return fromCode(value, 2);
    }

    /** Macro 1 (OFF) or 2 (ON). */
    public static int toMacroSetting(byte value) {
        return fromCode(value, 2);
    }

    private static int fromCode(byte value, int count) {
        int code = value & 0xff;
        return code < count ? code + 1 : 0;
    }
}
