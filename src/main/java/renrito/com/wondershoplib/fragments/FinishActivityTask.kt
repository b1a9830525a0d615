/*
 * Runnable that closes the host activity of a ShopWebFragment unless the fragment is already
 * closing. finishActivity is fixed to true, so run calls finish rather than onBackPressed, and any
 * exception is logged.
 */
package renrito.com.wondershoplib.fragments

import error.logger.LogHelper

class FinishActivityTask : Runnable {
    private val finishActivity: Boolean = true
    private val fragment: ShopWebFragment
    internal constructor(fragment: ShopWebFragment) {
        this.fragment = fragment
    }

    override fun run() {
        try {
            if (!fragment.isCloseFragment) {
                if (finishActivity) {
                    fragment.mActivity?.finish()
                } else {
                    fragment.mActivity?.onBackPressed()
                }
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }
}
