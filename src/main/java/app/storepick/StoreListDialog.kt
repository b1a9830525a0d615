/*
 * Shows a bottom-sheet dialog that loads the user's wish-store data and lists picked stores,
 * popular stores, wish products and AI-plus deals in a RecyclerView with sticky headers. show()
 * calls loadStoreData. That method refreshes the wish store, reads init info and encrypted prefs,
 * then zips two io-thread requests. On success the combiner stores the merged data in storeData,
 * runs sticker processing over the deals and calls createList on the UI thread; a missing piece or
 * a failure shows the error page with a retry button instead. The adapter calls back into the
 * dialog through small lambda classes for the wish animation, list expansion and coupon overlay.
 * dismiss slides the sheet out and closes it after a delay.
 */
package app.storepick

import app.storepick.StorePickAiPlusFallback as AiPlusErrorReturn
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding3.CouponItemBinding
import app.databinding3.WpickStoreListBinding
import app.home.listener.WPickRepository
import app.securestore.EncryptedPrefs
import app.util3.AppUtils2
import app.util4.DensityUtils
import app.util4.DpPxConverter
import app.util4.NumberFormatter
import app.util4.ScreenUtil
import util.runOnUiThread
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.init.Store
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.ApiCommon
import com.renrito.network.api.data.wpick.StoreCoupon
import com.renrito.network.api.data.wpick.UserWishStore
import com.renrito.network.api.data.wpick.WPickStoreAiPlus
import com.renrito.network.api.data.wpick.WPickStoreListData
import com.renrito.network.api.wpick.WPickApi
import java.util.HashMap
import java.util.concurrent.TimeUnit
import sticker.StickerManager

/**
 * Context and themeResId go straight to BottomSheetDialog. The content view is built and sized at
 * construction, but no data is loaded until show().
 */
