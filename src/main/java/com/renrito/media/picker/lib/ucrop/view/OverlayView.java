/*
 * Keeps one crop rectangle, recomputed from the view's padded size and the target ratio whenever
 * the layout changes or the ratio is set once the view has a size, and each recompute is handed to
 * the callback. Drawing reads that rectangle: it dims everything outside it, then draws the grid
 * lines, then the frame on top. Paint and flag setters take effect only on the next draw.
 */
package com.renrito.media.picker.lib.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.CallType;

/**
 * Drawn over the crop image view: dims what lies outside the crop frame and draws the frame and a
 * 3 x 3 grid inside it. The frame follows the target aspect ratio.
 */
public class OverlayView extends View {

    /**
     * Live crop frame in view pixels; getCropViewRect and the callback hand out this same object,
     * so a caller that changes it changes what is drawn.
     */
    private final RectF mCropViewRect = new RectF();
    private final Path mCirclePath = new Path();
    private final Paint mCropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTargetAspectRatio;
    private boolean mShowCropFrame = true, mShowCropGrid = true;
    private int mDimmedColor = 0x8c000000;
    private CallType mCallback;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mCropGridPaint.setStyle(Paint.Style.STROKE);
        mCropGridPaint.setStrokeWidth(density);
        mCropGridPaint.setColor(Color.WHITE);
        mCropFramePaint.setStyle(Paint.Style.STROKE);
        mCropFramePaint.setStrokeWidth(2 * density);
        mCropFramePaint.setColor(Color.WHITE);
    }

    public void setCallback(@Nullable CallType callback) {
        mCallback = callback;
    }

    @NonNull
    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedColor = dimmedColor;
    }

    public void setCropGridColor(int color) {
        mCropGridPaint.setColor(color);
    }

    public void setCropFrameColor(int color) {
        mCropFramePaint.setColor(color);
    }

    /** Width / height of the frame; the frame is recomputed and told to the callback. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        // Before the first layout the width is 0, so the ratio is only stored and onLayout
        // computes the frame from it.
        if (getWidth() > 0) {
            setupCropBounds();
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) setupCropBounds();
    }

    private void setupCropBounds() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no room, the previous frame stays and the callback is not told.
        if (width <= 0 || height <= 0) return;
        // A ratio of 0 or less falls back to the padded area's own ratio, so the frame fills that
        // area.
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : width / height;
        float cropWidth = width;
        // Fits the largest rectangle of that ratio: 1080 x 1920 with ratio 0.5 first gives height
        // 2160, which is too tall, so height becomes 1920 and width 960, centered with a left
        // offset of 60.
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float left = getPaddingLeft() + (width - cropWidth) / 2;
        float top = getPaddingTop() + (height - cropHeight) / 2;
        mCropViewRect.set(left, top, left + cropWidth, top + cropHeight);
        if (mCallback != null) mCallback.onCropRectUpdated(mCropViewRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // restore undoes the clip-out, so the grid and frame below are not clipped away from the
        // frame's inside.
        canvas.save();
        mCirclePath.reset();
        mCirclePath.addRect(mCropViewRect, Path.Direction.CW);
        canvas.clipOutPath(mCirclePath);
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        if (mShowCropGrid) {
            for (int i = 1; i < 3; i++) {
                // Lines fall at one and two thirds: a frame at left 90 and 900 wide gets lines at
                // x 390 and 690.
                float x = mCropViewRect.left + mCropViewRect.width() * i / 3;
                float y = mCropViewRect.top + mCropViewRect.height() * i / 3;
                canvas.drawLine(x, mCropViewRect.top, x, mCropViewRect.bottom, mCropGridPaint);
                canvas.drawLine(mCropViewRect.left, y, mCropViewRect.right, y, mCropGridPaint);
            }
        }
        if (mShowCropFrame) canvas.drawRect(mCropViewRect, mCropFramePaint);
    }
}
