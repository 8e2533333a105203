// Stand-in for uCrop (com.yalantis.ucrop): the view that marks the crop rectangle (frame and grid optional).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;

/**
 * This stub has no touch handling, so the crop rectangle can never be dragged or resized, unlike
 * uCrop's view in its free-style crop mode.
 */
public class OverlayView extends View {

    private final RectF mCropViewRect = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTargetAspectRatio;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    private OverlayViewChangeListener mCallback;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2f);
        mFramePaint.setColor(Color.WHITE);
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener callback) {
        mCallback = callback;
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
        invalidate();
    }

    /** Sets the crop rectangle's width/height ratio; 0 uses the whole view. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        setupCropBounds();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            setupCropBounds();
        }
    }

    /** The largest rectangle of the target ratio inside the padded view, centred. */
    public void setupCropBounds() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cropWidth = width;
        float cropHeight = height;
        if (mTargetAspectRatio > 0) {
            cropHeight = width / mTargetAspectRatio;
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = height * mTargetAspectRatio;
            }
        }
        float left = getPaddingLeft() + (width - cropWidth) / 2f;
        float top = getPaddingTop() + (height - cropHeight) / 2f;
        mCropViewRect.set(left, top, left + cropWidth, top + cropHeight);
        if (mCallback != null) {
            mCallback.onCropRectUpdated(mCropViewRect);
        }
        invalidate();
    }

    /**
     * Only the frame and a three-by-three grid are drawn, both with one 2 px white paint; uCrop's
     * view also dims the area outside the crop rectangle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowCropFrame) {
            canvas.drawRect(mCropViewRect, mFramePaint);
        }
        if (mShowCropGrid) {
            float thirdWidth = mCropViewRect.width() / 3f;
            float thirdHeight = mCropViewRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropViewRect.left + thirdWidth * i, mCropViewRect.top,
                        mCropViewRect.left + thirdWidth * i, mCropViewRect.bottom, mFramePaint);
                canvas.drawLine(mCropViewRect.left, mCropViewRect.top + thirdHeight * i,
                        mCropViewRect.right, mCropViewRect.top + thirdHeight * i, mFramePaint);
            }
        }
    }
}
