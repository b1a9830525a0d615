/*
 * An AppCompatEditText for chat input with suggestions turned off. When it is inflated with
 * attributes, it also blocks the text-selection action menu, caps the height at three lines and
 * wraps text instead of scrolling sideways.
 */
package cloud.ixmerio.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatEditText

class IxmeRioChatEditText: AppCompatEditText {
    constructor(context: Context): super(context)
    /**
     * Only this two-argument constructor, the one XML inflation uses, applies these settings. The
     * other constructors leave the defaults.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        this.customSelectionActionModeCallback = SelectionActionCallback()
        this.maxLines = 3
        this.setHorizontallyScrolling(false)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    class SelectionActionCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false cancels the selection action mode, so no cut/copy/paste menu
            // appears.
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }
    }

    override fun isSuggestionsEnabled() = false
}
