/*
 * Click listener that runs the given callback on every click; every value of kind leads to the
 * same call.
 */
package com.renrito.category.npcategorylist.ui.common

import android.view.View

class CallbackClickListener(val callback:() -> Unit, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0-> callback.invoke()
            1-> callback.invoke()
            else -> callback.invoke()
        }
    }
}
