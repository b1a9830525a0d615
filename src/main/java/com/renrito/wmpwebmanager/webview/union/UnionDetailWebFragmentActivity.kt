/*
 * Detail web screen that forwards onCreate, onPostCreate and onDestroy to SwipeBackHelper,
 * imported as DetailActivityLifecycle. Once created, it also starts UnionCartUpdateBroadcast, so
 * DEAL and PRODUCT pages rerun their cart script on resume.
 */
package com.renrito.wmpwebmanager.webview.union

import android.os.Bundle
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity
import app.swipeback.SwipeBackHelper as DetailActivityLifecycle

class UnionDetailWebFragmentActivity :UnionWebFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DetailActivityLifecycle.onCreate(this)

        // The broadcast object is not kept in a field; its observer and receiver hold the
        // references it needs.
        UnionCartUpdateBroadcast(this).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        DetailActivityLifecycle.onDestroy(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        DetailActivityLifecycle.onPostCreate(this)

    }
}
