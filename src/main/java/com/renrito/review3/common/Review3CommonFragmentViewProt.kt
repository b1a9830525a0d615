/*
 * Adds Fragment extension helpers that register back-press callbacks on the activity's dispatcher,
 * each tied to viewLifecycleOwner so it is removed when the fragment's view is destroyed.
 */
package com.renrito.review3.common

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import toast.toastInfoIcon

interface Review3CommonFragmentViewProt {

    // 한번 더 누르면 종료
    fun Fragment.initAppExitWhenPressClickBackBtnTwice() {
        // Needs a created view for viewLifecycleOwner; finishes the activity when
        // BackPressCheck.check() returns true, otherwise shows a toast.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (BackPressCheck.check()) {
                        requireActivity().finish()
                    } else {
                        requireActivity().toastInfoIcon("한번 더 누르시면 종료 합니다.")
                    }
                }
            }
        )
    }

    // 백버튼 막음
    fun Fragment.initBlockBackPressBtn() {
        // The empty enabled handler consumes back, so no default handling runs.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            }
        )
    }

    // 백버튼 잡음
    fun Fragment.initInterceptBackPress(onBackPressBtn: (() -> Unit)) {
        // The dispatcher calls the most recently added enabled callback first, so this lambda
        // takes over from back handling registered earlier.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressBtn.invoke()
                }
            }
        )
    }
}
