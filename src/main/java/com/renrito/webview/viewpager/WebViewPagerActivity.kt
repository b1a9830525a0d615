/*
 * Hosts a single WebViewpagerFragment inside the container view of its layout.
 */
package com.renrito.webview.viewpager

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.resources3.LayoutIds
import app.resources3.ViewIds2
import app.webview2.WebViewpagerFragment

class WebViewPagerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.web_fragment_activity)

        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(ViewIds2.container, WebViewpagerFragment())
                    .commit()
        }
    }
}
