/*
 * Fragment base that registers a back callback on its first resume and disables it after a delay.
 * The delay runs as a coroutine started through launchOnLifecycleScope.
 */
package media.progress

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.util5.BackPressUtil
import app.util5.launchOnLifecycleScope
import kotlinx.coroutines.delay

/**
 * Blocks the hardware back button for [BLOCK_LIMIT_TIME] ms after the first resume.
 */
open class DelayBlockBackFragment: Fragment() {

    private class BackBlockCallback : OnBackPressedCallback(true) {
        /**
         * Swallowing the press here is what blocks back while the callback is enabled.
         */
        override fun handleOnBackPressed() {
            //Nothing
        }
    }

    companion object {
        const val BLOCK_LIMIT_TIME = 1000L
    }

    /**
     * Prevents a second registration on later resumes. It is never reset, so the block happens
     * once per fragment instance.
     */
    private var backPressBound = false
    private val backPressBlock = BackBlockCallback()
    val hwBackPressBlock: OnBackPressedCallback get() = backPressBlock

    override fun onResume() {
        super.onResume()
        if(backPressBound.not()) {
            backPressBound = true
            BackPressUtil.setOnBackPressDispatcher(this, backPressBlock)
            launchOnLifecycleScope(this) {
                delay(BLOCK_LIMIT_TIME)
                // Once disabled, this callback stops consuming back presses.
                hwBackPressBlock.isEnabled = false
            }
        }
    }
}
