package app.ad.id

import android.view.View

class ButtonClickListener(private val pair: Pair<*, *>, private val code: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Every code, including unknown ones, does the same thing; pair.second must cast to Function0 or
        // the click throws ClassCastException.
        when (code) {
            0 -> {
                (pair.second as Function0<*>).invoke()
            }
            1 -> {
                (pair.second as Function0<*>).invoke()
            }
            2 -> {
                (pair.second as Function0<*>).invoke()
            }
            3 -> {
                (pair.second as Function0<*>).invoke()
            }
            4 -> {
                (pair.second as Function0<*>).invoke()
            }
            else -> {
                (pair.second as Function0<*>).invoke()
            }
        }
    }

}
