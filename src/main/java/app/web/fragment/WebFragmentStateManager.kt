/*
 * Resumes or pauses the hosted WebView as the inherited active state changes. Before the host is
 * loaded, or once the loading status has left None, the target state is applied at once through
 * setWebPaused. While the first load still reports None, a LoadingFinishedObserver is registered
 * instead, and it applies the then-current state when loading finishes. The firstFinished flag
 * makes sure that observer is registered only once.
 */
package app.web.fragment

import app.web.fragment.WebViewModel.LoadingStatus
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renrito.webview.manager.WebActiveStateManager
import log.Logger
/**
 * [WebActiveStateManager] 상속.<br/>
 * ActiveState에 따라 WebView의 onResume과 onPause를 처리
 *
 */
internal class WebFragmentStateManager(
    activity: FragmentActivity,
    fragment: Fragment?,
    private val host: WebViewFragment
) :
    WebActiveStateManager(activity, fragment) {

    /**
     * 첫 페이지가 로드된 이후 관리 (onResume, onPause 제어)
     */
    var firstFinished = false

    override fun onUpdateState(targetState: Boolean) {

        if (host.isLoaded) {
            with(host.webViewModel.webLoadingStatus) {
                if (this.value == LoadingStatus.None) {
                    // Later updates that arrive while the status is still None are dropped, so
                    // only the deferred observer acts on them.
                    if (!firstFinished) {
                        if (this.value != null) {
                            this.observe(host.viewLifecycleOwner, LoadingFinishedObserver(this@WebFragmentStateManager, this))
                        }
                        firstFinished = true
                    }
                } else {
                    setWebPaused(targetState)
                }
            }

        } else {
            setWebPaused(targetState)
        }

    }


    // todo apply에서 null check 안되게 할 수 없나
    internal fun setWebPaused(targetState: Boolean) {
        // Does nothing when the binding or its WebView is null.
        host.binding?.wmpWebView?.apply {
            Logger.d("setWebPause fragment : $host, isActive : $targetState")
            if (targetState) {
                onResume()
            } else if (!targetState) {
                onPause()
            }
        }
    }

}
