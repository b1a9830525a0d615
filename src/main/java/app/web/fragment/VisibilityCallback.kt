/*
 * Mirrors an ObservableBoolean onto a view's visibility: true shows the view, and false sets GONE
 * so it takes no layout space.
 */
package app.web.fragment

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * [View]의 visibility 속성을 DataBinding으로 제어 (PropertyChangeCallback)
 */
class VisibilityCallback(private val view: View) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Changes from any other Observable type are ignored.
        if (sender is ObservableBoolean) {
            view.visibility = if (sender.get()) View.VISIBLE else View.GONE
        }
    }
}
