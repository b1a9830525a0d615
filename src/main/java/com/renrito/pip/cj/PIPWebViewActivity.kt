/*
 * Hosts a WebView full-screen or in picture-in-picture for a URL passed in the launch intent, and
 * closes itself by marking its task excluded from recents and finishing. Web page actions and
 * stream status reach the activity as viewModel LiveData observed in onCreate, and are routed to
 * onWebEvent and onStreamStatusChanged. The viewModel flags isWebPageLoaded and
 * isInPictureInPictureMode, together with isChangedPipMode and isClickBackPressed, decide in
 * onStop and onPictureInPictureModeChanged whether leaving PiP should close the screen. onCreate
 * must inflate the binding before any method touching binding runs.
 */
package com.renrito.pip.cj

import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.widget.Toast

import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import log.Logger
import h9.isContextAlive

import app.util5.isNotNullEmpty
import mh.createIntent

import q6.PipController
import q6.PipHelper
import q6.PipManager
import q6.PipViewModel
import q6.PipWebViewBridge
import q6.StreamStatusEvent
import q6.WebEventBridge
import q6.WebEventCommand
import q6.WebStatusBridge

import v4.ActivityPipWebViewBinding

class PIPWebViewActivity : AppCompatActivity(), PipWebViewBridge {
    private val viewModel: PipViewModel by viewModels()
    private lateinit var pipWebClientHelper: PipController
    private var _binding: ActivityPipWebViewBinding? = null
    /**
     * Throws if read before onCreate inflates the layout, which is why onDestroy wraps its binding
     * use in runCatching.
     */
    private val binding get() = _binding!!

