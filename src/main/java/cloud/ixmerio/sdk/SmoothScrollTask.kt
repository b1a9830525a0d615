/*
 * Performs one deferred replay call or horizontal scroll chosen by kind, casting the target only
 * when run.
 */
package cloud.ixmerio.sdk

import android.widget.HorizontalScrollView

import androidx.recyclerview.widget.RecyclerView

class SmoothScrollTask(
    private val position: Int,
    private val offset: Int,
    private val kind: Int,
    private val target: Any,
) : Runnable {


    override fun run() {
        when (kind) {
           0-> {
               (target as IxmeRioAppInterface).run {
                   runReplay(position,offset)
               }
            }
           1-> {
               (target as RecyclerView).run {
                   // Scrolls by the difference: for example, position 300 and offset 120 move 180
                   // pixels right. Kind 0 instead passes both values unchanged.
                   smoothScrollBy(position - offset, 0)
               }
            }
           else -> {
               (target as HorizontalScrollView).run {
                   smoothScrollBy(position - offset, 0)
               }
            }
        }
    }
}
