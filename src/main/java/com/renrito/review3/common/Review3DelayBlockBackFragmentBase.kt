/*
 * Fragment base class that ignores hardware back presses for one second after its first resume,
 * then lets them through again.
 */
package com.renrito.review3.common

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.util5.BackPressUtil
import app.util5.launchOnLifecycleScope
import kotlinx.coroutines.delay

open class Review3DelayBlockBackFragmentBase : Fragment() {

    private var isFirstInit = false

    private var hwBackPressBlock = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing
        }
    }

    override fun onResume() {
        super.onResume()

        // The isFirstInit flag makes this run once per instance, so later resumes neither register
        // the callback again nor restart the block.
        if(!isFirstInit) {
            isFirstInit = true

            BackPressUtil.setOnBackPressDispatcher(this, hwBackPressBlock)
            launchOnLifecycleScope {
                delay(BLOCK_LIMIT_TIME)
                // Disabling the callback lets the dispatcher pass back presses on to the other
                // handlers.
                hwBackPressBlock.isEnabled = false
            }
        }
    }

    companion object {
        const val BLOCK_LIMIT_TIME = 1000L
    }
}
