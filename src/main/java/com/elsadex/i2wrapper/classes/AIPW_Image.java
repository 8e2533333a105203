/*
 * Loads an image from a content or file Uri, or from a Bitmap, into one holder object, and checks
 * its size against fixed limits. JPEG input is copied to a temporary file and kept as a path.
 * HEIC/HEIF and every other format are decoded into ARGB_8888 pixel bytes with width and height,
 * and for HEIC/HEIF the EXIF bytes and a Display P3 flag are also read. The type field says which
 * of these applies: 0 with fileFormat 2 for a file, 1 with memFormat 6 for memory. Callers should
 * run validate after construction and before using the dimensions.
 */
package com.elsadex.i2wrapper.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.drew.imaging.ImageProcessingException;
import com.elsadex.i2wrapper.exception.AIPW_Error;
import com.elsadex.i2wrapper.exception.AIPW_ValidationError;
import com.elsadex.i2wrapper.helpers.BitmapUtil;
import com.elsadex.i2wrapper.helpers.FileUtil;
import heif.HeifExifReader;

import logging.Logger2;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.drew.imaging.ImageMetadataReader;

import com.drew.metadata.exif.ExifIFD0Directory;

import device.protocol.ProtocolHelpers;

public class AIPW_Image {
    /**
     * Bounds used by validate, in pixels; a dimension of 0 also passes there.
     */
    private static final int WIDTH_MAX = 6144;
    private static final int WIDTH_MIN = 16;

    private static final int HEIGHT_MAX = 6144;
    private static final int HEIGHT_MIN = 16;

    /**
     * Pixel bytes from BitmapUtil.convertToByteArray, four bytes per pixel, so the length is width
     * * height * 4; left null for the JPEG-file case.
     */
    public byte[] buf;
    public int memFormat;
    /**
     * Set only for JPEG input; it points to a temporary copy under the app files directory in the
     * "I2Wrapper_Temp" folder.
     */
    public String file;
    public int fileFormat;
    public int height;
    public int width;
    public int type;
    /**
     * Only the HEIC/HEIF branch changes this; every other path leaves it false.
     */
    public Boolean isDisplayP3 = false;
    public byte[] exifDataBuf;

    public AIPW_Image() {
    }

    // Initialize AIPW_Image: 1 selects an in-memory image, anything else a file image.
    public AIPW_Image(final int inputType) {
        // Any value other than 1 gives the file form (type 0, fileFormat 2); no buffer or size is
        // set here.
        if (inputType != 1) {
            this.type = 0;
            this.fileFormat = 2;
        } else {
            this.type = 1;
            this.memFormat = 6;
        }
    }

    /**
     * Picks one of three loading paths from the extension reported by FileUtil.getExtensionUri,
     * compared case-insensitively, so "jpg", "JPEG" and "Jpeg" all take the file path.
     */
    public AIPW_Image(final Context context, final Uri imageUri) throws AIPW_Error, FileNotFoundException {
        String extension = FileUtil.getExtensionUri(context, imageUri);

        if ((extension.toUpperCase().compareTo("JPG") == 0) || (extension.toUpperCase().compareTo("JPEG") == 0)) {
            this.type = 0;
            this.fileFormat = 2;

            // Each call gets a fresh random file name, so repeated loads never overwrite each
            // other's copies.
            String imageFilePath = FileUtil.generateFilePath(context, extension, "I2Wrapper_Temp");
            if (!FileUtil.writeFileFromUri(context, imageUri, imageFilePath)) {
                Logger2.error("Cannot write image file");
                throw new AIPW_Error(12005);
            }

            // Only the path is kept; width and height stay 0 because no pixels are decoded, and
            // validate lets 0 through.
            this.file = imageFilePath;
        } else if ((extension.toUpperCase().compareTo("HEIC") == 0) || (extension.toUpperCase().compareTo("HEIF") == 0)){
            this.type = 1;
            this.memFormat = 6;

            final Bitmap bitmap;
            Logger2.debug("convert memory to bitmap with ImageDecoder");
            // The HEIC/HEIF pixels come from ImageDecoder rather than BitmapFactory; any
            // IOException from decoding is turned into an AIPW_Error.
            ImageDecoder.Source imageSource = ImageDecoder.createSource(context.getContentResolver(), imageUri);
            try {
                bitmap = ImageDecoder.decodeBitmap(imageSource);
            } catch (IOException e) {
                Logger2.error("Image decoding failed");
                throw new AIPW_Error(40002);
            }
            if (bitmap == null) {
                Logger2.error("Cannot convert memory to bitmap");
                throw new AIPW_Error(40002);
            }

            this.buf = BitmapUtil.convertToByteArray(bitmap);
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();

            // A second stream is opened because the ImageDecoder source above is separate, and the
            // EXIF reader needs to read the file from its start.
            InputStream is = context.getContentResolver().openInputStream(imageUri);

            // Parse HEIC
            try {
                BufferedInputStream bufferedInputStream;
                // An existing BufferedInputStream is reused rather than wrapped a second time.
                if (is instanceof  BufferedInputStream) {
                    bufferedInputStream = (BufferedInputStream) is;
                } else {
                    bufferedInputStream = new BufferedInputStream(is);
                }

                HashMap<byte[], Boolean> result;
                try {
                    result = HeifExifReader.read(bufferedInputStream);
                } finally {
                    // Closed in finally, so the stream is released even when the EXIF read throws;
                    // closing the wrapper also closes the underlying stream.
                    bufferedInputStream.close();
                }

                // Only the first entry the iterator yields is used: its key becomes the EXIF bytes
                // and its value the Display P3 flag. An empty map would make next() throw
                // NoSuchElementException.
                Map.Entry<byte[], Boolean> entry = (Map.Entry<byte[], Boolean>) result.entrySet().iterator().next();

                this.exifDataBuf = entry.getKey();
                this.isDisplayP3 = entry.getValue();

            } catch (ImageProcessingException e) {
                Logger2.error("Image decoding failed");
                throw new AIPW_Error(13003);
            } catch (IOException e) {
                Logger2.error("Image decoding failed");
                throw new AIPW_Error(12004);
            }
        } else {
            this.type = 1;
            this.memFormat = 6;

            // Any other extension, including null-free but unrecognised ones, is decoded with
            // BitmapFactory and forced to ARGB_8888.
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            InputStream bmInputStream = context.getContentResolver().openInputStream(imageUri);
            final Bitmap bm;
            try {
                bm = BitmapFactory.decodeStream(bmInputStream, null, bitmapOptions);
            } finally {
                if (bmInputStream != null) {
                    try {
                        bmInputStream.close();
                    } catch (IOException e) {
                        Logger2.error("File read error");
                    }
                }
            }

            // BitmapFactory returns null rather than throwing when the data is not a decodable
            // image.
            if (bm == null) {
                Logger2.error("Cannot convert memory to bitmap");
                throw new AIPW_Error(40002);
            }

            this.buf = BitmapUtil.convertToByteArray(bm);
            this.width = bm.getWidth();
            this.height = bm.getHeight();
        }
    }

