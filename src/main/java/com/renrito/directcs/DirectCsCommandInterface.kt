/*
 * Exposes native actions to a customer-service web page under the JavaScript name "directcs". Page
 * calls can parse and run a JSON link, open my-page or account screens as deep links, start a web
 * my-page screen for a result, or finish the activity. When the host is the union customer-service
 * activity, events also flow back into the page. Fragment pause and resume call enterBackground()
 * and enterForeground(), and returning from request 400 calls closeWebView(). Link handling stops
 * early once the activity is finishing.
 */
package com.renrito.directcs

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import bridge.web.DirectCsBridge
import com.renrito.data.Event
import com.renrito.data.NPLink
import com.renrito.deeplink.LinkType
import com.renrito.deeplink.NPLinkDispatcher
import com.renrito.network.api.data.category.Link
import com.renrito.network.parse.ParseLink
import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface
import com.renrito.wmpwebmanager.webview.union.UnionDirectCsFragmentActivity
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher
import web.contract.ActivityEventListener
import app.event2.EventNavigator
import app.link.AccountAction
import app.link.LinkTarget
import link.MyPageAction
import log.Logger

class DirectCsCommandInterface(
    private val activity: Activity,
    webView: WebView,
    fragment: Fragment? = null
) : BaseJavaInterface(webView), DirectCsBridge,
    ActivityEventListener {
    /**
     * Worked out once at construction. It decides whether lifecycle and activity-result events are
     * forwarded to the page.
     */
    private val isUnionActivity: Boolean = activity is UnionDirectCsFragmentActivity

    init {
        isBlockDomainCheck = true
        // The four script names registered here are the ones runScript calls later in this class.
        registerManual("responseBackPressed()", "responseBackPressed()")
        registerManual("enterForeground()", "enterForeground()")
        registerManual("enterBackground()", "enterBackground()")
        registerManual("closeWebView()", "closeWebView()")

        Logger.d(TAG, "isActiveUnionDirectCS : $isUnionActivity")

        // The lifecycle observer needs both the union activity and a fragment. With a null
        // fragment, the page never gets background or foreground calls.
        if (isUnionActivity) {
            if (null != fragment) {
                fragment.lifecycle?.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    fun onPause() {
                        Logger.i(TAG, "initFragmentLifeCycle ON_PAUSE")
                        // Passes an empty argument array and no result callback. The page function
                        // is fired and its result is ignored.
                        runScript("enterBackground()", arrayOfNulls<Any>(0), null)
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        Logger.i(TAG, "initFragmentLifeCycle ON_RESUME")
                        runScript("enterForeground()", arrayOfNulls<Any>(0), null)
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (isUnionActivity) {
            Logger.i(TAG, "onActivityResult requestCode : " + requestCode + ", resultCode : " + resultCode)
            // 400 is the request code used by openMypageWeb
            if (400 == requestCode) {
                runScript("closeWebView()", arrayOfNulls<Any>(0), null)
            }
        }
        // Runs after any closeWebView() call. The base listener still sees every result, whatever
        // the host or request code.
        return super<ActivityEventListener>.onActivityResult(requestCode, resultCode, data)
    }

    override fun getJavaInterfaceName(): String {
        return "directcs"
    }

    @JavascriptInterface
    override fun doLink(json: String?) {
        Logger.d(TAG, "doLink")
        Logger.i(TAG, "jsonLink = $json")

        if (activity.isFinishing) {
            return
        }

        var link: Link? = null
        try {
            link = ParseLink.doParseJson(json, 0)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        if (null == link) {
            return
        }

        // The parsed Link is wrapped in an Event and passed to the navigator with the activity as
        // context.
        EventNavigator.doEvent(activity, Event(link), true)
    }

    @JavascriptInterface
    override fun finish() {
        Logger.d(TAG, "finish")

        activity.finish()
    }

    @JavascriptInterface
    override fun openSuggestion() {
        Logger.d(TAG, "openSuggestion()")
        launchDeepLink(LinkType.MYPAGE, MyPageAction.CS_PROPOSAL, null)
    }

    @JavascriptInterface
    override fun openNoticeList() {
        Logger.d(TAG, "openNoticeList()")
        launchDeepLink(LinkType.MYPAGE, MyPageAction.CS_NOTICE, null)
    }

    @JavascriptInterface
    override fun openPersonalQuestion() {
        Logger.d(TAG, "openPersonalQuestion()")
        launchDeepLink(LinkType.MYPAGE, MyPageAction.CS_COUNSEL_REGIST, null)
    }


    @JavascriptInterface
    override fun openPersonalQuestionList() {
        Logger.d(TAG, "openPersonalQuestionList()")
        launchDeepLink(LinkType.MYPAGE, MyPageAction.CS_COUNSEL_LIST, null)
    }

    @JavascriptInterface
    override fun openModify(label: String?) {
        Logger.d(TAG, "openModify() label = $label")
        // Unlike the CS entries above, this forwards the page's label into the link.
        launchDeepLink(LinkType.USER, AccountAction.MODIFY, label)
    }

    /**
     * This uses no deep link. It fills an Intent with the title, URL and my-page type 11, lets
     * UnionWebLauncher add its web-type data, and then starts it for a result. When that screen
     * returns, onActivityResult handles request code 400.
     */
    @JavascriptInterface
    override fun openMypageWeb(title: String?, url: String?) {
        Logger.d(TAG, "openMypageWeb")
        Logger.i(TAG, "title = $title, url = $url")
        val intent = Intent()
        intent.putExtra("myPageTitle", title)
        intent.putExtra("myPageType", 11)
        intent.putExtra("myPageWebUrl", url)
        UnionWebLauncher.updateInfo(UnionWebLauncher.WebType.MyPageWeb, context, intent, title, url)
        activity.startActivityForResult(intent, 400)
    }

    /**
     * Every open* shortcut except openMypageWeb ends here. The link type comes from the enum's
     * name, the value from the target's toString(), and the label may be null. The dispatcher gets
     * null for both bundle and callback.
     */
    private fun launchDeepLink(linkType: LinkType, linkTarget: LinkTarget, label: String?) {
        if (activity.isFinishing) {
            return
        }
        val link = NPLink().apply {
            setType(linkType.name)
            setLabel(label)
            setValue(linkTarget.toString())
        }
        NPLinkDispatcher.doLink(activity, link, null, null)
    }


    override fun callScript(functionName: String?, args: Any?) {
        super.callScript(functionName, args)
    }

    override fun callScript(
        functionName: String?,
        args: Any?,
        callback: ValueCallback<*>?
    ) {
        super.callScript(functionName, args, callback)
    }

    /**
     * Both supertypes declare this method, so Kotlin needs an explicit choice. It delegates to
     * ActivityEventListener.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super<ActivityEventListener>.startActivityForResult(intent, requestCode)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super<ActivityEventListener>.onActivityDestroyed(activity)
    }

    companion object {
        /**
         * Reuses the base class's tag, so this class's log lines appear under the same tag.
         */
        var TAG: String = BaseJavaInterface.TAG
    }
}
