// Stand-in for uCrop (com.yalantis.ucrop): a transform image view that keeps its image covering a crop rectangle.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.CropBoundsChangeListener;

public class CropImageView extends TransformImageView {

    /** The image may be zoomed up to this many times its smallest (covering) scale. */
    private static final float MAX_SCALE_MULTIPLIER = 10f;

    private final RectF mCropRect = new RectF();
    private float mTargetAspectRatio;
    private float mMinScale = 1f;
    private float mMaxScale = MAX_SCALE_MULTIPLIER;
    private long mImageToWrapCropBoundsAnimDuration = 500;
    private CropBoundsChangeListener mCropBoundsChangeListener;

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

    /** Sets the crop rectangle (in view coordinates) the image has to cover. */
    public void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
        calculateImageScaleBounds();
        setImageToWrapCropBounds(false);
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
