/*
 * Renders the order-status cell of My Page. bindTo fills five status rows from the menu's order
 * links, taking each count from the order dashboard and falling back to the link's own count. It
 * then shows one of three panels: normal, empty or error, chosen by the purchase list. The normal
 * panel holds a horizontal, page-snapping RecyclerView whose PurchaseListAdapter binds one
 * DealItemViewHolder per purchase. Snapping stores the page index in the activity-scoped
 * MyPageViewModel and shows a temporary-review tooltip on that page; the tooltip hides itself five
 * seconds after fading in. The error panel's refresh button relaunches the order-status request
 * through a mutex-guarded job.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.banner.ui.CustomLogSender
import app.banner.ui.PageIndicatorDecoration
import app.banner.ui.SnapHelperUtils
import app.banner.ui.SnapPositionListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding3.DealItemBinding11
import app.databinding3.OrderStatusBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.json2.JsonUtils
import log.Logger
import app.mypage.MyPageFragment
import app.mypage.unionweb.MyPageLinkDispatcher
import app.mypage.unionweb.MyPageViewModel
import app.util4.DpPxConverter
import app.util4.getCommaStr
import app.util5.StringUtils
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.mypage.main.data.BundleButton
import com.renrito.mypage.main.data.MyPageResData
import com.renrito.mypage.main.data.OrderDashboardApp
import com.renrito.mypage.main.data.PurchaseList
import com.renrito.mypage.main.utils.MyPageUtils
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.mypage.Menu
import com.renrito.review3.common.Review3BottomDialogProt
import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.write.temporary.Review3WriteTemporaryMgr
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import menu.MenuItem as MenuItem2
import kotlin.math.abs

/**
 * Cell holder for the order dashboard. It keeps per-holder state for the tooltip page, the refresh
 * job and the page indicator, so one instance's RecyclerView setup is reused across every bindTo
 * call.
 */
