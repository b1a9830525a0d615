/*
 * Lets the user pick a time range of a video by dragging two handle views over a strip of
 * thumbnails, and moves a separate seek bar view inside that range. Each handle or seek bar move
 * is clamped in pixels, turned into milliseconds by scaling its offset from leftOffset() over
 * trimWidth by durationScale, and reported through TrimmerListener. leftX, rightX, trimWidth and
 * durationScale are shared by the touch listeners, refresh(), setProgress() and dispatchDraw(),
 * which paints shadows outside the range and bars above and below it. They only hold real values
 * after the view is laid out and updateInfo() has been called; setSeekBar() must come first for
 * the seek bar to be moved.
 */
package com.renrito.media.editor.video.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.media.binding.TrimmerLayoutBinding
import app.resources4.ColorId
import app.resources4.DimenResources
import app.resources4.LayoutIds
import thumbnail.ThumbnailAdapter
import app.util4.ScreenUtil
import app.util4.getScreenWidth

class VideoTrimmerLayout : FrameLayout {

    private val binding: TrimmerLayoutBinding
    lateinit var paint: Paint
    lateinit var shadowPaint: Paint
    lateinit var adapter: ThumbnailAdapter
    private var frameBarHeight: Int = 0
    /**
     * Slides the seek bar by how far the finger has moved from the point where it first touched,
     * keeping it inside the selected range, and reports a paused preview while moving and a
     * playing preview on release or cancel.
     */
    private val seekBarTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        private var downX = 0f

        override fun onTouch(v: View, ev: MotionEvent): Boolean {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> downX = ev.x
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - downX
                    if (dx != 0f) {
                        setSeekBarTranslation(v, v.translationX + dx)
                        onPreviewChange(false)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onPreviewChange(true)
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false
        }
    }

    /**
     * Drags the left handle; leftDragging blocks the right handle from moving at the same time.
     */
    private val leftHandleTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        private var downX = 0f

