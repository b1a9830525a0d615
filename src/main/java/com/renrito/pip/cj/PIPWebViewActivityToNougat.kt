/*
 * Shows a web page in picture-in-picture and relays what the page's scripts report back to native
 * code. The page URL must arrive as an intent extra, otherwise the screen closes at once. Two
 * JavaScript bridges push stream status and click commands into the shared PipViewModel. The
 * activity observes that model and forwards status to PipHelper and commands to EventRouter or
 * finish().
 */
package com.renrito.pip.cj

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.renrito.data.Event

import databinding.ActivityPipWebViewBinding
import events.EventRouter
import intents.IntentFactory
import log.Logger
import app.util5.StringUtils
import pipsupport.PipController
import pipsupport.PipHelper
import pipsupport.PipViewModel
import pipsupport.PipWebViewBridge
import pipsupport.StreamStatusEvent
import pipsupport.WebEventBridge
import pipsupport.WebEventCommand
import pipsupport.WebStatusBridge

/**
 * PIP WebView 화면
 * startActivity 실행시 url 을 INTENT 로 전달해야함 ( key = [INTENT_KEY_URL] )
 *
 * [getWebStatusJSName] : Js 에서 방송 상태를 전달할 때 접근하는 인터페이스 이름을 String 으로 리턴
 *
 * [getWebEventInfoJSName] : Js 에서 WebView 클릭 이벤트를 전달할 때 접근하는 인터페이스 이름을 String 으로 리턴
 */
class PIPWebViewActivityToNougat : AppCompatActivity(), PipWebViewBridge {
    companion object {
        const val INTENT_KEY_URL = "CJ_PIP_WEB_VIEW_INTENT_KEY_URL"

        /**
         * Launches only when StringUtils.isNotNullEmpty accepts str; otherwise the call does
         * nothing.
         */
        fun startActivity(activity: Context, str: String?) {
            if (StringUtils.isNotNullEmpty(str))
                activity.startActivity(
                    IntentFactory.createIntent(
                        activity,
                        PIPWebViewActivityToNougat::class.java,
                        arrayOf(INTENT_KEY_URL to str)
                    )
                )
        }
    }

    private var binding: ActivityPipWebViewBinding? = null
    private var url: String? = null

    private val viewModelLazy = viewModels<PipViewModel>()
    var pipController: PipController? = null

    /**
     * Built on first use with the same PipViewModel that the bridges and observers share.
     */
    private val pipHelperLazy = lazy { PipHelper(this, getViewModel()) }

    fun getViewModel(): PipViewModel = viewModelLazy.value

    private fun getPipHelper(): PipHelper {
        return pipHelperLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        run {
            binding = ActivityPipWebViewBinding.inflate(LayoutInflater.from(this))
            setContentView(binding!!.root)

            // If the extra is absent, the early return below skips the controller, the bridges and
            // the observers, so nothing else is set up.
            val nullableExtras: Bundle? = intent?.extras
            val nullableActResultLauncher: String? = nullableExtras?.getString(INTENT_KEY_URL)
            if (nullableActResultLauncher == null) {
                Toast.makeText(this, "전달 받은 Url이 존재하지 않습니다.", Toast.LENGTH_SHORT).show()
                finish()
                return
            } else {
                // Reads the same extra again, so url holds the value that was just checked.
                url = intent?.extras?.getString(INTENT_KEY_URL)
            }

            // The callback passed here lets the controller close this activity.
            pipController = PipController(getPipHelper()) { finish() }
            pipController?.setWmpProgress(binding?.wmpProgress)
            binding!!.wvLayout.loadUrl(url!!)
            binding!!.wvLayout.webViewClient = PipWebViewClient(this)
            binding!!.wvLayout.webChromeClient = PipWebChromeClient(this)

            // Both bridges write into the view model, and the page reaches them under the names
            // these getters return; the observers at the end deliver what they post.
            binding!!.wvLayout.addJavascriptInterface(WebStatusBridge(getViewModel()), getWebStatusJSName())
            binding!!.wvLayout.addJavascriptInterface(WebEventBridge(getViewModel()), getWebEventInfoJSName())

            binding!!.wvLayout.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
                allowFileAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(false)
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            // Observers are bound to this activity's lifecycle, so the handlers run only while it
            // is active.
            getViewModel().streamStatus.observe(this) { handleStreamStatus(it) }
            getViewModel().webClickEvent.observe(this) { handleWebEvent(it) }
        }
    }

    override fun onDestroy() {
        // Runs callCloseSocket on the web view before the activity is torn down.
        binding?.let { callCloseSocket(it.wvLayout) }
        super.onDestroy()
    }

    private fun handleStreamStatus(event: StreamStatusEvent) {
        getPipHelper().onNowStreamStatus(event.streamStatus, event.clickFrom, event.dealInfoJsonStr)
    }

    private fun handleWebEvent(command: WebEventCommand) {
        // A "goLink" with a null value, or one where getLink gives null, sends no event.
        if (command.command == "goLink") {
            val link = command.value?.let { getPipHelper().getLink(it) }
            link?.let { event -> EventRouter.doEvent(this, Event(event)) }
        } else if (command.command == "goHome" && command.value == "close") {
            finish()
        } else {
            Logger.w("PIP WebView 정의되지 않은 이벤트 입니다. command = $command")
        }
    }
}
