/*
 * Click handler that makes the intro screen handle its incoming intent again.
 */
package intro

import android.view.View
import com.renrito.intro.Act_Intro

internal class RetryClickListener(private val intro: Act_Intro) : View.OnClickListener {
    override fun onClick(v: View) {
        intro.handleIncomingIntent()
    }
}
