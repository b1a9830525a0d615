/*
 * Authentication web activity reused unchanged, with all result handling inherited.
 */
package com.renrito.wmpwebmanager.webview.union

class UnionAdultWebFragmentActivity : UnionAuthenticationWebViewActivity()
