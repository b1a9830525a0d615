package com.renrito.media.picker.lib.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cropmodel.CropMode;
import app.cropmodel.CropOptions;
import com.renrito.media.common.WmpMediaConfig;

/**
 * Adds the crop frame to TransformImageView: the frame follows the target aspect ratio, the image
 * always covers the frame, and getViewCropInfo hands the state on to a crop.
 */
public class CropImageView extends TransformImageView {

    /** The bitmap shown, its state in the view, and where the crop is read from and written to. */
    public static class ViewCropInfo {
        @NonNull public final Bitmap viewBitmap;
        @NonNull public final CropOptions imageState;
        @NonNull public final CropMode cropParameters;

        public ViewCropInfo(@NonNull Bitmap viewBitmap, @NonNull CropOptions imageState, @NonNull CropMode cropParameters) {
            this.viewBitmap = viewBitmap;
            this.imageState = imageState;
            this.cropParameters = cropParameters;
        }
    }

    /** Told when the crop frame's aspect ratio is set, so the overlay can draw the same frame. */
    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    public static final float DEFAULT_MAX_SCALE_MULTIPLIER = 10.0f;

    protected final RectF mCropRect = new RectF();
    private final Matrix mTempMatrix = new Matrix();
    private float mTargetAspectRatio;
    private float mMaxScaleMultiplier = DEFAULT_MAX_SCALE_MULTIPLIER;
    private float mMinScale, mMaxScale;
    private boolean mInitMatrixSet = false;
    private CropBoundsChangeListener mCropBoundsChangeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCropBoundsChangeListener(@Nullable CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    /** Width / height of the crop frame; 0 takes the image's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (getDrawable() != null && mTargetAspectRatio == 0) {
            mTargetAspectRatio = getDrawable().getIntrinsicWidth() / (float) getDrawable().getIntrinsicHeight();
        }
        if (mCropBoundsChangeListener != null) mCropBoundsChangeListener.onCropAspectRatioChanged(mTargetAspectRatio);
        if (getWidth() > 0) setCropRect(calculateCropRect());
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
    }

    public float getMinScale() {
        return mMinScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    @NonNull
    public RectF getCropRect() {
        return mCropRect;
    }

    /** Sets the crop frame (view pixels) and moves the image so that it covers the frame. */
    public void setCropRect(@NonNull RectF cropRect) {
        mCropRect.set(cropRect);
        calculateImageScaleBounds();
        setImageToWrapCropBounds();
    }

    private RectF calculateCropRect() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : width / height;
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float left = getPaddingLeft() + (width - cropWidth) / 2;
        float top = getPaddingTop() + (height - cropHeight) / 2;
        return new RectF(left, top, left + cropWidth, top + cropHeight);
    }

    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        if (getDrawable() == null) return;
        if (mTargetAspectRatio == 0) setTargetAspectRatio(0);
        mCropRect.set(calculateCropRect());
        calculateImageScaleBounds();
        if (!mInitMatrixSet) {
            mInitMatrixSet = true;
            float[] saved = mMedia != null ? mMedia.getImageMatrix() : null;
            Matrix initial = new Matrix();
            if (saved != null && saved.length == 9) {
                initial.setValues(saved);
            } else {
                float w = getDrawable().getIntrinsicWidth();
                float h = getDrawable().getIntrinsicHeight();
                initial.postScale(mMinScale, mMinScale);
                initial.postTranslate(mCropRect.centerX() - w * mMinScale / 2, mCropRect.centerY() - h * mMinScale / 2);
            }
            setImageMatrix(initial);
            notifyInitMatrix();
        } else {
            setImageToWrapCropBounds();
        }
    }

    private void calculateImageScaleBounds() {
        if (getDrawable() == null || mCropRect.isEmpty()) return;
        float w = getDrawable().getIntrinsicWidth();
        float h = getDrawable().getIntrinsicHeight();
        mMinScale = Math.max(mCropRect.width() / w, mCropRect.height() / h);
        mMaxScale = mMinScale * mMaxScaleMultiplier;
    }

    /** Rotates the image about the crop frame's center. */
    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, mCropRect.centerX(), mCropRect.centerY());
    }

    @Override
    public void postScale(float deltaScale, float px, float py) {
        float next = getCurrentScale() * deltaScale;
        if (deltaScale > 1 && mMaxScale > 0 && next > mMaxScale) return;
        super.postScale(deltaScale, px, py);
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    /**
     * Scales the image up and moves it until the crop frame lies inside it. The move is done at
     * once; animate only tells whether the frame is re-fitted afterwards as well.
     */
    public void setImageToWrapCropBounds(boolean animate) {
        if (!mBitmapLaidOut || getDrawable() == null || mCropRect.isEmpty()) return;
        float w = getDrawable().getIntrinsicWidth();
        float h = getDrawable().getIntrinsicHeight();
        RectF bounds = cropBoundsInImage();
        if (bounds.width() > w || bounds.height() > h) {
            float scale = Math.max(bounds.width() / w, bounds.height() / h);
            mCurrentImageMatrix.postScale(scale, scale, mCropRect.centerX(), mCropRect.centerY());
            setImageMatrix(mCurrentImageMatrix);
            bounds = cropBoundsInImage();
        }
        float dx = bounds.left < 0 ? bounds.left : (bounds.right > w ? bounds.right - w : 0);
        float dy = bounds.top < 0 ? bounds.top : (bounds.bottom > h ? bounds.bottom - h : 0);
        if (dx != 0 || dy != 0) {
            float[] vector = {dx, dy};
            mCurrentImageMatrix.mapVectors(vector);
            postTranslate(vector[0], vector[1]);
        }
    }

    /** The crop frame's bounding box in bitmap coordinates. */
    private RectF cropBoundsInImage() {
        mCurrentImageMatrix.invert(mTempMatrix);
        float[] corners = {mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.top,
                mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.bottom};
        mTempMatrix.mapPoints(corners);
        RectF rect = new RectF(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) rect.union(corners[i], corners[i + 1]);
        return rect;
    }

    /** The bounding box of the (possibly rotated) image in view pixels, as a crop measures it. */
    private RectF currentImageRect() {
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        mCurrentImageMatrix.mapRect(rect);
        return rect;
    }

    /** What a crop of the current view needs; the output goes to the image output uri. */
    @NonNull
    public ViewCropInfo getViewCropInfo(@NonNull WmpMediaConfig config) {
        Bitmap bitmap = getViewBitmap();
        if (bitmap == null || getDrawable() == null) throw new IllegalStateException("No image to crop");
        CropOptions imageState = new CropOptions(new RectF(mCropRect), currentImageRect(), getCurrentScale(), getCurrentAngle());
        Uri input = getImageInputUri();
        Uri output = getImageOutputUri();
        CropMode cropParameters = new CropMode(0, 0, config.getCompressFormat(), config.getCompressQuality(),
                input != null && input.getPath() != null ? input.getPath() : "",
                output != null && output.getPath() != null ? output.getPath() : "");
        return new ViewCropInfo(bitmap, imageState, cropParameters);
    }
}
