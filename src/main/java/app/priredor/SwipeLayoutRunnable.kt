/*
 * Applies one UI change to a ShopWebFragment: mode 0 hides the progress bar, 1 stops refreshing, 2
 * enables swiping, and other modes disable it.
 */
package app.priredor

class SwipeLayoutRunnable(private val fragment: ShopWebFragment, private val mode: Int):Runnable {
    override fun run() {
        with(fragment){
            when(mode){
                0-> fragment.hideProgressBar()
                1->if(!isCloseFragment)  mSwipeLayout.isRefreshing = false
                2->  if(!isCloseFragment)mSwipeLayout.isEnabled = true
                else ->if(!isCloseFragment) mSwipeLayout.isEnabled = false

            }
        }
    }

}
