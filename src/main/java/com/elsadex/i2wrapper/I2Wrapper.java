package com.elsadex.i2wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import com.elsadex.i2wrapper.classes.AIPWII_AnalysisData;
import com.elsadex.i2wrapper.classes.AIPWII_EnhanceParam;
import com.elsadex.i2wrapper.classes.AIPWII_EnhanceParamExtend;
import com.elsadex.i2wrapper.classes.AIPWII_FaceInfo;
import com.elsadex.i2wrapper.classes.AIPWII_TagData;
import com.elsadex.i2wrapper.classes.AIPW_Image;
import com.elsadex.i2wrapper.classes.AIPW_LicenseFileInfo;
import com.elsadex.i2wrapper.exception.AIPW_Error;
import com.elsadex.i2wrapper.exception.AIPW_ValidationError;
import com.elsadex.i2wrapper.helpers.BitmapUtil;
import com.elsadex.i2wrapper.helpers.FileUtil;
import com.elsadex.i2wrapper.helpers.JNAUtil;
import com.elsadex.i2wrapper.helpers.RuntimeUtil;
import com.elsadex.i2wrapper.helpers.Size;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_AnalysisData;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_EnhanceParam;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_EnhanceParamExtend;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_FaceInfo;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_TagData;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPW_Image;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPW_LicenseFileInfo;
import com.google.gson.Gson;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.WString;

import checkparam.AnalyzeCheckResult;
import checkparam.EnhanceCheckResult;
import checkparam.EnhanceExtendCheckResult;
import checkparam.SetParamCheckResult;
import checkparam.SingleArgCheckResult;

import config.ConfigStore;

import logging.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.Collections;

import lombok.SneakyThrows;

import app.lens.ClassUtil;

/**
 * [AIPWII_IntegratedEnhanceImage] Integrated Functional API that return
 * an enhanced image.
 * On this API, calls AIPII_AnalyzeImage, AIPII_EnhanceImageExtend
 * The options information in the external file is reflected
 * in the enhanced parameter information.
 *
 * [AIPWII_Initialize] Initialize the library.
 *
 * [AIPWII_GetLicenseFileInfo] Get license information
 *
 * [AIPWII_AnalyzeImage] Analyze the image and set the result as analysisData
 *
 * [AIPWII_SetEnhanceParam] Set enhancement parameter information.
 *
 * [AIPWII_SetEnhanceParamExtend] Set extended
 * enhancement parameter information.
 *
 * [AIPWII_EnhanceImage] Enhance image
 *
 * [AIPWII_EnhanceImageExtend] Enhance image extended
 */
public class I2Wrapper {

    // ffaipii Library
    static {
        // Runs once, when the class is first loaded, and binds every native method declared at the
        // bottom of this class to the ffaipii shared library through JNA direct mapping. If the
        // library cannot be loaded, class initialization fails before any API here can run. The
        // options map enables Library.OPTION_ALLOW_OBJECTS for these registered methods.
        Native.register(
                I2Wrapper.class,
                NativeLibrary.getInstance("ffaipii",
                        Collections.singletonMap(
                                Library.OPTION_ALLOW_OBJECTS, Boolean.TRUE))
        );
    }

    /**
     * Folder name passed to FileUtil.cleanUpFolder at initialization.
     */
    public static final String TEMP_DIR_NAME = "I2Wrapper_Temp";

    /**
     * Environment variable that receives the unpacked data directory just before the native
     * library is initialized.
     */
    private static final String FFAIPII_CONFIG_PARAM = "FFAIPII10_CONFIG_PATH";
    private static final String DATA_ZIP_NAME = "data.zip";
    private static final String DATA_DIR_NAME = "data/";
    /**
     * Maximum length, in characters, allowed for an input profile path before it is passed to the
     * native library.
     */
    private static final int MAX_INPUT_PROFILE_FILE_LENGTH = 1024;
    /**
     * Relative to the unpacked data directory. It is joined after the temp path and DATA_DIR_NAME
     * whenever the input is Display P3.
     */
    private static final String DISPLAY_P3_PROFILE_PATH = "/Param/Profiles/Input/Dsc/DscInputDisplayP3.prf";

    /**
     * Set only by AIPWII_I2WrapperInitialize. Until then it is null, and the Uri entry points
     * reject it through validateNullObject on contextRef.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Prohibit constructor
     */
    private I2Wrapper() {
    }

    /**
     * Get temp directory under the app data directory
     *
     * @param context Context
     * @return Temp directory path
     */
    private static String getTempDirPath(Context context) {
        // A "tmp" folder next to getFilesDir(). For example, ".../files" gives ".../tmp/". The
        // trailing slash is kept because file and folder names are appended to this path.
        return context.getFilesDir().getParent() + "/tmp/";
    }


