/*
 * Click handler for the error popup's close button; it closes the filter drawer.
 */
package com.renrito.search.drawer.filter

import android.view.View

internal class CloseClickListener(val view: NpSearchDrawerFilterView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.setDrawerOpen(false)
    }
}
