package app.wish

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util4.DpPxConverter

/**
 * 위시 리스트 아이템 간격을 지정해주는 클래스
 */
class WishItemDecoration(
    private val fragment: WishFragment
) : RecyclerView.ItemDecoration() {
    /**
     * Offsets apply only to product rows inside the adapter range; NO_POSITION (-1) and other view
     * types get none. Example: horizontal offsets are 16 + 5 dp per card, so two cards sit 10 dp
     * apart with 16 dp at the outer edges. Vertical offsets of 12 + 12 leave 24 dp between rows. A
     * null spanIndex, from non-grid params, sets only vertical offsets.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 어댑터 내 아이템 포지션
        val itemPositionAdapter = parent.getChildAdapterPosition(view)
        // GridLayoutManager.LayoutParams 가 아니면 null
        val params = view.layoutParams as?  GridLayoutManager.LayoutParams
        // 현재 그리드 컬럼 위치 지정
        val currentSpanIndex = params?.spanIndex
        // 포지션이 어댑터 아이템 범위 내에 있는지 체크
        if (itemPositionAdapter in 0 until
            (fragment.wishAdapter?.itemCount ?: 0)
        ) {
            // 상품 아이템에만 적용
            when (fragment.wishAdapter?.getItemViewType(itemPositionAdapter)) {
                R.layout.vh_wish_catalog_item,
                R.layout.vh_wish_deal_item -> {

                    outRect.top = DpPxConverter.getPx(12)
                    outRect.bottom = DpPxConverter.getPx(12)

                    // 첫번째 컬럼
                    if (0 == currentSpanIndex) {
                        outRect.left = DpPxConverter.getPx(16)
                        outRect.right = DpPxConverter.getPx(5)
                    } else if (1 == currentSpanIndex) {
                        // 두번째 컬럼
                        outRect.left = DpPxConverter.getPx(5)
                        outRect.right = DpPxConverter.getPx(16)
                    }
                }

                else -> {}
            }
        }
    }
}