    /**
     * Support function of the AIPWII_IntegratedEnhanceImage APIs.
     * <p>
     * Analyzes the input image, sets the extended enhancement parameters
     * (read from the mode file when one is given) and enhances the image into outImage.
     *
     * @param inImage  Input image
     * @param options  Enhancement options
     * @param outImage Output image
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    private static void AIPWII_IntegratedEnhanceImage(AIPW_Image inImage, AIPW_Options options, AIPW_Image outImage)
            throws AIPW_Error, AIPW_ValidationError {
        Logger2.debug("[Start] [Support function] AIPWII_IntegratedEnhanceImage");

        // Option
        if (options == null) {
            // A null options object means all defaults. The defaults still go through validate.
            options = new AIPW_Options();
        }
        options.validate("options");

        // Analyze image
        AIPWII_AnalysisData analysisData = new AIPWII_AnalysisData();
        String inputProfileFile = options.inputProfileFile;
        AIPWII_TagData tagExifData = null;
        // Exif tag data is passed only when the input carries Exif bytes. The size is taken from
        // the buffer itself, so the two never disagree.
        if (inImage.exifDataBuf != null) {
            tagExifData = new AIPWII_TagData();
            tagExifData.tagDataBuf = inImage.exifDataBuf;
            tagExifData.tagDataSize = tagExifData.tagDataBuf.length;
        }
        // For Display P3 input, options.inputProfileFile is ignored. The bundled profile inside
        // the unpacked data directory is used instead, so AIPWII_I2WrapperInitialize must already
        // have unpacked the data. The edit value 16 matches the enhancePart passed to
        // AIPWII_SetEnhanceParamExtend below, so change the two together.
        int res = AIPWII_AnalyzeImage(inImage, 16, analysisData,
                (inImage.isDisplayP3 ? (getTempDirPath(contextRef.get()) + DATA_DIR_NAME + DISPLAY_P3_PROFILE_PATH) : inputProfileFile),
                tagExifData, null);
        // The native layer signals success with 0. Any other value is rethrown as AIPW_Error
        // carrying that code.
        if (res != 0) {
            String err = "AIPWII_IntegratedEnhanceImage Error: ";
            err += res;
            Logger2.error(err);
            Logger2.debug("[End] [Support function] AIPII_IntegratedEnhanceImage Error");
            throw new AIPW_Error(res);
        }

        // Enhance image
        AIPWII_EnhanceParamExtend enhanceParamExtend = new AIPWII_EnhanceParamExtend();
        // Without a mode file, the native defaults for part 16 fill enhanceParamExtend. With a
        // mode file, the parsed JSON replaces the object entirely and AIPWII_SetEnhanceParamExtend
        // is not called at all.
        String modeFile = options.modeFile;
        if (modeFile == null) {
            res = AIPWII_SetEnhanceParamExtend(16, enhanceParamExtend);
            if (res != 0) {
                String err = "AIPWII_IntegratedEnhanceImage Error: ";
                err += res;
                Logger2.error(err);
                Logger2.debug("[End] [Support function] AIPII_IntegratedEnhanceImage Error");
                throw new AIPW_Error(res);
            }
        } else {
            // Every failure to open or parse the mode file, including a missing file, is reported
            // as error code 40003 and not as a native code.
            try (FileReader reader = new FileReader(modeFile)) {
                Gson gson = new Gson();
                Object rawObject = gson.fromJson(reader, TypeToken.get(AIPWII_EnhanceParamExtend.class));
                enhanceParamExtend = ClassUtil.wrap(AIPWII_EnhanceParamExtend.class).cast(rawObject);
            } catch (Exception e) {
                String err = "AIPWII_IntegratedEnhanceImage Error: ";
                err += res;
                Logger2.error(err);
                Logger2.debug("[End] [Support function] AIPII_IntegratedEnhanceImage Error");
                throw new AIPW_Error(40003);
            }
        }

        // Set width height for output image
        Size size;
        // A file-backed input (type 0) takes its size from the file. A memory input uses its own
        // width and height fields.
        if (inImage.type == 0) {
            size = BitmapUtil.getSize(inImage.file);
        } else {
            size = new Size(inImage.width, inImage.height);
        }

        // A zero width or height in the options keeps that dimension of the input. Each axis is
        // resolved on its own and aspect ratio is not kept: options of 800 x 0 on a 4000 x 3000
        // input give an 800 x 3000 output.
        int width = options.width;
        outImage.width = (width == 0) ? size.getWidth() : width;
        int height = options.height;
        outImage.height = (height == 0) ? size.getHeight() : height;

        // Set file format for output image or create new space with memory for output image
        if (outImage.type == 0) {
            // File output: the native call writes to outImage.file in this format, and no buffer
            // is allocated.
            outImage.fileFormat = options.outputFileFormat;
        } else {
            // Memory output: the buffer is sized from the resolved output width, height and
            // memFormat, and is allocated here before the native enhance call, which writes into
            // it. A sizing exception and a shortage of available memory both map to error code
            // 40001.
            long availableMemory = RuntimeUtil.getAvailableMemory();
            int size2;
            try {
                size2 = BitmapUtil.calculateBufferSize(outImage.width, outImage.height, outImage.memFormat);
            } catch (Exception e) {
                String err = e.getMessage();
                Logger2.error(err);
                throw new AIPW_Error(40001);
            }
            // availableMemory is a long and size2 an int, so the comparison is done in long.
            if (availableMemory < size2) {
                String err = "Cannot allocate memory";
                Logger2.error(err);
                throw new AIPW_Error(40001);
            }
            outImage.buf = new byte[size2];
        }

        // Enhance
        res = AIPWII_EnhanceImageExtend(inImage, outImage, analysisData, enhanceParamExtend, null);
        if (res != 0) {
            String err = "AIPWII_IntegratedEnhanceImage Error: ";
            err += res;
            Logger2.error(err);
            Logger2.debug("[End] [Support function] AIPII_IntegratedEnhanceImage Error");
            throw new AIPW_Error(res);
        }
        Logger2.debug("[End] [Support function] AIPII_IntegratedEnhanceImage successfully");
    }

    /**
     * Parameter check counterpart of AIPWII_IntegratedEnhanceImage.
     * <p>
     * Validates the arguments and builds the native call arguments
     * without calling the native enhancement.
     *
     * @param inImage  inImage
     * @param options  options
     * @param outImage outImage
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static EnhanceCheckResult AIPWII_IntegratedEnhanceImage_CheckParam(
            AIPW_Image inImage, AIPW_Options options, AIPW_Image outImage)
            throws AIPW_Error, AIPW_ValidationError {
        // Option
        if (options == null) {
            options = new AIPW_Options();
        }
        options.validate("options");

        // Analyze image
        AIPWII_AnalysisData analysisData = new AIPWII_AnalysisData();
        String inputProfileFile = options.inputProfileFile;

        AIPWII_TagData tagExifData = null;
        if (inImage != null && inImage.exifDataBuf != null) {
            tagExifData = new AIPWII_TagData();
            tagExifData.tagDataBuf = inImage.exifDataBuf;
            tagExifData.tagDataSize = tagExifData.tagDataBuf.length;
        }

        AnalyzeCheckResult res1 = AIPWII_AnalyzeImage_CheckParam(
                inImage, 16, analysisData,
                ((inImage != null && inImage.isDisplayP3) ? (getTempDirPath(contextRef.get()) + DATA_DIR_NAME + DISPLAY_P3_PROFILE_PATH) : inputProfileFile),
                tagExifData, null);

        // Enhance image
        AIPWII_EnhanceParamExtend enhanceParamExtend;

        String modeFile = options.modeFile;
        if (options.modeFile == null) {
            enhanceParamExtend = new AIPWII_EnhanceParamExtend();
            // Unlike the other CheckParam methods, this one does call the native
            // AIPWII_SetEnhanceParamExtend, which fills the default parameters.
            int res = AIPWII_SetEnhanceParamExtend(16, enhanceParamExtend);
            if (res != 0) {
                throw new AIPW_Error(res);
            }
        } else {
            try (FileReader reader = new FileReader(modeFile)) {
                Gson gson = new Gson();
                Object rawObject = gson.fromJson(reader, TypeToken.get(AIPWII_EnhanceParamExtend.class));
                enhanceParamExtend = ClassUtil.wrap(AIPWII_EnhanceParamExtend.class).cast(rawObject);
            } catch (Exception e) {
                throw new AIPW_Error(40003);
            }
        }

        // Set width height for output image
        Size size;
        if (inImage.type == 0) {
            size = BitmapUtil.getSize(inImage.file);
        } else {
            size = new Size(inImage.width, inImage.height);
        }
        int width = options.width;
        outImage.width = (width == 0) ? size.getWidth() : width;
        int height = options.height;
        outImage.height = (height == 0) ? size.getHeight() : height;

        // Set file format for output image or create new space with memory for output image
        if (outImage.type == 0) {
            outImage.fileFormat = options.outputFileFormat;
        } else {
            long availableMemory = RuntimeUtil.getAvailableMemory();
            int size2;
            try {
                size2 = BitmapUtil.calculateBufferSize(outImage.width, outImage.height, outImage.memFormat);
            } catch (Exception e) {
                throw new AIPW_Error(40001);
            }
            if (availableMemory < size2) {
                throw new AIPW_Error(40001);
            }
            // The check path also allocates the full output buffer, so it is subject to the same
            // memory check.
            outImage.buf = new byte[size2];
        }

        EnhanceExtendCheckResult res2 = AIPWII_EnhanceImageExtend_CheckParam(inImage, outImage, analysisData,
                enhanceParamExtend, null);

        // The result combines the images and enhancement parameters built by the enhance check
        // with the input profile built by the analyze check.
        return new EnhanceCheckResult(res2.inImage, res2.outImage, res1.inputProfile, res2.enhanceParam);
    }

    /**
     * Parameter check counterpart of AIPWII_IntegratedEnhanceImage (Uri -> file).
     *
     * @param inImageUri Uri of input image
     * @param toFile     Result file path
     * @param options    options
     * @throws AIPW_Error            Exception
     * @throws AIPW_ValidationError  Exception
     * @throws FileNotFoundException Exception
     */
    public static EnhanceCheckResult AIPWII_IntegratedEnhanceImage_CheckParam(
            Uri inImageUri, String toFile, AIPW_Options options)
            throws AIPW_Error, AIPW_ValidationError, FileNotFoundException {
        AIPW_ValidationError.validateNullObject(contextRef, "contextRef");
        AIPW_ValidationError.validateNullObject(inImageUri, "imageUri");
        AIPW_ValidationError.validateNullObject(toFile, "toFile");
        AIPW_ValidationError.validateEmptyString(toFile, "toFile");

        AIPW_Image inImage = new AIPW_Image(contextRef.get(), inImageUri);
        // Type 0 is a file-backed output written to outImage.file. Type 1 is a memory output whose
        // buffer the support function allocates.
        AIPW_Image outImage = new AIPW_Image(0);
        outImage.file = toFile;

        return AIPWII_IntegratedEnhanceImage_CheckParam(inImage, options, outImage);
    }

