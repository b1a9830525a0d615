/*
 * Routes taps on my-page menu entries and a few related buttons to screens. dispatchEvent applies
 * a click-timing guard and a login check, then builds query pairs from the menu link options or a
 * JSON string in the bundle. It offers them to the union web linker, and only if that declines
 * does it follow the menu's link through NPLinkDispatcher or pick an activity by menu type. A
 * logout result from the link dispatcher refreshes the my-page fragment.
 */
package app.mypage.unionweb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.event2.EventNavigator
import app.link.AccountAction
import app.link.LinkCallback
import app.link.LinkTarget
import app.mypage.MyPageFragment
import app.navigator.WmpNavigator
import app.util3.AppUtils2 as AppUtils
import app.util4.ClickGuard2 as ClickGuard
import app.util5.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renrito.BaseTabActivity
import com.renrito.MainTabActivity
import com.renrito.deeplink.NPLinkDispatcher
import com.renrito.mypage.counsel.MyPageCounselListActivity
import com.renrito.mypage.main.utils.MyPageUtils
import com.renrito.mypage.main.utils.QueryParcelable
import com.renrito.network.api.data.category.Link
import com.renrito.setup.Act_Suggest
import com.renrito.setup.SetupActivity
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher
import com.renrito.wmpwebmanager.webview.union.WebPageMode
import menu.MenuItem
import app.mypage.unionweb.UnionWebLauncher as MyPageUnionWebLinker

object MyPageLinkDispatcher {
    fun dispatchEvent(context: Context, item: MenuItem?, bundle: Bundle? = null) {
        if (!ClickGuard.checkButtonTiming()) return
        if (MyPageUtils.isNeedLogin(context, item?.menuType ?: -1, bundle)) return

        val queryParcels: ArrayList<QueryParcelable>?
        // The menu's link options take precedence; the bundle's JSON query is only used when there are none
        val query = if (item?.npLink?.option != null) {
            item?.npLink?.option?.linkQuery
        } else {
            val linkQueryJsonText = bundle?.getString("EVENT_KEY_LINK_PARAM_QUERY")
            linkQueryJsonText?.let {
                // Malformed JSON yields null instead of throwing, which leaves queryParcels null
                // below.
                runCatching { Gson().fromJson(it, JsonObject::class.java) }.getOrNull()
            }
        }
        if (query != null) {
            queryParcels = ArrayList<QueryParcelable>()
            // Any failure, such as a value getAsString cannot convert, ends the loop silently,
            // keeping the pairs added before it.
            try {
                for (key in query.keySet()) {
                    val value = query.get(key).getAsString()
                    queryParcels.add(QueryParcelable(key, value))
                }
            } catch (ignored: Throwable) {
            }
        } else {
            queryParcels = null
        }

        // Union web handling wins over both npLink and the menu-type switch; a true result means
        // the tap is fully handled.
        if (MyPageUnionWebLinker.startUnionWebMyPageLink(context, item?.menuType ?: -1, queryParcels)) {
            return
        }

        if (item?.npLink != null) {
            NPLinkDispatcher.doLink(context, item.npLink, bundle, LinkResultListener(context))
        } else {
            var intent: Intent? = null
            // -1 means launch with startActivity; menu types 0, 1, 2, 100 and 21 set 6 to launch
            // for result.
            var resultCode = -1
            when (item?.menuType) {
                18, 62 -> {
                    intent = Intent(context, SetupActivity::class.java)
                }

                31 -> {
                    intent = Intent(context, Act_Suggest::class.java)
                }

                10, 8 -> {
                    intent = Intent(context, MyPageCounselListActivity::class.java)
                }

                0, 1, 2, 100, 21 -> {
                    intent = Intent()
                    intent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal)
                    intent = WmpNavigator.getLoginWebIntent(context, intent, WebPageMode.GENERAL)
                    resultCode = 6
                }

                else -> {}
            }

            // Unknown menu types, and a null item, leave intent null, so nothing is launched.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.putExtra("myPageType", item?.menuType)
                intent.putExtra("myPageBundle", bundle)
                // A for-result launch needs a BaseTabActivity context; with any other context
                // nothing is started, yet the start animation below still runs.
                if (resultCode > -1) {
                    if (context is BaseTabActivity) context.startActivityForResult(intent, resultCode)
                } else context.startActivity(intent)

                // Menu type 10 ends with the finish animation; every other launched type uses the
                // start animation with argument 1.
                if (item?.menuType == 10) AppUtils.animateFinishActivity(context)
                else AppUtils.animateStartActivity(context, 1)
            }
        }
    }

    private class LinkResultListener(private val context: Context) : LinkCallback {
        override fun onResult(target: LinkTarget) {
            // Only the LOGOUT action triggers a refresh; other link targets are ignored.
            if (target != null && AccountAction.LOGOUT == target) {
                MyPageLinkDispatcher.doRefresh(context)
            }
        }
    }

    /**
     * Does nothing unless the context is a MainTabActivity showing the MyPage page whose fragment
     * is a MyPageFragment.
     */
    fun doRefresh(context: Context) {
        if (context is MainTabActivity) {
            if (context.currentPage == MainTabActivity.PageType.MyPage.ordinal) {
                val fragment = context.getPageFragment(MainTabActivity.PageType.MyPage)
                if (fragment != null && fragment is MyPageFragment) {
                    fragment.refresh(true)
                }
            }
        }
    }

    fun onClickOrderStatus(context: Context, webUrl: String?, title: String?) {
        // When isNotNullEmpty rejects the URL nothing happens; otherwise the intent carries
        // my-page type 11.
        if (StringUtils.isNotNullEmpty(webUrl)) {
            val intent = Intent()
            intent.putExtra("myPageTitle", title)
            intent.putExtra("myPageWebUrl", webUrl)
            intent.putExtra("myPageType", 11)
            UnionWebLauncher.updateInfo(UnionWebLauncher.WebType.MyPageWeb, context, intent, title, webUrl)
            context.startActivity(intent)
            AppUtils.animateStartActivity(context, 1)
        }
    }

    fun onClickWmpPlusOrder(context: Context) {
        val link = Link()
        link.type = 2
        link.value =
            "https://plus.shop.example/Mobile/My/Default.aspx"
        // Sends a fixed web link of type 2 through EventNavigator instead of starting an activity
        // directly.
        EventNavigator.doEvent(context, link)
    }
}
