/*
 * Holds the JNA structures nested inside JNA_AIPWII_EnhanceParam and
 * JNA_AIPWII_EnhanceParamExtend. CmyKey and RgbKey are the leaves, DcmyKey, RgbCmyKey and RgbCmy
 * combine them, and SetupUserParam, PreferenceUserParam and StructureUserParam are the top groups.
 * A parent's set calls set on each child, and get works the same way, so one call copies a whole
 * tree. The outer wrapper's read() must run before get so that the values are current.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.elsadex.i2wrapper.classes.AIPWII_CmyKey;
import com.elsadex.i2wrapper.classes.AIPWII_ColorTable;
import com.elsadex.i2wrapper.classes.AIPWII_DcmyKey;
import com.elsadex.i2wrapper.classes.AIPWII_Hypertone;
import com.elsadex.i2wrapper.classes.AIPWII_MonotoneParam;
import com.elsadex.i2wrapper.classes.AIPWII_PreferenceUserParam;
import com.elsadex.i2wrapper.classes.AIPWII_RgbCmy;
import com.elsadex.i2wrapper.classes.AIPWII_RgbCmyKey;
import com.elsadex.i2wrapper.classes.AIPWII_RgbKey;
import com.elsadex.i2wrapper.classes.AIPWII_SetupUserParam;
import com.elsadex.i2wrapper.classes.AIPWII_SkinColor;
import com.elsadex.i2wrapper.classes.AIPWII_StructureUserParam;
import com.elsadex.i2wrapper.helpers.JNAUtil;
import com.sun.jna.Structure;

/**
 * Native layouts of the parameter groups nested in the enhancement parameters. Each is embedded
 * by value in its parent; set copies from the Java object, get copies back into it. Booleans are
 * single bytes.
 */
public final class JNA_AIPWII_Keys {
    /**
     * Serves only as a holder for the nested structure classes and is never instantiated.
     */
    private JNA_AIPWII_Keys() {
    }

    /**
     * Three ints in c, m, y order. It is embedded by several parents, so changing its layout
     * shifts every structure that contains it.
     */
    @Structure.FieldOrder({"c", "m", "y"})
    public static class CmyKey extends Structure {
        public int c;
        public int m;
        public int y;

        // set and get are package-private, so only the jnaclasses wrappers drive the copy; each
        // copies field by field with no range checks.
        void set(AIPWII_CmyKey k) {
            c = k.c;
            m = k.m;
            y = k.y;
        }

        // get writes into the caller's existing object rather than creating one, so k must be
        // non-null; the shown Java parameter classes create their nested keys in field
        // initializers.
        void get(AIPWII_CmyKey k) {
            k.c = c;
            k.m = m;
            k.y = y;
        }
    }

    /**
     * Follows the same pattern as CmyKey for r, g, b, and is embedded here only by RgbCmyKey.
     */
    @Structure.FieldOrder({"r", "g", "b"})
    public static class RgbKey extends Structure {
        public int r;
        public int g;
        public int b;

        void set(AIPWII_RgbKey k) {
            r = k.r;
            g = k.g;
            b = k.b;
        }

        void get(AIPWII_RgbKey k) {
            k.r = r;
            k.g = g;
            k.b = b;
        }
    }

    /**
     * Three CmyKey triples laid back to back, used by both JNA_AIPWII_EnhanceParam and
     * SetupUserParam.
     */
    @Structure.FieldOrder({"density", "cmy", "balance"})
    public static class DcmyKey extends Structure {
        public CmyKey density = new CmyKey();
        public CmyKey cmy = new CmyKey();
        public CmyKey balance = new CmyKey();

        // Delegates to each triple, so the Java side's density, cmy and balance must be non-null
        // or a NullPointerException is thrown.
        void set(AIPWII_DcmyKey k) {
            density.set(k.density);
            cmy.set(k.cmy);
            balance.set(k.balance);
        }

        void get(AIPWII_DcmyKey k) {
            density.get(k.density);
            cmy.get(k.cmy);
            balance.get(k.balance);
        }
    }

    /**
     * Copies mode and both keys as plain ints, with no range check in either direction.
     */
    @Structure.FieldOrder({"mode", "shadowKey", "highlightKey"})
    public static class Hypertone extends Structure {
        public int mode;
        public int shadowKey;
        public int highlightKey;

        void set(AIPWII_Hypertone h) {
            mode = h.mode;
            shadowKey = h.shadowKey;
            highlightKey = h.highlightKey;
        }

        void get(AIPWII_Hypertone h) {
            h.mode = mode;
            h.shadowKey = shadowKey;
            h.highlightKey = highlightKey;
        }
    }

