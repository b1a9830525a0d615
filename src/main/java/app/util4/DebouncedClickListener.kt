package app.util4

import android.view.View

/** Runs the action for a click unless another click was accepted less than 300 ms before. */
class DebouncedClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard2.checkButtonTiming()) action(v)
    }
}