    /**
     * Parameter check counterpart of AIPWII_IntegratedEnhanceImage (Uri -> memory).
     *
     * @param imageUri Uri of input image
     * @param options  options
     * @throws AIPW_Error            Exception
     * @throws AIPW_ValidationError  Exception
     * @throws FileNotFoundException Exception
     */
    public static EnhanceCheckResult AIPWII_IntegratedEnhanceImage_CheckParam(
            Uri imageUri, AIPW_Options options)
            throws AIPW_Error, AIPW_ValidationError, FileNotFoundException {
        AIPW_ValidationError.validateNullObject(contextRef, "contextRef");
        AIPW_ValidationError.validateNullObject(imageUri, "imageUri");

        AIPW_Image inImage = new AIPW_Image(contextRef.get(), imageUri);
        // Type 1 output: the buffer is allocated later, from the resolved output size.
        AIPW_Image outImage = new AIPW_Image(1);

        return AIPWII_IntegratedEnhanceImage_CheckParam(inImage, options, outImage);
    }

    /**
     * Parameter check counterpart of AIPWII_IntegratedEnhanceImage (Bitmap -> file).
     *
     * @param inImageBitmap inImageBitmap
     * @param toFile        Result file path
     * @param options       options
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static EnhanceCheckResult AIPWII_IntegratedEnhanceImage_CheckParam(
            Bitmap inImageBitmap, String toFile, AIPW_Options options)
            throws AIPW_Error, AIPW_ValidationError {
        AIPW_ValidationError.validateNullObject(inImageBitmap, "inImage");
        AIPW_ValidationError.validateNullObject(toFile, "toFile");
        AIPW_ValidationError.validateEmptyString(toFile, "toFile");

        AIPW_Image inImage = new AIPW_Image(inImageBitmap);
        AIPW_Image outImage = new AIPW_Image(0);
        outImage.file = toFile;

        return AIPWII_IntegratedEnhanceImage_CheckParam(inImage, options, outImage);
    }

    /**
     * Parameter check counterpart of AIPWII_IntegratedEnhanceImage (Bitmap -> memory).
     *
     * @param inImageBitmap inImageBitmap
     * @param options       options
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static EnhanceCheckResult AIPWII_IntegratedEnhanceImage_CheckParam(
            Bitmap inImageBitmap, AIPW_Options options)
            throws AIPW_Error, AIPW_ValidationError {
        AIPW_ValidationError.validateNullObject(inImageBitmap, "inImage");

        AIPW_Image inImage = new AIPW_Image(inImageBitmap);
        AIPW_Image outImage = new AIPW_Image(1);

        return AIPWII_IntegratedEnhanceImage_CheckParam(inImage, options, outImage);
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------
    // Wrappers of the native functions
    // -------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * AIPWII_I2WrapperInitialize method
     *
     * @param assetsDataName Data name file.
     * @param licenseId      License ID
     * @param context        Context
     * @return Error code of the initialization
     */
    @SneakyThrows
    public static int AIPWII_I2WrapperInitialize(String assetsDataName, String licenseId, Context context) {
        // @SneakyThrows lets AIPW_Error and the validation exceptions leave this method without
        // being declared.
        AIPW_ValidationError.validateNullObject(assetsDataName, "assetsDataName");
        AIPW_ValidationError.validateNullObject(licenseId, "licenseId");
        AIPW_ValidationError.validateNullObject(context, "context");

        // Only the application context is kept, and only weakly, so no Activity passed in as
        // context is retained by this static field.
        contextRef = new WeakReference<>(context.getApplicationContext());
        String tempDirPath = getTempDirPath(context);

        // Setting path
        String dataZipPath = tempDirPath + DATA_ZIP_NAME;
        String dataDirPath = tempDirPath + DATA_DIR_NAME;
        // The configured "writer.file" value is rewritten in ConfigStore to a path under the
        // unpacked data directory.
        String writerFileName = ConfigStore.get("writer.file");
        writerFileName = dataDirPath + writerFileName;
        ConfigStore.values.put("writer.file", writerFileName);

        Logger2.debug("[Start] AIPWII_I2WrapperInitialize");

        // Remove old data
        FileUtil.cleanUpFolder(context, TEMP_DIR_NAME);

        // Create tmp folder
        File tmp = new File(tempDirPath);
        // mkdir, not mkdirs, creates only the last path segment. Its parent is the app's data
        // directory.
        if (!tmp.exists()) {
            // Create file
            if (!tmp.mkdir()) {
                throw new AIPW_Error(12006);
            }
        }

        // copy data in assets to data.zip in the temp folder
        if (!FileUtil.copyFromAsset(context, assetsDataName, dataZipPath)) {
            throw new AIPW_Error(12004);
        }

        // Unzip data.zip
        if (!FileUtil.unzip(dataZipPath, tempDirPath)) {
            throw new AIPW_Error(12005);
        }

        // Setting config path
        StandardLibrary.setenv(FFAIPII_CONFIG_PARAM, dataDirPath, 1);

        // Initialize ffaipii library
        int res = AIPWII_Initialize(licenseId, context);
        Logger2.debug("ErrorCode = " + res);
        Logger2.debug("[End] AIPWII_I2WrapperInitialize");
        return res;
    }

