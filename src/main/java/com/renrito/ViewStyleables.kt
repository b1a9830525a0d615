package com.renrito

/** Styleables the review views read by name. */
object ViewStyleables {
    @JvmField
    val RoundedRelativeLayout: IntArray = R.styleable.RoundedRelativeLayout
}
