/*
 * A layout that picks a loading indicator and adds it when the layout is created. For the RENRITO
 * variant, a context that implements UnionWebTypeInterface has its web type and mode mapped to a
 * WmpProgressView, a plain ProgressBar or no view, and any other context gets a ProgressBar. Other
 * variants inflate progress_layout into this layout instead. All three constructors run these same
 * steps.
 */
package com.renrito.wmpwebmanager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.webview.UnionWebTypeInterface
import com.renrito.ServiceSite
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher
import app.util3.AppConfig
import com.renrito.wmpwebmanager.LayoutResources

class WmpProgressWrapper : RelativeLayout {
    constructor(context: Context) : super(context) {
        var progressView: View? = null
        // === compares references, so this branch runs only when VARIANT_TYPE is that same RENRITO
        // instance.
        if (AppConfig.VARIANT_TYPE === ServiceSite.RENRITO) {
            val progressStyle: ProgressStyle

            // A context that does not implement the interface, such as a ContextWrapper around an
            // activity, falls back to Default.
            if (context is UnionWebTypeInterface) {
                progressStyle = resolveStyle(context)
            } else {
                progressStyle = ProgressStyle.Default
            }

            when(progressStyle) {
                ProgressStyle.Delivery -> {
                    progressView = WmpProgressView(context)
                }
                ProgressStyle.Default -> {
                    progressView = ProgressBar(context)
                }
                // None adds no view, so the layout stays empty.
                ProgressStyle.None -> {}
            }
        } else {
            // Inflating with this layout as root attaches the views directly, so progressView
            // stays null and nothing more is added below.
            View.inflate(context, LayoutResources.progress_layout, this)
        }

        progressView?.let {
            addView(it)
        }
    }

    /**
     * These steps are the same as in the one-argument constructor; attrs and defStyleAttr reach
     * only the RelativeLayout superclass.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var progressView: View? = null
        if (AppConfig.VARIANT_TYPE === ServiceSite.RENRITO) {
            val progressStyle: ProgressStyle

            if (context is UnionWebTypeInterface) {
                progressStyle = resolveStyle(context)
            } else {
                progressStyle = ProgressStyle.Default
            }

            when(progressStyle) {
                ProgressStyle.Delivery -> {
                    progressView = WmpProgressView(context)
                }
                ProgressStyle.Default -> {
                    progressView = ProgressBar(context)
                }
                ProgressStyle.None -> {}
            }
        } else {
            View.inflate(context, LayoutResources.progress_layout, this)
        }

        progressView?.let {
            addView(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        var progressView: View? = null
        if (AppConfig.VARIANT_TYPE === ServiceSite.RENRITO) {
            val progressStyle: ProgressStyle

            if (context is UnionWebTypeInterface) {
                progressStyle = resolveStyle(context)
            } else {
                progressStyle = ProgressStyle.Default
            }

            when(progressStyle) {
                ProgressStyle.Delivery -> {
                    progressView = WmpProgressView(context)
                }
                ProgressStyle.Default -> {
                    progressView = ProgressBar(context)
                }
                ProgressStyle.None -> {}
            }
        } else {
            View.inflate(context, LayoutResources.progress_layout, this)
        }

        progressView?.let {
            addView(it)
        }
    }

    /**
     * Reads webType and mode from the source every time a wrapper is built. For example, DetailWeb
     * with mode 4 gets Delivery and DetailWeb with mode 0 gets Default. WonderWeb gets None
     * whatever its mode, and any other web type gets Default.
     */
    private fun resolveStyle(source: UnionWebTypeInterface): ProgressStyle {
        when(source.webType) {
            UnionWebLauncher.WebType.WmpUnionWeb,
            UnionWebLauncher.WebType.PaymentWeb,
            UnionWebLauncher.WebType.DetailWeb -> {
                return if (source.mode == 4) ProgressStyle.Delivery else ProgressStyle.Default
            }

            UnionWebLauncher.WebType.WonderWeb -> {
                return ProgressStyle.None
            }

            else -> { return ProgressStyle.Default }
        }
    }

    private enum class ProgressStyle {
        None,
        Default,
        Delivery
    }
}