        override fun onTouch(v: View, ev: MotionEvent): Boolean {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    leftDragging = true
                    downX = ev.x
                }
                MotionEvent.ACTION_MOVE -> {
                    if (rightDragging) return false

                    val dx = ev.x - downX
                    // With the handle already at the far left, a leftward drag is ignored.
                    if (leftX == 0f && dx < 0) return false

                    if (dx != 0f) {
                        var x = v.translationX + dx
                        if (x < 0) x = 0f
                        // Keeps the handle's right edge at least unitWidth to the left of the
                        // right handle, so the range cannot shrink below that width.
                        if (x + v.width > rightX - unitWidth) x = rightX - unitWidth - v.width
                        if (leftX == 0f && x < 10) return false

                        // When the range already spans MAX_DURATION, dragging left also pulls the
                        // right handle left by the same dx, but only while its translation stays
                        // negative, so the span does not grow past the cap.
                        if (endMillSec - startMillSec >= MAX_DURATION && leftX > 0 && dx < 0) {
                            val rightFrameX = binding.frameRight.translationX + dx
                            if (rightFrameX < 0) {
                                binding.frameRight.translationX = rightFrameX
                                rightX = rightFrameX + binding.frameRight.left
                            }
                        }
                        v.translationX = x
                        // leftX is in this layout's coordinates, the handle's laid-out left plus
                        // its translation; progressX starts at the handle's right edge.
                        leftX = v.translationX + binding.frameLeft.left
                        progressX = (leftX + v.width).toInt()
                        refresh(clip = false, update = true)
                        invalidate()
                    }
                    return false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // On release, refresh() runs with clip set and without recomputing the times,
                    // so the listener gets the final range.
                    refresh(clip = true, update = false)
                    leftDragging = false
                }
            }
            return false
        }
    }

    /**
     * Mirror of the left handle listener: the right handle can only move left of its laid-out spot
     * (translation at most 0) and must stay unitWidth past the left handle's right edge.
     */
    private val rightHandleTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        private var downX = 0f

        override fun onTouch(v: View, ev: MotionEvent): Boolean {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    rightDragging = true
                    downX = ev.x
                }
                MotionEvent.ACTION_MOVE -> {
                    if (leftDragging) return false
                    val dx = ev.x - downX
                    if (rightX == (width - binding.frameRight.width).toFloat() && dx > 0) return false
                    if (dx != 0f) {
                        var x = v.translationX + dx
                        if (x > 0) x = 0f
                        // Clamps the handle's on-screen left (width - v.width + x) so it never
                        // comes closer than unitWidth to the left handle's right edge.
                        if (width - v.width + x < leftX + binding.frameLeft.width + unitWidth) x = -(width - (leftX + binding.frameLeft.width + unitWidth) - v.width)
                        if (x > width - binding.frameRight.width) return false

                        // At the MAX_DURATION span, dragging right also pushes the left handle
                        // right by dx, as long as its translation stays positive.
                        if (endMillSec - startMillSec >= MAX_DURATION && rightX < width - binding.frameRight.width && dx > 0) {
                            val leftFrameX = binding.frameLeft.translationX + dx
                            if (leftFrameX > 0) {
                                binding.frameLeft.translationX = leftFrameX
                                leftX = leftFrameX + binding.frameLeft.left
                            }
                        }
                        v.translationX = x
                        rightX = x + v.left
                        refresh(clip = false, update = true)
                        invalidate()
                    }
                    return false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    refresh(clip = true, update = false)
                    rightDragging = false
                }
            }
            return false
        }
    }

    /**
     * Left edges of the two handles in this layout's coordinates; rightX of 0 means the bounds
     * have not been measured yet.
     */
    private var leftX: Float = 0f
    private var rightX: Float = 0f
    /**
     * Smallest pixel gap kept between the handles; set in updateInfo() as the width of one second
     * of endMillSec over trimWidth, for example 1000 / 15000 * 900 = 60 px.
     */
    private var unitWidth: Float = 1f
    var startMillSec: Long = 0
    var endMillSec: Long = MAX_DURATION
    private var frameBarWidth: Int = 0
    private var frameBarOffset: Int = 0
    private var paddingLeft: Int = 0
    private var progressBarWidth = 10
    private var progressX: Int = 0
    private var frameProgressWidth: Int = 6
    private var progressLeftPadding: Int = 0
    private var seekBar: View? = null
    private var leftDragging: Boolean = false
    private var rightDragging: Boolean = false
    private var leftShadowStart = 0f
    private var leftShadowEnd = 0f
    private var rightShadowStart = 0f
    private var rightShadowEnd = 0f
    var trimmerListener: TrimmerListener? = null
    /**
     * Length of the loaded video in ms, used by setProgress() to place the seek bar and by
     * refresh() to pick a shadow branch.
     */
    private var totalDuration: Long = 0
    private var itemCount = 0
    /**
     * Lowest translation the seek bar may take, set in setupViews() to the progress padding plus
     * the list's left padding.
     */
    private var minTranslation = 120
    /**
     * Milliseconds that the full trimWidth stands for; updateInfo() sets it to the video length.
     */
    private var durationScale: Long = MAX_DURATION
    /**
     * Pixel width between the handles at full extent, that is, the layout width minus both handle
     * widths.
     */
    private var trimWidth: Long = 900

    /**
     * Each constructor inflates the trimmer layout into this view and then runs setupViews(), so
     * binding is ready before any listener is attached.
     */
    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate<TrimmerLayoutBinding>(LayoutInflater.from(getContext()), LayoutIds.video_trimmer_layout, this, true)
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate<TrimmerLayoutBinding>(LayoutInflater.from(getContext()), LayoutIds.video_trimmer_layout, this, true)
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate<TrimmerLayoutBinding>(LayoutInflater.from(getContext()), LayoutIds.video_trimmer_layout, this, true)
        setupViews(context)
    }

    /**
     * Clamps a seek bar position so its right edge (x + frameProgressWidth) stays at or before
     * maxX(), its left at or after minX(), and never below minTranslation, then tells the
     * listener; a null view or translation does nothing.
     */
    private fun setSeekBarTranslation(view: View?, translation: Float?) {
        if (view != null && translation != null) {
            var x = translation
            if (x + frameProgressWidth > maxX()) x = maxX() - frameProgressWidth
            if (x < minX()) x = minX()
            view.translationX = if (x < minTranslation) minTranslation.toFloat() else x
            trimmerListener?.onSeekBarProgressUpdate()
        }
    }

    /**
     * Leftmost seek bar position: the left handle's right edge plus the progress padding.
     */
    private fun minX(): Float {
        return leftX + binding.frameLeft.width + progressLeftPadding
    }

    private fun maxX(): Float {
        return rightX + progressLeftPadding
    }

    /**
     * Pixel offset of time zero: with the left handle at 0, minX() equals this, so startMillSec
     * becomes 0.
     */
    private fun leftOffset(): Float {
        return binding.frameLeft.width.toFloat() + progressLeftPadding
    }

    private fun setupViews(context: Context) {
        // Needed so the view draws the shadows and frame bars at all.
        setWillNotDraw(false)
        paint = Paint().apply {
            color = ContextCompat.getColor(context, ColorId.trimmer_frame_bar_color)
            style = Paint.Style.FILL
        }

        shadowPaint = Paint().apply {
            color = ContextCompat.getColor(context, ColorId.clip_shadow_color)
            style = Paint.Style.FILL
        }

        progressBarWidth = context.resources.getDimensionPixelSize(DimenResources.video_clip_progressbar_width)
        paddingLeft = context.resources.getDimensionPixelSize(DimenResources.clip_recyclerview_paddingleft)
        frameBarHeight = context.resources.getDimensionPixelSize(DimenResources.clip_frame_bar_height)
        val frameItemWidth = context.resources.getDimensionPixelSize(DimenResources.clip_frame_item_width)
        // Extra width of the outer frame bar over the inner one, added to leftX to find where the
        // left shadow ends.
        frameBarOffset = context.resources.getDimensionPixelSize(DimenResources.clip_frame_bar_width_outer) - context.resources.getDimensionPixelSize(DimenResources.clip_frame_bar_width)
        frameBarWidth = context.resources.getDimensionPixelSize(DimenResources.clip_frame_bar_width)
        frameProgressWidth = context.resources.getDimensionPixelSize(DimenResources.clip_frame_progressbar_width)
        progressLeftPadding = context.resources.getDimensionPixelSize(DimenResources.progressbar_left_padding)
        minTranslation = progressLeftPadding + context.resources.getDimensionPixelSize(DimenResources.clip_recyclerview_paddingleft)

        binding.frameLeft.setOnTouchListener(leftHandleTouchListener)
        binding.frameRight.setOnTouchListener(rightHandleTouchListener)
        val frameAreaWidth = ScreenUtil.getScreenWidth(context) - paddingLeft * 2
        // The adapter gets a tenth of the screen width minus both side paddings, along with 10.
        adapter = ThumbnailAdapter(frameAreaWidth / 10f, 10)
        binding.recyclerview.adapter = adapter
    }

    /**
     * Puts the right handle at the far right of the measured width, the progress start at the left
     * handle's right edge, and recomputes trimWidth; it needs width to be known.
     */
    private fun updateBounds() {
        rightX = (width - binding.frameRight.width).toFloat()
        progressX = (leftX + binding.frameLeft.width).toInt()
        width - resources.getDimensionPixelSize(DimenResources.clip_recyclerview_paddingleft)
        trimWidth = (width - binding.frameLeft.width - binding.frameRight.width).toLong()
    }

    // Recomputes the selected range and the shadow bounds; clip is true once a handle drag ends
    private fun refresh(clip: Boolean, update: Boolean) {
        // Re-clamps the seek bar first, since a handle may have moved past it.
        setSeekBarTranslation(seekBar, seekBar?.translationX)
        if (update) {
            // Maps handle pixels to times; the 1000f factors cancel. For example, with trimWidth
            // 900 and durationScale 30000, a left handle moved 90 px gives 90 / 900 * 30000 = 3000
            // ms, and a right handle at its laid-out spot gives rightX - frameLeft.width =
            // trimWidth, so the end is 30000 ms.
            startMillSec = (1000f * ((minX() - leftOffset()) / trimWidth * durationScale) / 1000f).toLong()
            endMillSec = (1000f * ((maxX() - leftOffset()) / trimWidth * durationScale) / 1000f).toLong()
            // Caps the range at MAX_DURATION by moving the start forward, never below 0; for
            // example, 2000 to 20000 becomes 5000 to 20000.
            if (endMillSec - startMillSec > MAX_DURATION) {
                startMillSec = endMillSec - MAX_DURATION
                if (startMillSec < 0) startMillSec = 0
            }
        }

        // Both branches set the same shadow bounds; only the longer-video branch also subtracts
        // the horizontal scroll from the left shadow start.
        if (totalDuration <= MAX_DURATION) {
            leftShadowStart = leftOffset()
            if (leftShadowStart < 0) leftShadowStart = 0f

            leftShadowEnd = leftX + frameBarOffset
            rightShadowStart = rightX + frameBarWidth
            rightShadowEnd = context.getScreenWidth() - paddingLeft.toFloat()
            if (rightShadowEnd > width) rightShadowEnd = width.toFloat()
            leftShadowStart -= progressLeftPadding
            updateShadows()
        } else {
            val scrollX = getScrollX()
            leftShadowStart = leftOffset() - scrollX
            if (leftShadowStart < 0) leftShadowStart = 0f

            leftShadowEnd = leftX + frameBarOffset
            rightShadowStart = rightX + frameBarWidth
            rightShadowEnd = context.getScreenWidth() - paddingLeft.toFloat()
            if (rightShadowEnd > width) rightShadowEnd = width.toFloat()
            leftShadowStart -= progressLeftPadding
            updateShadows()
        }
        trimmerListener?.onSelectClipFrameBar(itemCount, startMillSec, endMillSec, clip)
        invalidate()
    }

    /**
     * Gives each handle's image view the shadow colour when its shadow has width, otherwise a
     * transparent background, then reports the seek bar limits in pixels.
     */
    private fun updateShadows() {
        if (rightShadowEnd > rightShadowStart) binding.frameRightIv.setBackgroundResource(ColorId.clip_shadow_color)
        else binding.frameRightIv.setBackgroundColor(0)

        if (leftShadowEnd > leftShadowStart) binding.frameLeftIv.setBackgroundResource(ColorId.clip_shadow_color)
        else binding.frameLeftIv.setBackgroundColor(0)

        trimmerListener?.onSelectedClip(minX(), maxX())
    }

    /**
     * Appends a thumbnail, creating the list on first use, and notifies the adapter of the new
     * last index; null bitmaps are ignored.
     */
    fun addPreviewImg(bitmapImg: Bitmap?) {
        if (bitmapImg != null) {
            if (adapter.items == null) adapter.items = ArrayList()
            adapter.items?.add(bitmapImg)
            adapter.items?.size?.let { size -> adapter.notifyItemInserted(size - 1) }
        }
    }

    /**
     * Draws after the children, so the shadows and bars sit on top of the thumbnails.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (leftShadowEnd > leftShadowStart) {
            val leftShadowRect = Rect(leftShadowStart.toInt(), 0, (leftShadowEnd + 1).toInt(), height)
            canvas.drawRect(leftShadowRect, shadowPaint)
        }

        if (rightShadowEnd > rightShadowStart) {
            val rightShadowRect = Rect(rightShadowStart.toInt(), 0, rightShadowEnd.toInt(), height)
            canvas.drawRect(rightShadowRect, shadowPaint)
        }

        val reductionValue = 8f
        // Top and bottom bars run from the left handle's right edge to 8 px past rightX, each
        // frameBarHeight tall.
        val topFrameBar = Rect((leftX + binding.frameLeft.width).toInt(), 0, (rightX + reductionValue).toInt(), frameBarHeight)
        canvas.drawRect(topFrameBar, paint)

        val bottomFrameBar = Rect((leftX + binding.frameLeft.width).toInt(), height - frameBarHeight, (rightX + reductionValue).toInt(), height)
        canvas.drawRect(bottomFrameBar, paint)
    }

    fun onPreviewChange(isPlaying: Boolean) {
        val seekBar = seekBar
        // Turns the seek bar position into ms the same way refresh() does; with no seek bar, a
        // translation of 0 is used.
        val millSeconds = ((seekBar?.getTranslationX() ?: 0f) - leftOffset()) * 1f / trimWidth * durationScale
        trimmerListener?.onSelectSeekbar(millSeconds.toLong(), isPlaying)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Measures the bounds the first time the window gains focus, while rightX still shows they
        // are unset.
        if (hasWindowFocus && rightX == 0f) updateBounds()
    }

    fun setProgress(progress: Long) {
        // Maps a playback time to pixels; for example, 15000 ms of a 30000 ms video over trimWidth
        // 900 lands 450 px past leftOffset().
        progressX = (leftOffset() + progress * 1f / totalDuration * trimWidth).toInt()
        if (progressX < minX()) progressX = minX().toInt()
        // When playback reaches the right handle, the seek bar stops there and the listener gets
        // startMillSec.
        if (progressX >= maxX()) {
            progressX = maxX().toInt()
            trimmerListener?.onSeekBarProgressEnd(startMillSec)
        }
        setSeekBarTranslation(seekBar, progressX.toFloat())
        invalidate()
    }

    /**
     * Keeps the seek bar and attaches the drag listener; null is ignored and the earlier bar is
     * kept.
     */
    fun setSeekBar(seekBar: View?) {
        if (seekBar != null) {
            this.seekBar = seekBar
            seekBar.setOnTouchListener(seekBarTouchListener)
        }
    }

    /**
     * Loads a video's length and an optional saved range, then places the handles and shadows;
     * width must already be measured.
     */
    fun updateInfo(duration: Long, itemCount: Int, startMillSec: Long? = null, endMillSec: Long? = null) {
        this.itemCount = itemCount
        this.totalDuration = duration
        seekBar?.visibility = View.VISIBLE

        if (rightX == 0f) updateBounds()
        trimWidth = (width - binding.frameLeft.width - binding.frameRight.width).toLong()
        durationScale = duration

        setSeekBarTranslation(seekBar, seekBar?.translationX)
        // Missing or non-positive times fall back to 0 and MAX_DURATION, and the end is capped at
        // the video length.
        this.startMillSec = if (startMillSec != null && startMillSec > 0) startMillSec else 0
        this.endMillSec = if (endMillSec != null && endMillSec > 0) endMillSec else MAX_DURATION
        if (this.endMillSec > duration) this.endMillSec = duration
        unitWidth = 1000f / this.endMillSec * trimWidth

        if (this.startMillSec > 0) {
            // Integer math places the left handle: a start of 3000 ms on a 30000 ms video with
            // trimWidth 900 gives 90 px.
            leftX = (this.startMillSec * trimWidth / duration).toFloat()
            binding.frameLeft.translationX = leftX
            leftShadowStart = leftOffset() - progressLeftPadding
            leftShadowEnd = leftX + frameBarOffset
        }

        // Only videos of at least MAX_DURATION get their right handle placed from the range;
        // shorter ones keep it where updateBounds() put it.
        if (duration >= MAX_DURATION) {
            rightX = minX() - progressLeftPadding + frameProgressWidth + ((this.endMillSec - this.startMillSec) * trimWidth / duration).toFloat()
            // Keeps the right handle 2 px inside its far-right limit.
            if (rightX > width - binding.frameRight.width) rightX = width - binding.frameRight.width - 2f
            // Moves the right handle left of its laid-out spot by an amount worked out from
            // rightX, trimWidth and the paddings.
            binding.frameRight.translationX = -((trimWidth - rightX + binding.frameLeft.width) - progressBarWidth - progressLeftPadding - frameProgressWidth)
            rightShadowStart = rightX + frameBarWidth

            (context.getScreenWidth() - paddingLeft).toFloat().also { rightShadowEnd = it }
        }

        updateShadows()
        invalidate()
    }

    companion object {
        /**
         * Longest range in ms that refresh() and the handle drags allow.
         */
        const val MAX_DURATION = 15000L
    }

    /**
     * Callbacks: seek bar moves and end of range, the range in ms with a flag set on release, the
     * seek bar time with a play flag, and the seek bar limits in pixels.
     */
    interface TrimmerListener {
        fun onSeekBarProgressUpdate()
        fun onSeekBarProgressEnd(startMillSec: Long)
        fun onSelectClipFrameBar(itemCount: Int, startMillSec: Long, endMillSec: Long, clip: Boolean)
        fun onSelectSeekbar(millSeconds: Long, isPlaying: Boolean)
        fun onSelectedClip(startX: Float, endX: Float)
    }
}
