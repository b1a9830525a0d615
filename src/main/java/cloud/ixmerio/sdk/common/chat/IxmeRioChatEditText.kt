/*
 * A chat input field that always turns off keyboard suggestions. Only the two-argument
 * constructor, used when the view is inflated from layout XML, also blocks the text-selection
 * toolbar and limits the field to three wrapping lines. The one- and three-argument constructors
 * skip those settings.
 */
package cloud.ixmerio.sdk.common.chat

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import cloud.ixmerio.sdk.common.view.IxmeRioCommonEditText

class IxmeRioChatEditText : IxmeRioCommonEditText {
    constructor(context: Context) : super(context)
    override fun isSuggestionsEnabled(): Boolean = false
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false cancels the action mode, so selecting text shows no copy or paste
            // toolbar.
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return false
            }
            override fun onDestroyActionMode(mode: ActionMode) = Unit
        }

        // Grows to at most three lines and wraps text instead of scrolling sideways.
        maxLines = 3
        setHorizontallyScrolling(false)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
