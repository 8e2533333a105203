/*
 * Wraps the I2Wrapper image-enhancement library behind one process-wide helper object, returned by
 * both shared and Companion.getShared. initI2 initialises the library with a bundled data archive
 * and stores the app context, which the Uri-based methods later need to build temp output paths
 * under filesDir/temp. Every apply method follows the same order: wrap the input in an AIPW_Image,
 * analyze it with value 16 into a fresh AIPWII_AnalysisData, then enhance. Auto filtering uses the
 * library's default parameters from SetEnhanceParam, while applyFilter uses a caller-supplied
 * extended block, refilled from a FilterClass when the filter changes. Bitmap variants return a
 * converted bitmap and Uri variants return the written file path or null, with the last filter and
 * the output-size options kept as state shared across calls.
 */
package com.dordato.weldevikWideEvo.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.elsadex.i2wrapper.AIPW_Options;
import com.elsadex.i2wrapper.I2Wrapper;
import com.elsadex.i2wrapper.classes.AIPWII_AnalysisData;
import com.elsadex.i2wrapper.classes.AIPWII_EnhanceParam;
import com.elsadex.i2wrapper.classes.AIPWII_EnhanceParamExtend;
import com.elsadex.i2wrapper.classes.AIPW_Image;
import com.elsadex.i2wrapper.exception.AIPW_Error;
import com.elsadex.i2wrapper.exception.AIPW_ValidationError;
import com.elsadex.i2wrapper.helpers.BitmapUtil;
import com.elsadex.i2wrapper.helpers.Size;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

import kotlin.Lazy;

import kotlin.LazyKt;

import a5.StringFormatter;

import kotlin.jvm.functions.Function0;

/**
 * This Helper class provides helper methods for initializing I2wrapper and providing methods for applying filters.
 */
public final class I2FiltersHelper {
    /**
     * Archive name handed to the library's initialiser in initI2.
     */
    private static final String DATA_ZIP_FILE = "i2_wrapper_data.zip";
    /**
     * Kotlin-style companion whose getShared resolves the same helper as the shared field.
     */
    public static final Companion Companion = new Companion(null);
    // Lazily resolves the shared instance held by HOLDER
    private static final Lazy<I2FiltersHelper> sharedDelegate = LazyKt.lazy(new Function0<I2FiltersHelper>() {
        @Override
        public I2FiltersHelper invoke() {
            // Evaluated on the first getValue call and returns the object HOLDER built at its
            // class initialisation, so getShared and shared always yield one instance.
            return I2FiltersHelper.HOLDER.INSTANCE.getINSTANCE();
        }
    });
    /** The single helper, for Kotlin callers ({@code I2FiltersHelper.shared}). */
    public static final I2FiltersHelper shared = HOLDER.INSTANCE.getINSTANCE();
    /**
     * Set only by initI2 and null before it; createOutputImageObject reads it for the temp path
     * instead of any context argument.
     */
    private Context context;
    /**
     * Last filter passed to either applyFilter; compared with Objects.equals, so whether a repeat
     * call skips refilling the parameters depends on FilterClass.equals.
     */
    private FilterClass currentlyAppliedFilter;
    /**
     * Read only by the Uri applyFilter to size its output; a zero width or height keeps the source
     * dimension, and null keeps both.
     */
    private AIPW_Options options = new AIPW_Options();

