/*
 * Variant of the special banner list whose data is a WPickData from the content store, keyed by
 * the location id extra. setList takes the "bigBanner" entry and closes the screen when it has no
 * links. Otherwise it binds a BannerListAdapter whose row height is scaled from the first banner's
 * image size.
 */
package com.renrito.home.wpick

import datastore.ContentDataStore
import com.renrito.network.api.data.wpick.WPickData
import com.renrito.network.api.data.wpick.WPickLinkList
import log.Logger
import banner.BannerListAdapter

/**
 * WPICK
 */
class WPickBannerListActivity : SpecialBannerListActivity() {

    override fun setList() {
        addWonderHeader()

        val data = ContentDataStore.getInstance()
            .getData(intent.getIntExtra(TODAY_LOC_ID, 0).toString() + "")

        // Any other data type leaves the list with only its header and the screen open.
        if (data is WPickData) {
            var bannerData: WPickLinkList? = null
            // There is no break, so when several entries are "bigBanner" the last one wins.
            for (i in 0 until data.list.size) {
                if (data.list[i].type == "bigBanner") {
                    bannerData = data.list[i] as WPickLinkList
                }
            }
            if (bannerData == null || bannerData.linkList.size < 1) {
                finish()
                return
            } else {
                // Read from the intent again, with the same -1 default as homeMenuType.
                val menuType = intent.getIntExtra(HOME_MENU_TYPE, -1)!!
                val adapter =
                    BannerListAdapter(this, ArrayList(bannerData.linkList), menuType, fromType, locId)
                var height = 250 // 이미지 사이즈가 비정상일때 사용할 기본 높이값
                try {
                    // Integer math on the first banner: an image 600 high and 1080 wide gives
                    // 360*600/1080 = 200. A zero width throws, which is caught, so the default 250
                    // stays.
                    height = 360 * bannerData.linkList[0].height / bannerData.linkList[0].width
                } catch (ei: Exception) {
                    Logger.printStackTrace(ei)
                }

                adapter.height = height
                mBannerList?.adapter = adapter
            }
        }
    }

}
