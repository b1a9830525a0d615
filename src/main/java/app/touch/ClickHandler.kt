/*
 * Routes a click to one of several actions chosen by an integer type fixed at construction, then
 * casts the untyped payload to the object that action needs. Type and payload must match: every
 * branch except login casts without a check, so a mismatched payload throws ClassCastException
 * when the click happens. Values 0 through 4 pick the named actions, and any other value falls
 * through to the back-press branch.
 */
package app.touch

import android.view.View
import app.debug.DebugPasswordCheckDialog
import app.login.AppLoginManager
import app.review2.WebCommandDelivery
import com.renrito.wmpwebmanager.webview.union.UnionPaymentWebFragmentActivity

class ClickHandler(
    private val payload: Any?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            TYPE_ADD_BUTTON -> {
                val holder = payload as com.renrito.review3.write.attach.AttachMediaAdapter.AddButtonViewHolder
                holder.onAddClick?.invoke()
            }

            TYPE_DELETE_BUTTON -> {
                val holder = payload as com.renrito.review3.write.attach.AttachMediaAdapter.MediaViewHolder
                // The position is read when the click happens, so a holder that is being removed
                // can report RecyclerView.NO_POSITION (-1).
                holder.onDeleteListener?.invoke(holder.bindingAdapterPosition)
            }

            TYPE_DEBUG_DIALOG_DISMISS -> {
                val dialog = payload as DebugPasswordCheckDialog
                dialog.dismissAllowingStateLoss()
            }

            TYPE_APP_LOGIN_FRAGMENT_ON_LOGIN_LISTENER -> {
                // This is a nullable cast, so a null payload skips the login callback instead of
                // failing.
                val listener = payload as AppLoginManager.LoginListener?
                listener?.onLogIn()
            }

            TYPE_WEB_COMMAND_DELIVERY_TERMINATE_WEBVIEW -> {
                val delivery = payload as WebCommandDelivery
                WebCommandDelivery.finishActivity(delivery)
            }

            else -> {
                val activity = payload as UnionPaymentWebFragmentActivity
                activity.onBackPressed()
            }
        }
    }

    companion object {
        /**
         * These are private, so code outside this class has to pass the raw numbers.
         */
        private const val TYPE_ADD_BUTTON = 0
        private const val TYPE_DELETE_BUTTON = 1
        private const val TYPE_DEBUG_DIALOG_DISMISS = 2
        private const val TYPE_APP_LOGIN_FRAGMENT_ON_LOGIN_LISTENER = 3
        private const val TYPE_WEB_COMMAND_DELIVERY_TERMINATE_WEBVIEW = 4
    }
}
