/*
 * Mix-in interface whose default extension functions become available to a class that implements
 * it. Two of them show error popups whose positive button calls back into the caller, and one
 * attaches a vertical DividerItemDecoration that can be limited to chosen view types and cut off
 * near the end of the list. The dialogs are built from requireActivity(), so the fragment must be
 * attached when they are called. For a ConcatAdapter, the divider helper reads the view type from
 * its CategoryListAdapter, passing it the list position as given.
 */
package com.renrito.category.npcategorylist.ui.common

import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import category.list.CategoryListAdapter
import com.renrito.R
import com.renrito.network.api.data.info.ApiSender
import app.ad.id.AppUtils
import log.Logger as AppLogger
import app.util5.StringUtils
import app.util3.AppUtils2

interface CategoryListUi {


    /** 에러 또는 네트워크 에러시 재시도 */
   fun Fragment.showCommonNetErrorDialog(
       errorCallBack: ApiSender? = null,
       onClickRefreshCallBack: () -> Unit
   ) {
        // A dialog shown against a window token that is no longer valid throws BadTokenException;
        // it is logged, and no dialog appears.
        try {
            // Both branches build the same retry popup; only the first passes errorCallBack to
            // createErrorPopup.
            StringUtils.ifNull(
                StringUtils.ifNotNull(errorCallBack) {
                    AppUtils2.createErrorPopup(requireActivity(), it).apply {
                        setPositiveButton(
                            resources.getString(R.string.comm_retry),
                            { onClickRefreshCallBack() }
                        )
                    }.show()
                }
            ) {
                AppUtils2.createErrorPopup(requireActivity()).apply {
                    setPositiveButton(
                        resources.getString(R.string.comm_retry),
                        { onClickRefreshCallBack() }
                    )
                }.show()
            }
        } catch (e: WindowManager.BadTokenException) {
            AppLogger.printStackTrace(e)
        }
    }

    /** 카테고리 페이지 에러 */
    fun Fragment.showCategoryPageErrorDialog(msg: String , positive :() -> Unit){
        AppUtils.createConfirmDialog(
            requireActivity(),
            msg, { positive() }
        ).show()
    }

    /**
     * 예저
     * mBinding?.rvProductList?.addCategoryDividerDecorations(R.drawable.devider_transparent_normal_28dp, listOf(ITEM_TYPE_BEST_DEAL_GROUP_NORMAL, ITEM_TYPE_BEST_DEAL_GREED_NORMAL))
     */
    fun RecyclerView.addCategoryDividerDecorations(
        resourceId : Int,
        specificVerticalViewTypeList : List<Int> = emptyList(),
        // 이 하부갯수만큼은 디바이더 처리 안함
        excludeLastCount : Int = 0
        ) {
        // If no drawable comes back, no decoration is added.
        val drawable = ContextCompat.getDrawable(context, resourceId)
         drawable?.let { local ->
             val decoration = object : DividerItemDecoration(this.context, VERTICAL) {
                 override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position =  parent.getChildAdapterPosition(view)
                     // NO_POSITION, as for a view being removed, leaves the offset RecyclerView
                     // already cleared to zero.
                     if(position == -1){
                        return
                     }
                     // An empty type list means every item gets the divider offset.
                     if(specificVerticalViewTypeList.isNotEmpty()) {
                         val adapter = parent.adapter
                         // Trailing items are skipped: with itemCount 10 and excludeLastCount 2,
                         // positions 0 to 7 qualify and 8 and 9 do not.
                         if (adapter != null && position < adapter.itemCount - excludeLastCount) {
                             var currentType: Int? = null

                             // ConcatAdapter 일 경우 CategoryListAdapter 에서 뷰타입을 가져옴
                             if (parent.adapter is ConcatAdapter) {
                                 // With no CategoryListAdapter inside the ConcatAdapter,
                                 // currentType stays null and no offset is given.
                                 currentType =
                                     (parent.adapter as ConcatAdapter).adapters.firstOrNull { it is CategoryListAdapter }
                                         ?.let {
                                             (it as CategoryListAdapter).getItemViewType(position)
                                         }
                             } else {
                                 currentType = parent.adapter?.getItemViewType(position)
                             }

                             // Only items whose view type is in the list get the base divider
                             // offset.
                             if (currentType != null && specificVerticalViewTypeList.any { it == currentType }) {
                                 super.getItemOffsets(outRect, view, parent, state)
                             }
                         }
                     } else {
                         super.getItemOffsets(outRect, view, parent, state)
                     }
                }
            }
            // The drawable is set before the decoration is added.
            decoration.setDrawable(local)
                this.addItemDecoration(decoration)
        }
    }

}
