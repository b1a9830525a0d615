/*
 * Holds the bindable display state of a video ad banner: show flags, colors and a top bar height,
 * each in an ObservableField so that a bound view updates when a value is set. The nested Where
 * enum names four banner regions. Member extensions on Where route each region to its own flag,
 * color or height field. Because they are member extensions, callers need this view model as a
 * receiver, for example with(vm) { Where.TopBar.hide() }.
 */
package renrito.com.videoplayer.data

import android.graphics.Color
import androidx.databinding.ObservableField

class TargetBrandVideoAdBannerVM : AdBannerVM() {

    enum class Where {
        TopLine, TopBar, BottomLine, BottomBar
    }

    fun Where.hide() {
        setVisibility(this, false)
    }

    fun Where.show() {
        setVisibility(this, true)
    }

    fun Where.color(color: Int) {
        when (this) {
            Where.TopLine -> topLineColor.set(color)
            Where.TopBar -> topBarColor.set(color)
            Where.BottomLine -> bottomLineColor.set(color)
            Where.BottomBar -> bottomBarColor.set(color)
        }
    }

    /**
     * Only TopBar has a height field, so calls for the other three regions do nothing.
     */
    fun Where.heightPx(heightPx: Int) {
        when (this) {
            Where.TopBar -> topBarHeightPx.set(heightPx)
            else -> {}
        }
    }

    /**
     * The shared path behind hide and show, picking the flag of the given region.
     */
    private fun setVisibility(where: Where, visible: Boolean) {

        when (where) {
            Where.TopLine -> showTopLine.set(visible)
            Where.TopBar -> showTopBar.set(visible)
            Where.BottomLine -> showBottomLine.set(visible)
            Where.BottomBar -> showBottomBar.set(visible)
        }
    }

    // show flag
    var showTopLine: ObservableField<Boolean> = ObservableField(true)
    var showTopBar: ObservableField<Boolean> = ObservableField(true)
    var showBottomLine: ObservableField<Boolean> = ObservableField(true)
    var showBottomBar: ObservableField<Boolean> = ObservableField(true)

    /**
     * By default the button layout and shortcut icon start hidden, while the expand button and
     * admark icon start shown.
     */
    var showButtonLayout: ObservableField<Boolean> = ObservableField(false)
    var showExpandButton: ObservableField<Boolean> = ObservableField(true)
    var showShortcutIcon: ObservableField<Boolean> = ObservableField(false)
    var showAdmarkIcon: ObservableField<Boolean> = ObservableField(true)


    // for color
    var topBarColor: ObservableField<Int> = ObservableField(Color.WHITE)
    var bottomBarColor: ObservableField<Int> = ObservableField(Color.WHITE)

    /**
     * The literal is above Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps the low 32 bits
     * as the ARGB int the field holds.
     */
    var topLineColor: ObservableField<Int> = ObservableField(0xFF333333.toInt())
    var bottomLineColor: ObservableField<Int> = ObservableField(0xFF333333.toInt())

    /**
     * Starts at 0 and changes only through Where.TopBar.heightPx.
     */
    var topBarHeightPx: ObservableField<Int> = ObservableField(0)
}