    /**
     * AIPWII_Initialize method
     *
     * @param licenseId License ID
     * @param context   Context
     * @return Error code of the initialization
     * @throws AIPW_ValidationError Exception
     */
    public static int AIPWII_Initialize(String licenseId, Context context) throws AIPW_ValidationError {
        Logger2.debug("[Start] AIPWII_Initialize");
        AIPW_ValidationError.validateNullObject(licenseId, "licenseId");
        AIPW_ValidationError.validateNullObject(context, "context");

        // The license ID reaches the native library as a WString. The context is validated but is
        // not passed to the native call.
        int res = AIPII_Initialize(JNAUtil.convertToWString(licenseId));
        Logger2.debug("ErrorCode = " + res);
        Logger2.debug("[End] AIPWII_Initialize");
        return res;
    }

    /**
     * Parameter check counterpart of AIPWII_Initialize.
     * <p>
     * Validates the arguments and builds the native call arguments
     * without calling the native function.
     *
     * @param licenseId License ID
     * @param context   Context
     * @throws AIPW_ValidationError Exception
     */
    public static SingleArgCheckResult AIPWII_Initialize_CheckParam(String licenseId, Context context)
            throws AIPW_ValidationError {
        AIPW_ValidationError.validateNullObject(licenseId, "licenseId");
        AIPW_ValidationError.validateNullObject(context, "context");

        WString p1 = JNAUtil.convertToWString(licenseId);
        WString p2 = p1;

        // Carries the converted license ID, the single argument AIPII_Initialize would receive.
        return new SingleArgCheckResult(p2);
    }

    /**
     * AIPWII_GetLicenseFileInfo method
     *
     * @param licenseInfo License information
     * @return Error code
     * @throws AIPW_ValidationError Exception
     */
    public static int AIPWII_GetLicenseFileInfo(AIPW_LicenseFileInfo licenseInfo) throws AIPW_ValidationError {
        Logger2.debug("[Start] AIPWII_GetLicenseFileInfo");
        AIPW_ValidationError.validateNullObject(licenseInfo, "licenseInfo");

        JNA_AIPW_LicenseFileInfo jNA_AIPW_LicenseFileInfo = new JNA_AIPW_LicenseFileInfo(licenseInfo);
        int res = AIPII_GetLicenseFileInfo(jNA_AIPW_LicenseFileInfo);
        // The struct filled by the native call is copied back into licenseInfo even when res is
        // non-zero.
        jNA_AIPW_LicenseFileInfo.convertToJava(licenseInfo);
        Logger2.debug("ErrorCode = " + res);
        Logger2.debug("[End] AIPWII_GetLicenseFileInfo");
        return res;
    }

