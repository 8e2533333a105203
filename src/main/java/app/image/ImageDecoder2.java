/*
 * Turns a decoded object into a cache Resource according to the decoder's fixed type code: 0 wraps
 * a Bitmap, 1 wraps a Drawable, and anything else wraps a File. handles accepts every input
 * whatever the type.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import loading.Context2;
import loading.ResourceDecoder;

import engine.Resource;

import java.io.File;

import drawables.DrawableResource;

public final class ImageDecoder2 implements ResourceDecoder {

        /**
         * Chosen once in the constructor; it selects both the cast applied to the input and the
         * Resource class that wraps it.
         */
        public final int type;

    public ImageDecoder2(int i){
        type = i;
    }

    @Override
    public Resource decode(Object obj, int i, int i2, Context2 context2) {
        // The width, height and context arguments are not consulted; only type decides the result.
        switch (type){
            case 0:
                return new ImageResource(0, (Bitmap) obj);
            case 1:
                Drawable drawable = (Drawable) obj;
                if (drawable != null) {
                    return new DrawableResource(drawable,0);
                }
                // A null Drawable yields no resource rather than a wrapper around null.
                return null;
            default:
                // Every type other than 0 and 1 lands here and builds a type-3 ImageResource.
                return new ImageResource((File)obj);
        }

   }

    @Override
    public boolean handles(Object obj, Context2 context2) {
        switch (type){
            case 0:
            case 1:
            default:
                return true;
        }

    }
}
