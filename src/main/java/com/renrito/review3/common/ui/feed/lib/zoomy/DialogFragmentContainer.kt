package com.renrito.review3.common.ui.feed.lib.zoomy

import android.app.DialogFragment

/**
 * Container of DialogFragment view for zooming.
 */
class DialogFragmentContainer(dialogFragment: DialogFragment?) : DialogContainer(dialogFragment?.dialog)
