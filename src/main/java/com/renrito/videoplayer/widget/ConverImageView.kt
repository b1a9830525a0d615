/*
 * An AppCompatImageView with the standard view constructors. Its setVisibility override only
 * forwards to the superclass.
 */
package com.renrito.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ConverImageView : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }
}
