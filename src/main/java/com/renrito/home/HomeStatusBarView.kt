/*
 * A plain view that sets its layout height to the status bar height when attached to a window. The
 * height is read once, in whichever constructor runs.
 */
package com.renrito.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util4.ScreenUtil

class HomeStatusBarView : View {

    private val statusBarHeight: Int

    constructor(context: Context?) : super(context) {
        statusBarHeight = ScreenUtil.getStatusBarHeight(this.context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        statusBarHeight = ScreenUtil.getStatusBarHeight(this.context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        statusBarHeight = ScreenUtil.getStatusBarHeight(this.context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no layout params exist yet, the height is left unchanged.
        layoutParams?.height = statusBarHeight
    }
}
