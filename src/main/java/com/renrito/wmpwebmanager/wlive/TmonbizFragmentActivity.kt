package com.renrito.wmpwebmanager.wlive

import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity

/** Union web screen for the business shop-in-shop's deal pages (WliveProductLauncher, TMONBIZ_URL_STRING). */
class TmonbizFragmentActivity : UnionWebFragmentActivity()
