/*
 * Draws an image span centred vertically on its text line and sizes the line to fit the image.
 * Both getSize and draw get the drawable through a weakly held cache, so it is only fetched again
 * after that reference is cleared; getSize sets the width and line extent that draw then draws
 * into.
 */
package app.dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * 이미지 아이템을 텍스트 중앙에 배열시키기 위해 만들었습니다.
 */
internal class CenteredImageSpan(context: Context?, arrow_icon: Int) : ImageSpan(context!!, arrow_icon, DynamicDrawableSpan.ALIGN_CENTER) {
    // 한 번 가져온 Drawable을 약한 참조로 보관합니다.
    private var drawableRef: WeakReference<Drawable?>? = null

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // If the reference was never set or has been cleared, the span's drawable is fetched again
        // and cached.
        var d: Drawable? = if (drawableRef != null) drawableRef!!.get() else null
        if (d == null) {
            d = drawable
            drawableRef = WeakReference(d)
        }
        canvas.save()
        val fm = paint.fontMetricsInt
        // This puts the image's middle on the midpoint between the ascent and descent lines. With
        // y 100, ascent -30, descent 10 and bounds bottom 20: (100+10+100-30)/2 - 10 = 80, so the
        // image covers 80 to 100 around 90.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
        canvas.translate(x, transY.toFloat())
        d?.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        var d: Drawable? = if (drawableRef != null) drawableRef!!.get() else null
        if (d == null) {
            d = drawable
            drawableRef = WeakReference(d)
        }
        val rect: Rect? = d?.bounds
        if (fm != null) {
            val pfm = paint.fontMetricsInt
            val fontHeight = pfm.bottom - pfm.top
            val drHeight = ((rect?.bottom ?: 0) - (rect?.top ?: 0)) / 2
            val quarter = fontHeight / 4
            // The line becomes as tall as the image, raised by a quarter of the font height. A
            // font height of 40 and an image height of 24 give ascent -22 and descent 2.
            val belowBaseline = drHeight - quarter
            with(fm) {
                ascent = -(drHeight + quarter)
                top = ascent
                bottom = belowBaseline
                descent = belowBaseline
            }
        }
        // The width is the right edge of the bounds, or 0 when there is no drawable.
        return rect?.right ?: 0
    }

}
