/*
 * Sizes a video player view to a 16:9 shape based on the width it gets in its first layout. Each
 * of the three constructors registers the same one-shot global layout listener. When the first
 * layout happens, the listener removes itself and then sets the view's layout height to 9/16 of
 * the measured width. Later width changes are not followed, because the listener is gone by then.
 */
package renrito.com.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.google.android.exoplayer2.ui.PlayerView

/**
 * 광고 배너형 비디오 플레이어 자동 비율 처리용으로 사용
 */
class AdBannerExoPlayerView : PlayerView {
    /**
     * Registers the one-shot sizing listener. The two other constructors register an identical
     * one, so every way of creating the view sizes it the same way.
     */
    constructor(context: Context): super(context) {
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                try {
                    // The listener removes itself before resizing, because requestLayout below
                    // starts another layout pass that would otherwise call it again. If the
                    // observer is no longer alive, or removal throws, the view is left unresized.
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        return
                    }
                } catch (e: Exception) {
                    return
                }

                val width = this@AdBannerExoPlayerView.width
                // Height is 9/16 of the laid-out width, truncated toward zero. A width of 1080
                // gives 607.5, stored as 607, and a width of 0 gives a height of 0.
                val height = (width * 9 / 16.0).toInt()
                try {
                    // Any exception in this block, such as one from missing layout params, is
                    // caught and ignored, so the view keeps its current height.
                    val param = this@AdBannerExoPlayerView.layoutParams
                    param.height = height
                    this@AdBannerExoPlayerView.layoutParams = param
                    this@AdBannerExoPlayerView.requestLayout()
                } catch (e :Exception) {

                }
            }
        })
    }
    /**
     * Same one-shot 16:9 sizing listener as the first constructor, for views created with XML
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                try {
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        return
                    }
                } catch (e: Exception) {
                    return
                }

                val width = this@AdBannerExoPlayerView.width
                val height = (width * 9 / 16.0).toInt()
                try {
                    val param = this@AdBannerExoPlayerView.layoutParams
                    param.height = height
                    this@AdBannerExoPlayerView.layoutParams = param
                    this@AdBannerExoPlayerView.requestLayout()
                } catch (e :Exception) {

                }
            }
        })
    }
    /**
     * Same one-shot 16:9 sizing listener, for creation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                try {
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        return
                    }
                } catch (e: Exception) {
                    return
                }

                val width = this@AdBannerExoPlayerView.width
                val height = (width * 9 / 16.0).toInt()
                try {
                    val param = this@AdBannerExoPlayerView.layoutParams
                    param.height = height
                    this@AdBannerExoPlayerView.layoutParams = param
                    this@AdBannerExoPlayerView.requestLayout()
                } catch (e :Exception) {

                }
            }
        })
    }

}