    /**
     * Saves the enhanced image to a new temp JPEG and returns its path. The path is null if the
     * temp directory can't be created or the library did not enhance the image (no file was
     * written, e.g. its licence was refused). The output path comes from this.context, not the context
     * argument, so initI2 must have run first or path building fails on a null context.
     */
    public final String applyAutoFilter(Context context, Uri inputImage) throws AIPW_Error, AIPW_ValidationError, FileNotFoundException {
        AIPWII_AnalysisData analysisData = new AIPWII_AnalysisData();
        AIPWII_EnhanceParam enhanceParam = new AIPWII_EnhanceParam();
        AIPW_Image inputImageObject = new AIPW_Image(context, inputImage);
        // Null options make the output always match the input's dimensions, whatever this.options
        // holds.
        AIPW_Image outputImageObject = createOutputImageObject(inputImageObject, null);
        // Fills analysisData, which the enhance call consumes, so analysis must come first.
        I2Wrapper.AIPWII_AnalyzeImage(inputImageObject, 16, analysisData, null, null, null);
        // Fills enhanceParam with the library's defaults for the same value 16 used in analysis.
        I2Wrapper.AIPWII_SetEnhanceParam(16, enhanceParam);
        int result = I2Wrapper.AIPWII_EnhanceImage(inputImageObject, outputImageObject, analysisData, enhanceParam, null);
        // Zero result yields the path chosen for the output, which is itself null when the temp
        // directory could not be made; any other result yields null.
        return outputImageObject != null && result == 0 ? outputImageObject.file : null;
    }

    /**
     * Enhances a bitmap with extended parameters and returns a new bitmap built from the output
     * buffer. enhanceParamEx is refilled from the filter only when the filter is non-null and
     * either force is set or it differs from the previous one; otherwise it is used exactly as
     * passed. Example: apply A, then A again without force, and the second call relies on
     * enhanceParamEx still holding A's values. The enhance result code is not checked before
     * conversion.
     */
    public final Bitmap applyFilter(Bitmap inputImage, FilterClass currentlyAppliedFilter, boolean force, AIPWII_EnhanceParamExtend enhanceParamEx) throws AIPW_Error, AIPW_ValidationError {
        AIPWII_AnalysisData analysisData = new AIPWII_AnalysisData();
        if (currentlyAppliedFilter != null && (force || !Objects.equals(this.currentlyAppliedFilter, currentlyAppliedFilter))) {
            setEnhanceParamExParams(enhanceParamEx, currentlyAppliedFilter);
        }
        // Stored even when null, so a later non-null filter always counts as changed and gets
        // copied.
        this.currentlyAppliedFilter = currentlyAppliedFilter;
        AIPW_Image inputImageObject = new AIPW_Image(inputImage);
        // Built from the same bitmap, so the output starts with the input's width and height.
        AIPW_Image outputImageObject = new AIPW_Image(inputImage);
        I2Wrapper.AIPWII_AnalyzeImage(inputImageObject, 16, analysisData, null, null, null);
        I2Wrapper.AIPWII_EnhanceImageExtend(inputImageObject, outputImageObject, analysisData, enhanceParamEx, null);
        // Builds the returned bitmap from the output object's buffer and dimensions after
        // enhancement.
        Bitmap convertToBitmap = BitmapUtil.convertToBitmap(outputImageObject.buf, outputImageObject.width, outputImageObject.height);
        return convertToBitmap;
    }

    /**
     * Only the marker constructor calls this, and only HOLDER calls that, keeping one instance.
     */
    private I2FiltersHelper() {
    }

    /**
     * Bitmap form of auto filtering: default parameters, output the size of the input, and the
     * enhance result code is not checked before the buffer is converted.
     */
    public final Bitmap applyAutoFilter(Bitmap inputImage) throws AIPW_Error, AIPW_ValidationError {
        AIPWII_AnalysisData analysisData = new AIPWII_AnalysisData();
        AIPWII_EnhanceParam enhanceParam = new AIPWII_EnhanceParam();
        AIPW_Image inputImageObject = new AIPW_Image(inputImage);
        AIPW_Image outputImageObject = new AIPW_Image(inputImage);
        I2Wrapper.AIPWII_AnalyzeImage(inputImageObject, 16, analysisData, null, null, null);
        I2Wrapper.AIPWII_SetEnhanceParam(16, enhanceParam);
        I2Wrapper.AIPWII_EnhanceImage(inputImageObject, outputImageObject, analysisData, enhanceParam, null);
        return BitmapUtil.convertToBitmap(outputImageObject.buf, outputImageObject.width, outputImageObject.height);
    }

    /**
     * Delegates to the private constructor; HOLDER invokes it with null.
     */
    public I2FiltersHelper(DefaultConstructorMarker defaults) {
        this();
    }

