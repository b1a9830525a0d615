/*
 * Configures a vertical RecyclerView with nested scrolling, touch-mode focus, fixed size and a
 * light gray background, whichever constructor is used.
 */
package com.renrito.mypage.main

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

import com.renrito.mypage.main.utils.MyPageUtils

class MyPageLayout : RecyclerView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors chain here, so inflation and code construction get identical
     * setup.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isFocusableInTouchMode = true
        isNestedScrollingEnabled = true
        // Assumes adapter content changes never alter this view's own size.
        setHasFixedSize(true)
        MyPageUtils.setRecyclerView(context, this, true)
        layoutManager = MyPageUtils.LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
        setBackgroundColor(Color.parseColor("#f7f7f7"))
    }
}
