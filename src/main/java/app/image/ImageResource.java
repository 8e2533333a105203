/*
 * Wraps one image payload as a Resource whose type code decides its casts, size and class. Code 0
 * holds a Bitmap, 1 a byte array, 2 an AnimatedImageDrawable, and 3 (or any other) a File. get,
 * getSize, getResourceClass and recycle each switch on that code. So data must match the code
 * given to the two-argument constructor, or the casts fail.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import engine.Resource;

import java.io.File;

import imaging.BitmapUtil2;

public final class ImageResource implements Resource {
    public final int type;
    public final Object data;

    /**
     * The caller pairs the code with a matching object; nothing here checks that they agree.
     */
    public ImageResource(int i,Object obj){
        type = i;
        data = obj;
    }

    public ImageResource(byte[] bArr) {
        type = 1;
        com.bumptech.glide.d_2.d(bArr);
        data = bArr;
    }

    public ImageResource(File file) {
        type = 3;
        com.bumptech.glide.d_2.d(file);
        data = file;
    }

    @Override
    public Object get() {
        switch (type){
            case 0:
                return (Bitmap) data;
            case 1:
                return (byte[]) data;
            case 2:
                return (AnimatedImageDrawable) data;
            default:
                // For a File-backed resource, the stored object comes back unchanged.
                return data;
        }

    }

    /**
     * Reports memory cost. Bitmaps use the helper, arrays use their length, and file-backed or
     * unknown types count as 1.
     */
    @Override
    public int getSize() {
        switch (type){
            case 0:
                return BitmapUtil2.getBitmapByteSize((Bitmap) data);
            case 1:
                return ((byte[]) data).length;
            case 2:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) data;
                int width = animatedImageDrawable.getIntrinsicWidth();
                // The pixel count comes from intrinsic size, so a 100 x 50 drawable gives 5000
                // pixels.
                int pixelCount = animatedImageDrawable.getIntrinsicHeight() * width;
                // The config is fixed at ARGB_8888, so the switch below always picks 4 bytes per
                // pixel.
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                char[] chars = BitmapUtil2.chars;
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                int bytesPerPixel;
                switch (config) {
                    case ALPHA_8:
                        bytesPerPixel = 1;
                        break;
                    case RGB_565:
                    case ARGB_4444:
                        bytesPerPixel = 2;
                        break;
                    case ARGB_8888:
                    default:
                        bytesPerPixel = 4;
                        break;
                    case RGBA_F16:
                        bytesPerPixel = 8;
                        break;
                }
                // Continuing the example: 5000 pixels * 4 bytes * 2 = 40000.
                return pixelCount * bytesPerPixel * 2;
            default:
                return 1;
        }

    }

    @Override
    public Class getResourceClass() {
        switch (type){
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
            case 2:
                return Drawable.class;
            default:
                // For the File constructor this is File's runtime class.
                return  data.getClass();
        }

    }

    /**
     * Only animated drawables hold anything to release: playback is stopped and their callbacks
     * detached. The other types need no cleanup here.
     */
    @Override
    public void recycle() {
        switch (type){
            case 2:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) data;
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                return;
            default:
                return;
        }

    }
}