    /**
     * Mixes a one-byte switch with ints and two nested structures; under default alignment JNA
     * pads after setupSwitch so that autoWhiteBalanceLevel starts on an int boundary.
     */
    @Structure.FieldOrder({"setupSwitch", "autoWhiteBalanceLevel", "autoExposureLevel", "gamma", "hypertone", "dcmy"})
    public static class SetupUserParam extends Structure {
        public byte setupSwitch;
        public int autoWhiteBalanceLevel;
        public int autoExposureLevel;
        public int gamma;
        public Hypertone hypertone = new Hypertone();
        public DcmyKey dcmy = new DcmyKey();

        void set(AIPWII_SetupUserParam p) {
            // The switch goes through JNAUtil.convertToByte, the same conversion used by every
            // byte switch in this file, and get reverses it with convertToBoolean.
            setupSwitch = JNAUtil.convertToByte(p.setupSwitch);
            autoWhiteBalanceLevel = p.autoWhiteBalanceLevel;
            autoExposureLevel = p.autoExposureLevel;
            gamma = p.gamma;
            // set only fills Java fields; JNA writes them to native memory when the enclosing
            // structure is written, for example before it is passed to a native function.
            hypertone.set(p.hypertone);
            dcmy.set(p.dcmy);
        }

        void get(AIPWII_SetupUserParam p) {
            p.setupSwitch = JNAUtil.convertToBoolean(setupSwitch);
            p.autoWhiteBalanceLevel = autoWhiteBalanceLevel;
            p.autoExposureLevel = autoExposureLevel;
            p.gamma = gamma;
            hypertone.get(p.hypertone);
            dcmy.get(p.dcmy);
        }
    }

    /**
     * Holds the level and the tint's CmyKey; AIPWII_MonotoneParam.validate checks 0..100 and
     * -50..50, but this copy does not check again.
     */
    @Structure.FieldOrder({"monotoneLevel", "monotoneBalance"})
    public static class MonotoneParam extends Structure {
        public int monotoneLevel;
        public CmyKey monotoneBalance = new CmyKey();

        void set(AIPWII_MonotoneParam p) {
            monotoneLevel = p.monotoneLevel;
            monotoneBalance.set(p.monotoneBalance);
        }

        void get(AIPWII_MonotoneParam p) {
            p.monotoneLevel = monotoneLevel;
            monotoneBalance.get(p.monotoneBalance);
        }
    }

    /**
     * Nine fields, with whiteKeep the only byte; default alignment pads after it before the three
     * gamma ints.
     */
    @Structure.FieldOrder({"mode", "whiteKeep", "shadowGamma", "middleGamma", "highlightGamma",
            "shadowBalance", "middleBalance", "highlightBalance", "chroma"})
    public static class ColorTable extends Structure {
        public int mode;
        public byte whiteKeep;
        public int shadowGamma;
        public int middleGamma;
        public int highlightGamma;
        public CmyKey shadowBalance = new CmyKey();
        public CmyKey middleBalance = new CmyKey();
        public CmyKey highlightBalance = new CmyKey();
        public int chroma;

        void set(AIPWII_ColorTable t) {
            mode = t.mode;
            whiteKeep = JNAUtil.convertToByte(t.whiteKeep);
            shadowGamma = t.shadowGamma;
            middleGamma = t.middleGamma;
            highlightGamma = t.highlightGamma;
            shadowBalance.set(t.shadowBalance);
            middleBalance.set(t.middleBalance);
            highlightBalance.set(t.highlightBalance);
            chroma = t.chroma;
        }

        void get(AIPWII_ColorTable t) {
            t.mode = mode;
            t.whiteKeep = JNAUtil.convertToBoolean(whiteKeep);
            t.shadowGamma = shadowGamma;
            t.middleGamma = middleGamma;
            t.highlightGamma = highlightGamma;
            shadowBalance.get(t.shadowBalance);
            middleBalance.get(t.middleBalance);
            highlightBalance.get(t.highlightBalance);
            t.chroma = chroma;
        }
    }

    /**
     * Four plain ints, copied one to one.
     */
    @Structure.FieldOrder({"hue", "saturation", "lightness", "tone"})
    public static class SkinColor extends Structure {
        public int hue;
        public int saturation;
        public int lightness;
        public int tone;

        void set(AIPWII_SkinColor s) {
            hue = s.hue;
            saturation = s.saturation;
            lightness = s.lightness;
            tone = s.tone;
        }

        void get(AIPWII_SkinColor s) {
            s.hue = hue;
            s.saturation = saturation;
            s.lightness = lightness;
            s.tone = tone;
        }
    }

    /**
     * An RgbKey followed by a CmyKey: six ints in the order r, g, b, c, m, y.
     */
    @Structure.FieldOrder({"rgb", "cmy"})
    public static class RgbCmyKey extends Structure {
        public RgbKey rgb = new RgbKey();
        public CmyKey cmy = new CmyKey();

        void set(AIPWII_RgbCmyKey k) {
            rgb.set(k.rgb);
            cmy.set(k.cmy);
        }

