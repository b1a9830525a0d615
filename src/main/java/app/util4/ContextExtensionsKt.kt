/*
 * Adds screen-size properties to Context and Fragment, each passing straight to ScreenUtil; the
 * Fragment versions go through requireContext(), so reading them on a fragment that is not
 * attached throws IllegalStateException.
 */
package app.util4

import android.content.Context
import androidx.fragment.app.Fragment

val Context.statusBarHeight
    get() = ScreenUtil.getStatusBarHeight(this)

val Context.screenHeight
    get() = ScreenUtil.getScreenHeight(this)

val Context.screenWidth
    get() = ScreenUtil.getScreenWidth(this)

val Context.clientHeight: Int
    get() = ScreenUtil.getClientHeight(this)

val Fragment.statusBarHeight
    get() = ScreenUtil.getStatusBarHeight(requireContext())

val Fragment.screenHeight
    get() = ScreenUtil.getScreenHeight(requireContext())

val Fragment.screenWidth
    get() = ScreenUtil.getScreenWidth(requireContext())

val Fragment.clientHeight
    get() = ScreenUtil.getClientHeight(requireContext())
