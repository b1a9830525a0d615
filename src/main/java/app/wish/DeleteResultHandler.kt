package app.wish

import com.renrito.history.wish.data.WishResultRes
import log.Logger
/**
 * 삭제 작업 결과를 처리하는 클래스
 */
class DeleteResultHandler(
    private val fragment: WishFragment
) : (WishResultRes?) -> Unit {
    /**
     * A null response or one without "success" is only logged as a failure; the list refresh and
     * the reset of removal state run either way.
     */
    override fun invoke(res: WishResultRes?) {
        // 찜 해제 결과 로그
        if (res?.data?.wishResult?.contains("success") == true) {
            Logger.d("찜 해제 성공")
        } else {
            Logger.d("찜 해제 실패")
        }

        fragment.viewModel?.isExclusive?.value = fragment.exclusiveStatus

        fragment.wishAdapter?.refresh()

        fragment.setAllSelect(true)
        fragment.removeVisible(false)
        // 삭제 모드 비활성화
        fragment.wishAdapter?.changeItem(false)
        // 삭제 예정 리스트 초기화
        fragment.viewModel?.clearRemoveList()
    }
}
