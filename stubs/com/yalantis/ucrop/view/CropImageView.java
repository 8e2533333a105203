// Stand-in for uCrop (com.yalantis.ucrop): a transform image view that keeps its image covering a crop rectangle.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends TransformImageView {

    /** The image may be zoomed up to this many times its smallest (covering) scale. */
    private static final float MAX_SCALE_MULTIPLIER = 10f;

    private final RectF mCropRect = new RectF();
    private float mTargetAspectRatio;
    private float mMinScale = 1f;
    private float mMaxScale = MAX_SCALE_MULTIPLIER;
    private long mImageToWrapCropBoundsAnimDuration = 500;
    private CropBoundsChangeListener mCropBoundsChangeListener;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;

    private static final ExecutorService CROP_EXECUTOR = Executors.newSingleThreadExecutor();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    public CropBoundsChangeListener getCropBoundsChangeListener() {
        return mCropBoundsChangeListener;
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropAspectRatioChanged(mTargetAspectRatio);
        }
    }

    /**
     * Sets the crop rectangle (in view coordinates) the image has to cover. An image still being
     * laid out starts again fitted to it; a placed one is only wrapped into it.
     */
    public void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
        if (!mImageLaidOut) {
            onImageLaidOut();
            return;
        }
        calculateImageScaleBounds();
        setImageToWrapCropBounds(false);
    }

    /** Largest width of a cropped result in pixels; 0 (the default) sets no limit. */
    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    /** Largest height of a cropped result in pixels; 0 (the default) sets no limit. */
    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    /**
     * Crops what the crop rectangle shows (the image as moved, scaled and rotated, drawn with the
     * view's colour filter) at the image's own resolution, scaled down to the max result size, and
     * writes it to the output Uri (a file in the cache dir when none was given). The image is
     * first wrapped into the crop bounds. The file is written on a background thread; the callback
     * is told on the main thread.
     */
    public void cropAndSaveImage(final Bitmap.CompressFormat compressFormat, final int compressQuality,
                                 final BitmapCropCallback cropCallback) {
        setImageToWrapCropBounds(false);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null
                || mCropRect.isEmpty()) {
            cropCallback.onCropFailure(new IllegalStateException("No image to crop"));
            return;
        }
        final Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        final RectF cropRect = new RectF(mCropRect);
        final Matrix imageMatrix = new Matrix(mCurrentImageMatrix);
        final ColorFilter colorFilter = getColorFilter();
        float scale = 1f / getCurrentScale();
        int width = Math.round(cropRect.width() * scale);
        int height = Math.round(cropRect.height() * scale);
        if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0
                && (width > mMaxResultImageSizeX || height > mMaxResultImageSizeY)) {
            float resize = Math.min(mMaxResultImageSizeX / (float) width, mMaxResultImageSizeY / (float) height);
            scale *= resize;
            width = Math.round(width * resize);
            height = Math.round(height * resize);
        }
        final float outputScale = scale;
        final int outputWidth = Math.max(1, width);
        final int outputHeight = Math.max(1, height);
        Uri outputUri = getImageOutputUri();
        final File outputFile = outputUri != null && outputUri.getPath() != null
                ? new File(outputUri.getPath())
                : new File(getContext().getCacheDir(), "ucrop_result." + (compressFormat == Bitmap.CompressFormat.PNG ? "png" : "jpg"));
        CROP_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap result = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    canvas.scale(outputScale, outputScale);
                    canvas.translate(-cropRect.left, -cropRect.top);
                    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    paint.setColorFilter(colorFilter);
                    canvas.drawBitmap(source, imageMatrix, paint);
                    try (OutputStream out = new FileOutputStream(outputFile)) {
                        result.compress(compressFormat, compressQuality, out);
                    }
                    result.recycle();
                    final Uri resultUri = Uri.fromFile(outputFile);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cropCallback.onBitmapCropped(resultUri, 0, 0, outputWidth, outputHeight);
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cropCallback.onCropFailure(t);
                        }
                    });
                }
            }
        });
    }

    public float getMinScale() {
        return mMinScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mImageToWrapCropBoundsAnimDuration = duration;
    }

    public long getImageToWrapCropBoundsAnimDuration() {
        return mImageToWrapCropBoundsAnimDuration;
    }

    /** Scales to the given absolute scale about the crop rectangle's centre, if within the bounds. */
    public void zoomInImage(float scale) {
        zoomInImage(scale, mCropRect.centerX(), mCropRect.centerY());
    }

    public void zoomInImage(float scale, float centerX, float centerY) {
        if (scale <= getMaxScale()) {
            postScale(scale / getCurrentScale(), centerX, centerY);
        }
    }

    /** Rotates about the crop rectangle's centre. */
    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, mCropRect.centerX(), mCropRect.centerY());
    }

    @Override
    public void postScale(float deltaScale, float px, float py) {
        float newScale = getCurrentScale() * deltaScale;
        if ((deltaScale > 1 && newScale <= getMaxScale()) || (deltaScale < 1 && newScale >= getMinScale())) {
            super.postScale(deltaScale, px, py);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // As in uCrop, an image set before the view was laid out is fitted once it is: to the
        // overlay's crop rectangle, or to the whole view until the overlay reports one.
        if (mCropRect.isEmpty() && right > left && bottom > top) {
            setCropRect(new RectF(0, 0, right - left, bottom - top));
        } else if (changed) {
            calculateImageScaleBounds();
            setImageToWrapCropBounds(false);
        }
    }

    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        calculateImageScaleBounds();
        if (mImageWidth > 0 && mImageHeight > 0 && !mCropRect.isEmpty()) {
            // Start at the covering scale, centred in the crop rectangle.
            mCurrentImageMatrix.postScale(mMinScale, mMinScale);
            mCurrentImageMatrix.postTranslate(
                    mCropRect.centerX() - mImageWidth * mMinScale / 2f,
                    mCropRect.centerY() - mImageHeight * mMinScale / 2f);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    private void calculateImageScaleBounds() {
        if (mImageWidth <= 0 || mImageHeight <= 0 || mCropRect.isEmpty()) {
            return;
        }
        mMinScale = Math.max(mCropRect.width() / mImageWidth, mCropRect.height() / mImageHeight);
        mMaxScale = mMinScale * MAX_SCALE_MULTIPLIER;
    }

    /**
     * Brings the image back over the crop rectangle: scales it up to the covering scale and moves
     * it so no edge of the crop rectangle is left uncovered. The stand-in applies this at once,
     * with or without animate.
     */
    public void setImageToWrapCropBounds(boolean animate) {
        if (mImageWidth <= 0 || mImageHeight <= 0 || mCropRect.isEmpty()) {
            return;
        }
        if (getCurrentScale() < mMinScale) {
            super.postScale(mMinScale / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
        }
        RectF imageRect = new RectF(0, 0, mImageWidth, mImageHeight);
        mCurrentImageMatrix.mapRect(imageRect);
        float dx = 0;
        float dy = 0;
        if (imageRect.left > mCropRect.left) {
            dx = mCropRect.left - imageRect.left;
        } else if (imageRect.right < mCropRect.right) {
            dx = mCropRect.right - imageRect.right;
        }
        if (imageRect.top > mCropRect.top) {
            dy = mCropRect.top - imageRect.top;
        } else if (imageRect.bottom < mCropRect.bottom) {
            dy = mCropRect.bottom - imageRect.bottom;
        }
        postTranslate(dx, dy);
    }
}
