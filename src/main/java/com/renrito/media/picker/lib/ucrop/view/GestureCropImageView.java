/*
 * Turns touch input into image transforms. Each event first refreshes the two-finger midpoint,
 * then feeds the drag detector, the pinch detector and the rotation tracker in that order, so
 * pinch and turn both pivot on the current event's midpoint. The enable flags are read on every
 * event, so changing them takes effect mid-gesture. Lifting or cancelling clears the rotation
 * baseline and calls setImageToWrapCropBounds.
 */
package com.renrito.media.picker.lib.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * CropImageView moved by touch: drag moves the image, pinch scales it, a two-finger turn rotates
 * it (each where enabled); on release the image is fitted back over the crop frame.
 */
public class GestureCropImageView extends CropImageView {

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * Midpoint of the first two pointers, refreshed on every multi-pointer event before the
     * detectors run; it keeps its last value while only one finger is down.
     */
    private float mMidPntX, mMidPntY;
    /**
     * Angle of the previous two-finger event in degrees; NaN means there is no baseline, so the
     * first event of a turn only records an angle and rotates nothing.
     */
    private float mLastAngle = Float.NaN;
    private boolean mIsRotateEnabled = true, mIsScaleEnabled = true, mIsTouchEnabled = true;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous position minus the current one, so it is negated: a
                // finger moving 20 px right gives distanceX -20 and moves the image 20 px right.
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        }, null, true);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), mMidPntX, mMidPntY);
                return true;
            }
        });
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mIsRotateEnabled = rotateEnabled;
    }

    public boolean isRotateEnabled() {
        return mIsRotateEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mIsScaleEnabled = scaleEnabled;
    }

    public boolean isScaleEnabled() {
        return mIsScaleEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        mIsTouchEnabled = touchEnabled;
    }

    public boolean isTouchEnabled() {
        return mIsTouchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsTouchEnabled) return false;
        if (event.getPointerCount() > 1) {
            mMidPntX = (event.getX(0) + event.getX(1)) / 2;
            mMidPntY = (event.getY(0) + event.getY(1)) / 2;
        }
        mGestureDetector.onTouchEvent(event);
        if (mIsScaleEnabled) mScaleDetector.onTouchEvent(event);
        if (mIsRotateEnabled) rotateByFingers(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastAngle = Float.NaN;
            setImageToWrapCropBounds();
        }
        return true;
    }

    private void rotateByFingers(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            mLastAngle = Float.NaN;
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        // Rotates by the change since the last event, e.g. 10° then 15° gives 5°; crossing ±180
        // gives a delta near ±360, which leaves the matrix at the same orientation as the small
        // turn.
        if (!Float.isNaN(mLastAngle)) postRotate(angle - mLastAngle, mMidPntX, mMidPntY);
        mLastAngle = angle;
    }
}
