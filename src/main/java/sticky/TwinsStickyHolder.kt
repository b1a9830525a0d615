package sticky

import android.view.View

/**
 * A list row that brings its own sticky header: the sticky helper asks it for the view to pin above the list.
 */
interface TwinsStickyHolder {
    fun onCreateTwinsSticky(): View
}