class StoreListDialog(
    context: Context,
    themeResId: Int
) : BottomSheetDialog(context, themeResId) {

    /**
     * Inflated without a parent. init sets it as the content view, and coupon overlays are added
     * to and removed from its root.
     */
    var binding: WpickStoreListBinding = WpickStoreListBinding.inflate(LayoutInflater.from(context))
    /**
     * Starts as an empty default and is replaced only in the zip combiner. createList and
     * getDealArray always read the current field value.
     */
    private var storeData: WPickStoreListData.Data = WPickStoreListData().data

    init {
        setContentView(binding.root)
        // Sheet height is the real screen height minus the status bar height, the navigation bar
        // height and getPixelFromDip(10f). For example, with 2400, 80, 120 and 30, the sheet is
        // 2170 px.
        val height = (ScreenUtil.getScreenRealHeight(context) -
                ScreenUtil.getStatusBarHeight(context) -
                ScreenUtil.getNavigationBarHeight(context) -
                DensityUtils.getPixelFromDip(10f))
        // The content view's parent is the sheet container that BottomSheetDialog creates, so this
        // lookup only works after setContentView.
        val behavior = BottomSheetBehavior.from<View>(binding.root.parent as View)
        val layoutParams = binding.root.layoutParams
        // The layout height and the peek height get the same value, so the sheet opens at its full
        // computed height instead of partly collapsed.
        layoutParams.height = height
        behavior.setPeekHeight(height)
        binding.wpickStoreClose.setOnClickListener { dismiss() }
        binding.wpickStoreListTopButton.setOnClickListener {
            binding.wpickStoreList.scrollToPosition(0)
        }

        // Slides the content up from the client height to its resting place over 180 ms; dismiss
        // plays the same movement in reverse.
        val translateAnimation = TranslateAnimation(
            0f, 0f,
            ScreenUtil.getClientHeight(context).toFloat(), 0f
        )
        translateAnimation.duration = 180L
        translateAnimation.interpolator = AccelerateInterpolator()
        binding.root.startAnimation(translateAnimation)
    }

    /**
     * true shows the wish-added banner and false the wish-removed one, each with its own
     * background and text. The layout is made visible and then wpick_store_anim plays, with
     * StorePickAnimationListener given this dialog.
     */
    fun animateStorePick(isWish: Boolean) {
        if (isWish) {
            binding.wpickStoreAnimLayout.setBackgroundResource(R.drawable.wpick_store_wish_bg)
            binding.wpickStoreAnimTitle.setText("찜 완료")
            binding.wpickStoreAnimDesc.text = context.getString(R.string.wpick_store_wish_added)
        } else {
            binding.wpickStoreAnimLayout.setBackgroundResource(R.drawable.wpick_store_wish_cancel_bg)
            binding.wpickStoreAnimTitle.setText("찜 해제")
            binding.wpickStoreAnimDesc.text = context.getString(R.string.wpick_store_wish_removed)
        }

        binding.wpickStoreAnimLayout.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(context, R.anim.wpick_store_anim)
        animation.setAnimationListener(StorePickAnimationListener(this))
        binding.wpickStoreAnimLayout.startAnimation(animation)
    }

    /**
     * Runs on the UI thread once data and sticker processing are done. Each call shows the list
     * and sets a fresh adapter.
     */
    fun createList() {
        binding.storeListError.visibility = View.GONE
        binding.wpickStoreList.visibility = View.VISIBLE
        binding.storeListProgress.visibility = View.GONE

        binding.wpickStoreList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = WPickStoreListAdapter(
                context,
                StorePickAnimateLambda(this@StoreListDialog),
                StorePickExtendLambda(this@StoreListDialog),
                StorePickCouponLambda(this@StoreListDialog)
            )
            // The decoration and scroll listener are added only while the list has no decoration.
            // A retry that calls createList again therefore does not stack sticky headers or
            // duplicate scroll callbacks.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    StickyHeaderDecoration(
                        this,
                        StorePickItemTypeLambda(this),
                        StorePickNoOpLambda
                    )
                )
                addOnScrollListener(StorePickScrollListener(this@StoreListDialog))
            }
        }

        (binding.wpickStoreList.adapter as WPickStoreListAdapter).initializeData(storeData)
        binding.storeListProgress.visibility = View.GONE
    }

    /**
     * Retry calls loadStoreData again, which shows progress and hides both the error page and the
     * list before requesting.
     */
    private fun errorPage() {
        binding.storeListError.visibility = View.VISIBLE
        binding.storeListErrorRetry.setOnClickListener { loadStoreData() }
        binding.wpickStoreList.visibility = View.GONE
        binding.storeListProgress.visibility = View.GONE
    }

    /**
     * Collects deals from the picked store, then each popular store, then wish products, and skips
     * null sections. For example, 2 picked deals, popular stores with 3 and 1, and 4 wish deals
     * give 10 deals in that order. AI-plus deals are appended by the caller.
     */
    private fun getDealArray(): ArrayList<Deal> {
        val arrayList = ArrayList<Deal>()
        storeData.pickedStore?.let { arrayList.addAll(it.deals) }
        val popularStore = storeData.popularStore
        if (popularStore != null) {
            for (store in popularStore.stores) {
                arrayList.addAll(store.deals)
            }
        }
        val wishProducts = storeData.wishProducts
        if (wishProducts != null) {
            arrayList.addAll(wishProducts.deals)
        }
        return arrayList
    }

    /**
     * Four conditions must hold in turn: a successful wish-store call, a non-null init store,
     * non-null specialPriceStores, and a UserWishStore saved under the prefs key. If any fails,
     * the error page is shown on the UI thread.
     */
    private fun loadStoreData() {
        binding.storeListProgress.visibility = View.VISIBLE
        binding.storeListError.visibility = View.GONE
        binding.wpickStoreList.visibility = View.GONE

        WPickRepository.callUserWishStore(context, false) { isSuccess: Boolean ->
            if (isSuccess) {
                val store: Store? = ApiWizard.getInstance().appInitInfo.store
                if (store != null) {
                    val specialPriceStores = store.specialPriceStores
                    if (specialPriceStores != null) {
                        val json = EncryptedPrefs.getInstance()
                            .getJson("WPICK_STORE_USER_WISH_LIST_DATA", UserWishStore::class.java)
                        if (json is UserWishStore) {
                            try {
                                val map = HashMap<String, String>()
                                // One parameter map, filled with the default params, is shared by
                                // both requests.
                                ApiCommon.setDefaultParams(map)
                                val wpickApi: WPickApi = ApiWizard.getInstance().apiWpickList.wpickApi
                                // subscribeOn(io) moves the popup request off the main thread once
                                // zip subscribes to it.
                                val popupList = wpickApi.getWishStorePopupList(specialPriceStores, json, map)
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                val specialPriceAiProduct =
                                    ApiWizard.getInstance().appInitInfo.store?.specialPriceAiProduct
                                // The AI-plus request falls back on error so the store list still loads
                                io.reactivex.rxjava3.core.Single.zip(
                                    popupList,
                                    wpickApi.getWishStoreAiPlus(specialPriceAiProduct ?: "", json, map)
                                        .onErrorReturn(AiPlusErrorReturn())
                                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()),
                                    { storeData: WPickStoreListData, plus: WPickStoreAiPlus? ->
                                        storeData.data.aiPlusData = plus
                                        // Must be assigned before getDealArray, because
                                        // getDealArray reads the field and not the local response.
                                        this@StoreListDialog.storeData = storeData.data
                                        val list = getDealArray()
                                        val aiPlusData = storeData.data.aiPlusData
                                        if (aiPlusData != null) {
                                            list.addAll(aiPlusData.deals)
                                        }
                                        // createList is reached only through this sticker
                                        // callback, so the list appears after sticker work on the
                                        // combined deals. A context that is not an Activity is
                                        // passed as null.
                                        StickerManager.doStickSticker(list, context as? Activity) { _, _ ->
                                            runOnUiThread(context, CreateListOnUiThread(this@StoreListDialog))
                                        }
                                    }
                                ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                    .doOnError { runOnUiThread(context) { errorPage() } }
                                    .subscribe({ }, { })
                            } catch (e: Exception) {
                                // Catches exceptions thrown while building the chain. Failures
                                // after subscribing reach the error page through doOnError
                                // instead.
                                runOnUiThread(context) { errorPage() }
                            }
                        } else runOnUiThread(context) { errorPage() }
                    } else runOnUiThread(context) { errorPage() }
                } else runOnUiThread(context) { errorPage() }
            } else {
                runOnUiThread(context) { errorPage() }
            }
        }
    }

    /**
     * Type 0 clears displayWishProductMore and any other value clears displayPickedStoreMore. The
     * whole adapter is then rebound and an event logged. This does nothing before createList has
     * set a WPickStoreListAdapter.
     */
    fun requestExtend(type: Int) {
        val adapter = binding.wpickStoreList.adapter as? WPickStoreListAdapter
        adapter?.let {
            if (type == 0) {
                it.displayWishProductMore = false
            } else {
                it.displayPickedStoreMore = false
            }
            it.notifyDataSetChanged()
            HomeLogManager.gaE210615006()
        }
    }

    /**
     * Inflates a coupon overlay attached to the root and hides the top button until
     * removeCouponView restores it. Each call adds one more overlay.
     */
    fun showCouponDownload(keyword: String?, couponInfo: StoreCoupon.CouponInfo) {
        binding.wpickStoreListTopButton.visibility = View.GONE

        val couponBinding = CouponItemBinding.inflate(
            LayoutInflater.from(context), binding.root, true
        )

        couponBinding.wpickStoreCouponDownloaded.text = context.getString(R.string.wpick_store_download_alert, keyword ?: "")
        couponBinding.wpickStoreCouponGuide.text = context.getString(R.string.wpick_store_download_guide, keyword ?: "")

        val info = StringBuilder()
        // The minimum-purchase and maximum-discount lines appear only when positive. The validity
        // line always follows a newline, so with both zero the text starts with a blank line.
        if (couponInfo.purchaseMin > 0) {
            info.append(context.getString(R.string.wpick_store_download_more_price, couponInfo.purchaseMin))
        }
        if (couponInfo.discountMax > 0) {
            info.append(context.getString(R.string.wpick_store_download_min_price, couponInfo.discountMax))
        }
        info.append("\n").append(context.getString(R.string.wpick_store_download_exp, couponInfo.validTerm))
        couponBinding.wpickStoreCouponInfo.text = info.toString()

        val colorIndex: Int
        val typeStr: String
        // Coupon type is checked before apply type. For example, a SHIP coupon whose applyType is
        // ADD shows 배송비 with color index 2.
        when {
            couponInfo.couponType == "SHIP" -> { typeStr = "배송비"; colorIndex = 2 }
            couponInfo.couponType == "CART" -> { typeStr = "장바구니"; colorIndex = 3 }
            couponInfo.applyType == "ADD" -> { typeStr = "추가할인"; colorIndex = 1 }
            else -> { typeStr = "기본할인"; colorIndex = 0 }
        }
        couponBinding.wpickStoreCouponType.text = typeStr
        couponBinding.wpickStoreCouponName.text = couponInfo.couponNm
        couponBinding.wpickStoreCouponDiscount.text = NumberFormatter.getCommaString("${couponInfo.discount}")

        // Any discountType other than PRICE is shown as a percentage.
        val discountTypeStr = if (couponInfo.discountType == "PRICE") "원" else "%"
        couponBinding.wpickStoreCouponDiscountType.text = discountTypeStr

        val maxWidth = DpPxConverter.getPx(165)
        val typeWidth = AppUtils2.getStringWidth(context, discountTypeStr, 24)

        // Shrink the discount text until it fits next to the discount type
        var fontSize = 38
        // Steps the size down by 2 from 38 until the discount width plus typeWidth fits maxWidth.
        // For example, a width of 140 at size 38 plus a typeWidth of 30 gives 170 > 165, so size
        // 36 is measured next.
        while (maxWidth < AppUtils2.getStringWidth(context, couponBinding.wpickStoreCouponDiscount.text.toString(), fontSize) + typeWidth) {
            fontSize -= 2
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
        couponBinding.wpickStoreCouponDiscount.setTextSize(1, fontSize.toFloat())

        when (colorIndex) {
            1 -> couponBinding.wpickStoreCouponLayout.setBackgroundResource(R.drawable.store_coupon_type_add_sale_bg)
            2 -> couponBinding.wpickStoreCouponLayout.setBackgroundResource(R.drawable.store_coupon_type_delivery_bg)
            3 -> couponBinding.wpickStoreCouponLayout.setBackgroundResource(R.drawable.store_coupon_type_cart_bg)
            else -> couponBinding.wpickStoreCouponLayout.setBackgroundResource(R.drawable.store_coupon_type_normal_bg)
        }

        // Indexed by colorIndex from the type selection: 0 default, 1 additional discount, 2
        // shipping, 3 cart. The same index picked the background above.
        val colors = arrayOf("#ee5555", "#ef9538", "#c88dc0", "#538ec7")
        couponBinding.wpickStoreCouponType.setTextColor(Color.parseColor(colors[colorIndex]))
        couponBinding.wpickStoreCouponDiscount.setTextColor(Color.parseColor(colors[colorIndex]))
        couponBinding.wpickStoreCouponDiscountType.setTextColor(Color.parseColor(colors[colorIndex]))

        couponBinding.wpickStoreCouponDownClose.setOnClickListener {
            removeCouponView(couponBinding)
        }
    }

    /**
     * Removes only the given overlay from the root and shows the top button again, even if other
     * overlays remain.
     */
    fun removeCouponView(couponBinding: CouponItemBinding) {
        binding.root.removeView(couponBinding.root)
        binding.wpickStoreListTopButton.visibility = View.VISIBLE
    }

    /**
     * Calls the base dismiss directly, skipping the animated override. A failure is recorded as a
     * trace instead of being thrown.
     */
    fun dismissDialog() {
        runCatching { super.dismiss() }
            .onFailure { trace.TraceLogger.addTrace("WPickStoreList dismiss Exception") }
    }

    /**
     * Loading starts before the sheet appears, so the progress view shows from the first frame
     * until the request finishes.
     */
    override fun show() {
        loadStoreData()
        super.show()
    }

    /**
     * Every dismiss, including the close button, plays a 180 ms slide-out. dismissDialog is then
     * scheduled on the main thread 150 ms later, shortly before the animation ends.
     */
    override fun dismiss() {
        val translateAnimation = TranslateAnimation(
            0f, 0f, 0f,
            ScreenUtil.getClientHeight(context).toFloat()
        )
        translateAnimation.duration = 180L
        translateAnimation.interpolator = AccelerateInterpolator()
        binding.root.startAnimation(translateAnimation)
        // Let the slide-out animation run before actually dismissing
        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect({
            dismissDialog()
        }, 150L, TimeUnit.MILLISECONDS)
    }
}
