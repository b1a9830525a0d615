/*
 * Handles an RxJava emission for one of two targets chosen by code: code 0 shows progress on an
 * Act_Suggest and ignores the value.
 */
package app.setup.listener

import android.view.KeyEvent

import io.reactivex.rxjava3.functions.Consumer

import com.renrito.setup.Act_Suggest
import com.renrito.wmpwebmanager.widget.CommonTitleView

class CartTextConsumer<T : Any>(private val listener: KeyEvent.Callback, private val code: Int) :
    Consumer<T> {
    override fun accept(response: T) {
        when (code) {
            0 -> {
                val act = listener as Act_Suggest
                Act_Suggest.showProgress(act)
            }
            else -> {
                val act = listener as CommonTitleView
                // Other codes need an Int value on a CommonTitleView; for example 3 becomes the
                // text "3".
                act.setCartText((response as Int).toString())
            }
        }
    }

}