class MyPageOrderBoardViewHolder(
    val binding: OrderStatusBinding
) : RecyclerView.ViewHolder(binding.root), CustomLogSender {
    /**
     * Uses the activity as the ViewModelProvider owner, so every holder in that activity shares
     * one MyPageViewModel and its selectedOrderIndex. The cast throws if the view's context is not
     * a FragmentActivity. This instance can differ from the vm passed to create and bindTo, which
     * is only used for data binding and refresh.
     */
    private val viewModel: MyPageViewModel = ViewModelProvider(binding.root.context as FragmentActivity)[MyPageViewModel::class.java]

    companion object {

        /**
         * Inflates the cell and gives its list a horizontal layout manager once, at creation;
         * bindTo only adds decorations and listeners. The parent's context must be a
         * MainTabActivity, otherwise the lifecycle-owner cast throws.
         */
        fun create(
            parent: ViewGroup,
            vm: MyPageViewModel?

        ): MyPageOrderBoardViewHolder {
            val binding = DataBindingUtil.inflate<OrderStatusBinding>(
                LayoutInflater.from(parent.context),
                R.layout.mypage_order_status_cell,
                parent,
                false
            )

            binding.vpMenuLayout.layoutManager =
                MyPageUtils.LinearLayoutManagerWrapper(
                    parent.context,
                    RecyclerView.HORIZONTAL,
                    false
                )

            binding.vm = vm
            binding.lifecycleOwner = (parent.context as MainTabActivity)

            return MyPageOrderBoardViewHolder(
                binding
            )
        }

    }

    /**
     * Adapter position of the page whose tooltip was last shown; -1 means no page has been
     * recorded yet.
     */
    private var lastTooltipPosition : Int = -1

    /**
     * Only SMOOTH and NOT_SMOOTH scroll; any other mode leaves the list where it is.
     */
    private fun scrollMenuToStart(status: MyPageViewModel.ScrollMode) {
        if (status == MyPageViewModel.ScrollMode.SMOOTH) {
            binding.vpMenuLayout.smoothScrollToPosition(0)
        } else if (status == MyPageViewModel.ScrollMode.NOT_SMOOTH) {
            binding.vpMenuLayout.scrollToPosition(0)
        }
    }

    /**
     * Returns the count of the first dashboard entry whose schType equals key. If no entry
     * matches, or the match has a null count, or the list is null, the elvis yields default.
     * Example: with [{schType "preparing", count "3"}], key "preparing" gives "3" and key "claim"
     * gives default.
     */
    private fun getOrderCount(
        dashboards: List<OrderDashboardApp>?,
        key: String,
        default: String?
    ): String? {
        return dashboards?.firstOrNull { it.schType == key }?.count ?: default
    }

    /**
     * Always shows count as text, but highlights it only when it is all digits and parses to a
     * positive Int. Example: "12" gets the highlight color and a visible line. "0" or "abc" get
     * the fixed color and a hidden line. A digit string too long for Int throws in toInt, is
     * logged, and also falls through to the plain style.
     */
    private fun setTextCount(
        ctx: Context, textView: TextView, count: String?,
        viewLime: View
    ) {
        textView.text = count
        if (count != null) {
            try {
                if (TextUtils.isDigitsOnly(count) && count.toInt() > 0) {
                    textView.setTextColor(ContextCompat.getColor(ctx, R.color.new_only_text_color))
                    viewLime.visibility = View.VISIBLE
                    return
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
        // INVISIBLE rather than GONE keeps the line's space, so the row layout does not shift
        // between highlighted and plain counts.
        viewLime.visibility = View.INVISIBLE
        textView.setTextColor(Color.parseColor("#888888"))
    }

    /**
     * Runs in viewModelScope on IO, so the request outlives this holder being recycled. The mutex
     * serializes taps. cancelAndJoin waits until the previous job has fully stopped before the
     * next one is stored, so two loads never overlap through this path. A null vm leaves loadJob
     * null.
     */
    private fun refreshOrderStatus(vm: MyPageViewModel?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            loadMutex.withLock {
                loadJob?.cancelAndJoin()
                loadJob = vm?.requestOrderStatusApi(true)
            }
        }
    }

    private fun onWmpPlusClick() {
        MyPageLinkDispatcher.onClickWmpPlusOrder(binding.root.context)
    }

    /**
     * Finds the first orderDashboard link whose option.linkQuery has a "schType" field equal to
     * queryType, read through JsonUtils. Links without a linkQuery are skipped. Returns null when
     * the menu has no orderDashboard list or nothing matches.
     */
    private fun findOrderLink(app: Menu.Menus, queryType : String): NPLink? {
        val orderDashboards = app.orderDashboard ?: return null

        return orderDashboards.firstOrNull { od ->
            val query = od.option?.linkQuery
            query != null &&
                JsonUtils.getAsString(query, "schType", "") == queryType
        }
    }

    /**
     * Binds one MyPageResData into the cell. It sets up the list's decoration, touch handling and
     * snapping, fills the status rows from main.data.orderMenus, then chooses a panel from
     * order.data.purchaseList.
     */
    @SuppressLint("SetTextI18n")
    fun bindTo(
        menu: MyPageResData?,
        vm: MyPageViewModel?
    ) {
        binding.rlGoToWmpPlus.setOnClickListener {
            onWmpPlusClick()
        }

        (binding.rlContainer.layoutParams as? RecyclerView.LayoutParams)?.let { b ->
            b.setMargins(0, DpPxConverter.getPx(6), 0, DpPxConverter.getPx(-8))
        }

        // The decoration count works as a first-bind flag. Spacing, touch tracking and the snap
        // listener are attached once per RecyclerView; without this guard each rebind would stack
        // another set. pageIndicatorDecoration is added later, so on every later bind the count is
        // above zero.
        if (binding.vpMenuLayout.itemDecorationCount == 0) {
            binding.vpMenuLayout.addItemDecoration(OrderSpacingDecoration())
            binding.vpMenuLayout.addOnItemTouchListener(TouchTrackingListener())

            SnapHelperUtils.attachSnapHelperWithListener(
                binding.vpMenuLayout,
                PagerSnapHelper(),
                object : SnapPositionListener {
                    // Each snap both records the page in the shared view model and shows the
                    // tooltip for the new page.
                    override fun onSnapPositionChange(
                        position: Int
                    ) {
                        viewModel.setSelectedOrderIndex(position)
                        showTempReviewTooltip(position)
                    }
                }
            )
        }

        // Each of the five blocks works the same way. It finds the link by schType, takes the
        // dashboard count (falling back to the link's option count), sets the label, and wires a
        // click listener with the row's index. The indices are 0 for paymentComplete through 4 for
        // deliveryComplete.
        menu?.main?.data?.orderMenus?.let { app ->
            binding.tvTitle.text = app.title
            // When no link has this schType, the block is skipped and the row's views are not
            // touched by this bind.
            StringUtils.ifNotNull (findOrderLink(app,"paymentComplete")) {
                val count = getOrderCount(menu.order?.data?.dashboard?.app,
                                          "paymentComplete",
                                          it.option?.count)

                setTextCount(
                    binding.root.context, binding.tvPaymentCompleteCount,
                    count, binding.vPaymentCompleteCountLine
                )

                binding.tvPaymentCompleteLabel.text = it.label
                // The listener receives this holder, the matched link, the row index 0 and the
                // whole orderMenus object.
                binding.rlPaymentComplete.setOnClickListener(MenuItemClickListener(this@MyPageOrderBoardViewHolder, it, 0, app))
            }

            StringUtils.ifNotNull (findOrderLink(app,"preparing")) {
                val count = getOrderCount(menu.order?.data?.dashboard?.app,
                    "preparing",
                    it.option?.count)

                setTextCount(
                    binding.root.context, binding.tvPreparingCount,
                    count, binding.vPreparingCountLine
                )

                binding.tvPreparingLabel.text = it.label
                binding.rlPreparing.setOnClickListener(MenuItemClickListener(this@MyPageOrderBoardViewHolder, it, 1, app))
            }

            StringUtils.ifNotNull (findOrderLink(app,"delivery")) {
                val count = getOrderCount(menu.order?.data?.dashboard?.app,
                    "delivery",
                    it.option?.count)

                setTextCount(
                    binding.root.context, binding.tvDeliveryCount,
                    count, binding.vDeliveryCountLine
                )

                binding.tvDeliveryLabel.text = it.label
                binding.rlDelivery.setOnClickListener(MenuItemClickListener(this@MyPageOrderBoardViewHolder, it, 2, app))
            }

            StringUtils.ifNotNull (findOrderLink(app,"claim")) {
                val count = getOrderCount(menu.order?.data?.dashboard?.app,
                    "claim",
                    it.option?.count)

                binding.tvClaimLabel.text = it.label
                setTextCount(
                    binding.root.context, binding.tvClaimCount,
                    count, binding.vClaimCountLine
                )

                binding.rlClaim.setOnClickListener(MenuItemClickListener(this@MyPageOrderBoardViewHolder, it, 3, app))
            }

            StringUtils.ifNotNull (findOrderLink(app,"deliveryComplete")) {
                val count = getOrderCount(menu.order?.data?.dashboard?.app,
                    "deliveryComplete",
                    it.option?.count)

                setTextCount(
                    binding.root.context, binding.tvDeliveryCompleteCount,
                    count, binding.vDeliveryCompleteCountLine
                )

                binding.tvDeliveryCompleteLabel.text = it.label
                binding.rlDeliveryComplete.setOnClickListener(MenuItemClickListener(this@MyPageOrderBoardViewHolder, it, 4, app))
            }
    }
        // A null purchaseList, or a null menu, falls to the run branch and shows the error panel.
        // An empty list shows the empty panel. Otherwise the normal panel with the deal pager is
        // shown.
        menu?.order?.data?.purchaseList?.let { purchase ->
            if (purchase.isEmpty()) {
                binding.rlNormal.visibility = View.GONE
                binding.rlEmpty.visibility = View.VISIBLE
                binding.rlError.visibility = View.GONE
            } else {
                binding.rlNormal.visibility = View.VISIBLE
                binding.rlEmpty.visibility = View.GONE
                binding.rlError.visibility = View.GONE

                // A new adapter is set on each bind, so old pages and their holders are replaced
                // instead of updated.
                binding.vpMenuLayout.adapter = PurchaseListAdapter()
                (binding.vpMenuLayout.adapter as? PurchaseListAdapter)?.run {
                    this.data = menu
                    this.items = purchase
                }

                // This branch only runs for a non-empty list, so isSingle is true exactly when
                // there is one purchase.
                if (purchase.size <= 1) {
                    pageIndicatorDecoration.isSingle = true
                } else {
                    pageIndicatorDecoration.isSingle = false
                }

                // Removing before adding keeps exactly one copy of the indicator however many
                // times the holder is rebound.
                binding.vpMenuLayout.removeItemDecoration(pageIndicatorDecoration)
                binding.vpMenuLayout.addItemDecoration(pageIndicatorDecoration)
                // Restores the page saved in the view model when it is still in range, otherwise
                // page 0. Example: a saved index of 3 with 5 purchases scrolls to 3; with 2
                // purchases it scrolls to 0.
                binding.vpMenuLayout.scrollToPosition(
                    if ((binding.vpMenuLayout.adapter?.itemCount ?: 0) > (viewModel.selectedOrderIndex.value ?: 0)) {
                        viewModel.selectedOrderIndex.value ?: 0
                    } else {
                        0
                    }
                )
            }
        } ?: run {
            binding.rlNormal.visibility = View.GONE
            binding.rlEmpty.visibility = View.GONE
            binding.rlError.visibility = View.VISIBLE

            // The error text comes from orderMenus.errorMsg, which is null when orderMenus itself
            // is missing.
            binding.tvError.text =menu?.main?.data?.orderMenus?.errorMsg
            // Refresh uses the vm passed to this bind, not the activity-scoped viewModel field.
            binding.rlRefresh.setOnClickListener {
                refreshOrderStatus(vm)
            }
        }
    }

    /**
     * Last job returned by requestOrderStatusApi; read and replaced only inside loadMutex.
     */
    private var loadJob : Job? = null

    private val loadMutex = Mutex()

    /**
     * One instance per holder, so bindTo can remove and re-add the same object and flip its
     * isSingle flag.
     */
    private val pageIndicatorDecoration : PageIndicatorDecoration = PageIndicatorDecoration(true, false)

    /**
     * Page adapter for the deal pager. The number of pages is the size of items, and a null items
     * list gives zero pages.
     */
    private class PurchaseListAdapter(
        var data: MyPageResData? = null,
        var items: List<PurchaseList>? = null
    ) : RecyclerView.Adapter<DealItemViewHolder>() {

        override fun getItemCount(): Int = items?.size ?: 0

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DealItemViewHolder {
            return DealItemViewHolder.create(parent)
        }

        override fun onBindViewHolder(
            holder: DealItemViewHolder,
            position: Int
        ) {
            // position is always below items.size here because getItemCount reads the same list.
            holder.bindTo(position, items?.get(position))
        }
    }

    /**
     * One page of the deal pager. It shows a single purchase: name, status, price, quantity,
     * image, up to two action buttons, a package-tracking button and the temporary-review tooltip
     * with its animations.
     */
    class DealItemViewHolder(
        val binding: DealItemBinding11
    ) : RecyclerView.ViewHolder(binding.root), Review3BottomDialogProt, CustomLogSender {
        companion object {

            fun create(
                parent: ViewGroup
            ): DealItemViewHolder {
                val binding = DataBindingUtil.inflate<DealItemBinding11>(
                    LayoutInflater.from(parent.context),
                    R.layout.mypage_main_order_status_deal_item_layout,
                    parent,
                    false
                )
                return DealItemViewHolder(binding)
            }

            /**
             * Action values compared against button actions, and placeholders substituted into
             * tracking URL templates by onOrderStatusClick.
             */
            const val REQUEST_DEAL_PROD_POPUP = "requestDealProdPopup"
            const val DELIVERY_TYPE_NORMAL = "getDeliveryStatus"
            const val DELIVERY_TYPE_CLAIM = "deliveryHistory"
            const val DELIVERY_TYPE_WMS = "getMultiDeliveryStatus"
            const val DELIVERY_TYPE_DIVISION = "getDivisionDeliveryStatus"
            const val TAG_DELIVERY_NUMBER = "{deliveryNo}"
            const val TAG_DELIVERY_TYPE = "{deliveryType}"
            const val ACTION_ORDER_REVIEW = "orderReview"

        }

        /**
         * The auto-hide timer posts to the main thread because it starts a view animation.
         */
        private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
        /**
         * Shows the placeholder drawable until the deal image has loaded.
         */
        private val imageOptions = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).build().apply {
            placeholder(R.drawable.default_image_600_600)
        }
        /**
         * Pending auto-hide timer for the tooltip. It is cancelled before each new show or timer
         * start, so an older timer cannot hide a freshly shown tooltip.
         */
        private var refreshJob : Job? = null

        /**
         * Binds one purchase at this adapter position. position is passed on to the button
         * listeners and the choice dialog.
         */
        fun bindTo(
            position: Int,
            purchase: PurchaseList?
        ) {
            binding.rlContent.setOnClickListener {
                onOrderDetailClick(purchase, it)
            }

            binding.tvDealName.text = purchase?.prodNm
            // Only the first entry of bundleStatus is shown; a null or empty list clears the text.
            binding.tvOrderStatus.text = purchase?.bundle?.bundleStatus?.let {
                if (StringUtils.isNotNullEmpty(it)) {
                    it.first()
                } else {
                    null
                }
            }
            // A missing or malformed color string makes parseColor throw; the exception is logged
            // and a fixed color is used.
            try {
                binding.tvOrderStatus.setTextColor(
                    Color.parseColor(purchase?.bundle?.bundleStatusAppTxtcolor)
                )
            } catch (e: Exception) {
                binding.tvOrderStatus.setTextColor(Color.parseColor("#555555"))
                Logger.printStackTrace(e)
            }
            binding.llGoToDealInfo.visibility =
                if (StringUtils.isNotNullEmpty(purchase?.prodButton)) View.VISIBLE
                else View.GONE

            // Only the first two buttons are used. Index 0 fills the left slot, and index 1 fills
            // the right slot. An empty list leaves both slots as they were, but the container is
            // hidden above.
            if (purchase != null) {
                purchase.prodButton?.let {
                    it.forEachIndexed { index, prodButton ->

                        // Only the first two buttons are shown: index 0 on the left, index 1 on the right
                        if (index < 2) {
                            if (index == 0) {
                                // For the popup action the left slot uses the button's own text,
                                // is disabled when value is "N", and opens the choice dialog. Any
                                // other action uses app.label, is always enabled and goes through
                                // ProdButtonClickListener with slot 0.
                                if (prodButton.action == REQUEST_DEAL_PROD_POPUP) {
                                    binding.rlGoToDealLeft.visibility = if(StringUtils.isNotNullEmpty(prodButton.text)) View.VISIBLE else View.GONE
                                    binding.tvGoToDealLeft.text = prodButton.text
                                    binding.rlGoToDealLeft.isEnabled = prodButton.value != "N"
                                    binding.tvGoToDealLeft.isEnabled = prodButton.value != "N"

                                    binding.rlGoToDealLeft.setOnClickListener { view ->
                                        showDealChoiceDialog(position, purchase, view)
                                    }
                                } else {
                                    binding.rlGoToDealLeft.visibility = if(StringUtils.isNotNullEmpty(prodButton.app?.label)) View.VISIBLE else View.GONE
                                    binding.tvGoToDealLeft.text = prodButton.app?.label
                                    binding.rlGoToDealLeft.isEnabled = true
                                    binding.tvGoToDealLeft.isEnabled = true

                                    binding.rlGoToDealLeft.setOnClickListener(
                                        ProdButtonClickListener(
                                            prodButton,
                                            this,
                                            position,
                                            purchase,
                                            0)
                                    )
                                }

                                // With exactly one button the right slot is hidden, so a right
                                // button left over from a previous bind of this recycled holder
                                // does not stay visible.
                                if ((purchase.prodButton?.size ?: 0) == 1) {
                                    binding.rlGoToDealRight.visibility = View.GONE
                                }
                            } else {
                                binding.rlGoToDealRight.visibility =  if (StringUtils.isNotNullEmpty(prodButton.app?.label)) View.VISIBLE else View.GONE
                                binding.tvGoToDealRight.text = prodButton.app?.label
                                binding.rlGoToDealRight.isEnabled = prodButton.value != "N"
                                binding.tvGoToDealRight.isEnabled = prodButton.value != "N"

                                binding.rlGoToDealRight.setOnClickListener(
                                    ProdButtonClickListener(
                                        prodButton,
                                        this,
                                        position,
                                        purchase,
                                        1 )
                                )
                            }
                        }
                    }
                }
            }

            // The gap depends on which buttons are visible. Both visible gives 4dp on each inner
            // side, 8dp between them. Either one alone gives 16dp.
            if(binding.rlGoToDealLeft.layoutParams is ConstraintLayout.LayoutParams) {
                (binding.rlGoToDealLeft.layoutParams as ConstraintLayout.LayoutParams)
                    .setMarginEnd(
                        if (binding.rlGoToDealLeft.visibility == View.VISIBLE) {
                            if (binding.rlGoToDealRight.visibility == View.VISIBLE) DpPxConverter.getPx(4)
                            else DpPxConverter.getPx(16)
                        } else DpPxConverter.getPx(16)
                    )
            }
            // re-apply so the margin change takes effect
            binding.rlGoToDealLeft.layoutParams = binding.rlGoToDealLeft.layoutParams

            if(binding.rlGoToDealRight.layoutParams is ConstraintLayout.LayoutParams) {
                (binding.rlGoToDealRight.layoutParams as ConstraintLayout.LayoutParams)
                    .setMarginStart(
                        if (binding.rlGoToDealLeft.visibility == View.VISIBLE) {
                            if (binding.rlGoToDealRight.visibility == View.VISIBLE) DpPxConverter.getPx(4)
                            else DpPxConverter.getPx(16)
                        } else DpPxConverter.getPx(16)
                    )
            }
            binding.rlGoToDealRight.layoutParams = binding.rlGoToDealRight.layoutParams

            // Tracking is shown only when the first bundle button exists and has a non-empty
            // deliveryType; that same first button supplies the label and click.
            binding.rlPacakgeTracking.visibility =
                if (StringUtils.isNotNullEmpty(purchase?.bundle?.bundleButton) &&
                    StringUtils.isNotNullEmpty(purchase?.bundle?.bundleButton?.first()?.deliveryType)) View.VISIBLE
                else View.GONE
            purchase?.bundle?.bundleButton?.firstOrNull()?.let { button ->
                binding.tvPackageTracking.text = button.text
                binding.rlPacakgeTracking.setOnClickListener {
                    onOrderStatusClick(button)
                }
            }

            // Price uses split, so its unit gets a " / " suffix before the quantity. Quantity is
            // bound with no suffix.
            bindPriceText(
                binding.tvDealPrice,
                binding.tvDealPriceUnitAndSpilt,
                purchase?.prodPrice,
                purchase?.prodPriceUnit,
                true
            )
            bindPriceText(
                binding.tvCount,
                binding.tvCountUnit,
                purchase?.prodQty,
                purchase?.prodQtyUnit,
                false
            )

            ImageLoader.load(binding.root.context, purchase?.imgUrl, binding.ivDeal, imageOptions)
        }

        /**
         * Both views are cleared when either the value or the unit is null or empty. So a price
         * without a unit shows nothing rather than a bare number.
         */
        private fun bindPriceText(priceView: TextView?,
                                  unitView: TextView?,
                                  price: String?,
                                  unit: String?,
                                  split: Boolean) {
            if (price.isNullOrEmpty() || unit.isNullOrEmpty()) {
                priceView?.text = null
                unitView?.text = null
                return
            }

            // If getCommaStr throws, the raw price string is shown unchanged.
            priceView?.text = try  { getCommaStr(price)} catch (e: Exception) { price }
            unitView?.text = if(split && !unit.isNullOrEmpty()) {
                "$unit / "
            } else unit
        }

        /**
         * Does nothing when the purchase has no appOrderLink. Otherwise it dispatches the link as
         * a menu item and then sends the order-detail custom log.
         */
        internal fun onOrderDetailClick(
            purchase: PurchaseList?,
            view: View
        ) {
            purchase?.appOrderLink?.let {
                MyPageLinkDispatcher.dispatchEvent(binding.root.context, MenuItem2.Builder(it).build())
                sendToCustomLogOrderDetail(view.context, purchase, it)
            }
        }

        internal fun onOrderStatusClick(
            tracking: BundleButton
        ) {
            val context = binding.root.context
            // The URL template is chosen by the button action from app init info. An unknown
            // action, or a missing template, yields null, and the replacements are skipped through
            // the safe calls. A null deliveryType fills its placeholder with nothing.
            val trackingUrl = when (tracking.action) {
                DELIVERY_TYPE_NORMAL, DELIVERY_TYPE_CLAIM -> // 클레임, 일반은 같아서
                    ApiWizard.getInstance().appInitInfo.mypage.deliveryCheck?.status
                DELIVERY_TYPE_WMS ->
                    ApiWizard.getInstance().appInitInfo.mypage.deliveryCheck?.multi
                DELIVERY_TYPE_DIVISION ->
                    ApiWizard.getInstance().appInitInfo.mypage.deliveryCheck?.division
                else -> null
            }?.replace(TAG_DELIVERY_NUMBER, tracking.value.toString())
                ?.replace(TAG_DELIVERY_TYPE, tracking.deliveryType ?: "")
            MyPageLinkDispatcher.onClickOrderStatus(
                context,
                trackingUrl,
                tracking.text
            )
        }

        /**
         * Builds choice items only from popup links with non-empty labels. IDs are numbered after
         * filtering, so they run C0, C1 and so on without gaps. The dialog opens only when the
         * view's context is a FragmentActivity.
         */
        fun showDealChoiceDialog(
            position: Int,
            purchase: PurchaseList,
            view: View
        ) {
            val choiceList = ArrayList<Review3ChoiceItem>(
                purchase.requestDealProdPopup?.app?.filter { link ->
                    StringUtils.isNotNullEmpty(link.label)
                }?.mapIndexed { index, link ->
                    Review3ChoiceItem(
                        "C$index",
                        link.label ?: ""
                    )
                } ?: listOf()
            )

            val context = view.context
            (context as? FragmentActivity)?.run {
                showChoiceBottomDialog(
                    MyPageFragment::class.simpleName ?: "N/A",
                    "바로가기",
                    choiceList,
                    null,
                    ChoiceItemHandler(
                        purchase.requestDealProdPopup?.app,
                        this,
                        this@DealItemViewHolder,
                        position
                    )
                )
            }
        }

        fun  doHideTempReviewTooltip() {
            binding.reviewTempPopup.root.visibility= View.GONE
        }

        /**
         * Shows the tooltip when a saved temporary review matches this purchase. It stays hidden
         * when none matches or purchase is null.
         */
        fun doShowTempReviewTooltip(
            purchase: PurchaseList?
        ) {
            // getTemporaries() is already reversed, so entries are searched newest-last-in-list
            // first. An entry matches when its optionId equals the value of the last
            // "orderReview" button.
            val foundTemp = Review3WriteTemporaryMgr.getTemporaries().firstOrNull {
                it.optionId == purchase?.prodButton?.lastOrNull {
                    it.action == ACTION_ORDER_REVIEW
                }?.value
            }

            binding.reviewTempPopup.root.visibility =
                if (foundTemp != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            if (foundTemp != null)  {
                // Cancels any pending hide and any running animation first, so the fade-in starts
                // clean and its end starts a fresh five-second countdown.
                refreshJob?.cancel()
                binding.reviewTempPopup.root.animation?.cancel()
                binding.reviewTempPopup.root.clearAnimation()
                binding.reviewTempPopup.root.startAnimation(showAnimation)
            }
        }

        /**
         * Fades out over 100ms while sliding 15px down over 120ms. fillAfter keeps the end state,
         * and on end the root is set to GONE. It is declared before showAnimation, which starts it
         * from its timer.
         */
        private val hideAnimation = AnimationSet(true).apply {
            val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 100
                fillAfter = true
            }
            val translateOut = TranslateAnimation(
                0.0f, 0.0f,
                0.0f, 15f
            ).apply {
                duration = 120
                fillAfter = true
                interpolator = AccelerateInterpolator()
            }

            addAnimation(fadeOut)
            addAnimation(translateOut)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    runCatching {
                        binding.reviewTempPopup.root.visibility = View.GONE
                    }
                }
            })
        }
        /**
         * Fades in over 400ms while sliding up 15px over 120ms. When it ends, it schedules
         * hideAnimation five seconds later.
         */
        private val showAnimation = AnimationSet(true).apply {
            val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
                duration = 400
                fillAfter = true
            }
            val translateUp = TranslateAnimation(
                0.0f, 0.0f,
                15f, 0.0f
            ).apply {
                duration = 120
                fillAfter = true
                interpolator = AccelerateInterpolator()
            }

            addAnimation(fadeIn)
            addAnimation(translateUp)

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    refreshJob?.cancel()
                    // hide the tooltip again after 5 seconds
                    refreshJob = CoroutineScope(mainDispatcher).launch {
                        delay(5000)
                        if (isActive) {
                            binding.reviewTempPopup.root.startAnimation(hideAnimation)
                        }
                    }
                }
            })
        }
    }

    /**
     * Adds 4dp on both sides of every page, so adjacent pages sit 8dp apart and the first and last
     * pages keep 4dp from the edges.
     */
    class OrderSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = DpPxConverter.getPx(4)
            outRect.right = DpPxConverter.getPx(4)
        }
    }

    /**
     * Decides who handles a drag. On ACTION_DOWN the parent is told not to intercept, so a
     * horizontal swipe reaches the pager. Once a move travels further vertically than
     * horizontally, the parent may intercept again and scroll. Screen coordinates (raw) are used
     * so the comparison is unaffected by the list's own scrolling. The result is always the
     * superclass's, so this listener never consumes events itself.
     */
    class TouchTrackingListener : RecyclerView.SimpleOnItemTouchListener() {
        var initialX = 0f
        var initialY = 0f

        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                    initialX = e.rawX
                    initialY = e.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(e.rawX -  initialX)
                    val dy = abs(e.rawY - initialY)
                    // let the parent scroll when the gesture is mostly vertical
                    if (dy > dx) {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            return super.onInterceptTouchEvent(rv,  e)
        }
    }

    /**
     * Hides the tooltip on the page stored as selectedOrderIndex (0 when unset). It does nothing
     * when that page has no bound holder or the adapter is not a PurchaseListAdapter; runCatching
     * swallows any exception.
     */
    fun hideTempReviewTooltip () {
        runCatching {
            if(binding.vpMenuLayout.adapter is PurchaseListAdapter) {
                (binding.vpMenuLayout.findViewHolderForAdapterPosition(
                    viewModel.selectedOrderIndex.value ?: 0) as?
                        DealItemViewHolder)?.doHideTempReviewTooltip()
            }
        }
    }

    /**
     * Shows the tooltip for the page at opePosition. It then cancels and clears animations on the
     * page recorded last time, and records opePosition. An out-of-range position throws in
     * items.get, which runCatching swallows before lastTooltipPosition is updated.
     */
    fun showTempReviewTooltip(
        opePosition: Int
    ) {
        runCatching {
            if(binding.vpMenuLayout.adapter is PurchaseListAdapter) {
                val adp = binding.vpMenuLayout.adapter as PurchaseListAdapter
                (binding.vpMenuLayout.findViewHolderForAdapterPosition(opePosition) as? DealItemViewHolder)
                    ?.doShowTempReviewTooltip(adp.items?.get(opePosition))
                (binding.vpMenuLayout.findViewHolderForAdapterPosition(lastTooltipPosition) as? DealItemViewHolder)?.run {
                    this.binding.reviewTempPopup.root.animation?.cancel()
                    this.binding.reviewTempPopup.root.clearAnimation()
                }
                lastTooltipPosition = opePosition
            }
        }
    }

    fun resetPosition(scroll : MyPageViewModel.ScrollMode) {
        runCatching {
            // Posting defers the scroll until after pending layout passes, so it acts on the
            // list's laid-out state.
            binding.vpMenuLayout.post {
                scrollMenuToStart(scroll)
            }
        }
    }
}
