/*
 * Lets the user drag the app bar directly only while the control's enabledAppBarScroll is true,
 * checked afresh on each drag.
 */
package com.renrito.home

import com.google.android.material.appbar.AppBarLayout

class ScrollDragCallback(private val control: HomeAppBarControl): AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return control.enabledAppBarScroll
    }
}
