package app.ad.id

import android.view.View

import I8.r_2

import T8.a_2

class ButtonClickListener(private val pair: r_2<*, *>, private val code: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Every code, including unknown ones, does the same thing; pair.second must cast to a_2 or
        // the click throws ClassCastException.
        when (code) {
            0 -> {
                (pair.second as a_2<*>).invoke()
            }
            1 -> {
                (pair.second as a_2<*>).invoke()
            }
            2 -> {
                (pair.second as a_2<*>).invoke()
            }
            3 -> {
                (pair.second as a_2<*>).invoke()
            }
            4 -> {
                (pair.second as a_2<*>).invoke()
            }
            else -> {
                (pair.second as a_2<*>).invoke()
            }
        }
    }

}
