/*
 * Shows a failure message in its own inflated layout across the bottom of the screen. It has the
 * same three show overloads as the shortcut toast: a resource, a plain string, or a resource with
 * a long or short duration. The layout and its message view are looked up once and reused, so each
 * call creates a new Toast but rewrites the same text view.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.res.ResourceIds
import app.res.ToastLayouts

/**
 * Custom toast shown across the bottom of the screen when a user action fails.
 */
class UserActionFailToast(private val context: Context) {

    private val layout: View
    private val messageView: TextView

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = layoutInflater.inflate(ToastLayouts.user_action_fail_toast, null)
        val imageView = layout.findViewById<ImageView>(ResourceIds.iconIv)
        messageView = layout.findViewById<TextView>(ResourceIds.messageTv)
    }

    fun show(resId: Int) {
        val toast = Toast(context)
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        // getString throws Resources.NotFoundException for a resource ID it does not know.
        messageView.text = context.getString(resId)
        // Unlike the shortcut toast, nothing here catches exceptions from attaching the view or
        // showing the toast, so they reach the caller.
        toast.view = layout
        toast.show()
    }

    fun show(message: String) {
        val toast = Toast(context)
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        messageView.text = message
        toast.view = layout
        toast.show()
    }

    fun show(msgStringId: Int, isLongTime: Boolean) {
        val toast = Toast(context)
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        if (isLongTime) {
            toast.duration = Toast.LENGTH_LONG
        } else {
            toast.duration = Toast.LENGTH_SHORT
        }
        messageView.text = context.getString(msgStringId)
        toast.view = layout
        toast.show()
    }
}
