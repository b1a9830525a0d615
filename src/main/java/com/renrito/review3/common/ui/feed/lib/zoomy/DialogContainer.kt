package com.renrito.review3.common.ui.feed.lib.zoomy

import android.app.Dialog
import android.view.ViewGroup

/**
 * This is used for zooming views attached to Dialogs.
 */
open class DialogContainer : TargetContainer {
    
    private val mDialog: Dialog?
    
    constructor(dialog: Dialog?) {
        mDialog = dialog
    }
    
    /**
     * Null when no dialog was given or the dialog has no window. DialogFragmentContainer can pass
     * a null dialog.
     */
    override val decorView: ViewGroup?
        get() = if (mDialog?.window == null) {
            null
        } else mDialog.window!!.decorView as ViewGroup
}
