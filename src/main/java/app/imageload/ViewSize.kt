package app.imageload

import android.view.View

/** Sets the view's layout width in pixels; a view without layout params is left as it is. */
fun View.setWidthPx(px: Int) {
    layoutParams?.let {
        it.width = px
        layoutParams = it
    }
}

/** Sets the view's layout height in pixels; a view without layout params is left as it is. */
fun View.setHeightPx(px: Int) {
    layoutParams?.let {
        it.height = px
        layoutParams = it
    }
}
