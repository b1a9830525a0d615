/*
 * A single click listener whose kind number picks one of several actions: order and notice
 * navigation, badge events, popup dismissal, a debug password check, debug menu selection, and
 * logout. The constructor arguments first and second are cast to whatever that kind expects, so a
 * kind given the wrong argument types throws ClassCastException on click.
 */
package app.dashboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.debug.DebugMenuSelectDialog
import app.debug.DebugPasswordCheckDialog
import app.databinding3.PasswordDialogBinding
import app.deeplink.LinkHandler
import app.link.LinkCallback
import app.notice.NoticeAdapter
import app.ad.id.HashUtils
import com.renrito.mypage.main.data.BundleButton
import com.renrito.mypage.main.data.PurchaseList
import com.renrito.mypage.notice.Notice
import com.renrito.network.ApiWizard
import nonmember.CookieManager2
import app.popup.AdIconPopup
import app.event2.EventNavigator
import com.renrito.network.api.data.category.Link
import log.Logger

/**
 * kind 값에 따라 서로 다른 클릭 동작을 실행합니다.
 */
internal class DispatchClickListener(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {

    /**
     * The arguments go in swapped: the button becomes first and the holder second, which is what
     * kind 1 reads.
     */
    constructor(holder: MyPageOrderBoardViewHolder.DealItemViewHolder, button: BundleButton) : this(1, button, holder)

    override fun onClick(v: View?) {
        when (kind) {
            // Kinds 0, 2 and 3 force the clicked view to be non-null.
            0 -> (second as MyPageOrderBoardViewHolder.DealItemViewHolder).onOrderDetailClick(first as PurchaseList, v!!)
            1 -> (second as MyPageOrderBoardViewHolder.DealItemViewHolder).onOrderStatusClick(first as BundleButton)
            2 -> (first as NoticeAdapter.ImportantViewHolder).clickHandler.goToNoticeDetail(v!!.context, second as Notice)
            3 -> (first as NoticeAdapter.NormalViewHolder).clickHandler.goToNoticeDetail(v!!.context, second as Notice)
            // 4 and 5: the web-view badge's link and the badge tooltip's dismiss (Review3BadgeLayoutProt).
            4 -> EventNavigator.doEvent((first as LinearLayout).context, Link().apply { type = 17; value = second as String })
            // If dismissing fails, the error is logged rather than thrown.
            5 -> runCatching { (second as PopupWindow).dismiss() }.onFailure { Logger.e("Review3Badge dismiss") }
            6 -> {
                val bind = first as PasswordDialogBinding
                val it = second as DebugPasswordCheckDialog
                val et = bind.edPasswordInput.text.toString()
                val pw = ApiWizard.getInstance().appInitInfo.appConfiguration.cheatPasswordHash

                // The SHA-256 of the typed text is compared with the hash from the app
                // configuration. A match opens the debug menu and then closes this dialog; a
                // mismatch only logs and leaves the dialog open.
                if (HashUtils.getSha256(et) == pw) {
                    Logger.d("DebugForPasswordCheckDialog", "암호 일치")
                    // Without an attached activity, nothing is shown and the dialog stays open.
                    it.activity?.let { activity ->
                        DebugMenuSelectDialog().showDialog(activity)
                        it.dismissAllowingStateLoss()
                    }
                } else {
                    Logger.d("DebugForPasswordCheckDialog", "암호를 확인해주세요!")
                }
            }
            // An arrow menu row's click, as MenuViewHolder.bindTo sets it.
            7 -> (first as DebugMenuSelectDialog.MenuClickHandler).onClickMenu((second as DebugMenuSelectDialog.ListItem).index)
            8 -> {
                val context = first as Context
                val popup = second as AdIconPopup
                // 액티비티가 종료 중이 아닐 때만 팝업을 닫습니다.
                if (!(context as Activity).isFinishing) {
                    kotlin.runCatching {
                        popup.dismiss()
                    }.onFailure {
                        trace.TraceLogger.addTrace("AdIconPopup dismiss")
                    }
                }
            }
            9 -> LinkHandler.logOut2(first as Context, second as LinkCallback)
            else -> {
                // Any kind other than 0 to 9 means logout: the cookies are cleared before the
                // caller's callback runs.
                val activity = first as FragmentActivity
                val onLogOut = second as () -> Unit
                CookieManager2.clear(activity)
                onLogOut()
            }
        }
    }
}
