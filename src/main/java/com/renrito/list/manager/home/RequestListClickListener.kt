/*
 * Click listener that repeats one HomeListManager.requestList call with the arguments captured at
 * construction, so every click sends the same request.
 */
package com.renrito.list.manager.home

import android.view.View

class RequestListClickListener(
    val homeListManager: HomeListManager,
    val clear: Boolean,
    val flag: Boolean,
    val page: Int,
    val key: Int,
    val payload: Any?,
    val extra1: Int,
    val extra2: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        homeListManager.requestList(clear, flag, page, key, payload, extra1, extra2)
    }
}