    /**
     * Wraps an already decoded Bitmap in the same memory form as the decoded-from-Uri cases.
     */
    public AIPW_Image(final Bitmap image) throws AIPW_Error {
        this.type = 1;
        this.memFormat = 6;
        this.buf = BitmapUtil.convertToByteArray(image);
        this.width = image.getWidth();
        this.height = image.getHeight();
    }

    /**
     * Each dimension must be 0 or lie in 16..6144. For example, width 10 throws with the
     * parameters {16, 6144, 10} under the item name fieldName + ".width", and the width is checked
     * before the height.
     */
    public void validate(String fieldName) throws AIPW_ValidationError {
        if (((WIDTH_MIN <= this.width) && (this.width <= WIDTH_MAX)) ||
                (this.width == 0)) {
        } else {
            throw new AIPW_ValidationError(AIPW_ValidationError.VALIDATION_OUT_OF_RANGE, fieldName + ".width", new int[]{WIDTH_MIN, WIDTH_MAX, this.width});
        }

        if (((HEIGHT_MIN <= this.height) && (this.height <= HEIGHT_MAX)) ||
                (this.height == 0)) {
        } else {
            throw new AIPW_ValidationError(AIPW_ValidationError.VALIDATION_OUT_OF_RANGE, fieldName + ".height", new int[]{HEIGHT_MIN, HEIGHT_MAX, this.height});
        }
    }

    // Get bitmap without considering rotation.
    private Bitmap getBitmap(Context context, Uri imageUri) throws AIPW_Error {
        try {
            // Bitmap without considering rotation.
            InputStream bitmapInputStream = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeStream(bitmapInputStream, null, bitmapOptions);
            bitmapInputStream.close();

            if (bitmap == null) {
                Logger2.error("Cannot convert memory to bitmap");
                throw new AIPW_Error(40002);
            }

            ProtocolHelpers.ensureNullResult(
                    ImageMetadataReader.readMetadata(context.getContentResolver().openInputStream(imageUri)).getFirstDirectoryOfType(ExifIFD0Directory.class));

            // Orientation is not read from the EXIF data; the code always proceeds as if it were
            // undefined.
            Logger2.debug("Exif information is not available, proceeding with undefined orientation");
            try {
                // Rotate the image according to orientation when needed.
                Matrix matrix = getTransformationMatrix(ExifInterface.ORIENTATION_UNDEFINED);
                if (matrix != null) {
                    // Rotated bitmap.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (rotatedBitmap == null) {
                        Logger2.error("Cannot convert memory to bitmap");
                        throw new AIPW_Error(40002);
                    }

                    // Original bitmap recycle.
                    bitmap.recycle();

                    bitmap = rotatedBitmap;
                } else {
                    // No rotation.
                }
            } catch (OutOfMemoryError e) {
                Logger2.error("Out of memory exception error");
                throw new AIPW_Error(11001);
            }

            return bitmap;
        } catch (IOException e) {
            Logger2.error("File read error");
            throw new AIPW_Error(12004);
        } catch (ImageProcessingException e) {
            Logger2.error("Extension parsing failed");
            throw new AIPW_Error(13003);
        }
    }

    /**
     * Maps an EXIF orientation value to a matrix that undoes it, and returns null for normal,
     * undefined or unknown values, which callers treat as "no transform". Mirrored cases apply the
     * rotation first, then postScale(-1, 1) flips horizontally; for example, TRANSPOSE rotates 90
     * degrees and then mirrors.
     */
    private Matrix getTransformationMatrix(int orientation) {
        Matrix matrix = new Matrix();

        // Rotate the image according to orientation when needed.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            default:
                return null;
        }

        return matrix;
    }
}
