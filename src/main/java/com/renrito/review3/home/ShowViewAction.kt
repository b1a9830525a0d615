/*
 * A function object that makes the given RelativeLayout visible each time it is invoked.
 */
package com.renrito.review3.home

import android.view.View
import android.widget.RelativeLayout

internal class ShowViewAction(private val view: RelativeLayout) : () -> Unit {
    override fun invoke() {
        view.visibility = View.VISIBLE
    }
}
