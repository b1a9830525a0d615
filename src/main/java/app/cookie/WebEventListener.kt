package app.cookie

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.renrito.data.Event

interface WebEventListener {
    /**
     * A null activity is ignored.
     */
    fun finishWeb(activity: Activity?) {
        activity?.finish()
    }
    fun onEvent(context: Context, event: Event?) {}
    /**
     * 앱 딥링크를 처리한다.
     *
     * @param context 컨텍스트
     * @param tabHostFragment 탭 호스트 프래그먼트
     * @param depth 페이지 깊이
     * @param deepLink 딥링크 uri
     */
    fun startAppDeepLink(
            context: Context,
            tabHostFragment: Fragment?,
            depth: WebConstants.PageDepth?,
            deepLink: String
    ): Boolean
}
