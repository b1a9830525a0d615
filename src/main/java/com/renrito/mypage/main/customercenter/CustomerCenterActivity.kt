/*
 * Shows the customer center screen, with a title bar and cart badge above a list built from a menu
 * subset passed as JSON in the launching intent. onCreate reads the title, the badge flag and the
 * badge image URL from the intent, and records the stored counsel timestamp. Each onResume then
 * builds or refreshes the list through initLayout. A result with request code 6 and RESULT_OK
 * refreshes the list and forwards the returned menu id as a link click.
 */
package com.renrito.mypage.main.customercenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.renrito.R
import com.renrito.network.api.data.mypage.Menu
import com.renrito.wmpwebmanager.BaseActivity
import com.renrito.wmpwebmanager.cart.CartManager

import cart.CartBadgeClickListener

import link.LinkClickHandler
import log.Logger
import linkmodel.Link2
import analytics.AnalyticsEvent
import app.util5.ifNull
import v4.CustomerCenterBinding
import pref.PreferenceUtils

class CustomerCenterActivity : BaseActivity(), LinkClickHandler {
    private var showBadge: Boolean = false
    private var badgeImgUrl: String? = null
    private var lastCounselTimestamp: Long = 0
    /**
     * The first access inflates the layout and sets it as the content view, so the first use of
     * binding in onCreate is what installs the layout.
     */
    private val binding: CustomerCenterBinding by lazy {
        DataBindingUtil.setContentView(
            this, R.layout.mypage_customer_center_activity
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            initLayout()
            if (data != null) {
                val linkMenuCode =
                    data.getIntExtra("EVENT_KEY_LINK_MENU_LOC_ID", -1)
                onClick(this, Link2.Builder(linkMenuCode).build())
            }
        }
    }

    private fun initLayout() {
        if (showBadge) {
            val prefer = PreferenceUtils.getPrefer(this)
            val lastcounsel = prefer.getLong("timeStampCounsel", 0)
            // Example: the timestamp recorded at creation is 100 and preferences now hold 250, so
            // the badge is hidden. Only onCreate sets it true, so it stays off for this activity.
            if (lastCounselTimestamp < lastcounsel) {
                showBadge = false
            }
        }
        // The adapter is built only once; later calls only push the current badge flag and redraw.
        if (binding.rvList.adapter == null) {
            val adapter = CustomerCenterAdapter(this)
            intent?.let {
                val myPageBundle = it.getBundleExtra(
                    "myPageBundle"
                )
                if (myPageBundle != null) {
                    try {
                        // Gson returns null for a missing or empty JSON string, so setData is
                        // skipped. Malformed JSON is logged and the adapter is still attached.
                        val subSet = Gson().fromJson(
                            myPageBundle.getString(
                                "myPageBundleCustomCenter"
                            ), Menu.SubSet::class.java
                        )
                        if (subSet != null) {
                            adapter.setData(subSet)
                        }
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
            }
            adapter.badgeImgUrl = badgeImgUrl
            adapter.showBadge = showBadge
            binding.rvList.adapter = adapter
        } else {
            (binding.rvList.adapter as? CustomerCenterAdapter)?.showBadge = showBadge
            binding.rvList.adapter?.notifyDataSetChanged()
        }
        // Without this guard, each onResume would add one more decoration and stack the gap again.
        if (binding.rvList.itemDecorationCount == 0) {
            binding.rvList.addItemDecoration(BottomSpaceItemDecoration())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.mypageCommonTitleView.setButtonRightType(109)
        binding.mypageCommonTitleView.setButtonLeftType(1)
        // 장바구니
        binding.mypageCommonTitleView.findViewById<View>(R.id.cartbadgeview)
            .setOnClickListener(CartBadgeClickListener(this))
        // The callback writes the cart count and shows the number only when the count is above
        // zero.
        CartManager.register(this) { count ->
            binding.mypageCommonTitleView.setCartText(count.toString(), false)
            binding.mypageCommonTitleView.showCartNumber(count > 0)
        }
        var title = "고객센터"
        intent?.let {
            val tmpTitle = it.getStringExtra("myPageTitle")
            if (!tmpTitle.isNullOrEmpty()) {
                title = tmpTitle
            }
            binding.mypageCommonTitleView.setTitleText(title)
            val bundle = it.getBundleExtra("myPageBundle")
            bundle?.let {
                val gaScreenName = bundle.getString("myPageGaFromName")
                showBadge = bundle.getBoolean(INTENT_CS_COUNSEL_NEW_BADGE, false)
                badgeImgUrl = bundle.getString(INTENT_CS_COUNSEL_NEW_BADGE_IMAGE_URL, null)
            }.ifNull {
                val gaScreenName = it.getStringExtra("myPageGaFromName")
            }
        }
        // This is the baseline that initLayout compares against later preference values to decide
        // whether to hide the badge.
        lastCounselTimestamp = PreferenceUtils.getPrefer(this).getLong(
            "timeStampCounsel", 0
        )
        AnalyticsEvent("1:1문의상담").send()
    }

    override fun onResume() {
        super.onResume()
        initLayout()
    }

    companion object {
        const val INTENT_CS_COUNSEL_NEW_BADGE: String = "INTENT_CS_COUNSEL_NEW_BADGE"
        const val INTENT_CS_COUNSEL_NEW_BADGE_IMAGE_URL: String =
            "INTENT_CS_COUNSEL_NEW_BADGE_IMAGE_URL"
    }
}
