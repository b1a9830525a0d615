/*
 * Static helpers for Android views and web views, callable from Java through JvmStatic. They cover
 * one-shot size measurement after layout, fade animations, tap debouncing, on-screen checks, web
 * history depth, script evaluation and web view teardown. Both fade helpers call cancelAnimation
 * first, which stops any running animation and restores full opacity, so each fade starts from a
 * known state. Debounce state lives on each view, in the tag keyed by
 * ResourceIds.lastButtonClickTime, not in this object.
 */
package app.util2

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.webkit.WebView
import app.ids.ResourceIds
import error.logger.LogHelper
import task.RootTask
import webpage.bridge.BiCallback

object ViewUtils {
    /**
     * Reports the view's width and height to postRunnable once, after the next global layout pass
     * when sizes are final; with a null view or observer the callback never runs.
     */
    @JvmStatic
    fun calucateViewSize(view: View?, postRunnable: BiCallback<Int, Int>) {
        if (view != null && view.viewTreeObserver != null) {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        if (view.viewTreeObserver.isAlive) {
                            // Removing the listener before the callback keeps it one-shot; without
                            // this, every later layout would call postRunnable again.
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            postRunnable.run(view.width, view.height)
                        }
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }
                }
            })
        }
    }

    /**
     * Stops both the legacy Animation and the ViewPropertyAnimator and restores alpha to 1, so a
     * fade stopped halfway does not leave the view partly transparent.
     */
    @JvmStatic
    fun cancelAnimation(view: View) {
        view.clearAnimation()
        // Cancel comes before clearing the listener, so a fade-out listener still receives
        // onAnimationCancel and skips hiding the view.
        view.animate().cancel()
        view.animate().setListener(null)
        val animation = view.animation
        if (animation != null) {
            animation.cancel()
            animation.setAnimationListener(null)
        }
        if (view.alpha != 1.0f) {
            view.alpha = 1.0f
        }
    }

    /**
     * Clears the web view's tags, detaches it from its parent, then destroys it; any exception is
     * swallowed, so teardown never throws to the caller.
     */
    @JvmStatic
    fun destroyWebView(viewInfo: WebView?) {
        if (null == viewInfo) {
            return
        }

        try {
            viewInfo.tag = null
            viewInfo.setTag(ResourceIds.webViewScriptBridge, null)
            val parent = viewInfo.parent
            // Detaching comes first because WebView.destroy expects a view already removed from
            // the view hierarchy.
            if (parent is ViewGroup) {
                parent.removeView(viewInfo)
            }
            viewInfo.isFocusable = true
            viewInfo.removeAllViews()
            viewInfo.destroy()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Makes the view visible and fades it from alpha 0 to 1 over duration milliseconds with an
     * accelerating curve.
     */
    @JvmStatic
    fun fadeInAnimation(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        cancelAnimation(view)
        view.alpha = 0.0f
        view.animate()
            .setDuration(duration)
            .alpha(1.0f)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    /**
     * Fades the view from alpha 1 to 0 and sets it to GONE when the fade ends, unless the fade was
     * cancelled.
     */
    @JvmStatic
    fun fadeOutAnimation(view: View, duration: Long) {
        cancelAnimation(view)
        view.alpha = 1.0f
        view.animate()
            .setDuration(duration)
            .alpha(0.0f)
            .setInterpolator(AccelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                // Animator calls onAnimationEnd even after a cancel, so this flag keeps a
                // cancelled fade, such as one stopped by fadeInAnimation, from hiding the view.
                internal var userCancelled: Boolean = false

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!this.userCancelled) {
                        view.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    this.userCancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .start()
    }

    /**
     * Counts how many steps back the web view can go, which is the current page's index in its
     * history. Example: three pages with the last one showing, -1 and -2 succeed and -3 fails,
     * giving 2. A null web view gives 0.
     */
    @JvmStatic
    fun getPositionOfHistoryOnWeb(webView: WebView?): Int {
        var count = 0
        if (webView != null) {
            webView.copyBackForwardList()
            var weWantedSteps = -1
            while (webView.canGoBackOrForward(weWantedSteps)) {
                weWantedSteps--
                count++
            }
        }
        return count
    }

    /**
     * Debounces taps per view: returns true and stamps the time when there is no stamp or more
     * than 400 ms have passed. Example: stamp 1000, a tap at 1300 gives false and keeps 1000, a
     * tap at 1500 gives true and stamps 1500. A null view gives false.
     */
    @JvmStatic
    fun isClickableNow(view: View?): Boolean {
        if (null != view) {
            val LTC = ResourceIds.lastButtonClickTime
            val lt = view.getTag(LTC)
            if (null != lt && lt is Long) {
                val t = view.getTag(LTC) as Long
                // 0.4초 이내 재진입 방지
                if (System.currentTimeMillis() - t > 400) {
                    view.setTag(LTC, System.currentTimeMillis())
                    return true
                }
            } else {
                view.setTag(LTC, System.currentTimeMillis())
                return true
            }
        }
        return false
    }

    /**
     * True when the view and its ancestors are shown and its visible rectangle overlaps the
     * display bounds.
     */
    @JvmStatic
    fun isVisible(context: Context, view: View?): Boolean {
        if (view == null) return false
        if (!view.isShown) {
            return false
        }
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        val actualPosition = Rect()
        view.getGlobalVisibleRect(actualPosition)
        val screen = Rect(0, 0, screenWidth, screenHeight)
        // intersect overwrites actualPosition with the overlap and returns whether any overlap
        // exists.
        return actualPosition.intersect(screen)
    }

    /**
     * Evaluates the script in the page with no result callback; a null web view is ignored.
     */
    @JvmStatic
    fun runScript(webView: WebView?, script: String) {
        if (null != webView) {
            webView.evaluateJavascript(script, null)
        }
    }

    /**
     * Checks whether the device is rooted and answers the page's callback with '1' or '0'; no answer
     * when the check fails or the web view has no activity.
     */
    @JvmStatic
    fun runRootCheckCallback(webView: WebView, callbackFunction: String) {
        // Locale.ROOT keeps the digit ASCII on every device; with callbackFunction onRoot and a
        // rooted device, the script is onRoot('1').
        val activity = webView.context as? Activity ?: return
        RootTask(activity) { rooted ->
            if (rooted != null) runScript(webView, String.format(java.util.Locale.ROOT, "%s('%d')", callbackFunction, if (rooted) 1 else 0))
        }.startTask()
    }
}
