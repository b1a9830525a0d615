/*
 * Routes a click on a tab view to selectTab on the bar, passing the item bound to that view.
 */
package com.braroto.oss.barista.tabs

import app.selection.ItemLabel

import android.view.View

class TabClickListener(private val tab: ItemLabel, private val bar: ANTabBar) : View.OnClickListener {
    override fun onClick(view: View) {
        bar.selectTab(tab)
    }
}
