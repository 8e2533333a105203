// Stand-in for uCrop (com.yalantis.ucrop): an image view whose image is moved, scaled and rotated by a matrix.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {

    /** Told when an image finished loading and whenever its rotation or scale changes. */
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /** Images are decoded no larger than this on their longer side. */
    private static final int MAX_BITMAP_SIZE = 2048;

    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected TransformImageListener mTransformImageListener;
    protected int mImageWidth;
    protected int mImageHeight;
    private Uri mImageInputUri;
    private Uri mImageOutputUri;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    public Uri getImageInputUri() {
        return mImageInputUri;
    }

    public Uri getImageOutputUri() {
        return mImageOutputUri;
    }

    /** Decodes the image at imageUri (down-sampled to at most 2048 px) and shows it. */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        mImageInputUri = imageUri;
        mImageOutputUri = outputUri;
        try {
            Bitmap bitmap = decode(imageUri);
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode " + imageUri);
            }
            setImageBitmap(bitmap);
            mImageWidth = bitmap.getWidth();
            mImageHeight = bitmap.getHeight();
            mImageLaidOut = false;
            onImageLaidOut();
            mLoadCompletePending = true;
            if (isLaidOut()) {
                tellLoadComplete();
            }
        } catch (Exception e) {
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadFailure(e);
            }
        }
    }

    /**
     * As in uCrop, the listener hears of a loaded image only once the view has been laid out with
     * it (so the views around it have their sizes). It is told on the next turn of the main
     * looper, and not at all if the view has been taken out of its window by then.
     */
    private boolean mLoadCompletePending;
    /** False from a new image until the listener is told it is loaded: until then it is still being placed. */
    protected boolean mImageLaidOut;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mLoadCompletePending && right > left && bottom > top) {
            tellLoadComplete();
        }
    }

    private void tellLoadComplete() {
        mLoadCompletePending = false;
        post(() -> {
            mImageLaidOut = true;
            if (isAttachedToWindow() && mTransformImageListener != null) {
                mTransformImageListener.onLoadComplete();
            }
        });
    }

    /** A Uri without a scheme is a file path (the app opens print history images by their path). */
    private InputStream open(Uri uri) throws Exception {
        return uri.getScheme() == null ? new java.io.FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri);
    }

    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_BITMAP_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = open(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Places a new image at its start position; the base class starts it unscaled at the top left. */
    protected void onImageLaidOut() {
        mCurrentImageMatrix.reset();
        setImageMatrix(mCurrentImageMatrix);
    }

    public float getCurrentScale() {
        return getMatrixScale(mCurrentImageMatrix);
    }

    public float getMatrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        return getMatrixAngle(mCurrentImageMatrix);
    }

    public float getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) -(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getMatrixScale(mCurrentImageMatrix));
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onRotate(getMatrixAngle(mCurrentImageMatrix));
            }
        }
    }
}
