/*
 * Subclass that adds nothing and keeps its parent's back-press handling unchanged.
 */
package com.renrito.wmpwebmanager.webview.union

class UnionDirectCsTalkFragmentActivity : UnionDirectCsFragmentActivity() {
}
