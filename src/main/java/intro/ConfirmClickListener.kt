/*
 * Click handler that tells the intro screen to exit the app.
 */
package intro

import android.view.View
import com.renrito.intro.Act_Intro

internal class ConfirmClickListener(private val intro: Act_Intro) : View.OnClickListener {
    override fun onClick(v: View?) {
        intro.exitApp()
    }
}
