/*
 * Reacts to each init error the view model emits while the binding exists. It marks the screen as
 * a first load again, then shows either a retry dialog or a failure toast.
 */
package app.review.channel

import app.ad.id.showCommonPopUpDialog
import app.util3.AppUtils
import kotlinx.coroutines.flow.collectLatest

internal class OccurInitErrorCollector(
    private val fragment: Review3ChannelMainFragment
) {
    suspend fun collect() {
        fragment.viewModel.occurInitError.collectLatest {
            if (fragment._binding == null)
                return@collectLatest

            fragment.isFirstLoad = true
            // Error 9994 offers a retry popup; other errors show a toast
            when(it.code) {
                9994 -> {
                    val errMsg = fragment.getMessageFromErrorNetworkState(AppUtils.appContext, it)
                    // The code is appended in parentheses only when isAbleShowErrorCode allows it,
                    // e.g. the message followed by "(9994)".
                    val errCode = if (fragment.isAbleShowErrorCode()) "(${it.code})" else ""

                    // The dialog call's result is kept in onStopAction.
                    fragment.onStopAction = fragment.showCommonPopUpDialog(
                        "$errMsg$errCode",
                        "재시도" to {
                            fragment.viewModel.doRefreshAll()
                        },
                        "닫기" to {
                        },
                    )
                }

                else -> {
                    fragment.run { showToastResponseFailure(it) }
                }
            }
        }
    }
}
