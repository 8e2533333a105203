/*
 * Formats Android colour ints as lowercase hex strings. adjustLightnessToHex goes through HSL,
 * keeps hue and saturation, swaps in the requested lightness and converts back to an opaque
 * #rrggbb. argbToHex writes all four channels as #aarrggbb. Both methods pad each channel to two
 * digits. The static initialiser fixes defaultIndex at 0 and hands the type-0 ServiceProvider to
 * LazyFactory.lazy.
 */
package app.factory;

import android.graphics.Color;

import delegates.LazyFactory;
import graphics.ColorHelper;

public abstract class ColorUtils {

    /**
     * Always 0, assigned in the static initialiser.
     */
    public static final int defaultIndex;

    /** Converts the colour to HSL, replaces its lightness and returns the result as #rrggbb. */
    public static String adjustLightnessToHex(int color, float lightness) {
        // Holds hue in degrees, then saturation, then lightness; the lightness slot is later
        // overwritten with the argument.
        float[] array = {0.0f, 0.0f, 0.0f};
        ThreadLocal tempArray = ColorHelper.tempArray;
        // Channels are scaled to 0..1; alpha is never read, so it cannot appear in the result.
        float red = Color.red(color) / 255.0f;
        float green = Color.green(color) / 255.0f;
        float blue = Color.blue(color) / 255.0f;
        float maximum = Math.max(red, Math.max(green, blue));
        float minimum = Math.min(red, Math.min(green, blue));
        float delta = maximum - minimum;
        float currentLightness = (maximum + minimum) / 2.0f;
        float hue;
        float saturation;
        // Grey input has no hue or saturation; this branch also keeps the saturation divisor below
        // from being zero, since lightness 0 or 1 only occurs when all channels are equal.
        if (maximum == minimum) {
            hue = (saturation = 0.0f);
        }
        else {
            // When two channels tie for the maximum, red is chosen over green and green over blue.
            if (maximum == red) {
                // The remainder keeps Java's sign, so green below blue gives a negative value;
                // magenta (255,0,255) gives -1, then -60 degrees, which the next step moves to
                // 300.
                hue = (green - blue) / delta % 6.0f;
            }
            else if (maximum == green) {
                hue = (blue - red) / delta + 2.0f;
            }
            else {
                hue = (red - green) / delta + 4.0f;
            }
            saturation = delta / (1.0f - Math.abs(currentLightness * 2.0f - 1.0f));
        }
        float hueDegrees = hue * 60.0f % 360.0f;
        if (hueDegrees < 0.0f) {
            hueDegrees += 360.0f;
        }
        Object clampedHue;
        if (hueDegrees < 0.0f) {
            clampedHue = 0.0f;
        }
        else {
            clampedHue = Math.min(hueDegrees, 360.0f);
        }
        array[0] = (float)clampedHue;
        float clampedSaturation;
        if (saturation < 0.0f) {
            clampedSaturation = 0.0f;
        }
        else {
            clampedSaturation = Math.min(saturation, 1.0f);
        }
        array[1] = clampedSaturation;
        array[2] = currentLightness < 0.0f ? 0.0f : Math.min(currentLightness, 1.0f);
        array[2] = lightness;
        float h = array[0];
        float s = array[1];
        // Worked example: pure red with lightness 0.25 keeps s = 1, giving chroma 0.5, m 0 and x
        // 0; sector 0 then yields red round(127.5) = 128, so the result is #800000.
        float chroma = (1.0f - Math.abs(lightness * 2.0f - 1.0f)) * s;
        float m = lightness - chroma * 0.5f;
        float x = (1.0f - Math.abs(h / 60.0f % 2.0f - 1.0f)) * chroma;
        int outGreen;
        int outRed;
        int outBlue;
        // The int cast happens before the division, so the sector is whole degrees over 60; a hue
        // of exactly 360 gives 6, which shares sector 5's mapping.
        switch ((int)h / 60) {
            default: {
                outBlue = (outGreen = (outRed = 0));
                break;
            }
            case 0: {
                outRed = Math.round((chroma + m) * 255.0f);
                outGreen = Math.round((x + m) * 255.0f);
                outBlue = Math.round(m * 255.0f);
                break;
            }
            case 1: {
                outRed = Math.round((x + m) * 255.0f);
                outGreen = Math.round((chroma + m) * 255.0f);
                outBlue = Math.round(m * 255.0f);
                break;
            }
            case 2: {
                outRed = Math.round(m * 255.0f);
                outGreen = Math.round((chroma + m) * 255.0f);
                outBlue = Math.round((x + m) * 255.0f);
                break;
            }
            case 3: {
                outRed = Math.round(m * 255.0f);
                outGreen = Math.round((x + m) * 255.0f);
                outBlue = Math.round((chroma + m) * 255.0f);
                break;
            }
            case 4: {
                outRed = Math.round((x + m) * 255.0f);
                outGreen = Math.round(m * 255.0f);
                outBlue = Math.round((chroma + m) * 255.0f);
                break;
            }
            case 5:
            case 6: {
                outRed = Math.round((chroma + m) * 255.0f);
                outGreen = Math.round(m * 255.0f);
                outBlue = Math.round((x + m) * 255.0f);
                break;
            }
        }
        // Each rounded channel passes through ColorHelper.clampChannel before being packed into an
        // opaque colour int.
        final int rgb = Color.rgb(ColorHelper.clampChannel(outRed), ColorHelper.clampChannel(outGreen), ColorHelper.clampChannel(outBlue));
        final StringBuilder sb = new StringBuilder("#");
        Object redHex = Integer.toHexString(Color.red(rgb));
        Object greenHex = Integer.toHexString(Color.green(rgb));
        Object blueHex = Integer.toHexString(Color.blue(rgb));
        // Integer.toHexString gives lowercase without leading zeros, so 10 becomes "a" and is
        // padded to "0a", keeping two digits per channel.
        if (((String)redHex).length() == 1) {
            redHex = "0" + (String)redHex;
        }
        if (((String)greenHex).length() == 1) {
            greenHex = "0" + (String)greenHex;
        }
        if (((String)blueHex).length() == 1) {
            blueHex = "0" + (String)blueHex;
        }
        sb.append((String)redHex);
        sb.append((String)greenHex);
        sb.append((String)blueHex);
        final String string = sb.toString();
        return string;
    }

    /**
     * Alpha comes first; for example 0x80FF0000 gives "#80ff0000".
     */
    public static String argbToHex(int color) {
        final StringBuilder sb = new StringBuilder("#");
        Object alphaHex = Integer.toHexString(Color.alpha(color));
        Object redHex = Integer.toHexString(Color.red(color));
        Object greenHex = Integer.toHexString(Color.green(color));
        Object blueHex = Integer.toHexString(Color.blue(color));
        if (((String)alphaHex).length() == 1) {
            alphaHex = "0" + (String)alphaHex;
        }
        if (((String)redHex).length() == 1) {
            redHex = "0" + (String)redHex;
        }
        if (((String)greenHex).length() == 1) {
            greenHex = "0" + (String)greenHex;
        }
        if (((String)blueHex).length() == 1) {
            blueHex = "0" + (String)blueHex;
        }
        sb.append((String)alphaHex);
        sb.append((String)redHex);
        sb.append((String)greenHex);
        sb.append((String)blueHex);
        final String string = sb.toString();
        return string;
    }

    static {
        defaultIndex = 0;
        // Provider type 0, whose invoke builds a Regex for '#' followed by 6 to 8 hex digits,
        // anchored only at the start.
        LazyFactory.lazy(ServiceProvider.hexColorPattern);
    }
}