    /**
     * Uri form of applyFilter, with the same refill rule for enhanceParamEx and the same
     * remembered filter. The input is read through the given context, but the output path comes
     * from this.context, so initI2 must have run first. Returns the output file path when
     * enhancement returns zero, else null.
     */
    public final String applyFilter(Context context, Uri inputImage, FilterClass currentlyAppliedFilter, boolean force, AIPWII_EnhanceParamExtend enhanceParamEx) throws AIPW_Error, AIPW_ValidationError, FileNotFoundException {
        AIPWII_AnalysisData analysisData = new AIPWII_AnalysisData();
        if (currentlyAppliedFilter != null && (force || !Objects.equals(this.currentlyAppliedFilter, currentlyAppliedFilter))) {
            setEnhanceParamExParams(enhanceParamEx, currentlyAppliedFilter);
        }
        this.currentlyAppliedFilter = currentlyAppliedFilter;
        AIPW_Image inputImageObject = new AIPW_Image(context, inputImage);
        // Passes this.options so the output may be resized, unlike the auto filter, which passes
        // null.
        AIPW_Image outputImageObject = createOutputImageObject(inputImageObject, this.options);
        I2Wrapper.AIPWII_AnalyzeImage(inputImageObject, 16, analysisData, null, null, null);
        int result = I2Wrapper.AIPWII_EnhanceImageExtend(inputImageObject, outputImageObject, analysisData, enhanceParamEx, null);
        return outputImageObject != null && result == 0 ? outputImageObject.file : null;
    }

    /**
     * Describes a file-backed output with type 0 and file format 2 at a temp JPEG path, sized from
     * options or the input. Example: a 4000x3000 input with options width 1600 and height 0 gives
     * a 1600x3000 output, because each dimension falls back to the source separately.
     */
    private final AIPW_Image createOutputImageObject(AIPW_Image inputImageObject, AIPW_Options options) {
        AIPW_Image outputImageObject = new AIPW_Image();
        outputImageObject.type = 0;
        outputImageObject.fileFormat = 2;
        // Uses the stored context, not a parameter, and is null when the temp directory can't be
        // made.
        outputImageObject.file = generateTempFilePath(this.context, "jpg");
        // For an input of type 0 the size is read from its file, otherwise from its width and
        // height fields.
        Size size = inputImageObject.type == 0 ? BitmapUtil.getSize(inputImageObject.file) : new Size(inputImageObject.width, inputImageObject.height);
        if (options == null) {
            outputImageObject.width = size.getWidth();
            outputImageObject.height = size.getHeight();
        } else {
            int width = options.width;
            outputImageObject.width = width == 0 ? size.getWidth() : width;
            int height = options.height;
            outputImageObject.height = height == 0 ? size.getHeight() : height;
        }
        return outputImageObject;
    }

    /**
     * Returns filesDir/temp/<System.nanoTime()>.<suffix>, creating the temp directory if absent,
     * or null if it neither exists nor could be made. mkdir creates only the last level, so
     * filesDir must already exist. A null context throws at the first getFilesDir call.
     */
    private final String generateTempFilePath(Context context, String suffix) {
        String separator;
        // separator is assigned inside the argument list so the returned path can reuse it.
        File tempDir = new File(StringFormatter.join(new StringBuilder().append(context.getFilesDir().toString()), separator = File.separator, "temp"));
        if (tempDir.exists() || tempDir.mkdir()) {
            return context.getFilesDir().getPath() + separator + "temp" + separator + System.nanoTime() + "." + suffix;
        }
        return null;
    }

