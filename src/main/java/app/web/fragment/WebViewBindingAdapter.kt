package app.web.fragment

import android.webkit.WebView
import androidx.databinding.BindingAdapter

/**
 * DataBinding 속성을 추가
 * ```kotlin
 *  <WebView
 *      android:id="@+id/webView"
 *      android:layout_width="match_parent"
 *      android:layout_height="match_parent"
 *      app:postData="@{viewModel.postData}"
 *      app:loadUrl="@{viewModel.loadUrl}" />
 * ```
 *
 */
internal object WebViewBindingAdapter {

    /**
     * DataBinding loadUrl, postData 속성을 이용할 경우 사용
     */
    @JvmStatic
    @BindingAdapter("loadUrl", "postData")
    fun loadWebUrl(
        view: WebView,
        url: String?,
        postData: ByteArray?
    ) {
        // The adapter needs both attributes set in the layout, but either value may still be null.
        // With a null url nothing is loaded, even if postData is set.
        if (url != null) {
            // url만 로딩 할 경우 postData에 null 처리 되어있으므로 이 경우에는 loadUrl로 처리해준다.
            if (postData != null) {
                view.postUrl(url, postData)
            } else {
                // A null postData means a plain GET load rather than a POST with an empty body.
                view.loadUrl(url)
            }
        }
    }


}