    /**
     * Parameter check counterpart of AIPWII_GetLicenseFileInfo.
     * <p>
     * Validates the arguments and builds the native call arguments
     * without calling the native function.
     *
     * @param licenseInfo License information
     * @throws AIPW_ValidationError Exception
     */
    public static SingleArgCheckResult AIPWII_GetLicenseFileInfo_CheckParam(AIPW_LicenseFileInfo licenseInfo)
            throws AIPW_ValidationError {
        AIPW_ValidationError.validateNullObject(licenseInfo, "licenseInfo");

        JNA_AIPW_LicenseFileInfo p1 = new JNA_AIPW_LicenseFileInfo(licenseInfo);

        // Carries the struct that AIPII_GetLicenseFileInfo would fill.
        return new SingleArgCheckResult(p1);
    }

    /**
     * AIPWII_AnalyzeImage method
     *
     * @param inImage      Input image
     * @param edit         Edit parameter
     * @param analysisData Data of analyzed image
     * @param inputProfile Profile for input color space
     * @param tagExifData  Exif information
     * @param faceInfo     Face information
     * @return Analyze result
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static int AIPWII_AnalyzeImage(AIPW_Image inImage, int edit, AIPWII_AnalysisData analysisData,
                                          String inputProfile, AIPWII_TagData tagExifData, AIPWII_FaceInfo faceInfo)
            throws AIPW_Error, AIPW_ValidationError {

        Logger2.debug("[Start] AIPWII_AnalyzeImage");

        AIPW_ValidationError.validateNullObject(inImage, "inImage");
        AIPW_ValidationError.validateNullObject(analysisData, "analysisData");

        // Each object's validate runs only after its null check, since it is an instance call.
        inImage.validate("inImage");
        analysisData.validate("analysisData");

        // A null profile skips the length check. A non-null one must stay within
        // MAX_INPUT_PROFILE_FILE_LENGTH characters.
        if (inputProfile != null) {
            AIPW_ValidationError.validateMaxLengthString(inputProfile, MAX_INPUT_PROFILE_FILE_LENGTH, "inputProfileFile");
        }

        JNA_AIPW_Image p1 = new JNA_AIPW_Image(inImage);
        int p2 = edit;
        JNA_AIPWII_AnalysisData p3 = new JNA_AIPWII_AnalysisData(analysisData);
        WString p4 = JNAUtil.convertToWString(inputProfile);
        // Absent Exif and face data stay null rather than becoming empty structs.
        JNA_AIPWII_TagData p5 = (tagExifData == null) ? null : new JNA_AIPWII_TagData(tagExifData);
        JNA_AIPWII_FaceInfo p6 = (faceInfo != null) ? new JNA_AIPWII_FaceInfo(faceInfo) : null;

        int res = AIPII_AnalyzeImage(p1, p2, p3, p4, p5, p6);

        // Only analysisData is copied back from the native call. inImage and the tag and face data
        // are not updated.
        p3.convertToJava(analysisData);
        Logger2.debug("ErrorCode = " + res);
        Logger2.debug("[End] AIPWII_AnalyzeImage");
        return res;
    }

    /**
     * Parameter check counterpart of AIPWII_AnalyzeImage.
     * <p>
     * Validates the arguments and builds the native call arguments
     * without calling the native function.
     *
     * @param inImage          Input image
     * @param edit             Edit parameter
     * @param analysisData     Data of analyzed image
     * @param inputProfileFile Profile for input color space
     * @param tagExifData      Exif information
     * @param faceInfo         Face information
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static AnalyzeCheckResult AIPWII_AnalyzeImage_CheckParam(
            AIPW_Image inImage, int edit, AIPWII_AnalysisData analysisData,
            String inputProfileFile, AIPWII_TagData tagExifData, AIPWII_FaceInfo faceInfo)
            throws AIPW_Error, AIPW_ValidationError {

        AIPW_ValidationError.validateNullObject(inImage, "inImage");
        AIPW_ValidationError.validateNullObject(analysisData, "analysisData");

        inImage.validate("inImage");
        analysisData.validate("analysisData");

        if (inputProfileFile != null) {
            AIPW_ValidationError.validateMaxLengthString(inputProfileFile, MAX_INPUT_PROFILE_FILE_LENGTH, "inputProfileFile");
        }

        JNA_AIPW_Image p1 = new JNA_AIPW_Image(inImage);
        int p2 = edit;
        JNA_AIPWII_AnalysisData p3 = new JNA_AIPWII_AnalysisData(analysisData);
        WString p4 = JNAUtil.convertToWString(inputProfileFile);
        JNA_AIPWII_TagData p5 = (tagExifData == null) ? null : new JNA_AIPWII_TagData(tagExifData);
        JNA_AIPWII_FaceInfo p6 = (faceInfo != null) ? new JNA_AIPWII_FaceInfo(faceInfo) : null;

        // Returns the six native arguments in call order, with null kept for absent tag and face
        // data.
        return new AnalyzeCheckResult(p1, p2, p3, p4, p5, p6);
    }

    /**
     * AIPWII_SetEnhanceParam method
     *
     * @param enhancePart  Enhancing part
     * @param enhanceParam Enhancement parameter information
     * @return Error code
     * @throws AIPW_ValidationError Exception
     */
    public static int AIPWII_SetEnhanceParam(int enhancePart, AIPWII_EnhanceParam enhanceParam)
            throws AIPW_ValidationError {
        Logger2.debug("[Start] AIPWII_SetEnhanceParam");

        AIPW_ValidationError.validateNullObject(enhanceParam, "enhanceParam");

        int p1 = enhancePart;
        JNA_AIPWII_EnhanceParam p2 = new JNA_AIPWII_EnhanceParam(enhanceParam);

        int res = AIPII_SetEnhanceParam(p1, p2);

        // enhanceParam is in/out: the values the native call wrote into the struct are copied back
        // into it.
        p2.convertToJava(enhanceParam);
        Logger2.debug("ErrorCode = " + res);
        Logger2.debug("[End] AIPWII_SetEnhanceParam");
        return res;
    }

