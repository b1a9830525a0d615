/*
 * Holds the observable display state of a video ad banner: visibility flags, colors and a top-bar
 * height, each in an ObservableField so bound views update on set. Where names the four edge
 * strips. The member extensions hide, show, color and heightPx map a Where value to its field and
 * set it, so they are only callable in this class's scope, for example inside with(vm).
 */
package com.renrito.videoplayer.data

import android.graphics.Color
import androidx.databinding.ObservableField

class TargetBrandVideoAdBannerVM : AdBannerVM() {

    enum class Where {
        TopLine, TopBar,
        BottomLine, BottomBar
    }

    var showTopLine = ObservableField<Boolean>(true)

    var showTopBar = ObservableField<Boolean>(true)

    var showBottomLine = ObservableField<Boolean>(true)

    var showBottomBar = ObservableField<Boolean>(true)

    var showButtonLayout = ObservableField<Boolean>(false)

    var showExpandButton = ObservableField<Boolean>(true)

    var showShortcutIcon = ObservableField<Boolean>(false)

    var showAdmarkIcon = ObservableField<Boolean>(true)

    var topBarColor = ObservableField<Int>(Color.WHITE)

    var bottomBarColor = ObservableField<Int>(Color.WHITE)

    /**
     * 0xFF333333 exceeds Int.MAX_VALUE, so Kotlin reads it as a Long; toInt keeps the ARGB bits as
     * a negative Int, an opaque dark gray.
     */
    var topLineColor = ObservableField<Int>(0xFF333333.toInt())

    var bottomLineColor = ObservableField<Int>(0xFF333333.toInt())

    var topBarHeightPx = ObservableField<Int>(0)

    /**
     * The when expression picks the field for the strip, then set writes the value and notifies
     * observers.
     */
    private fun applyVisibility(where: Where, visible: Boolean) = when(where) {
        Where.TopLine -> showTopLine
        Where.TopBar -> showTopBar
        Where.BottomLine -> showBottomLine
        Where.BottomBar -> showBottomBar
    }.set(visible)

    fun Where.hide() = applyVisibility(this, false)

    fun Where.show() = applyVisibility(this, true)

    fun Where.color(color: Int) = when(this) {
        Where.TopLine -> topLineColor
        Where.TopBar -> topBarColor
        Where.BottomLine -> bottomLineColor
        Where.BottomBar -> bottomBarColor
    }.set(color)

    // Only the top bar has an adjustable height.
    fun Where.heightPx(heightPx: Int) = when(this) {
        Where.TopBar -> topBarHeightPx.set(heightPx)
        else -> {}
    }

}
