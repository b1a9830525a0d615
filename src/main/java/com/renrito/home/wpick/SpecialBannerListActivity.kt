/*
 * Shows a full-screen list of link banners read from an in-memory data store, keyed by the
 * location id passed in the intent. onCreate reads the menu type, source type and location id from
 * the intent, wires both close buttons, then calls the overridable setList. setList adds a spacer
 * header and either binds a BannerListAdapter or finishes when there are no banners. Closing
 * through a button sends an analytics event for menu types 18 and 20 before finishing, and
 * subclasses replace setList for other data shapes.
 */
package com.renrito.home.wpick

import datastore.ContentDataStore
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import com.renrito.R
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.contentstype.ContentTypeList
import com.renrito.network.api.data.contentstype.LinkBannerList
import com.renrito.wmpwebmanager.BaseActivity
import bannercache.BannerCacheManager
import analytics.EventTracker
import category.CategoryItem
import banner.BannerListAdapter
import dimension.CustomDimension
import helper.AppVersionHelper

open class SpecialBannerListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays -1 when the intent lacks the extra, which matches neither tracked menu type, so
     * closing then sends no event.
     */
    var homeMenuType: Int = -1
    var fromType: Int = FROM_TYPE_HOME
    var locId: Int = -1
    var mBannerList: ListView? = null

    /**
     * Keys for intent extras, plus the two values fromType can take; FROM_TYPE_HOME selects the
     * content store in setList, and any other value selects the category storage.
     */
    companion object {
        const val TODAY_LOC_ID = "today_loc_id"
        const val HOME_MENU_TYPE = "home_menu_type"
        const val LOC_NAME = "ga_loc_name"
        const val SUBLOC_NAME = "ga_subLoc_name"
        const val FROM_TYPE = "from_type"
        const val FROM_TYPE_HOME = 0
        const val FROM_TYPE_CATEGORY = 1
    }

    /**
     * Both close buttons end here; other view ids are ignored and the activity stays open.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.banner_list_close || view.id == R.id.banner_list_wonder_close) {
            var bdGaName = ""
            if (homeMenuType == 18) bdGaName = "해외직구"
            else if (homeMenuType == 20) bdGaName = "메인"

            // An empty name means the menu type is not tracked, so nothing is sent, but finish
            // still runs.
            if (!TextUtils.isEmpty(bdGaName)) {
                val tracker = EventTracker("APP_$bdGaName")
                tracker.addAction("롤링배너_클릭")
                tracker.addLabel("배너전체보기_off")
                if (homeMenuType == 18) {//해외직구만 디멘션 설정함
                    // 캐시 키: 홈 여부 + 위치 ID + 메뉴 타입
                    val link = (fromType == FROM_TYPE_HOME).toString() + locId + homeMenuType
                    val l1 = BannerCacheManager.getInstance().scrollItems[link] as CategoryItem?
                    val l2 = BannerCacheManager.getInstance().gridItems[link] as CategoryItem?

                    if (l1 != null && !TextUtils.isEmpty(l1.name) && l1.id > -1) {
                        tracker.addDimension(CustomDimension(Integer.valueOf(53),
                            l1.name + if (l2 != null && !TextUtils.isEmpty(l2.name) && l2.id > -1) "_" + l2.name else ""))
                        tracker.addDimension(CustomDimension(Integer.valueOf(54),
                            l1.id.toString() + if (l2 != null && !TextUtils.isEmpty(l2.name) && l2.id > -1) "_" + l2.id else ""))
                    }
                }
                tracker.send()
            }
            // Runs for either close button, whether or not an event was sent.
            finish()
        }

    }

    /**
     * Requires mBannerList, which onCreate sets before setList calls this. The 45dp header is not
     * selectable and pads the top of the list, and only the wonder-style close button remains
     * visible.
     */
    protected fun addWonderHeader() {
        val header = TextView(this)
        header.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AppVersionHelper.pixelFromDip(45f, this)
        )
        mBannerList!!.addHeaderView(header, null, false)
        findViewById<View>(R.id.special_banner_list_wonder_style_title).visibility = View.VISIBLE
        findViewById<View>(R.id.banner_list_close).visibility = View.GONE
    }

    /**
     * Unlike the close buttons, back finishes without sending an analytics event.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.special_banner_list_layout)
        (findViewById<View>(R.id.banner_list_close)).setOnClickListener(this)
        (findViewById<View>(R.id.banner_list_wonder_close)).setOnClickListener(this)
        mBannerList = findViewById(R.id.lv_special_banner)
        homeMenuType = intent.getIntExtra(HOME_MENU_TYPE, -1)!!
        fromType = intent.getIntExtra(FROM_TYPE, FROM_TYPE_HOME)
        locId = intent.getIntExtra(TODAY_LOC_ID, -1)
        setList()
    }

    /**
     * Reads the location extra again with default 0, while locId uses -1.
     */
    open fun setList() {
        addWonderHeader()

        val data: Any? = if (fromType == FROM_TYPE_HOME) {
            ContentDataStore.getInstance().getData(intent.getIntExtra(TODAY_LOC_ID, 0).toString() + "")
        } else {
            ApiWizard.getIntance().getDataStorageManager().getCategoryStorage()
                .getData(intent.getIntExtra(TODAY_LOC_ID, 0).toString() + "")
        }

        // If the data is missing, of another type, or has no item of type 12003, the list keeps
        // only its header and the activity stays open.
        if (data is ContentTypeList) {
            for (typeItem in data.resultSet) {
                // Only the first matching item is used; the break stops the scan once it is
                // handled.
                if (typeItem.type == 12003) {
                    val banners = typeItem as LinkBannerList
                    val list = banners.data
                    // A null or empty banner list closes the screen at once.
                    if (null == list || list.isEmpty()) {
                        finish()
                        return
                    } else {
                        val adapter =
                            BannerListAdapter(this, ArrayList(list), homeMenuType, fromType, locId)
                        mBannerList!!.adapter = adapter
                    }
                    break
                }
            }
        }
    }

}
