/*
 * Shows a menu section as three nested RecyclerView levels: the outer holder passes a Menu's
 * non-empty groups to a group adapter, each group holder passes its items to an item adapter, and
 * each item holder fills one menu row. Data moves down by replacing an adapter's list and calling
 * notifyDataSetChanged, so every rebind redraws the whole inner list. Tapping a row with a link
 * turns that link, its comment and its badge flag into a link event, dispatches it, and then sends
 * a click log tagged with the group title.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.banner.ui.CustomLogSender
import app.databinding3.MenuLayoutBinding2
import app.databinding3.MenuListBinding
import app.databinding3.MypageMainMenuCellBinding
import app.image2.ImageLoader
import menu.MenuItem as MyPageLinkEvent
import app.mypage.unionweb.MyPageLinkDispatcher
import app.util4.px
import app.util5.isNotNullEmpty
import com.renrito.mypage.main.utils.MyPageUtils
import com.renrito.network.api.data.mypage.Menu
import com.renrito.network.api.data.mypage.MenuItem

class MenuListViewHolder(
    val binding: MenuLayoutBinding2
) : RecyclerView.ViewHolder(binding.root) {

    fun bindTo(menu: Menu?) {

        // create() already sets an adapter, so this guard matters only for a holder built straight
        // from a binding; an existing adapter is kept and reused on later binds.
        if(binding.rvMenuLayout.adapter == null) {
            binding.rvMenuLayout.adapter = MenuGroupAdapter()
        }
        (binding.rvMenuLayout.adapter as? MenuGroupAdapter)?.run {
            // Only groups that contain items are shown
            this.menus = menu?.data?.menus?.filter{it.items?.isNotNullEmpty() ?: false}?.toMutableList()
            // A null menu, data or menus list leaves menus null, so the count is 0. For example,
            // groups with 2, 0 and null items keep only the first.
            this.notifyDataSetChanged()
        }
    }

    companion object {

        fun create(parent: ViewGroup): MenuListViewHolder {
            val binding = DataBindingUtil.inflate<MenuLayoutBinding2>(
                LayoutInflater.from(parent.context),
                R.layout.mypage_main_menu_layout,
                parent,
                false
            )

            binding.run {
                this.rvMenuLayout.apply {
                    MyPageUtils.setRecyclerView(binding.root.context, this)
                    // Turning off nested scrolling makes the inner list lay out at full height
                    // inside the outer scrolling list instead of scrolling on its own.
                    isFocusableInTouchMode = false
                    isNestedScrollingEnabled = false
                }
                // The root's layout params are replaced here: full width, height wrapped to the
                // content, and a negative top margin that moves the section up by (-1).px.
                this.root.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    this.topMargin = (-1).px
                }

                this.rvMenuLayout.adapter = MenuGroupAdapter()
            }

            return MenuListViewHolder(binding)
        }
    }

    class MenuGroupAdapter(var menus: MutableList<Menu.Menus>? = null): RecyclerView.Adapter<MenuGroupViewHolder>() {
        override fun getItemCount(): Int {
            return menus?.size ?: 0
        }

        override fun onBindViewHolder(viewHolder: MenuGroupViewHolder, position: Int) {
            // position is always below menus.size because getItemCount reads the same list, so get
            // stays in range while the list is non-null.
            viewHolder.bindTo(menus?.get(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuGroupViewHolder {
            return MenuGroupViewHolder.create(parent)
        }

    }

    class MenuGroupViewHolder(
        val binding: MenuListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindTo(menus: Menu.Menus?) {
            // A null group returns before touching any view, so the holder keeps whatever it last
            // showed.
            if(menus == null) return

            binding.tvTitle.text = menus.title
            binding.tvTitle.visibility = View.GONE

            if(binding.rvMenu.adapter == null) {
                binding.rvMenu.adapter = MenuItemAdapter()
            }
            (binding.rvMenu.adapter as? MenuItemAdapter)?.run {
                // The title view is hidden, but groupTitle is still passed down so item clicks can
                // log which group they came from. Both fields are set before notifyDataSetChanged
                // so the next bind reads them.
                this.groupTitle = menus.title
                this.menuItemList = menus.items
                this.notifyDataSetChanged()
            }
        }

        companion object {

            fun create(parent: ViewGroup): MenuGroupViewHolder {
                val binding = DataBindingUtil.inflate<MenuListBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.mypage_menu_list_cell,
                    parent,
                    false
                )

                binding.run {
                    this.rvMenu.apply {
                        MyPageUtils.setRecyclerView(binding.root.context, this)
                        isFocusableInTouchMode = false
                        isNestedScrollingEnabled = false
                    }
                    this.rvMenu.adapter = MenuItemAdapter()
                }

                return MenuGroupViewHolder(binding)
            }
        }

        class MenuItemAdapter : RecyclerView.Adapter<MenuItemViewHolder>() {
            var groupTitle: String? = null
            var menuItemList: MutableList<MenuItem>? = null

            override fun getItemCount(): Int {
                return menuItemList?.size ?: 0
            }

            override fun onBindViewHolder(viewHolder: MenuItemViewHolder, position: Int) {
                viewHolder.bindTo(groupTitle, menuItemList?.get(position))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
                return MenuItemViewHolder.create(parent)
            }

        }

        class MenuItemViewHolder(
            val binding: MypageMainMenuCellBinding
        ): RecyclerView.ViewHolder(binding.root), CustomLogSender {

            fun bindTo(groupTitle: String?, item: MenuItem?) {
                // Each bind replaces the listener, which captures this item and title. A null item
                // makes the click do nothing.
                binding.root.setOnClickListener {
                    if(item != null) {
                        onMenuItemClick(item, this, groupTitle)
                    }
                }

                // The image is shown only for a non-empty imgUrl, but the loader is called even
                // when the URL is null or empty.
                binding.ivMypageMainMenuCellImage.visibility = if(item?.link?.imgUrl?.isNotEmpty() == true) View.VISIBLE else View.GONE
                ImageLoader.load(binding.root.context, item?.link?.imgUrl, binding.ivMypageMainMenuCellImage)
                // Only links of type "APP_CALL" get the number-link icon. Every other type, and a
                // missing link, gets the arrow.
                if(item?.link?.type == "APP_CALL") {
                    binding.ivMypageMainMenuRightIcon.setImageResource(R.drawable.ic_icon_number_link)
                } else {
                    binding.ivMypageMainMenuRightIcon.setImageResource(R.drawable.ic_letter_arrow_16x16)
                }
                binding.tvMypageMainMenuCellTitle.text = item?.link?.label
                binding.tvMypageMainMenuCellSubTitle.text = item?.comment

                binding.ivMypageMainMenuCellBadge.visibility = if(item?.isBadge == true) View.VISIBLE else View.GONE
            }

            companion object {

                /**
                 * Nothing happens when the item has no link. Otherwise the event is dispatched
                 * first and the click log is sent after it, both with the row's context.
                 */
                fun onMenuItemClick(item: MenuItem, holder: MenuItemViewHolder, groupTitle: String?) {
                    val link = item.link
                    if(link != null) {
                        val builder = MyPageLinkEvent.Builder(link)
                        builder.comment = item.comment
                        builder.isBadge = item.isBadge

                        MyPageLinkDispatcher.dispatchEvent(holder.binding.root.context, builder.build())
                        holder.sendToCustomLogMenuClick(holder.binding.root.context, groupTitle, link)
                    }
                }

                fun create(parent: ViewGroup): MenuItemViewHolder {
                    val binding = DataBindingUtil.inflate<MypageMainMenuCellBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.mypage_main_menu_cell,
                        parent,
                        false
                    )

                    return MenuItemViewHolder(binding)
                }
            }
        }
    }
}
