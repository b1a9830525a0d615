package app.util5

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

object BackPressUtil {
    /** Adds the callback to the activity's back dispatcher for as long as the fragment lives. */
    fun setOnBackPressDispatcher(fragment: Fragment, callback: OnBackPressedCallback) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, callback)
    }
}