    /**
     * Copies every value of the filter's setup, preference and structure groups into the matching
     * nested fields of enhanceParamEx, in place. The caller's object is changed, and its nested
     * objects and the filter's groups must be non-null or a field access throws.
     */
    private final void setEnhanceParamExParams(AIPWII_EnhanceParamExtend enhanceParamEx, FilterClass filter) {
        enhanceParamEx.outputType = filter.getOutputType();
        enhanceParamEx.autoRedEye = filter.getAutoRedEye();
        enhanceParamEx.setupUserParam.setupSwitch = filter.getSetupUserParam().getSetupSwitch();
        enhanceParamEx.setupUserParam.autoExposureLevel = filter.getSetupUserParam().getAutoExposureLevel();
        enhanceParamEx.setupUserParam.autoWhiteBalanceLevel = filter.getSetupUserParam().getAutoWhiteBalanceLevel();
        enhanceParamEx.setupUserParam.dcmy.density.c = filter.getSetupUserParam().getDcmy().getDensity().getC();
        enhanceParamEx.setupUserParam.dcmy.density.m = filter.getSetupUserParam().getDcmy().getDensity().getM();
        enhanceParamEx.setupUserParam.dcmy.density.y = filter.getSetupUserParam().getDcmy().getDensity().getY();
        enhanceParamEx.setupUserParam.dcmy.cmy.c = filter.getSetupUserParam().getDcmy().getCmy().getC();
        enhanceParamEx.setupUserParam.dcmy.cmy.m = filter.getSetupUserParam().getDcmy().getCmy().getM();
        enhanceParamEx.setupUserParam.dcmy.cmy.y = filter.getSetupUserParam().getDcmy().getCmy().getY();
        enhanceParamEx.setupUserParam.dcmy.balance.c = filter.getSetupUserParam().getDcmy().getBalance().getC();
        enhanceParamEx.setupUserParam.dcmy.balance.m = filter.getSetupUserParam().getDcmy().getBalance().getM();
        enhanceParamEx.setupUserParam.dcmy.balance.y = filter.getSetupUserParam().getDcmy().getBalance().getY();
        enhanceParamEx.setupUserParam.gamma = filter.getSetupUserParam().getGamma();
        enhanceParamEx.setupUserParam.hypertone.mode = filter.getSetupUserParam().getHypertone().getMode();
        enhanceParamEx.setupUserParam.hypertone.highlightKey = filter.getSetupUserParam().getHypertone().getHighlightKey();
        enhanceParamEx.setupUserParam.hypertone.shadowKey = filter.getSetupUserParam().getHypertone().getShadowKey();
        enhanceParamEx.preferenceUserParam.monotone.monotoneLevel = filter.getPreferenceUserParam().getMonotone().getMonotoneLevel();
        enhanceParamEx.preferenceUserParam.monotone.monotoneBalance.c = filter.getPreferenceUserParam().getMonotone().getMonotoneBalance().getC();
        enhanceParamEx.preferenceUserParam.monotone.monotoneBalance.m = filter.getPreferenceUserParam().getMonotone().getMonotoneBalance().getM();
        enhanceParamEx.preferenceUserParam.monotone.monotoneBalance.y = filter.getPreferenceUserParam().getMonotone().getMonotoneBalance().getY();
        enhanceParamEx.preferenceUserParam.sceneCurve = filter.getPreferenceUserParam().getSceneCurve();
        enhanceParamEx.preferenceUserParam.colorTable.shadowGamma = filter.getPreferenceUserParam().getColorTable().getShadowGamma();
        enhanceParamEx.preferenceUserParam.colorTable.middleGamma = filter.getPreferenceUserParam().getColorTable().getMiddleGamma();
        enhanceParamEx.preferenceUserParam.colorTable.highlightGamma = filter.getPreferenceUserParam().getColorTable().getHighlightGamma();
        enhanceParamEx.preferenceUserParam.colorTable.shadowBalance.c = filter.getPreferenceUserParam().getColorTable().getShadowBalance().getC();
        enhanceParamEx.preferenceUserParam.colorTable.shadowBalance.m = filter.getPreferenceUserParam().getColorTable().getShadowBalance().getM();
        enhanceParamEx.preferenceUserParam.colorTable.shadowBalance.y = filter.getPreferenceUserParam().getColorTable().getShadowBalance().getY();
        enhanceParamEx.preferenceUserParam.colorTable.middleBalance.c = filter.getPreferenceUserParam().getColorTable().getMiddleBalance().getC();
        enhanceParamEx.preferenceUserParam.colorTable.middleBalance.m = filter.getPreferenceUserParam().getColorTable().getMiddleBalance().getM();
        enhanceParamEx.preferenceUserParam.colorTable.middleBalance.y = filter.getPreferenceUserParam().getColorTable().getMiddleBalance().getY();
        enhanceParamEx.preferenceUserParam.colorTable.highlightBalance.c = filter.getPreferenceUserParam().getColorTable().getHighlightBalance().getC();
        enhanceParamEx.preferenceUserParam.colorTable.highlightBalance.m = filter.getPreferenceUserParam().getColorTable().getHighlightBalance().getM();
        enhanceParamEx.preferenceUserParam.colorTable.highlightBalance.y = filter.getPreferenceUserParam().getColorTable().getHighlightBalance().getY();
        enhanceParamEx.preferenceUserParam.colorTable.chroma = filter.getPreferenceUserParam().getColorTable().getChroma();
        enhanceParamEx.preferenceUserParam.colorTable.mode = filter.getPreferenceUserParam().getColorTable().getMode();
        enhanceParamEx.preferenceUserParam.colorTable.whiteKeep = filter.getPreferenceUserParam().getColorTable().getWhiteKeep();
        enhanceParamEx.preferenceUserParam.chroma = filter.getPreferenceUserParam().getChroma();
        enhanceParamEx.preferenceUserParam.colorCorrection = filter.getPreferenceUserParam().getColorCorrection();
        enhanceParamEx.preferenceUserParam.skinColor.hue = filter.getPreferenceUserParam().getSkinColor().getHue();
        enhanceParamEx.preferenceUserParam.skinColor.saturation = filter.getPreferenceUserParam().getSkinColor().getSaturation();
        enhanceParamEx.preferenceUserParam.skinColor.lightness = filter.getPreferenceUserParam().getSkinColor().getLightness();
        enhanceParamEx.preferenceUserParam.skinColor.tone = filter.getPreferenceUserParam().getSkinColor().getTone();
        enhanceParamEx.preferenceUserParam.rgbcmy.hue.rgb.r = filter.getPreferenceUserParam().getRgbcmy().getHue().getRgb().getR();
        enhanceParamEx.preferenceUserParam.rgbcmy.hue.rgb.g = filter.getPreferenceUserParam().getRgbcmy().getHue().getRgb().getG();
        enhanceParamEx.preferenceUserParam.rgbcmy.hue.rgb.b = filter.getPreferenceUserParam().getRgbcmy().getHue().getRgb().getB();
        enhanceParamEx.preferenceUserParam.rgbcmy.hue.cmy.c = filter.getPreferenceUserParam().getRgbcmy().getHue().getCmy().getC();
        enhanceParamEx.preferenceUserParam.rgbcmy.hue.cmy.m = filter.getPreferenceUserParam().getRgbcmy().getHue().getCmy().getM();
        enhanceParamEx.preferenceUserParam.rgbcmy.hue.cmy.y = filter.getPreferenceUserParam().getRgbcmy().getHue().getCmy().getY();
        enhanceParamEx.preferenceUserParam.rgbcmy.saturation.rgb.r = filter.getPreferenceUserParam().getRgbcmy().getSaturation().getRgb().getR();
        enhanceParamEx.preferenceUserParam.rgbcmy.saturation.rgb.g = filter.getPreferenceUserParam().getRgbcmy().getSaturation().getRgb().getG();
        enhanceParamEx.preferenceUserParam.rgbcmy.saturation.rgb.b = filter.getPreferenceUserParam().getRgbcmy().getSaturation().getRgb().getB();
        enhanceParamEx.preferenceUserParam.rgbcmy.saturation.cmy.c = filter.getPreferenceUserParam().getRgbcmy().getSaturation().getCmy().getC();
        enhanceParamEx.preferenceUserParam.rgbcmy.saturation.cmy.m = filter.getPreferenceUserParam().getRgbcmy().getSaturation().getCmy().getM();
        enhanceParamEx.preferenceUserParam.rgbcmy.saturation.cmy.y = filter.getPreferenceUserParam().getRgbcmy().getSaturation().getCmy().getY();
        enhanceParamEx.preferenceUserParam.rgbcmy.brightness.rgb.r = filter.getPreferenceUserParam().getRgbcmy().getBrightness().getRgb().getR();
        enhanceParamEx.preferenceUserParam.rgbcmy.brightness.rgb.g = filter.getPreferenceUserParam().getRgbcmy().getBrightness().getRgb().getG();
        enhanceParamEx.preferenceUserParam.rgbcmy.brightness.rgb.b = filter.getPreferenceUserParam().getRgbcmy().getBrightness().getRgb().getB();
        enhanceParamEx.preferenceUserParam.rgbcmy.brightness.cmy.c = filter.getPreferenceUserParam().getRgbcmy().getBrightness().getCmy().getC();
        enhanceParamEx.preferenceUserParam.rgbcmy.brightness.cmy.m = filter.getPreferenceUserParam().getRgbcmy().getBrightness().getCmy().getM();
        enhanceParamEx.preferenceUserParam.rgbcmy.brightness.cmy.y = filter.getPreferenceUserParam().getRgbcmy().getBrightness().getCmy().getY();
        enhanceParamEx.structureUserParam.magnify = filter.getStructureUserParam().getMagnify();
        enhanceParamEx.structureUserParam.beautifulSkin = filter.getStructureUserParam().getBeautifulSkin();
        enhanceParamEx.structureUserParam.beautifulSkinPower = filter.getStructureUserParam().getBeautifulSkinPower();
        enhanceParamEx.structureUserParam.sharpness = filter.getStructureUserParam().getSharpness();
        enhanceParamEx.structureUserParam.sharpnessPower = filter.getStructureUserParam().getSharpnessPower();
        enhanceParamEx.structureUserParam.noiseReduction = filter.getStructureUserParam().getNoiseReduction();
        enhanceParamEx.structureUserParam.noiseReductionPower = filter.getStructureUserParam().getNoiseReductionPower();
        enhanceParamEx.structureUserParam.textureEnhance = filter.getStructureUserParam().getTextureEnhance();
        enhanceParamEx.structureUserParam.textureEnhancePower = filter.getStructureUserParam().getTextureEnhancePower();
        enhanceParamEx.structureUserParam.softFocus = filter.getStructureUserParam().getSoftFocus();
        enhanceParamEx.structureUserParam.softFocusPower = filter.getStructureUserParam().getSoftFocusPower();
    }

