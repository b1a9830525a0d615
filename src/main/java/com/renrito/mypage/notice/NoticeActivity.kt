/*
 * Shows a notice screen with a tab bar over a view pager. onCreate inflates the layout through the
 * lazy binding, sets the title and pager options, then starts NoticeInitFlowLambda in the
 * lifecycle scope. initLayout fills the pager from a tab list, and onResume asks the view model
 * for notices once per activity instance.
 */
package com.renrito.mypage.notice

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.R
import com.renrito.network.ApiWizard
import com.renrito.wmpwebmanager.BaseActivity
import app.databinding3.NoticeListBinding
import app.event2.EventNavigator
import kotlinx.coroutines.launch
import app.notice.Tab
import app.notice.TabAdapter as NoticePagerAdapter

class NoticeActivity : BaseActivity() {

    private var noticeRequested = false
    internal val viewModel : NoticeViewModel by viewModels()

    companion object {
        const val TAG = "NoticeActivity"
    }

    /**
     * The first read of binding calls setContentView, so the title call in onCreate is what
     * inflates the layout.
     */
    val binding: NoticeListBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.notice_activity)
    }

    // Shows the tab bar only when there are tabs and wires it to the pager.
    fun initLayout(list: List<Tab>) {
        binding.tlNoticeListTab.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        binding.vpNoticeListTab.adapter = NoticePagerAdapter(this, list)
        binding.tlNoticeListTab.addOnTabSelectedListener(NoticeTabSelectedListener(this))
        // Labels come from the list by position, so the list order must match the adapter's pages.
        TabLayoutMediator(binding.tlNoticeListTab, binding.vpNoticeListTab) { tab, position ->
            tab.text = list[position].label
        }.attach()
    }

    fun onClickGotoShopping() {
        val link = com.renrito.network.api.data.category.Link()
        link.type = 7
        link.value = "1000"
        EventNavigator.doEvent(this, link)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the fixed title when the config has no notice entry.
        binding.commonTitleView.setTitleText(ApiWizard.getInstance().appInitInfo.mypage.notice?.titleName ?: "공지사항")
        binding.lifecycleOwner = this
        binding.clickHandler = this
        binding.vpNoticeListTab.offscreenPageLimit = 1
        lifecycleScope.launch {
            NoticeInitFlowLambda(this@NoticeActivity).start()
        }
    }
    
    override fun onResume() {
        super.onResume()
        // The flag limits the request to the first resume, so returning to this screen does not
        // refetch.
        if (!noticeRequested) {
            noticeRequested = true 
            viewModel.requestNotice()
        } 
    }
}
