package com.renrito.wmpwebmanager.wlive

import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity

/** Union web screen for the first shop-in-shop's deal pages (WliveProductLauncher, TMONR_URL_STRING). */
class TmonrFragmentActivity : UnionWebFragmentActivity()
