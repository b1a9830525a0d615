/*
 * An ImageView that can clip its drawing to a rounded rectangle covering the full view. Rounding
 * is off until cornerRoundedEnabled is set.
 */
package cloud.ixmerio.sdk.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

class CornerRoundedImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : ImageView(context, attrs, defStyleAttr!!){

    var cornerRoundedEnabled:Boolean = false

    override fun onDraw(canvas: Canvas?) {
        if(cornerRoundedEnabled){
            val path = Path()
            // 25f means cornerRadius
            path.addRoundRect(RectF(0f, 0f, this.width.toFloat(), this.height.toFloat()), 25f, 25f, Path.Direction.CW)
            // The clip is applied before super.onDraw, so the image is drawn inside the rounded
            // shape.
            canvas?.clipPath(path)
        }
        super.onDraw(canvas)
    }

    companion object

}
