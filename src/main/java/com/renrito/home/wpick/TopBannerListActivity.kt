/*
 * Shows the link banners of one item loaded through TopBannerViewModel, chosen by the data_id
 * extra. onCreate sets the view model key, observes its data, and only then calls load. A null or
 * empty link list closes the screen; otherwise the list is bound to a LinkBannerAdapter.
 */
package com.renrito.home.wpick

import android.os.Bundle
import androidx.activity.viewModels
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.wmpwebmanager.BaseActivity
import banner.LinkBannerAdapter
import banner.TopBannerViewModel
import databinding.TopBannerListBinding

class TopBannerListActivity : BaseActivity() {

    companion object {
        const val DATA_ID = "data_id"
    }

    val viewModel: TopBannerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = TopBannerListBinding.inflate(layoutInflater)
        setContentView(view.root)
        view.wpickTopBannerClose.setOnClickListener { finish() }
        // Set before load is called; it is -1 when the extra is absent.
        viewModel.key = intent.getIntExtra(DATA_ID, -1)
        viewModel.data.observe(this) { item ->
            val linkList = item.linkList

            // Checked on every emission, so a later empty result also closes the screen.
            if (linkList == null || linkList.size < 1) {
                finish()
            } else {
                view.wpickTopBannerList.adapter = LinkBannerAdapter(this, linkList)
            }
        }
        viewModel.load()
        HomeLogManager.cl0370V(this)
    }

}