    /**
     * Parameter check counterpart of AIPWII_SetEnhanceParam.
     * <p>
     * Validates the arguments and builds the native call arguments
     * without calling the native function.
     *
     * @param enhancePart  Enhancing part
     * @param enhanceParam Enhancement parameter information
     * @throws AIPW_ValidationError Exception
     */
    public static SetParamCheckResult AIPWII_SetEnhanceParam_CheckParam(int enhancePart,
                                                                        AIPWII_EnhanceParam enhanceParam) throws AIPW_ValidationError {
        AIPW_ValidationError.validateNullObject(enhanceParam, "enhanceParam");

        JNA_AIPWII_EnhanceParam p1 = new JNA_AIPWII_EnhanceParam(enhanceParam);

        return new SetParamCheckResult(enhancePart, p1);
    }

    /**
     * AIPWII_SetEnhanceParamExtend method
     *
     * @param enhancePart        Enhancing part
     * @param enhanceParamExtend Extended enhancement parameter information
     * @return Error code
     * @throws AIPW_ValidationError Exception
     */
    public static int AIPWII_SetEnhanceParamExtend(int enhancePart, AIPWII_EnhanceParamExtend enhanceParamExtend)
            throws AIPW_ValidationError {
        Logger2.debug("[Start] AIPWII_SetEnhanceParamExtend");
        AIPW_ValidationError.validateNullObject(enhanceParamExtend, "enhanceParamEx");

        int p1 = enhancePart;
        JNA_AIPWII_EnhanceParamExtend p2 = new JNA_AIPWII_EnhanceParamExtend(enhanceParamExtend);

        int res = AIPII_SetEnhanceParamExtend(p1, p2);

        // enhanceParamExtend is in/out: the values the native call wrote into the struct are
        // copied back into it.
        p2.convertToJava(enhanceParamExtend);
        Logger2.debug("ErrorCode = " + res);
        Logger2.debug("[End] AIPWII_SetEnhanceParamExtend");
        return res;
    }

    /**
     * Parameter check counterpart of AIPWII_SetEnhanceParamExtend.
     * <p>
     * Validates the arguments and builds the native call arguments
     * without calling the native function.
     *
     * @param enhancePart        Enhancing part
     * @param enhanceParamExtend Extended enhancement parameter information
     * @throws AIPW_ValidationError Exception
     */
    public static SetParamCheckResult AIPWII_SetEnhanceParamExtend_CheckParam(int enhancePart,
                                                                              AIPWII_EnhanceParamExtend enhanceParamExtend) throws AIPW_ValidationError {
        AIPW_ValidationError.validateNullObject(enhanceParamExtend, "enhanceParamEx");

        JNA_AIPWII_EnhanceParamExtend p1 = new JNA_AIPWII_EnhanceParamExtend(enhanceParamExtend);

        return new SetParamCheckResult(enhancePart, p1);
    }

