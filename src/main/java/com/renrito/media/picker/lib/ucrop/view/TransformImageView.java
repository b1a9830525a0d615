/*
 * Shows one bitmap through mCurrentImageMatrix, the single copy of the transform: each post* call
 * changes it in place and routes it through setImageMatrix, which applies it and remaps the
 * image's recorded corners and center into view coordinates. setImageUri decodes on a worker
 * thread and hands the bitmap back on the UI thread through post. Corners are recorded from the
 * drawable's size once a bitmap is shown and the view has a width, either at once in
 * setImageBitmap or at the next layout. Listeners hear of loading, of failures, and of each scale
 * or rotation step with the resulting totals.
 */
package com.renrito.media.picker.lib.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.media.image.ImageUtils;
import coloradjust.InitSetMatrixListener;
import com.renrito.media.picker.entity.LocalMedia;
import media.progress.MediaErrorListener;

/**
 * Image view of the photo editor's crop view: shows one bitmap through a matrix (move, scale,
 * rotate) and keeps the image's current corners and center in view coordinates.
 */
public class TransformImageView extends AppCompatImageView {

    /** Load and transform events of the view. */
    public interface TransformImageListener {
        /**
         * Called each time the image's corners are recorded, which happens again after a size
         * change.
         */
        void onLoadComplete();

        /**
         * resizeScale is the sample size the decode actually used, which can exceed the one
         * requested.
         */
        void onBitmapLoadComplete(@NonNull Bitmap bitmap, int resizeScale, @NonNull LocalMedia resizeAppliedMedia);

        void onRotate(float currentAngle);

        void onScale(float currentScale);

        void onLoadFailure(@NonNull Exception e);
    }

    protected final Matrix mCurrentImageMatrix = new Matrix();
    /**
     * Scratch array that getMatrixValue overwrites on every call; its contents hold only until the
     * next call.
     */
    private final float[] mMatrixValues = new float[9];
    /**
     * Image corners in view coordinates as x, y pairs in the order top-left, top-right,
     * bottom-right, bottom-left, matching mInitialImageCorners.
     */
    protected final float[] mCurrentImageCorners = new float[8];
    public final float[] mCurrentImageCenter = new float[2];
    /**
     * Null until onImageLaidOut; while null, setImageMatrix applies the matrix but remaps no
     * points.
     */
    protected float[] mInitialImageCorners;
    protected float[] mInitialImageCenter;

    protected TransformImageListener mTransformImageListener;
    protected MediaErrorListener mUnExpectedErrorCallback;
    protected InitSetMatrixListener mInitSetMatrixListener;
    protected LocalMedia mMedia;
    protected Uri mImageInputUri;
    protected Uri mImageOutputUri;
    /**
     * Decoded means a bitmap is set; laid out means its corners were recorded. setImageBitmap
     * clears the second so the next layout records them again.
     */
    protected boolean mBitmapDecoded = false;
    protected boolean mBitmapLaidOut = false;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    public void setUnExpectedErrorCallback(MediaErrorListener callback) {
        mUnExpectedErrorCallback = callback;
    }

    public void setInitSetMatrixListener(@Nullable InitSetMatrixListener listener) {
        mInitSetMatrixListener = listener;
    }

    @Nullable
    public Uri getImageInputUri() {
        return mImageInputUri;
    }

    @Nullable
    public Uri getImageOutputUri() {
        return mImageOutputUri;
    }

