/*
 * Receives Rx values and acts by kind: 0 reports an API error, and any other kind refreshes the
 * search box link.
 */
package app.mypage

import api.call.ApiErrorDispatcher
import io.reactivex.functions.Consumer

class MyPageObserver(
    private val kind: Int,
    private val owner: MyPageFragment,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // Throws ClassCastException if the value is not an ErrorInfo.
            0 -> owner.handleApiError(value as ApiErrorDispatcher.ErrorInfo)
            else -> {
                val order = value as List<*>
                owner.binding.llGnbTitleSelector.titleMainSelector?.setSearchBoxLink()
            }
        }
    }
}