    /**
     * AIPWII_EnhanceImage method
     *
     * @param inImage     Input image
     * @param outImage    Output image
     * @param analysyData Data of analyzed image
     * @param param       Enhancement parameter information
     * @param outProfile  Profile for output color space
     * @return Enhance Image result
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static int AIPWII_EnhanceImage(AIPW_Image inImage, AIPW_Image outImage,
                                          AIPWII_AnalysisData analysyData, AIPWII_EnhanceParam param, String outProfile)
            throws AIPW_Error, AIPW_ValidationError {
        Logger2.debug("[Start] AIPWII_EnhanceImage");
        AIPW_ValidationError.validateNullObject(inImage, "inImage");
        AIPW_ValidationError.validateNullObject(outImage, "outImage");
        AIPW_ValidationError.validateNullObject(analysyData, "analysisData");
        AIPW_ValidationError.validateNullObject(param, "enhanceParam");

        inImage.validate("inImage");
        outImage.validate("outImage");
        analysyData.validate("analysisData");
        param.validate("enhanceParam");

        JNA_AIPW_Image p1 = new JNA_AIPW_Image(inImage);
        JNA_AIPW_Image p2 = new JNA_AIPW_Image(outImage);
        JNA_AIPWII_AnalysisData p3 = new JNA_AIPWII_AnalysisData(analysyData);
        JNA_AIPWII_EnhanceParam p4 = new JNA_AIPWII_EnhanceParam(param);
        WString p5 = JNAUtil.convertToWString(outProfile);

        int res = AIPII_EnhanceImage(p1, p2, p3, p4, p5);

        // Both images are copied back, so outImage reflects what the native call wrote, including
        // into its buffer fields.
        p1.convertToJava(inImage);
        p2.convertToJava(outImage);

        Logger2.debug("ErrorCode = " + res);
        Logger2.debug("[End] AIPWII_EnhanceImage");
        return res;
    }

    /**
     * Parameter check counterpart of AIPWII_EnhanceImage.
     * <p>
     * Validates the arguments and builds the native call arguments
     * without calling the native function.
     *
     * @param inImage        Input image
     * @param outImage       Output image
     * @param analysyData    Data of analyzed image
     * @param param          Enhancement parameter information
     * @param outProfileFile Profile for output color space
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static EnhanceExtendCheckResult AIPWII_EnhanceImage_CheckParam(
            AIPW_Image inImage, AIPW_Image outImage, AIPWII_AnalysisData analysyData, AIPWII_EnhanceParam param,
            String outProfileFile) throws AIPW_Error, AIPW_ValidationError {
        AIPW_ValidationError.validateNullObject(inImage, "inImage");
        AIPW_ValidationError.validateNullObject(outImage, "outImage");
        AIPW_ValidationError.validateNullObject(analysyData, "analysisData");
        AIPW_ValidationError.validateNullObject(param, "enhanceParam");

        inImage.validate("inImage");
        outImage.validate("outImage");
        analysyData.validate("analysisData");
        param.validate("enhanceParam");

        JNA_AIPW_Image p1 = new JNA_AIPW_Image(inImage);
        JNA_AIPW_Image p2 = new JNA_AIPW_Image(outImage);
        JNA_AIPWII_AnalysisData p3 = new JNA_AIPWII_AnalysisData(analysyData);
        JNA_AIPWII_EnhanceParam p4 = new JNA_AIPWII_EnhanceParam(param);
        WString p5 = JNAUtil.convertToWString(outProfileFile);

        // Returns the five native arguments in the order AIPII_EnhanceImage takes them.
        return new EnhanceExtendCheckResult(p1, p2, p3, p4, p5);
    }

    /**
     * AIPWII_EnhanceImageExtend method
     *
     * @param inImage           Input image
     * @param outImage          Output image
     * @param analysyData       Data of analyzed image
     * @param enhanceParamEx    Enhancement parameter extend information
     * @param outputProfileFile Profile for output color space
     * @return Enhance Image Extend result
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static int AIPWII_EnhanceImageExtend(AIPW_Image inImage, AIPW_Image outImage, AIPWII_AnalysisData analysyData,
                                                AIPWII_EnhanceParamExtend enhanceParamEx, String outputProfileFile) throws AIPW_Error, AIPW_ValidationError {
        Logger2.debug("[Start] AIPWII_EnhanceImageExtend");
        AIPW_ValidationError.validateNullObject(inImage, "inImage");
        AIPW_ValidationError.validateNullObject(outImage, "outImage");
        AIPW_ValidationError.validateNullObject(analysyData, "analysisData");
        AIPW_ValidationError.validateNullObject(enhanceParamEx, "enhanceParamEx");

        inImage.validate("inImage");
        outImage.validate("outImage");
        analysyData.validate("analysisData");
        enhanceParamEx.validate("enhanceParamEx");

        JNA_AIPW_Image p1 = new JNA_AIPW_Image(inImage);
        JNA_AIPW_Image p2 = new JNA_AIPW_Image(outImage);
        JNA_AIPWII_AnalysisData p3 = new JNA_AIPWII_AnalysisData(analysyData);
        JNA_AIPWII_EnhanceParamExtend p4 = new JNA_AIPWII_EnhanceParamExtend(enhanceParamEx);
        WString p5 = JNAUtil.convertToWString(outputProfileFile);
        int res = AIPII_EnhanceImageExtend(p1, p2, p3, p4, p5);

        // Both images are copied back, so outImage reflects what the native call wrote, including
        // into its buffer fields.
        p1.convertToJava(inImage);
        p2.convertToJava(outImage);
        Logger2.debug("ErrorCode = " + res);
        Logger2.debug("[End] AIPWII_EnhanceImageExtend");
        return res;
    }

    /**
     * Parameter check counterpart of AIPWII_EnhanceImageExtend.
     * Validates the arguments and builds the native call arguments without calling the native function.
     *
     * @param inImage        Input image
     * @param outImage       Output image
     * @param analysyData    Data of analyzed image
     * @param enhanceParamEx Enhancement parameter extend information
     * @param outProfileFile Profile for output color space
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static EnhanceExtendCheckResult AIPWII_EnhanceImageExtend_CheckParam(
            AIPW_Image inImage, AIPW_Image outImage, AIPWII_AnalysisData analysyData, AIPWII_EnhanceParamExtend enhanceParamEx,
            String outProfileFile)
            throws AIPW_Error, AIPW_ValidationError {
        AIPW_ValidationError.validateNullObject(inImage, "inImage");
        AIPW_ValidationError.validateNullObject(outImage, "outImage");
        AIPW_ValidationError.validateNullObject(analysyData, "analysisData");
        AIPW_ValidationError.validateNullObject(enhanceParamEx, "enhanceParamEx");

        inImage.validate("inImage");
        outImage.validate("outImage");
        analysyData.validate("analysisData");
        enhanceParamEx.validate("enhanceParamEx");

        JNA_AIPW_Image p1 = new JNA_AIPW_Image(inImage);
        JNA_AIPW_Image p2 = new JNA_AIPW_Image(outImage);
        JNA_AIPWII_AnalysisData p3 = new JNA_AIPWII_AnalysisData(analysyData);
        JNA_AIPWII_EnhanceParamExtend p4 = new JNA_AIPWII_EnhanceParamExtend(enhanceParamEx);
        WString p5 = JNAUtil.convertToWString(outProfileFile);

        // Returns the five native arguments in the order AIPII_EnhanceImageExtend takes them.
        return new EnhanceExtendCheckResult(p1, p2, p3, p4, p5);
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------
    // Functional API taking Android Uri and Bitmap arguments
    // -------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * AIPWII_IntegratedEnhanceImage method (Uri -> Filepath)
     *
     * @param imageUri Uri of input image
     * @param toFile   Result file path
     * @param options  Enhancement options
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     * @throws FileNotFoundException Exception
     */
    public static void AIPWII_IntegratedEnhanceImage(Uri imageUri, String toFile,
                                                     AIPW_Options options) throws AIPW_Error, AIPW_ValidationError, FileNotFoundException {
        Logger2.debug("[Start] void AIPWII_IntegratedEnhanceImage(Uri imageUri, String toFile, AIPW_Options options) throws Exception");

        AIPW_ValidationError.validateNullObject(contextRef, "contextRef");
        AIPW_ValidationError.validateNullObject(imageUri, "imageUri");
        AIPW_ValidationError.validateNullObject(toFile, "toFile");
        AIPW_ValidationError.validateEmptyString(toFile, "toFile");

        AIPW_Image inImage = new AIPW_Image(contextRef.get(), imageUri);
        // File-backed output: only the path is set here. The format comes from
        // options.outputFileFormat in the support function.
        AIPW_Image outImage = new AIPW_Image(0);
        outImage.file = toFile;

        try {
            AIPWII_IntegratedEnhanceImage(inImage, options, outImage);
        } finally {
            // When the input image is file-backed (type 0), its file is deleted in finally,
            // whether the enhancement succeeds or throws.
            if (inImage.type == 0) {
                FileUtil.deleteFile(inImage.file);
            }
        }

        Logger2.debug("[End] void AIPWII_IntegratedEnhanceImage(Uri imageUri, String toFile, AIPW_Options options) throws Exception");
    }

