/*
 * Adapts a MyPageResData response into an ordered list of sections, with one view holder per
 * section. setData rebuilds the section list from the user type and from which response fields are
 * present, then stores the response in resData. getItemViewType turns each position into an enum
 * ordinal, and onCreateViewHolder creates the matching holder. The payload overload of
 * onBindViewHolder fills each holder from resData and vm. setData sends no change notification
 * itself, while updateRecommendItem edits only the recommended-deals section and notifies just
 * that position.
 */
package mypage.main.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.LoginInfoViewHolder
import app.dashboard.MenuListViewHolder
import app.dashboard.MypageMainViewHolder
import app.dashboard.MyPageOrderBoardViewHolder
import app.dashboard.NoticeViewHolder
import app.mypage.unionweb.MyPageViewModel
import app.util5.StringUtils
import com.renrito.mypage.main.data.MyPageResData
import com.renrito.mypage.main.vh.MyPageRecommendVH
import com.renrito.network.api.data.mypage.Menu

class MyPageAdapter(val context: Context, val vm: MyPageViewModel?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordered section kinds, one per adapter position; setData adds each kind at most once, so
     * indexOf finds the single entry.
     */
    private val items = ArrayList<ViewType>()

    /**
     * Last response given to setData; every bind reads from it, so it must be set before the list
     * is redrawn.
     */
    var resData: MyPageResData? = null

    /**
     * The view type is the ordinal, so reordering these constants changes every view type id;
     * unknown positions map to VH_TYPE_UNKNOWN.
     */
    private enum class ViewType {
        VH_TYPE_UNKNOWN,
        VH_TYPE_LOGIN_DASHBOARD,     // 로그인
        VH_TYPE_LOGOUT_DASHBOARD,   // 비로그인
        VH_TYPE_ORDER_DASHBOARD,    // 주문목록
        VH_TYPE_MAIN_MENU,
        VH_TYPE_RECOMMEND_DEALS,    // 추천딜
        VH_TYPE_FOOTER,
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // binding is done in the payload overload
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the end of the list fall back to VH_TYPE_UNKNOWN, which
        // onCreateViewHolder turns into an EmptyViewHolder.
        return if (this.items.size > position) {
            this.items[position].ordinal
        } else {
            ViewType.VH_TYPE_UNKNOWN.ordinal
        }
    }

    class EmptyOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            ViewType.VH_TYPE_LOGIN_DASHBOARD.ordinal -> {
                MypageMainViewHolder.create(parent)
            }
            ViewType.VH_TYPE_LOGOUT_DASHBOARD.ordinal -> {
                LoginInfoViewHolder.create(parent)
            }
            ViewType.VH_TYPE_ORDER_DASHBOARD.ordinal -> {
                // Reads the user type from the view model's live data, not from the adapter's
                // resData; for a user who is not logged in, an empty View stands in and is never
                // bound.
                if (
                    vm?.resData?.value?.main?.data?.dashboard?.userInfo?.userType ==
                    MyPageViewModel.UserStatus.LOGIN.status
                ) {
                    MyPageOrderBoardViewHolder.create(parent, vm)
                } else {
                    EmptyOrderViewHolder(View(context))
                }
            }
            ViewType.VH_TYPE_MAIN_MENU.ordinal -> {
                MenuListViewHolder.create(parent)
            }
            ViewType.VH_TYPE_FOOTER.ordinal -> {
                NoticeViewHolder.create(parent)
            }
            ViewType.VH_TYPE_RECOMMEND_DEALS.ordinal -> {
                MyPageRecommendVH.create(parent, vm)
            }
            else -> {
                EmptyViewHolder(View(context))
            }
        }
        return holder
    }

    fun setData(d: MyPageResData?) {
        items.clear()

        // LOGIN gives the logged-in dashboard, LOGOUT or NONMEMBER_LOGIN gives the logged-out
        // dashboard, and any other or null type gives no dashboard.
        when (d?.main?.data?.dashboard?.userInfo?.userType) {
            MyPageViewModel.UserStatus.LOGIN.status -> {
                items.add(ViewType.VH_TYPE_LOGIN_DASHBOARD)
            }
            MyPageViewModel.UserStatus.LOGOUT.status,
            MyPageViewModel.UserStatus.NONMEMBER_LOGIN.status -> {
                items.add(ViewType.VH_TYPE_LOGOUT_DASHBOARD)
            }
        }

        // Deals appear only for a logged-in user whose response has a dashboard and menus, and
        // only while the view model's deal data is non-empty. Example: such a user with orderMenus
        // gets [LOGIN_DASHBOARD, RECOMMEND_DEALS, ORDER_DASHBOARD, MAIN_MENU, FOOTER].
        if (StringUtils.isNotNullEmpty(vm?.recommendDeals?.value?.data)) {
            if (d?.main?.data?.dashboard != null &&
                d.main?.data?.menus != null &&
                d.main?.data?.dashboard?.userInfo?.userType == MyPageViewModel.UserStatus.LOGIN.status
            ) {
                items.add(ViewType.VH_TYPE_RECOMMEND_DEALS)
            }
        }

        if (d?.main?.data?.orderMenus != null) {
            items.add(ViewType.VH_TYPE_ORDER_DASHBOARD)
        }

        if (d?.main?.data?.menus != null) {
            items.add(ViewType.VH_TYPE_MAIN_MENU)
        }

        if (d?.main?.data?.dashboard?.userInfo?.userType == MyPageViewModel.UserStatus.LOGIN.status) {
            items.add(ViewType.VH_TYPE_FOOTER)
        }
        // Stored after the list is rebuilt; the caller must notify the adapter so the new sections
        // are drawn.
        this.resData = d
    }

    fun updateRecommendItem() {
        // 추천딜 아이템 업데이트시
        if (items.contains(ViewType.VH_TYPE_RECOMMEND_DEALS)) {
            // With the section present, non-empty data rebinds it with payload true, and empty
            // data removes it, using the index taken before removal.
            val data = vm?.recommendDeals?.value?.data
            if (StringUtils.isNotNullEmpty(data)) {
                notifyItemChanged(items.indexOf(ViewType.VH_TYPE_RECOMMEND_DEALS), true)
            } else {
                // 추천딜 삭제시
                val removedIndex = items.indexOf(ViewType.VH_TYPE_RECOMMEND_DEALS)
                items.remove(ViewType.VH_TYPE_RECOMMEND_DEALS)
                notifyItemRemoved(removedIndex)
            }
            return
        }

        // 기존 추천딜이 없음 -> 신 추천딜_리스트 새로 추가
        val footerItemIndex = items.indexOf(ViewType.VH_TYPE_FOOTER)
        // Inserts deals directly before the footer, which exists only for logged-in users.
        // Example: [LOGIN_DASHBOARD, MAIN_MENU, FOOTER] has the footer at 2, so deals go in at 2
        // and the footer moves to 3.
        if (footerItemIndex > 0) {
            val data = vm?.recommendDeals?.value?.data
            if (StringUtils.isNotNullEmpty(data)) {
                // 아이템 추가
                items.add(footerItemIndex, ViewType.VH_TYPE_RECOMMEND_DEALS)
                notifyItemInserted(footerItemIndex)
            } else {
                // 추천딜 삭제시
                if (items.contains(ViewType.VH_TYPE_RECOMMEND_DEALS)) {
                    items.remove(ViewType.VH_TYPE_RECOMMEND_DEALS)
                    notifyItemChanged(items.indexOf(ViewType.VH_TYPE_RECOMMEND_DEALS))
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base call forwards to the two-argument overload, which is empty, so all binding
        // happens in this method.
        super.onBindViewHolder(holder, position, payloads)
        when (holder) {
            is MypageMainViewHolder -> {
                val data = resData?.main?.data?.dashboard
                val vm = this.vm
                holder.bindTo(data, vm)
            }
            is LoginInfoViewHolder -> {
                holder.bindTo(resData?.main?.data?.dashboard?.userInfo)
            }
            is MyPageOrderBoardViewHolder -> {
                holder.bindTo(resData, this.vm)
            }
            is MenuListViewHolder -> {
                holder.bindTo(resData?.main)
            }
            is MyPageRecommendVH -> {
                holder.bindTo(
                    this.vm,
                    payloads.firstOrNull() as Boolean?
                )
            }
            else -> {

            }
        }
    }
}
