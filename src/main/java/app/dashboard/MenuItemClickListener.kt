/*
 * A single click listener whose mode chooses how its three untyped arguments are read: either an
 * order board link or a menu list item click.
 */
package app.dashboard

import android.view.View
import app.mypage.unionweb.MyPageLinkDispatcher
import com.renrito.data.NPLink
import com.renrito.network.api.data.mypage.Menu
import com.renrito.network.api.data.mypage.MenuItem
import menu.MenuItem as MenuItem2

internal class MenuItemClickListener(val owner: Any?, val link: Any?, val mode: Int, val menus: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // For modes 0 to 4, the arguments are read as the order board holder, its link and the
            // menu group. The link is dispatched and then logged with the group title.
            0, 1, 2, 3, 4 -> {
                val holder = owner as MyPageOrderBoardViewHolder
                val npLink = link as NPLink
                val menuInfo = menus as Menu.Menus
                MyPageLinkDispatcher.dispatchEvent(holder.binding.root.context, MenuItem2.Builder(npLink).build())
                holder.sendToCustomLogOrder(holder.binding.root.context, menuInfo.title, npLink)
            }
            else -> MenuListViewHolder.MenuGroupViewHolder.MenuItemViewHolder.onMenuItemClick(owner as MenuItem, link as MenuListViewHolder.MenuGroupViewHolder.MenuItemViewHolder, menus as String)
        }
    }
}
