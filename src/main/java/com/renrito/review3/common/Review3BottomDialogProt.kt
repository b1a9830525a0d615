/*
 * Gives fragments and activities a way to show a single-choice bottom sheet of Review3ChoiceItem
 * rows and to close it later. Show and close pair up through a fragment manager and a tag. The
 * fragment versions use parentFragmentManager and the activity versions use
 * supportFragmentManager, and all of them default to the interface's simple name. A close call
 * therefore finds the dialog only with the same manager and tag that were used to show it.
 */
package com.renrito.review3.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renrito.R
import app.databinding3.FavoriteListPopupBinding
import app.util4.DebouncedClickListener

interface Review3BottomDialogProt {

    /**
     * Does nothing when no Review3CommonBottomDialog is registered under the tag.
     */
    fun Fragment.closeBottomDialog(tag: String = Review3BottomDialogProt::class.java.simpleName) {
        (parentFragmentManager.findFragmentByTag(tag) as? Review3CommonBottomDialog?)?.setDismissWithAnimation()
    }

    fun Fragment.showChoiceBottomDialog(
        tag: String = Review3BottomDialogProt::class.java.simpleName,
        title: String,
        itemList: List<Review3ChoiceItem>,
        callbackClickClose: (() -> Unit)? = null,
        callback: (Review3ChoiceItem) -> Unit
    ) {
        // An empty list is rejected with IllegalArgumentException before any dialog is built.
        if (itemList.isEmpty()) throw IllegalArgumentException("리스트가 비었습니다.")
        Review3CommonBottomDialog(
            layoutId = R.layout.favorite_list_popup,
            onBindView = { commonBottomDialog, view ->
                FavoriteListPopupBinding.bind(view).apply {
                    tvTitle.text = title
                    val clickHandler = object : Review3ChoiceDialogItemAdapter.ChoiceDialogClickHandler {
                        // Lets the callback run at most once per dialog, even if several item taps
                        // arrive before dismissal, while every tap still dismisses.
                        private var isClicked = false
                        override fun onClick(clickedItem: Review3ChoiceItem) {
                            if (!isClicked) {
                                isClicked = true
                                callback.invoke(clickedItem)
                            }
                            commonBottomDialog.dismissAllowingStateLoss()
                        }
                    }
                    rcList.adapter = Review3ChoiceDialogItemAdapter(itemList, clickHandler)
                    // The close button runs the optional close callback before the animated
                    // dismiss, whereas item taps dismiss through dismissAllowingStateLoss.
                    vCloseBtn.setOnClickListener(DebouncedClickListener { callbackClickClose?.invoke(); commonBottomDialog.setDismissWithAnimation() })
                }
            }
        ).show(parentFragmentManager, tag)
    }

    fun FragmentActivity.closeBottomDialog(tag: String = Review3BottomDialogProt::class.java.simpleName) {
        (supportFragmentManager.findFragmentByTag(tag) as? Review3CommonBottomDialog?)?.setDismissWithAnimation()
    }

    fun FragmentActivity.showChoiceBottomDialog(
        tag: String = Review3BottomDialogProt::class.java.simpleName,
        title: String,
        itemList: List<Review3ChoiceItem>,
        callbackClickClose: (() -> Unit)? = null, callback: (Review3ChoiceItem) -> Unit
    ) {
        // Uses the same check, layout and click handling as the fragment version, and only the
        // fragment manager differs.
        if (itemList.isEmpty()) throw IllegalArgumentException("리스트가 비었습니다.")
        Review3CommonBottomDialog(
            layoutId = R.layout.favorite_list_popup,
            onBindView = { commonBottomDialog, view ->
                FavoriteListPopupBinding.bind(view).apply {
                    tvTitle.text = title
                    val clickHandler = object : Review3ChoiceDialogItemAdapter.ChoiceDialogClickHandler {
                        private var isClicked = false
                        override fun onClick(clickedItem: Review3ChoiceItem) {
                            if (!isClicked) {
                                isClicked = true
                                callback.invoke(clickedItem)
                            }
                            commonBottomDialog.dismissAllowingStateLoss()
                        }
                    }
                    rcList.adapter = Review3ChoiceDialogItemAdapter(itemList, clickHandler)
                    vCloseBtn.setOnClickListener(DebouncedClickListener { callbackClickClose?.invoke(); commonBottomDialog.setDismissWithAnimation() })
                }
            }
        ).show(supportFragmentManager, tag)
    }

}
