/*
 * Subclass of UnionWebFragmentActivity that adds no behaviour of its own.
 */
package com.renrito.wmpwebmanager.webview.union

import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity

class UnionEventWebFragmentActivity : UnionWebFragmentActivity()
