/*
 * Fragment extensions that open and close CommonBottomDialog instances, found by tag in
 * parentFragmentManager. Both default to the same tag, so closeBottomDialog() with no argument
 * reaches a dialog opened by showChoiceBottomDialog with its default tag.
 */
package app.media.dialog

import androidx.fragment.app.Fragment
import app.media.binding.MediaChoiceDialogViewBinding
import app.resources4.LayoutIds
import app.util4.DebouncedClickListener
import viewutil.isAliveFragment

/**
 * 라이브러리 전용 바텀 다이얼로그
 * 이곳에 필요한 다이얼로그 타입을 선언해 사용한다.
 */
interface MediaBottomDialog {

    /**
     * 바텀 다이얼로그 제거
     */
    fun Fragment.closeBottomDialog(tag: String = MediaBottomDialog::class.java.simpleName) {
        (parentFragmentManager.findFragmentByTag(tag) as? CommonBottomDialog)?.setDismissWithAnimation()
    }

    /**
     * 기본 선택 다이얼로그
     */
    fun Fragment.showChoiceBottomDialog(tag: String = MediaBottomDialog::class.java.simpleName, title: String, itemList: List<MediaItemData>, callback: (MediaItemData) -> Unit) {
        // Empty input throws even when the fragment is no longer alive, because this check comes
        // first.
        if (itemList.isEmpty()) {
            throw IllegalArgumentException("리스트가 비었습니다.")
        }

        if(!isAliveFragment()) return

        val bottomDialog = CommonBottomDialog(layoutRes = LayoutIds.wmp_media_choice_dialog_view) { commonBottomDialog, view ->
            val binding = MediaChoiceDialogViewBinding.bind(view)
            binding.tvTitle.text = title
            // A pick reports the item first, then starts the collapse that dismisses the sheet.
            binding.rcList.adapter = MediaAdapter(itemList, object : MediaAdapter.OnItemClickListener {
                override fun onClick(clickedItem: MediaItemData) {
                    callback.invoke(clickedItem)
                    commonBottomDialog.setDismissWithAnimation()
                }
            })
            binding.vCloseBtn.setOnClickListener(DebouncedClickListener {
                commonBottomDialog.setDismissWithAnimation()
            })
        }

        // Exceptions thrown by show are discarded, so a failed show is silent.
        runCatching {
            bottomDialog.show(parentFragmentManager, tag)
        }
    }

}