        void get(AIPWII_RgbCmyKey k) {
            rgb.get(k.rgb);
            cmy.get(k.cmy);
        }
    }

    /**
     * Three RgbCmyKey blocks, 18 ints in all, for brightness, hue and saturation in that order.
     */
    @Structure.FieldOrder({"brightness", "hue", "saturation"})
    public static class RgbCmy extends Structure {
        public RgbCmyKey brightness = new RgbCmyKey();
        public RgbCmyKey hue = new RgbCmyKey();
        public RgbCmyKey saturation = new RgbCmyKey();

        void set(AIPWII_RgbCmy r) {
            brightness.set(r.brightness);
            hue.set(r.hue);
            saturation.set(r.saturation);
        }

        void get(AIPWII_RgbCmy r) {
            brightness.get(r.brightness);
            hue.get(r.hue);
            saturation.get(r.saturation);
        }
    }

    /**
     * A byte switch and two ints, followed by four nested structures in the listed order.
     */
    @Structure.FieldOrder({"colorCorrection", "sceneCurve", "chroma", "monotone", "colorTable", "skinColor", "rgbcmy"})
    public static class PreferenceUserParam extends Structure {
        public byte colorCorrection;
        public int sceneCurve;
        public int chroma;
        public MonotoneParam monotone = new MonotoneParam();
        public ColorTable colorTable = new ColorTable();
        public SkinColor skinColor = new SkinColor();
        public RgbCmy rgbcmy = new RgbCmy();

        // Each nested set recurses: colorTable copies three CmyKey triples, and rgbcmy copies six
        // RgbKey or CmyKey triples.
        void set(AIPWII_PreferenceUserParam p) {
            colorCorrection = JNAUtil.convertToByte(p.colorCorrection);
            sceneCurve = p.sceneCurve;
            chroma = p.chroma;
            monotone.set(p.monotone);
            colorTable.set(p.colorTable);
            skinColor.set(p.skinColor);
            rgbcmy.set(p.rgbcmy);
        }

        void get(AIPWII_PreferenceUserParam p) {
            p.colorCorrection = JNAUtil.convertToBoolean(colorCorrection);
            p.sceneCurve = sceneCurve;
            p.chroma = chroma;
            monotone.get(p.monotone);
            colorTable.get(p.colorTable);
            skinColor.get(p.skinColor);
            rgbcmy.get(p.rgbcmy);
        }
    }

    /**
     * Byte switches alternate with int powers, and magnify is a double, so default alignment pads
     * after each byte switch; field types and order must match the native declaration exactly.
     */
    @Structure.FieldOrder({"beautifulSkin", "beautifulSkinPower", "magnify", "noiseReduction",
            "noiseReductionPower", "sharpness", "sharpnessPower", "softFocus", "softFocusPower",
            "textureEnhance", "textureEnhancePower"})
    public static class StructureUserParam extends Structure {
        public byte beautifulSkin;
        public int beautifulSkinPower;
        public double magnify;
        public byte noiseReduction;
        public int noiseReductionPower;
        public byte sharpness;
        public int sharpnessPower;
        public byte softFocus;
        public int softFocusPower;
        // textureEnhance is an int rather than a byte, so it is copied directly while the other
        // switches go through convertToByte and convertToBoolean.
        public int textureEnhance;
        public int textureEnhancePower;

        void set(AIPWII_StructureUserParam p) {
            beautifulSkin = JNAUtil.convertToByte(p.beautifulSkin);
            beautifulSkinPower = p.beautifulSkinPower;
            // magnify is copied unchanged as a double in both directions.
            magnify = p.magnify;
            noiseReduction = JNAUtil.convertToByte(p.noiseReduction);
            noiseReductionPower = p.noiseReductionPower;
            sharpness = JNAUtil.convertToByte(p.sharpness);
            sharpnessPower = p.sharpnessPower;
            softFocus = JNAUtil.convertToByte(p.softFocus);
            softFocusPower = p.softFocusPower;
            textureEnhance = p.textureEnhance;
            textureEnhancePower = p.textureEnhancePower;
        }

        void get(AIPWII_StructureUserParam p) {
            p.beautifulSkin = JNAUtil.convertToBoolean(beautifulSkin);
            p.beautifulSkinPower = beautifulSkinPower;
            p.magnify = magnify;
            p.noiseReduction = JNAUtil.convertToBoolean(noiseReduction);
            p.noiseReductionPower = noiseReductionPower;
            p.sharpness = JNAUtil.convertToBoolean(sharpness);
            p.sharpnessPower = sharpnessPower;
            p.softFocus = JNAUtil.convertToBoolean(softFocus);
            p.softFocusPower = softFocusPower;
            p.textureEnhance = textureEnhance;
            p.textureEnhancePower = textureEnhancePower;
        }
    }
}