    /**
     * Options later read by the Uri applyFilter.
     */
    public final AIPW_Options getOptions() {
        return this.options;
    }

    /**
     * Takes effect on the next Uri applyFilter; null makes output keep the source size.
     */
    public final void setOptions(AIPW_Options options) {
        this.options = options;
    }

    /**
     * Initialises the library with the data archive name, a key string and the context, and
     * returns its code unchanged. The context is stored even when the code reports failure, so
     * callers must check the result themselves. Must run before either Uri method, since they
     * build paths from the stored context.
     */
    public final int initI2(Context context) {
        int returnCode = I2Wrapper.AIPWII_I2WrapperInitialize(DATA_ZIP_FILE, "I2_WRAPPER_LICENSE_KEY_PLACEHOLDER", context);
        this.context = context;
        return returnCode;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaults) {
            this();
        }

        private Companion() {
        }

        /**
         * Resolves through the lazy delegate, giving the same object as the shared field.
         */
        public final I2FiltersHelper getShared() {
            return (I2FiltersHelper) I2FiltersHelper.sharedDelegate.getValue();
        }
    }

    /**
     * Creates the helper during its own class initialisation, which the JVM runs once, so every
     * accessor sees one instance.
     */
    public static final class HOLDER {
        public static final HOLDER INSTANCE = new HOLDER();
        private static final I2FiltersHelper helper = new I2FiltersHelper(null);

        private HOLDER() {
        }

        public final I2FiltersHelper getINSTANCE() {
            return helper;
        }
    }
}
