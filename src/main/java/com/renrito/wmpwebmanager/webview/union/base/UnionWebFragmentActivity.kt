/*
 * A web activity that reads its web mode and web type from the launching Intent and runs
 * ActivityTransitions when it starts and when it finishes.
 */
package com.renrito.wmpwebmanager.webview.union.base

import android.os.Bundle
import activity.transition.ActivityTransitions
import app.webview.UnionWebTypeInterface
import com.renrito.webview.WebFragmentActivity
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher

open class UnionWebFragmentActivity : WebFragmentActivity(), UnionWebTypeInterface
{

    override fun finish()
    {
        super.finish()
        ActivityTransitions.finish(this)
    }

    override fun getMode(): Int
    {
        // Returns 0 when the Intent has no INTENT_NAME_WEB_MODE extra.
        return intent.getIntExtra(INTENT_NAME_WEB_MODE, 0)
    }

    override fun getWebType(): UnionWebLauncher.WebType
    {
        val webTypeString = intent.getStringExtra(INTENT_NAME_WEB_TYPE)
        webTypeString?.let {
            // The extra must name a WebType constant, because valueOf throws
            // IllegalArgumentException for any other string. Without the extra, the type is
            // WmpUnionWeb.
            return UnionWebLauncher.WebType.valueOf(it)
        } ?: run {
            return UnionWebLauncher.WebType.WmpUnionWeb
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        ActivityTransitions.start(this)

    }

    override fun onResume() {
        super.onResume()
    }

    companion object
    {
        const val TAG = "UnionWebFragmentActivity"
        const val INTENT_NAME_WEB_TYPE: String = "INTENT_NAME_WEB_TYPE"
        const val INTENT_NAME_WEB_MODE: String = "INTENT_NAME_WEB_MODE"
    }
}
