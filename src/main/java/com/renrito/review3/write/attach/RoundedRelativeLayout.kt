/*
 * Clips itself and its children to a rounded rectangle and can draw a rounded border on top, both
 * configured from XML attributes. The constructor reads the radius and border settings.
 * onSizeChanged rebuilds the clip and stroke paths for the new size, and draw and dispatchDraw
 * apply them inside a saved canvas state. The paths stay empty until the first size change.
 */
package com.renrito.review3.write.attach

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import strings.getContainsHexColor
import com.renrito.ViewStyleables

class RoundedRelativeLayout : RelativeLayout {
    private val clipPath = Path()
    private val bounds = RectF()

    private val strokePath = Path()
    private val strokeBounds = RectF()
    private var strokePaint = Paint()

    private var radius = 0f
    private var clipEnabled = false
    private var strokeEnabled = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typed = context.obtainStyledAttributes(attrs, ViewStyleables.RoundedRelativeLayout)
        this.radius = typed.getDimension(
            0,
            0F
        )
        // Clipping is enabled only for a positive radius, so radius 0 leaves drawing unclipped.
        this.clipEnabled = radius > 0F

        val borderWidth = typed.getDimension(3, 0F)
        val borderGap = typed.getDimension(2, 0F)
        val borderColorHex = typed.getString(1)
        // The border is enabled only with a positive width and a color string that passes
        // getContainsHexColor before Color.parseColor runs.
        if(borderWidth > 0 && borderColorHex != null && borderColorHex.getContainsHexColor()) {
            strokePaint.isAntiAlias = true
            strokePaint.style = Paint.Style.STROKE
            // The gap widens the stroke, e.g. width 2 and gap 1 draw a 3px stroke.
            strokePaint.strokeWidth = borderWidth + borderGap
            strokePaint.color = Color.parseColor(borderColorHex)
            this.strokeEnabled = true
        }

        typed.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        if (clipEnabled) {
            canvas.clipPath(clipPath)
        }
        super.dispatchDraw(canvas)

        if(strokeEnabled) {
            canvas.drawPath(strokePath, strokePaint)
        }
        canvas.restoreToCount(save)
    }

    /**
     * super.draw also runs dispatchDraw, and clipping here keeps the view's own background inside
     * the rounded shape too.
     */
    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        if (clipEnabled) {
            canvas.clipPath(clipPath)
        }
        super.draw(canvas)

        if(strokeEnabled) {
            canvas.drawPath(strokePath, strokePaint)
        }
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if(clipEnabled) {
            bounds.set(0f, 0f, w.toFloat() - 0f, h.toFloat() - 0f)
        }

        if(strokeEnabled) {
            val halfStrokeWidth = (strokePaint.strokeWidth / 2)
            // Insetting by half the stroke keeps the whole stroke inside the view: a 3px stroke on
            // a 100x50 view spans 1.5..98.5 by 1.5..48.5.
            strokeBounds.set(0 + halfStrokeWidth,0 + halfStrokeWidth,w - 0 - halfStrokeWidth, h - 0 - halfStrokeWidth)
        }

        if(clipEnabled) {
            clipPath.reset()
            clipPath.addRoundRect(
                bounds,
                radius,
                radius,
                Path.Direction.CW
            )
            clipPath.close()
        }

        if(strokeEnabled) {
            strokePath.reset()
            strokePath.addRoundRect(
                strokeBounds,
                radius,
                radius,
                Path.Direction.CW
            )
            strokePath.close()
        }
    }
}