    companion object {
        const val INTENT_KEY_URL = "CJ_PIP_WEB_VIEW_INTENT_KEY_URL"
        fun startActivity(activity: Context, url: String?) {
            if (url.isNotNullEmpty()) {
                // A non-empty URL first asks PipManager to close any open PiP activity;
                // REORDER_TO_FRONT then brings an existing instance forward instead of stacking a
                // new one.
                PipManager.closePIPActivity(true)
                activity.startActivity(activity.createIntent<PIPWebViewActivity>(INTENT_KEY_URL to url).apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                })
            } else {
                // Without a URL the intent carries no extra, so a freshly created instance shows a
                // toast and closes itself in onCreate.
                activity.startActivity(activity.createIntent<PIPWebViewActivity>().apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                })
            }
        }
    }

    private val pipHelper by lazy { PipHelper(this, viewModel) }
    /**
     * Lazy so the same receiver instance is registered in onCreate and unregistered later.
     */
    private val broadcastReceiverOnBackground by lazy {
        object : BroadcastReceiver() {
            val SYSTEM_DIALOG_REASON_KEY = "reason"
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                intent.action.orEmpty().also {
                    if (it == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                        // Runs on O and later; no action is taken below O.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O || Build.VERSION_CODES.O == Build.VERSION.SDK_INT) {
                            intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                            if (viewModel.isWebPageLoaded
                                && viewModel.isInPictureInPictureMode) {
                                // Unregisters itself before closing so it fires only once; the
                                // second unregister in onDestroy is absorbed by runCatching.
                                unregisterReceiver(this)
                                if (Build.VERSION_CODES.O == Build.VERSION.SDK_INT) {
                                    finishAndRemoveTask()
                                } else {
                                    // After O, passing true skips moving another task to the
                                    // front.
                                    excludeFromRecentsAndFinish(true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    private var pipParamsBuilder: PictureInPictureParams.Builder? = null
    private var intentUrl: String? = null
    /**
     * Set by the first qualifying onStop or PiP exit; the next qualifying call closes the
     * activity. onResume clears it.
     */
    var isChangedPipMode = false
    var isClickBackPressed = false

    private fun onWebEvent(m: WebEventCommand) {
        if(m.command == "goLink") {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // last task above the first one with a valid id, as (index, task id)
            val position = (activityManager.appTasks.size - 1 downTo 1)
                .firstOrNull { activityManager.appTasks[it].taskInfo.id != -1 }
                ?.let { Pair(it, activityManager.appTasks[it].taskInfo.id) }
            if (position != null) {
                // With position (2, 9), tasks at indexes 0 and 1 are removed unless their id
                // equals this activity's taskId.
                activityManager.appTasks.filterIndexed { i, it -> it.taskInfo.id != taskId && i < position.first }
                    .forEach { it.finishAndRemoveTask() }
            }
        }
        if(m.command == "goLink") {
            callGetStreamStatus(binding.wvLayout, viewModel, "EVENT_FROM_ON_CLICK_DEAL", m.value!!)
        } else if(m.command == "goHome" && m.value == "close") {
            excludeFromRecentsAndFinish()
        } else {
            Logger.w("PIP WebView 정의되지 않은 이벤트 입니다. command = $m")
        }
    }

    private fun onStreamStatusChanged(event: StreamStatusEvent) {
        // Forwards the status fields unchanged to pipHelper.
        pipHelper.onNowStreamStatus(event.streamStatus, event.clickFrom, event.dealInfoJsonStr)
    }

    fun excludeFromRecentsAndFinish(isClosePipView: Boolean = false) {
        //방송 종료 socket close 수행 호출
        callCloseSocket(binding.wvLayout)
        //현재 taskId Task 리스트 가져오기
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Looked up before another task is moved forward, so it is the task holding this activity.
        val currentTask = activityManager.appTasks.find { it.taskInfo.id == taskId }

        if (!isClosePipView) {
            // Moves the last app task above index 0 with an id other than -1 to the front;
            // failures are only logged so closing still happens.
            runCatching {
                (activityManager.appTasks.size - 1 downTo 1)
                    .firstOrNull { activityManager.appTasks[it].taskInfo.id != -1 }
                    ?.let { activityManager.appTasks[it].moveToFront() }
            }.onFailure {
                Logger.e("PIP 채팅 웹뷰 종료시 base task로 이동시 에러가 발생되었습니다. ${it.localizedMessage}")
            }
        }
        // Keeps the finished task out of the recents list; a null task skips this.
        currentTask?.setExcludeFromRecents(true)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        run {
            _binding = ActivityPipWebViewBinding.inflate(LayoutInflater.from(this))
            setContentView(binding.root)

            (getSystemService(ACTIVITY_SERVICE) as ActivityManager).appTasks.forEach {
                // Removes any app task reporting id -1 before the page loads.
                if (it.taskInfo.id == -1)
                    it.finishAndRemoveTask()
            }

            // The callback lets the controller close this screen through the same path as the web
            // close button.
            pipWebClientHelper = PipController(pipHelper) {
                excludeFromRecentsAndFinish()
            }
            pipWebClientHelper.setWmpProgress(_binding?.wmpProgress)

            // With no URL extra, the toast is shown, the screen is closed and onCreate returns
            // before the receiver is registered or the page loads.
            val url = intent?.extras?.getString(INTENT_KEY_URL) ?: Toast.makeText(this, "전달 받은 Url이 존재하지 않습니다.", Toast.LENGTH_SHORT).show().let {
                excludeFromRecentsAndFinish()
                return
            }

            intentUrl = url
            PipManager.setClosePipView {
                // The close request is ignored once isContextAlive reports false.
                if(this.isContextAlive()) {
                    excludeFromRecentsAndFinish(it)
                }
            }
            binding.wvLayout.loadUrl(url)
            binding.wvLayout.webViewClient = PipWebViewClient(this)
            binding.wvLayout.webChromeClient = CategoryCheckRollingBannerPagerAdapter(this)
            // The bridges receive the viewModel so page calls can reach it; the observers below
            // react to its streamStatus and webClickEvent.
            binding.wvLayout.addJavascriptInterface(WebStatusBridge(viewModel), getWebStatusJSName())
            binding.wvLayout.addJavascriptInterface(WebEventBridge(viewModel), getWebEventInfoJSName())
            with(binding.wvLayout.settings) {
                javaScriptEnabled = true // webview 자바스크립트 실행 권한
                javaScriptCanOpenWindowsAutomatically = false // 새창 띄우기
                allowFileAccess = true // 파일 엑세스 권한
                loadWithOverviewMode = true // 전체 스크린 맞춤 여부
                useWideViewPort = true // 전체 스크린 맞춤 여부
                setSupportZoom(false)
                domStorageEnabled = true
                // Each load fetches from the network instead of the WebView cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            viewModel.streamStatus.observe(this) {
                onStreamStatusChanged(it)
            }
            viewModel.webClickEvent.observe(this) {
                onWebEvent(it)
            }
            // Only reached when a URL was present.
            registerReceiver(broadcastReceiverOnBackground, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
    }

    override fun onDestroy() {
        runCatching {
            callCloseSocket(binding.wvLayout)
            pipWebClientHelper.onDestroy(binding.wvLayout)
        }
        runCatching {
            unregisterReceiver(broadcastReceiverOnBackground)
        }
        super.onDestroy()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun doPIP() {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            // The builder is created once and reused on later calls.
            if (pipParamsBuilder == null) {
                pipParamsBuilder = PictureInPictureParams.Builder()
            }
            val builder = pipParamsBuilder ?: return

            val width = 1440
            val height = 2680
            // Height exceeds width, so the PiP window is portrait.
            val rational = Rational(width, height)

            builder
                .setAspectRatio(rational)
                .build()
            enterPictureInPictureMode(builder.build())
        }
    }

    override fun onBackPressed() {
        // Set before closing so onStop and onPictureInPictureModeChanged do not run their own
        // close logic during this exit.
        isClickBackPressed = true
        excludeFromRecentsAndFinish()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?
    ) {
        viewModel.isInPictureInPictureMode = isInPictureInPictureMode
        // Leaving PiP after the page loaded, without a back press: the first such change only sets
        // the flag, the second closes. If onStop has already set the flag, this change closes at
        // once.
        if (!viewModel.isInPictureInPictureMode && viewModel.isWebPageLoaded
            && !isClickBackPressed
        ) {
            if (!isChangedPipMode) { // onStop 호출로 pip모드로 동작하지 않음
                isChangedPipMode = true // finish(웹페이지에서 닫기 버튼을 클릭하지 않아도 pip모드가 아니라서 종료가 돼야 한다.)
            } else {
                excludeFromRecentsAndFinish()
            }
        } else {
            // Entering PiP, an unloaded page or a back press resets the sequence.
            isChangedPipMode = false
        }
    }

    override fun onResume() {
        // Cleared before super so returning to the foreground restarts the two-step close
        // sequence.
        isChangedPipMode = false
        isClickBackPressed = false
        super.onResume()
        if (viewModel.isWebPageLoaded && !viewModel.isInPictureInPictureMode && viewModel.isNeedActPipOnResume) {
            // The need flag is cleared first, so a later resume does not repeat the request unless
            // the flag is set again.
            viewModel.initNeedActPipOnResumeFlag()
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                //PIP기능을 지원하는 디바이스시 pip모드 진입 시도
                callGetStreamStatus(binding.wvLayout, viewModel, "EVENT_FROM_ON_RESUME")
            }
        }
    }

    override fun onStop() {
        // The first stop with a loaded page only marks the flag; a later stop closes only when not
        // in PiP, so a stop while in PiP keeps the activity open.
        if (viewModel.isWebPageLoaded && !isClickBackPressed
        ) {
            if (!isChangedPipMode) { // onStop 호출로 pip모드로 동작하지 않음
                isChangedPipMode = true // finish(웹페이지에서 닫기 버튼을 클릭하지 않아도 pip모드가 아니라서 종료가 돼야 한다.)
            } else {
                if(!viewModel.isInPictureInPictureMode) {
                    excludeFromRecentsAndFinish()
                }
            }
        } else {
            isChangedPipMode = false
        }
        super.onStop()
    }
}
