/*
 * Converts between Android Bitmaps and raw pixel byte arrays, reads image bounds without decoding
 * pixels, and computes buffer sizes for numeric memory formats. Products go through an
 * overflow-checked multiply, and bitmap creation is refused when the pixel count times 4 would
 * reach the free memory that RuntimeUtil reports.
 */
package com.elsadex.i2wrapper.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elsadex.i2wrapper.exception.AIPW_Error;

import logging.Logger2;

import java.nio.ByteBuffer;

public class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * Throws instead of wrapping around when the product does not fit in an int. With a = b =
     * 70000 the bound is 2147483647 / 70000 = 30678, and since 70000 > 30678 it throws. Mixed
     * signs compare against Integer.MIN_VALUE instead.
     */
    private static int multiply(final int a, final int b) throws Exception {
        // return 0 if any argument is 0
        if (a == 0 || b == 0) {
            return 0;
        }

        long max = (Long.signum(a) == Long.signum(b)) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        if ((a > 0) && (a > (max / b))) {
            throw new Exception("Integer overflow");
        } else if ((a < 0) && (a < (max / b))) {
            throw new Exception("Integer overflow");
        }

        return a * b;
    }

    /**
     * Formats 6 and 7 use 4 bytes per pixel, format 8 uses 1, and others use 3. Formats 3 and 19
     * pad each 3-byte-per-pixel row to a multiple of 4 bytes: width 5 gives (15 + 3) & ~3 = 16
     * bytes per row.
     */
    public static int calculateBufferSize(final int width, final int height, final int memFormat) throws Exception {
        int bytesPerPixel = 3;

        switch (memFormat) {
            case 6:
            case 7:
                bytesPerPixel = 4;
                break;
            case 3:
            case 19:
                return multiply((3 * width + 3) & ~3, height);
            case 8:
                bytesPerPixel = 1;
                break;
            default:
                break;
        }

        return multiply(multiply(width, height), bytesPerPixel);
    }

    public static Bitmap convertToBitmap(final byte[] buffer, final int width, final int height) throws AIPW_Error {
        if (!haveEnoughMemory(width, height)) {
            Logger2.error("Cannot convert memory to bitmap");
            throw new AIPW_Error(40002);
        }
        // The buffer is expected to be ARGB_8888 data of width * height * 4 bytes, as produced by
        // convertToByteArray.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(buffer));

        return bitmap;
    }

    /**
     * Bitmaps in other configurations are first copied to an immutable ARGB_8888 bitmap, so the
     * returned array always holds 4 bytes per pixel.
     */
    public static byte[] convertToByteArray(final Bitmap bitmap) throws AIPW_Error {
        Bitmap argbBitmap = bitmap;
        ByteBuffer buffer;

        if (argbBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            argbBitmap = argbBitmap.copy(Bitmap.Config.ARGB_8888, false);

            if (argbBitmap == null) {
                Logger2.error("Cannot convert bitmap to memory");
                throw new AIPW_Error(40001);
            }
        }

        // getByteCount sizes the heap buffer exactly to the pixel data, and array() then returns
        // that backing array directly.
        buffer = ByteBuffer.allocate(argbBitmap.getByteCount());

        try {
            argbBitmap.copyPixelsToBuffer(buffer);
        } catch (Exception e) {
            Logger2.error("Cannot convert bitmap to memory");
            throw new AIPW_Error(40001);
        }

        return buffer.array();
    }

    public static Size getSize(final String imageFilePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated; if the file cannot be decoded,
        // Android reports -1 for both dimensions.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);
        return new Size(options.outWidth, options.outHeight);
    }

    private static boolean haveEnoughMemory(final int width, final int height) {
        // The long arithmetic stops width * height * 4 from overflowing for large images before
        // the comparison.
        return ((long) width * height * 4L) < RuntimeUtil.getAvailableMemory();
    }
}
