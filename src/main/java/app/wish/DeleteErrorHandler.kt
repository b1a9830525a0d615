package app.wish

import api.call.ApiErrorDispatcher
import log.Logger
/**
 * 삭제 작업 중 발생한 에러를 처리하는 클래스
 */
class DeleteErrorHandler(
    private val fragment: WishFragment
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // 에러 처리
        Logger.printStackTrace(e)
        fragment.apply {
            // The retry repeats the whole deletion by calling the fragment's removeWish() through
            // the apply receiver.
            ApiErrorDispatcher.dispatch(e, "WishFragment") { removeWish() }
        }
    }
}
