/*
 * Helpers for Android bitmaps: decoding from files or content URIs with EXIF orientation applied,
 * rotating, mirroring, rescaling, drawing onto a background, and building ColorMatrix values for
 * named filters and for brightness, contrast and saturation sliders. Instance methods are reached
 * through INSTANCE; the file-path loaders call rotate and invert on the same object. The static
 * slider overload of getColorMatrix composes getBrightnessColorMatrix with its own saturation and
 * contrast matrices. Only setAlphaToBitmap and setAlphaWhite recycle the bitmap they are given.
 */
package com.dordato.weldevikWideEvo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageUtil {

    /**
     * Single shared instance, through which callers reach the non-static helpers.
     */
    public static final ImageUtil INSTANCE = new ImageUtil();

    private ImageUtil() {}

    /**
     * Reads the EXIF orientation tag, decodes the file, and rotates or mirrors the bitmap so it
     * appears upright.
     */
    @Nullable
    public final Bitmap bitmapLoader(@NotNull String path) throws IOException {
        Bitmap image = null;
        try {
            // A missing tag defaults to 1 (normal), which takes the plain decode branch.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                case ExifInterface.ORIENTATION_ROTATE_90 -> image
                        = rotate(BitmapFactory.decodeFile(path), 90);
                case ExifInterface.ORIENTATION_ROTATE_180 -> image
                        = rotate(BitmapFactory.decodeFile(path), 180);
                case ExifInterface.ORIENTATION_ROTATE_270 -> image
                        = rotate(BitmapFactory.decodeFile(path), 270);
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> image
                        = invert(BitmapFactory.decodeFile(path), true);
                case ExifInterface.ORIENTATION_FLIP_VERTICAL -> image
                        = invert(BitmapFactory.decodeFile(path), false);
                // Transpose is handled as a horizontal mirror followed by a -90 degree rotation.
                case ExifInterface.ORIENTATION_TRANSPOSE -> image
                        = rotate(invert(BitmapFactory.decodeFile(path), true), -90);
                case ExifInterface.ORIENTATION_TRANSVERSE -> image
                        = rotate(invert(BitmapFactory.decodeFile(path), true), -270);
                default -> image = BitmapFactory.decodeFile(path);
            }
        } catch (FileNotFoundException e){
            return null;
        }
        return image;
    }

    @Nullable
    public final Bitmap getBitmapFromContentUri(@NotNull Context context, @NotNull Uri contentUri) {
        // try-with-resources closes the stream after decoding. An IOException while opening or
        // closing it is printed and turned into null.
        try (InputStream inputStream = context.getContentResolver().openInputStream(contentUri)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * createBitmap sizes the result to the rotated bounds, so a 400x300 bitmap rotated 90 degrees
     * comes back as 300x400. The filter flag smooths pixels at angles that are not right angles.
     */
    @NotNull
    public final Bitmap rotate(@NotNull Bitmap bitmap, int degree) {

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);

        return bmp;
    }

    /**
     * Applies the rotation first and then the translation by x and y, in that order, on the same
     * matrix.
     */
    @NotNull
    public final Bitmap rotate(@NotNull Bitmap bmp, float x, float y, float rotationAngleDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngleDegree);
        matrix.postTranslate(x, y);
        Bitmap outputBitmap =  Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                matrix, true);
        return outputBitmap;
    }

    @NotNull
    public final Bitmap invert(@NotNull Bitmap bitmap, boolean horizontal) {

        Matrix matrix = new Matrix();

        if(horizontal){
            // Scales by -1 about the centre; the pivot uses integer division, so a width of 401
            // pivots at 200.
            matrix.postScale(-1f,1f,bitmap.getWidth()/2,bitmap.getHeight()/2);
        }else{
            matrix.postScale(1f,-1f,bitmap.getWidth()/2,bitmap.getHeight()/2);
        }

        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);

        return bmp;
    }

    /**
     * Maps a live filter to a color matrix. Every filter other than MONOCHROME and SEPIA returns
     * null, which callers must treat as no matrix.
     */
    @Nullable
    public static ColorMatrix getColorMatrix(@NotNull LiveFilters liveFilters) {

        switch (liveFilters) {

            case MONOCHROME -> {
                ColorMatrix bwMatrix =new ColorMatrix();
                // Zero saturation collapses each pixel to gray.
                bwMatrix.setSaturation(0f);
                return bwMatrix;

            }
            case SEPIA -> {
                ColorMatrix cm =new ColorMatrix();
                float[] array = new float[] {
                        0.38F, 0.70F, 0.15F, 0.0F, 0.0F,
                        0.27F, 0.59F, 0.10F, 0.0F, 0.0F,
                        0.20F, 0.44F, 0.08F, 0.0F, 0.0F,
                        0.00F, 0.00F, 0.00F, 1.0F, 0.0F
                };
                cm.set(array);
                return cm;
            }
            default -> {
                return null;
            }
        }
    }
    @NotNull
    public static ColorMatrix getColorMatrix(int brightness, int contrastValue, int vividnessValue) {
        ColorMatrix  colorMatrix = new ColorMatrix();
        ColorMatrix brightnessMatrix =getBrightnessColorMatrix(brightness);
        float scale;
        // Contrast is piecewise. At 50 the scale is 1.0, at 100 it is 1.5, at 49 it is 0.995 and
        // at 0 it is 0.75.
        if (50 <= contrastValue) {
            scale = ((2 * 0.5f)/100 * contrastValue) + 0.5f;

        } else {
            scale = ((0.5f)/100 * contrastValue) + 0.75f;
        }
        // Chosen so mid-gray stays fixed: scale times 127.5 plus translate is always 127.5. For
        // example, scale 1.5 gives translate -63.75.
        float translate = (255* (-0.5f * scale+ 0.5f));


        ColorMatrix scaleMatrix = new ColorMatrix(new float[] {
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0
        });
        // Saturation is vividness times 0.02, so 0 gives gray, 50 leaves colours unchanged and 100
        // doubles saturation.
        colorMatrix.setSaturation(vividnessValue*0.02f);
        // postConcat applies its argument after the current matrix, so pixels get saturation
        // first, then brightness, then contrast.
        colorMatrix.postConcat(brightnessMatrix);
        colorMatrix.postConcat(scaleMatrix);

        return colorMatrix;
    }

    /**
     * Gives each view a software layer drawn with an anti-aliased, bitmap-filtering paint, with a
     * new Paint per view. An empty argument list does nothing.
     */
    public static void removeJaggedEdges(@NotNull View... pages) {
        for (int i = 0; i < pages.length; i++) {
            Paint layerPaint = new Paint();
            layerPaint.setAntiAlias(true);
            layerPaint.setFilterBitmap(true);
            pages[i].setLayerType(View.LAYER_TYPE_SOFTWARE, layerPaint);
        }
    }

    @Nullable
    public static Bitmap getBitmapApplyingExifOrientation(@NotNull File imageFile) {
        try {
            String absolutePath = imageFile.getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            // Defaults to 0 (undefined), which leaves the matrix as identity.
            int orientation = new ExifInterface(absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            switch (orientation) {
                // preScale runs before any rotation already set, so transpose and transverse
                // mirror first and then rotate -90 degrees.
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.preScale(-1F, 1F);
                case ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f);
                case ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.preScale(1F, -1F);
                case ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.postRotate(-90f);
                    matrix.preScale(-1F, 1F);
                }
                case ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f);
                case ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.postRotate(-90f);
                    matrix.preScale(1F, -1F);
                }
                case ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f);
                default -> {
                }
            }
            if (bitmap != null) {
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Check image uri valid or not
     *
     * @param context
     * @param imageUri
     * @return boolean
     */
    public static boolean isValidBitmap(@NotNull Context context, @NotNull Uri imageUri) {
        boolean isValid = false;
        // The URI is turned into a file path through FileSaveUtil; a URI with no local file is
        // reported as invalid.
        File imgFile = new File(FileSaveUtil.INSTANCE.getRealPathFromURI(context, imageUri));
        if (imgFile.exists()) {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(FileSaveUtil.INSTANCE.getRealPathFromURI(context, imageUri), bmOptions);
            } catch (Exception e) {
                return isValid;
            }
            int outHeight = bmOptions.outHeight;
            int outWidth = bmOptions.outWidth;

            if (outWidth > 0 && outHeight > 0) {
                isValid = true;
            }
        }
        return isValid;
    }

    @NotNull
    public static ColorMatrix getBrightnessColorMatrix(int value){
        ColorMatrix brightnessChanger = null;
        if (value < 50)
        {
            // The offset runs linearly from -101.6 at 0 to -1.032 at 49; for example, 25 gives
            // -50.8.
            float transValue = 203.2F / 100 * value - 101.6F;
            float[] mat = new float[]{1, 0, 0, 0, transValue,
                    0, 1, 0, 0, transValue,
                    0, 0, 1, 0, transValue,
                    0, 0, 0, 1, 0};
            brightnessChanger = new ColorMatrix(mat);
        }
        else if (50 < value)
        {
            // Maps the value to an exponent. For example, 100 gives 127, so the gain is
            // 2^(127/101.6), about 2.38, while 51 gives about 1.018.
            float scale = 254.0F / 100 * value - 127.0F;
            scale = (float) Math.pow(2, scale / 101.6F);

            float[] mat = {
                    scale, 0, 0, 0, 0,
                    0, scale, 0, 0, 0,
                    0, 0, scale, 0, 0,
                    0, 0, 0, 1, 0
            };
            brightnessChanger = new ColorMatrix(mat);
        }
        else
        {
            float[] mat = {
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 1, 0
            };
            brightnessChanger = new ColorMatrix(mat);
        }
        return brightnessChanger;
    }

    @Nullable
    public static Bitmap reduceImageResolution(@NotNull Bitmap bitmap) {
        Bitmap bitmapScaled = null;

        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaleValue;
            if (width > height) {
                scaleValue = (float) 1024 / width;
            } else {
                scaleValue = (float) 1024 / height;
            }
            bitmapScaled = Bitmap.createScaledBitmap(bitmap, (int) (width * scaleValue), (int) (height * scaleValue), true);

        } catch (Exception e) {
            // scaling failed, null is returned
        }
        return bitmapScaled;
    }

    @Nullable
    public final Bitmap reduceImageResolutionForQr(@NotNull Bitmap bitmap) {
        Bitmap bitmapScaled = null;

        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaleValue;
            if (width > height) {
                scaleValue = (float) 1080 / width;
            } else {
                scaleValue = (float) 1080 / height;
            }
            bitmapScaled = Bitmap.createScaledBitmap(bitmap, (int) (width * scaleValue), (int) (height * scaleValue), true);

        } catch (Exception e) {
            // scaling failed, null is returned
        }
        return bitmapScaled;
    }

    @Nullable
    public final Bitmap loadBitmapFromFilePath(@NotNull String path) throws IOException {
        Bitmap image = null;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                case ExifInterface.ORIENTATION_ROTATE_90 -> image = rotate(BitmapFactory.decodeFile(path), 90);
                case ExifInterface.ORIENTATION_ROTATE_180 -> image = rotate(BitmapFactory.decodeFile(path), 180);
                case ExifInterface.ORIENTATION_ROTATE_270 -> image = rotate(BitmapFactory.decodeFile(path), 270);
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> image = invert(BitmapFactory.decodeFile(path), true);
                case ExifInterface.ORIENTATION_FLIP_VERTICAL -> image = invert(BitmapFactory.decodeFile(path), false);
                case ExifInterface.ORIENTATION_TRANSPOSE -> image = rotate(invert(BitmapFactory.decodeFile(path), true), -90);
                case ExifInterface.ORIENTATION_TRANSVERSE -> image = rotate(invert(BitmapFactory.decodeFile(path), true), -270);
                default -> image = BitmapFactory.decodeFile(path);
            }
        } catch (FileNotFoundException e){
            return null;
        }
        return image;
    }

    @NotNull
    public final Bitmap scaleBitmap(@NotNull Bitmap srcBitmap, int targetWidth, int targetHeight){
        Bitmap scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(scaledBitmap);
        Matrix matrix1 = new Matrix();
        matrix1.setScale((float) targetWidth / srcBitmap.getWidth(), (float) targetHeight / srcBitmap.getHeight());
        canvas1.drawBitmap(srcBitmap, matrix1, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return scaledBitmap;
    }

    @NotNull
    public final Bitmap setAlphaToBitmap(@NotNull Bitmap bitmap, int alpha) {
        // Draws the input over a solid fill of the given int, read as a packed ARGB color, onto a
        // new bitmap of the same size and config.
        Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(alphaBitmap);
        canvas.drawColor(alpha);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The input is recycled, so the caller must not use it after this returns.
        bitmap.recycle();
        return alphaBitmap;
    }

    @NotNull
    public final Bitmap setAlphaWhite(@NotNull Bitmap bitmap) {
        Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(alphaBitmap);
        // A white fill underneath means fully transparent pixels come out white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap.recycle();
        return alphaBitmap;
    }
}
