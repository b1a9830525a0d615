/*
 * Shows a message in a custom layout stretched along the bottom edge of the screen. The layout is
 * inflated once in the constructor and reused by every show call. The three show overloads take a
 * string resource, a plain string, or a resource plus a long or short choice. Each call builds a
 * fresh Toast, writes the text into the shared message view and shows it.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import log.Logger
import app.res.ResourceIds
import app.res.ToastLayouts

/**
 * Custom toast shown across the bottom of the screen.
 */
class ShortcutCompleteToast(private val context: Context) {
    private val layout: View
    private val messageView: TextView

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = layoutInflater.inflate(ToastLayouts.shortcut_complete_toast, null)
        messageView = layout.findViewById<TextView>(ResourceIds.messageTv)
    }

    fun show(resId: Int) {
        val toast = Toast(context)
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        messageView.text = context.getString(resId)
        // Failures while attaching the view or showing the toast are logged with their stack trace
        // rather than thrown to the caller.
        try {
            toast.view = layout
            toast.show()
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun show(message: String) {
        val toast = Toast(context)
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        messageView.text = message
        try {
            toast.view = layout
            toast.show()
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * When isLongTime is true the toast uses LENGTH_LONG. Otherwise it stays for LENGTH_SHORT,
     * like the other overloads.
     */
    fun show(msgStringId: Int, isLongTime: Boolean) {
        val toast = Toast(context)
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        if (isLongTime) {
            toast.duration = Toast.LENGTH_LONG
        } else {
            toast.duration = Toast.LENGTH_SHORT
        }
        messageView.text = context.getString(msgStringId)
        try {
            toast.view = layout
            toast.show()
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

}
