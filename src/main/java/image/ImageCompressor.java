package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Makes the JPEG copies of print images: the image is decoded, scaled down so its longer side is
 * at most MAX_SIDE (the long side of a print) and written as a JPEG into the given folder.
 */
public final class ImageCompressor {
    /** Longer side of a print image in pixels (a print is 1260 x 840). */
    public static final int MAX_SIDE = 1260;
    public static final int JPEG_QUALITY = 95;

    private ImageCompressor() {
    }

    /**
     * Writes a compressed JPEG copy of the image at imagePath into folder and returns its path, or
     * null when the image cannot be read or the copy cannot be written. Each call makes a new file.
     */
    public static String compressImage(String imagePath, File folder) {
        if (imagePath == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File output = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
        return output.getPath();
    }
}
