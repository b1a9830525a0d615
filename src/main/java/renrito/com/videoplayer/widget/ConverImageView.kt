/*
 * An ImageView with the three usual view constructors. Its setVisibility override only calls
 * ImageView's version, so it behaves like a plain ImageView.
 */
package renrito.com.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class ConverImageView : ImageView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }
}
