/*
 * Previews the media chosen in the picker. A photo is decoded on one background thread,
 * downsampled towards the view width, and shown through an image matrix that first covers the
 * frame and is then edited directly by pinch and drag gestures. onMeasure sets the frame's height:
 * from the configured fixed ratio if there is one, else from the photo's clamped ratio when the
 * toggle is on, else square. Videos play looping in a VideoView, and loading state is reported to
 * a listener. The matrix values can be saved and restored, and getNowViewCropInfo turns the frame,
 * the photo's mapped bounds and a bitmap copy into a crop request.
 */
package com.renrito.media.picker.lib.previewcontainer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import app.cropmodel.CropMode
import app.cropmodel.CropOptions
import app.imagecrop.CropRequest
import app.media.dialog.MediaSelectionListener
import app.media.dialog.VodLoadingListener
import com.renrito.media.common.WmpMediaConfig
import com.renrito.media.picker.entity.LocalMedia
import media.progress.WmpMediaUtils
import java.util.concurrent.Executors

/**
 * The picker's preview of the chosen media: a photo that can be moved and zoomed inside a frame of
 * the fixed (or the photo's own) aspect ratio, which is what a crop takes, or a playing video.
 * The photo's position is its image matrix, saved and restored per grid position.
 */
class InstagramPreviewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The MATRIX scale type makes imageMatrix alone place the photo, both for fitImage and for the
     * gestures.
     */
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.MATRIX }
    private val videoView = VideoView(context)
    private val ratioView = TextView(context).apply {
        text = "1:1"
        setBackgroundColor(0x99000000.toInt())
        setTextColor(0xFFFFFFFF.toInt())
        setPadding(24, 12, 24, 12)
    }
    /**
     * Decode results are posted here to reach the main thread, and stopAllGestureAnim empties its
     * queue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single thread, so decodes finish in the order they were asked for.
     */
    private val decoder = Executors.newSingleThreadExecutor()

    private var bitmap: Bitmap? = null
    private var media: LocalMedia? = null
    /**
     * Width / height of the frame. A value of 0 or below means no fixed ratio is set.
     */
    private var fixedRatio = 0f
    private var loadingListener: VodLoadingListener? = null
    private var loadCompleteListener: MediaSelectionListener? = null

    /** True while a media is shown in the preview. */
    var isOccupy: Boolean = false

    /** While true (one media chosen) the photo can be moved and its frame ratio toggled. */
    var isAbleFixTargetAspectRatio: Boolean = true

    /** True when the frame takes the photo's own ratio instead of the square. */
    var isAspectRatio: Boolean = false
        private set

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // A copy is edited and set back so the ImageView gets a changed matrix. Each pinch
            // step multiplies the scale about the fingers' focus point.
            imageView.imageMatrix = Matrix(imageView.imageMatrix).apply {
                postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            }
            return true
        }
    })
    private val moveDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX and distanceY are the previous position minus the new one, so negating
            // them moves the photo with the finger.
            imageView.imageMatrix = Matrix(imageView.imageMatrix).apply { postTranslate(-distanceX, -distanceY) }
            return true
        }
    })

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(ratioView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        videoView.visibility = View.GONE
        // Once prepared, the video loops and the loading state is ended.
        videoView.setOnPreparedListener { player ->
            player.isLooping = true
            loadingListener?.onLoadingVod(false)
        }
        // Toggling re-measures the frame. The refit is posted so that fitImage runs after layout
        // and sees the new height.
        ratioView.setOnClickListener {
            isAspectRatio = !isAspectRatio
            requestLayout()
            post { fitImage() }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A 4000x3000 photo keeps its ratio of 1.33. A 1000x3000 photo's ratio of 0.33 is clamped
        // to 0.8, so a 1080 px wide frame becomes 1350 px tall.
        val ratio = when {
            fixedRatio > 0f -> fixedRatio
            isAspectRatio -> getAspectRadio().coerceIn(0.8f, 1.91f)
            else -> 1f
        }
        val height = (width / ratio).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    /**
     * Intercepts whenever a decoded photo is visible, so the gestures go to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = imageView.visibility == View.VISIBLE && bitmap != null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when moving is off or no photo is loaded leaves the touch unhandled
        // here.
        if (!isAbleFixTargetAspectRatio || bitmap == null) return false
        // Both detectors see every event, so a pinch and a drag can act together.
        scaleDetector.onTouchEvent(event)
        moveDetector.onTouchEvent(event)
        return true
    }

    fun setWmpMediaPickerVideoLoadingI(listener: VodLoadingListener) {
        loadingListener = listener
    }

    fun setWmpMediaPreviewLoadCompleteListener(listener: MediaSelectionListener) {
        loadCompleteListener = listener
    }

    /** A fixed frame ratio (width / height) from the config; the ratio toggle then has no use. */
    fun setFixAspectRatio(ratio: Float) {
        // Hiding the label and re-measuring applies the fixed ratio at once, since onMeasure
        // checks fixedRatio first.
        fixedRatio = ratio
        ratioView.visibility = View.GONE
        requestLayout()
    }

    fun isVisibleRatioView(isVisible: Boolean) {
        // The label never shows while a fixed ratio is set.
        ratioView.visibility = if (isVisible && fixedRatio <= 0f) View.VISIBLE else View.GONE
    }

    /** 0 shows the photo, 1 the video. */
    fun checkModel(mode: Int) {
        // Any mode other than 0 or 1 hides both views. Playback is stopped only when switching to
        // the photo.
        imageView.visibility = if (mode == 0) View.VISIBLE else View.GONE
        videoView.visibility = if (mode == 1) View.VISIBLE else View.GONE
        if (mode == 0) videoView.stopPlayback()
    }

    fun playVideo(localMedia: LocalMedia) {
        media = localMedia
        isOccupy = true
        loadingListener?.onLoadingVod(true)
        // A null path gives a null URI.
        videoView.setVideoURI(localMedia.path?.let { toUri(it) })
        videoView.start()
    }

    /** Loads the photo off the main thread, fits it to the frame and tells the listener. */
    fun setImageMediaTypeToPreview(context: Context, localMedia: LocalMedia, position: Int) {
        media = localMedia
        isOccupy = true
        // Before the first layout the width is 0, so the screen width becomes the decode target.
        val targetSize = width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        decoder.execute {
            // Any failure while decoding gives null. That clears the image and leaves bitmap null,
            // but completion is still reported.
            val decoded = runCatching { decode(context, localMedia, targetSize) }.getOrNull()
            mainHandler.post {
                bitmap = decoded
                imageView.setImageBitmap(decoded)
                // A new photo changes getAspectRadio, so the photo-ratio frame must be measured
                // again.
                if (isAspectRatio) requestLayout()
                fitImage()
                loadCompleteListener?.onComplete(position, localMedia)
            }
        }
    }

    private fun decode(context: Context, localMedia: LocalMedia, targetSize: Int): Bitmap? {
        val uri = toUri(localMedia.path ?: return null)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This first pass reads only the image size, not its pixels.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The sample size doubles while the halved size still reaches the target in both
        // dimensions. For a 4000x3000 photo and a 1080 px target, sample 2 is taken (2000 and 1500
        // both reach 1080). The loop stops there because 4000/4 = 1000 falls short, so the photo
        // is decoded at 2000x1500.
        while (bounds.outWidth / (sample * 2) >= targetSize && bounds.outHeight / (sample * 2) >= targetSize) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /**
     * Strings containing a scheme separator are parsed as URIs, and all others are treated as file
     * paths.
     */
    private fun toUri(path: String): Uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(java.io.File(path))

    /** Scales the photo to cover the frame, centred. */
    private fun fitImage() {
        // Nothing changes without a photo or before layout. A zero height falls back to the width.
        val bmp = bitmap ?: return
        val viewWidth = width.toFloat().takeIf { it > 0f } ?: return
        val viewHeight = height.toFloat().takeIf { it > 0f } ?: viewWidth
        // The larger scale makes the photo cover the frame. For example, a 2000x1500 bitmap in a
        // 1080x1080 frame scales by max(0.54, 0.72) = 0.72 to 1440x1080 and is shifted left by 180
        // px.
        val scale = maxOf(viewWidth / bmp.width, viewHeight / bmp.height)
        imageView.imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((viewWidth - bmp.width * scale) / 2f, (viewHeight - bmp.height * scale) / 2f)
        }
    }

    /** The photo's own width / height (1 when no photo is shown). */
    fun getAspectRadio(): Float {
        val bmp = bitmap ?: return 1f
        // For example, a 2000x1500 photo gives 1.33.
        return bmp.width.toFloat() / bmp.height
    }

    fun stopAllGestureAnim() {
        // Removes every pending post on this handler, including decode results that have not yet
        // been applied.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /** The photo's position in the frame: the 9 values of its image matrix. */
    fun getCropImageViewState(): FloatArray = FloatArray(9).also { imageView.imageMatrix.getValues(it) }

    fun restoreImageViewState(state: FloatArray) {
        // Expects the 9 values in the order that getCropImageViewState returns them.
        imageView.imageMatrix = Matrix().apply { setValues(state) }
    }

    /** What a crop of the frame takes: the frame and the photo's bounds in view pixels, its scale and a copy of it. */
    fun getNowViewCropInfo(config: WmpMediaConfig): CropRequest? {
        val bmp = bitmap ?: return null
        val localMedia = media ?: return null
        val values = getCropImageViewState()
        // The photo's bounds, mapped into view pixels by the current matrix.
        val imageRect = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat()).also { imageView.imageMatrix.mapRect(it) }
        // The frame cut down to the part covered by the photo. If the two do not overlap,
        // intersect leaves the whole frame unchanged.
        val cropRect = RectF(0f, 0f, width.toFloat(), height.toFloat()).apply { intersect(imageRect) }
        // The output file is named for the media's mime type, and JPEG is used when none is set.
        val output = WmpMediaUtils.createFileFromMimeType(context, localMedia.mimeType ?: "image/jpeg").absolutePath
        // MSCALE_X is passed as the scale and 0 as the angle, since the gestures here only scale
        // and move the photo.
        return CropRequest(
            CropOptions(cropRect, imageRect, values[Matrix.MSCALE_X], 0f),
            CropMode(0, 0, config.compressFormat, config.compressQuality, localMedia.path.orEmpty(), output),
            bmp.copy(bmp.config ?: Bitmap.Config.ARGB_8888, false)
        )
    }

    fun onPause() {
        if (videoView.isPlaying) videoView.pause()
    }

    fun onResume() {
        // Restarts the video only when it is shown and a media occupies the preview.
        if (videoView.visibility == View.VISIBLE && isOccupy) videoView.start()
    }

    fun onDestroy() {
        videoView.stopPlayback()
        // shutdownNow interrupts a decode that is running and drops any that are queued.
        decoder.shutdownNow()
    }
}
