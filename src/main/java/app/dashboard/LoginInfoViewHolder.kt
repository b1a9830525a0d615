/*
 * A RecyclerView view holder for the logged-out dashboard row: it shows the prompt text and a
 * login button taken from the user info, and opens the button's link. A holder is built with
 * create, then bindTo fills the views and sets the click handler.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.banner.ui.CustomLogSender
import app.databinding3.MypageLogoutBinding
import app.mypage.unionweb.MyPageLinkDispatcher
import app.util5.StringUtils
import com.renrito.network.api.data.mypage.Menu
import menu.MenuItem as MenuItem2

class LoginInfoViewHolder(val binding: MypageLogoutBinding) : RecyclerView.ViewHolder(binding.root), CustomLogSender {

    companion object {
        fun create(parent: ViewGroup): LoginInfoViewHolder {
            // With attachToRoot false, the RecyclerView attaches the inflated view itself.
            val binding: MypageLogoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.mypage_dashboard_logout, parent, false
            )
            return LoginInfoViewHolder(binding)
        }
    }

    fun bindTo(userInfo: Menu.Data.Dashboard.UserInfo?) {
        // If userInfo is null, the text and visibility are not touched.
        userInfo?.let {
            // 로그인되어 있지 않을 때, 로그인 정보 (로그인하세요 글씨 표시)
            binding.tvLogoutMessage.visibility = if (StringUtils.isNotNullEmpty(it.text)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.tvLogoutMessage.text = it.text
            binding.btnMypageMainLogin.visibility =
                if (StringUtils.isNotNullEmpty(it.link?.label)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.btnMypageMainLogin.text = it.link?.label
        }
        // The listener is set even when userInfo is null. A click then returns early because there
        // is no link.
        binding.btnMypageMainLogin.setOnClickListener {
            val link = userInfo?.link ?: return@setOnClickListener
            val menuItem2 = MenuItem2.Builder(link).build()
            // The link is wrapped in a menu item and dispatched, then logged through
            // CustomLogSender.
            MyPageLinkDispatcher.dispatchEvent(binding.root.context, menuItem2)
            sendToCustomLogDashboard(binding.root.context, link)
        }
    }
}
