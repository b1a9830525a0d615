/*
 * A RelativeLayout that draws a 1 dp horizontal line along its bottom edge. After the first layout
 * pass, a one-shot global layout listener adds 1 dp to both the bottom padding and the layout
 * height, giving the line its own strip below the children. onDraw then paints that strip with a
 * lazily created light gray paint, which mRectPaint exposes for replacement.
 */
package renrito.com.wondershoplib.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import app.util4.DpPxConverter
import error.logger.LogHelper

/**
 * 하단 회색라인 구분선이 있는 RelativeLayout
 */
class UnderLineRelativeLayout : RelativeLayout {
    private var underlinePaint: Paint? = null

    constructor(context: Context) : super(context) {
        addLayoutListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addLayoutListener()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addLayoutListener()
    }

    private fun addLayoutListener() {
        // ViewGroups skip onDraw by default; clearing this flag lets the line be drawn.
        setWillNotDraw(false)
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    if (viewTreeObserver.isAlive) {
                        // Removed first, because the size change below triggers another layout
                        // that would otherwise run this again and keep growing the view.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val lineHeight = DpPxConverter.getPx(1)
                        val bottomPad = paddingBottom + lineHeight
                        // Based on the measured height, so wrap_content or match_parent becomes a
                        // fixed pixel height; for example, 48 px plus a 3 px line gives 51 px.
                        val height = height + lineHeight
                        setPadding(paddingLeft, paddingTop, paddingRight, bottomPad)
                        val params = layoutParams
                        params.height = height
                        layoutParams = params
                    }
                } catch (e: Exception) {
                    LogHelper.except(e)
                }
            }
        })
    }

    /**
     * Exposes the underline paint; a paint set here before the first draw is used instead of the
     * default gray.
     */
    internal var mRectPaint: Paint?
        get() = underlinePaint
        set(paint) {
            underlinePaint = paint
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width > 0 && height > 0) {
            // Only created when no paint exists, so one supplied through mRectPaint is kept.
            if (underlinePaint == null) {
                underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
                    color = -0x141415
                    style = Paint.Style.FILL_AND_STROKE
                }
            }
            underlinePaint?.apply {
                val lineHeight = DpPxConverter.getPx(1).toFloat()
                // Fills the bottom 1 dp of the view, the strip reserved by the extra padding.
                canvas.drawRect(0f, height - lineHeight, width.toFloat(), height.toFloat(), this)
            }
        }
    }
}