    /**
     * Decodes the image of inputUri off the main thread, halving it (resizeScale doubles) until it
     * fits the largest bitmap size, then shows it. outputUri is where a crop of it is written.
     */
    public void setImageUri(@NonNull Uri inputUri, @Nullable Uri outputUri, @NonNull LocalMedia media, int resizeScale) {
        mImageInputUri = inputUri;
        mImageOutputUri = outputUri;
        mMedia = media;
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            // A resizeScale of 0 or below is treated as 1.
            int sample = Math.max(resizeScale, 1);
            try {
                int maxSize = ImageUtils.calculateMaxBitmapSize(context);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the
                // sample size can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                try (java.io.InputStream in = context.getContentResolver().openInputStream(inputUri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                // The larger of the requested scale and the one needed to fit maxSize wins, e.g.
                // requested 1 and needed 4 gives 4.
                sample = Math.max(sample, ImageUtils.calculateInSampleSize(options, maxSize, maxSize));
                options.inJustDecodeBounds = false;
                while (bitmap == null) {
                    options.inSampleSize = sample;
                    // The stream is reopened for each attempt because a decode consumes it.
                    try (java.io.InputStream in = context.getContentResolver().openInputStream(inputUri)) {
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                        // This throw is not an OutOfMemoryError, so it leaves the loop and reaches
                        // the outer catch as the load failure.
                        if (bitmap == null) throw new IllegalArgumentException("Bitmap could not be decoded from " + inputUri);
                    } catch (OutOfMemoryError e) {
                        // Out of memory: retry at twice the sample size, e.g. 2 then 4, which
                        // quarters the pixel count each time.
                        sample *= 2;
                    }
                }
                int exif = ImageUtils.getExifOrientation(context, inputUri);
                Matrix matrix = new Matrix();
                int degrees = ImageUtils.exifToDegrees(exif);
                if (degrees != 0) matrix.preRotate(degrees);
                int translation = ImageUtils.exifToTranslation(exif);
                // A translation other than 1 scales x by it, so -1 mirrors the image left to right
                // after the rotation.
                if (translation != 1) matrix.postScale(translation, 1f);
                if (!matrix.isIdentity()) bitmap = ImageUtils.transformBitmap(bitmap, matrix);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap decoded = bitmap;
            final Exception failure = error;
            final int usedScale = sample;
            // post runs this on the UI thread, where the view may be touched; usedScale reports
            // the final sample size after any retries.
            post(() -> {
                if (decoded != null) {
                    setImageBitmap(decoded);
                    if (mTransformImageListener != null) {
                        mTransformImageListener.onBitmapLoadComplete(decoded, usedScale, media);
                    }
                } else if (mTransformImageListener != null) {
                    mTransformImageListener.onLoadFailure(failure);
                }
            });
        }).start();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (mCurrentImageMatrix == null) return; // called from ImageView's constructor
        mBitmapDecoded = bitmap != null;
        // Cleared so onLayout records the new bitmap's corners; when the view already has a width,
        // they are recorded right away below.
        mBitmapLaidOut = false;
        requestLayout();
        if (mBitmapDecoded && getWidth() > 0) onImageLaidOut();
    }

    /** The bitmap shown, or null. */
    @Nullable
    public Bitmap getViewBitmap() {
        if (getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
            return ((android.graphics.drawable.BitmapDrawable) getDrawable()).getBitmap();
        }
        return null;
    }

    /** The 9 values of the image's current matrix, as LocalMedia.imageMatrix keeps them. */
    @NonNull
    public float[] getCropImageViewState() {
        // A new array on each call, so the caller may keep or change it.
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        return values;
    }

    /** Puts back a matrix that getCropImageViewState gave (LocalMedia.imageMatrix). */
    public void restoreMatrix(float[] values) {
        Matrix matrix = new Matrix();
        // Matrix.setValues reads the first 9 entries; going through setImageMatrix also remaps the
        // current corners and center.
        matrix.setValues(values);
        setImageMatrix(matrix);
    }

    public float getCurrentScale() {
        return getMatrixScale(mCurrentImageMatrix);
    }

    public float getMatrixScale(@NonNull Matrix matrix) {
        // For a uniform scale s turned by θ, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so the root
        // of their squares gives s at any angle, e.g. 2 at 90° gives 0 and 2, hence 2.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    public float getCurrentAngle() {
        return getMatrixAngle(mCurrentImageMatrix);
    }

    public float getMatrixAngle(@NonNull Matrix matrix) {
        // MSKEW_X is -s·sinθ and MSCALE_X is s·cosθ, so atan2 gives -θ and the minus turns it back
        // into θ in degrees within (-180, 180]; a 30° turn gives atan2 of -0.5s and 0.866s, which
        // is -30°, so 30.
        return (float) -(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X)) * (180 / Math.PI));
    }

    protected float getMatrixValue(@NonNull Matrix matrix, int index) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[index];
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (mCurrentImageMatrix == null) return; // called from ImageView's constructor
        // The post* methods pass mCurrentImageMatrix itself here, so this copy changes nothing for
        // them and only matters for matrices from outside.
        mCurrentImageMatrix.set(matrix);
        updateCurrentImagePoints();
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        // A zero factor would collapse the image, so it is skipped; a factor of 1 is still applied
        // and reported.
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) mTransformImageListener.onScale(getCurrentScale());
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) mTransformImageListener.onRotate(getCurrentAngle());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || (mBitmapDecoded && !mBitmapLaidOut)) {
            if (mBitmapDecoded && getWidth() > 0) onImageLaidOut();
        }
    }

    /** Records the image's initial corners once the bitmap is shown and the view has a size. */
    protected void onImageLaidOut() {
        if (getDrawable() == null) return;
        float w = getDrawable().getIntrinsicWidth();
        float h = getDrawable().getIntrinsicHeight();
        RectF initialImageRect = new RectF(0, 0, w, h);
        // Corners of the drawable in its own pixel space; the current corners are mapped from them
        // only at the next setImageMatrix.
        mInitialImageCorners = new float[]{0, 0, w, 0, w, h, 0, h};
        mInitialImageCenter = new float[]{initialImageRect.centerX(), initialImageRect.centerY()};
        mBitmapLaidOut = true;
        if (mTransformImageListener != null) mTransformImageListener.onLoadComplete();
    }

    /** Tells the one-shot listener the matrix the image starts with. */
    protected void notifyInitMatrix() {
        // Sends a fresh 9-value copy of the current matrix; without a listener nothing is done.
        if (mInitSetMatrixListener != null) {
            float[] values = new float[9];
            mCurrentImageMatrix.getValues(values);
            mInitSetMatrixListener.onSetInitMatrix(values);
        }
    }

    private void updateCurrentImagePoints() {
        if (mInitialImageCorners == null) return;
        mCurrentImageMatrix.mapPoints(mCurrentImageCorners, mInitialImageCorners);
        mCurrentImageMatrix.mapPoints(mCurrentImageCenter, mInitialImageCenter);
    }
}