    /**
     * AIPWII_IntegratedEnhanceImage method (Uri -> Bitmap)
     *
     * @param imageUri Uri of input image
     * @param options  Enhancement options
     * @return Result Bitmap
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     * @throws FileNotFoundException Exception
     */
    public static Bitmap AIPWII_IntegratedEnhanceImage(Uri imageUri, AIPW_Options options) throws AIPW_Error, AIPW_ValidationError, FileNotFoundException {
        Logger2.debug("[Start] Bitmap AIPWII_IntegratedEnhanceImage(Uri imageUri, AIPW_Options options) throws Exception");

        AIPW_ValidationError.validateNullObject(contextRef, "contextRef");
        AIPW_ValidationError.validateNullObject(imageUri, "imageUri");

        AIPW_Image inImage = new AIPW_Image(contextRef.get(), imageUri);
        // Memory output: no buffer yet. The support function sizes and allocates it after
        // resolving the output dimensions.
        AIPW_Image outImage = new AIPW_Image(1);

        try {
            AIPWII_IntegratedEnhanceImage(inImage, options, outImage);
        } finally {
            // When the input image is file-backed (type 0), its file is deleted in finally,
            // whether the enhancement succeeds or throws.
            if (inImage.type == 0) {
                FileUtil.deleteFile(inImage.file);
            }
        }

        // The Bitmap is built from the buffer the native call filled. Its dimensions were resolved
        // from the options or the input inside the support function.
        Bitmap outRes = BitmapUtil.convertToBitmap(outImage.buf, outImage.width, outImage.height);

        Logger2.debug("[End] Bitmap AIPWII_IntegratedEnhanceImage(Uri imageUri, AIPW_Options options) throws Exception");

        return outRes;
    }

    /**
     * AIPWII_IntegratedEnhanceImage method (Bitmap -> Filepath)
     *
     * @param inImageBitmap Input Bitmap
     * @param toFile        Result file path
     * @param options       Enhancement options
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static void AIPWII_IntegratedEnhanceImage(Bitmap inImageBitmap, String toFile,
                                                     AIPW_Options options) throws AIPW_Error, AIPW_ValidationError {
        Logger2.debug("[Start] void AIPWII_IntegratedEnhanceImage(Bitmap inImage, String toFile, AIPW_Options options) throws Exception");

        AIPW_ValidationError.validateNullObject(inImageBitmap, "inImage");
        AIPW_ValidationError.validateNullObject(toFile, "toFile");
        AIPW_ValidationError.validateEmptyString(toFile, "toFile");

        AIPW_Image inImage = new AIPW_Image(inImageBitmap);
        AIPW_Image outImage = new AIPW_Image(0);
        outImage.file = toFile;

        AIPWII_IntegratedEnhanceImage(inImage, options, outImage);

        Logger2.debug("[End] void AIPWII_IntegratedEnhanceImage(Bitmap inImage, String toFile, AIPW_Options options) throws Exception");
    }

    /**
     * AIPWII_IntegratedEnhanceImage method (Bitmap → Bitmap)
     *
     * @param inImageBitmap Input Bitmap
     * @param options       Enhancement options
     * @return Result Bitmap
     * @throws AIPW_Error           Exception
     * @throws AIPW_ValidationError Exception
     */
    public static Bitmap AIPWII_IntegratedEnhanceImage(Bitmap inImageBitmap, AIPW_Options options) throws AIPW_Error, AIPW_ValidationError {
        Logger2.debug("[Start] Bitmap AIPWII_IntegratedEnhanceImage(Bitmap inImage, AIPW_Options options) throws Exception");

        AIPW_ValidationError.validateNullObject(inImageBitmap, "inImage");

        AIPW_Image inImage = new AIPW_Image(inImageBitmap);
        AIPW_Image outImage = new AIPW_Image(1);

        AIPWII_IntegratedEnhanceImage(inImage, options, outImage);

        // The Bitmap is built from the buffer the native call filled. Its dimensions were resolved
        // from the options or the input inside the support function.
        Bitmap outRes = BitmapUtil.convertToBitmap(outImage.buf, outImage.width, outImage.height);

        Logger2.debug("[End] Bitmap AIPWII_IntegratedEnhanceImage(Bitmap inImage, AIPW_Options options) throws Exception");

        return outRes;
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------
    // Native functions of the ffaipii library, bound through JNA
    // -------------------------------------------------------------------------------------------------------------------------------------------

    private static native int AIPII_Initialize(WString licenseId);

    /**
     * Every native function here returns 0 on success and an error code otherwise. Struct
     * arguments are written by the native side, and the wrappers copy the needed ones back with
     * convertToJava.
     */
    private static native int AIPII_GetLicenseFileInfo(JNA_AIPW_LicenseFileInfo outlicenseInfo);

    private static native int AIPII_AnalyzeImage(JNA_AIPW_Image inImage, int edit, JNA_AIPWII_AnalysisData analysisData, WString inputProfileFile,
                                                 JNA_AIPWII_TagData tagExifData, JNA_AIPWII_FaceInfo faceInfo);

    private static native int AIPII_SetEnhanceParam(int enhancePart, JNA_AIPWII_EnhanceParam param);

    private static native int AIPII_EnhanceImage(JNA_AIPW_Image inImage, JNA_AIPW_Image outImage,
                                                 JNA_AIPWII_AnalysisData analysyData, JNA_AIPWII_EnhanceParam param, WString outProfileFile);

    private static native int AIPII_SetEnhanceParamExtend(int enhancePart, JNA_AIPWII_EnhanceParamExtend param);

    private static native int AIPII_EnhanceImageExtend(JNA_AIPW_Image inImage, JNA_AIPW_Image outImage,
                                                       JNA_AIPWII_AnalysisData analysyData, JNA_AIPWII_EnhanceParamExtend param, WString outProfileFile);
}
