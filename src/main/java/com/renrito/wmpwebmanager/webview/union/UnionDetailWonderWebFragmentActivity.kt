/*
 * Detail web screen that forwards onCreate, onPostCreate and onDestroy to SwipeBackHelper, under
 * the alias DetailActivityLifecycle. Unlike UnionDetailWebFragmentActivity, it does not start
 * UnionCartUpdateBroadcast, so it never reruns the cart script on resume.
 */
package com.renrito.wmpwebmanager.webview.union

import android.os.Bundle
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity
import app.swipeback.SwipeBackHelper as DetailActivityLifecycle

class UnionDetailWonderWebFragmentActivity :UnionWebFragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            DetailActivityLifecycle.onCreate(this)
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
