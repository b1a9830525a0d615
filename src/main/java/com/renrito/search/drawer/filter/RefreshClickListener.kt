/*
 * Click handler for the error popup's refresh button; it reruns loadDrawerFilter.
 */
package com.renrito.search.drawer.filter

import android.view.View

internal class RefreshClickListener(val view: NpSearchDrawerFilterView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.loadDrawerFilter()
    }
}
