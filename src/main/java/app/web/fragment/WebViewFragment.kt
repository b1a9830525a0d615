/*
 * Hosts a WebView in a fragment: it inflates a data-bound layout, wires the title, navigation and
 * web view models to it, and hands the WebView to WebViewModel for back presses, activity results,
 * permission results, animations and teardown. onCreateView must run before onActivityCreated,
 * which reads binding with !!. On a fresh start the arguments supply the URL, POST body,
 * form-resubmission flag and one-time progress flag. After recreation the WebView is restored from
 * the saved bundle instead. Two WebActiveStateManager instances follow setUserVisibleHint, and the
 * second one switches the back-pressed callback on and off.
 */
package app.web.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.resources3.LayoutIds
import app.title.TitleViewModel
import app.web.binding.WebViewFragmentBinding
import app.webview2.WebViewPagerViewModel
import com.renrito.webview.WebActivityViewModel
import com.renrito.webview.manager.WebActiveStateManager
import navigation.NavigationViewModel
import java.net.URLEncoder

open class WebViewFragment : Fragment() {

    companion object {
        const val TAG: String = "WmpWebViewFragment"

        const val INTENT_NAME_WEB_MAIN: String = "INTENT_NAME_WEB_MAIN"

        const val INTENT_NAME_WEB_URL: String = "IntentNameWebUrl"
        const val INTENT_NAME_WEB_TITLE: String = "IntentNameWebTitle"
        const val INTENT_NAME_WEB_UI_INFO: String = "IntentNameWebUiInfo"
        const val INTENT_NAME_WEB_POST_DATA: String = "IntentNameWebPostData"
        const val INTENT_NAME_WEB_FORM_RESUBMISSION: String = "IntentNameWebFormResubmission"
        const val WebFragmentName: String = "WebFragmentName"
        const val WebFragmentPrefixTagName: String = "WebFragment_"

        const val INTENT_NAME_WEB_LOADING_PROGRESS_TYPE: String = "WmpWebLoadingProgressType"

        const val INTENT_NAME_WEB_ENABLE_TOP_BUTTON: String = "IntentNameEnableTobButton"
        const val INTENT_NAME_WEB_ENABLE_ONE_TIME_PROGRESS: String = "IntentNameWebOneTimeProgress"
        const val INTENT_NAME_WEB_ENABLE_HISTORY_BACK: String = "IntentNameEnableHistoryBack"
        const val INTENT_NAME_WEB_INACTIVE_ANIM: String = "IntentNameWebInActiveAnim"

        /**
         * create [WebViewFragment] instance
         * 
         * @param webFragmentName 웹프래그먼트 이름
         * @return [WebViewFragment] instance
         */
        fun newInstance(webFragmentName:String? = null): WebViewFragment {
            // Only the name key is set here, so the URL, title and post-data keys read in
            // onActivityCreated are absent unless the arguments are filled in afterwards.
            val result = WebViewFragment()
            val args = Bundle()
            args.putString(WebFragmentName, webFragmentName)
            result.arguments = args
            return result
        }
    }

    /**
     * [WebViewModel] instance
     */
    val webViewModel: WebViewModel by viewModels()

    private var activeStateManager: WebActiveStateManager? = null
    private var backStateManager: WebActiveStateManager? = null

    var binding: WebViewFragmentBinding? = null

    /**
     * Only set to true, through setLoaded; nothing in this class resets it.
     */
    private var loaded = false

    val isLoaded: Boolean
        get() = loaded

    protected fun setLoaded() {
        loaded = true
    }

    private val titleViewModel: TitleViewModel by viewModels()

    private val navigationViewModel: NavigationViewModel by viewModels()

    /**
     * [WebView] instance 를 observe 하기 위한 [MutableLiveData]
     *
     */
    val webViewLiveData: MutableLiveData<WebView> =
        MutableLiveData<WebView>()

    open fun handleOnBackPressed(onBackPressedCallback: () -> Unit) {
        val webView = binding?.wmpWebView
        // With no view (before onCreateView or after onDestroyView) the callback runs at once, so
        // the back press still goes ahead.
        if (webView != null) {
            webViewModel.handleOnBackPressed(this@WebViewFragment, webView, onBackPressedCallback)
        } else {
            onBackPressedCallback()
        }
    }

    private var onBackPressedCallback: WebViewModel.WebViewBackPressedCallback? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if onCreateView has not inflated the layout yet.
        val webFragmentBinding = binding!!

        webFragmentBinding.lifecycleOwner = viewLifecycleOwner
        webFragmentBinding.wmpWebViewFragment = this@WebViewFragment
        webFragmentBinding.webViewModel = webViewModel

        webFragmentBinding.titleViewModel = titleViewModel
        webFragmentBinding.navigationModel = navigationViewModel

        // get web ui data
        val bundle = arguments
        val bundleTitleName = bundle?.getString(INTENT_NAME_WEB_TITLE, null)
        if(bundleTitleName != null) {
            titleViewModel.titleName.value = bundleTitleName
        }
        
        //액티비티엣서 획득한 uidata
        val uiDataOwner: ViewModelStoreOwner = parentFragment ?: requireActivity()
        val activityViewModel = ViewModelProvider(uiDataOwner).get(WebActivityViewModel::class.java)
        val uiData = activityViewModel.openUIData ?: activityViewModel.defaultUIData

        //setup work
        titleViewModel.setTitleInfo(requireActivity(), null, uiData.titleInfo)
        navigationViewModel.initNavigation(requireActivity(), binding!!.wmpWebView, uiData.navigationInfo)
        webViewModel.initWebFragment(uiData.swipeRefreshInfo)

        // back pressed callback
        val enable = false
        // Created disabled; backStateManager turns it on only while the fragment is active.
        // Because it is tied to viewLifecycleOwner, the dispatcher drops it when the view is
        // destroyed.
        onBackPressedCallback = webViewModel.WebViewBackPressedCallback(
            this@WebViewFragment, binding!!.wmpWebView, enable,
        )
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback!!)

        webViewModel.setProgressLayout(this@WebViewFragment, binding!!)
        // Only observers that already exist at this point receive the WebView from here.
        if (webViewLiveData.hasActiveObservers()) {
            webViewLiveData.value = binding!!.wmpWebView
        }
        
        // A restored state skips the argument URL and POST data below, so the restored history is
        // not overwritten by a fresh load.
        if (savedInstanceState != null) {
            //in here case, page came back from background or any other reason that have been destroyed instance
            binding!!.wmpWebView.restoreState(savedInstanceState)
        }
        else {
            //set to default setting web view
            binding!!.wmpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            //set post data
            val bundleWebPostData = arguments?.getBundle(INTENT_NAME_WEB_POST_DATA)
            if(bundleWebPostData != null) {
                setPostDataByBundle(bundleWebPostData)
            }
            
            //enable form re-submission
            arguments?.getBoolean(INTENT_NAME_WEB_FORM_RESUBMISSION)?.let {
                webViewModel.enableFormResubmission = it
            }

            //calling load url from webview
            arguments?.getString(INTENT_NAME_WEB_URL, null)?.let {
                webViewModel.webViewLoadUrlLiveData.value = it
            }

            // Defaults to true here, so one-time progress stays on unless the argument turns it
            // off.
            arguments?.getBoolean(INTENT_NAME_WEB_ENABLE_ONE_TIME_PROGRESS, true)?.let { enable ->
                webViewModel.oneTimeLoadingProgress = enable
            }
        }

        webViewModel.addFragmentLifecycleObserver(this)
        webViewModel.setReloadWebViewObserve(
            this@WebViewFragment,
            binding!!.wmpWebView,
        )

        //observe value from viewmodel
        val webActivityViewModel: WebActivityViewModel by requireActivity().viewModels()
        // This delegate is always scoped to the activity, while the lookup above may use the
        // parent fragment, so the two can be different instances in a nested fragment.
        webActivityViewModel.enableHistoryBack.observe(viewLifecycleOwner) { enable ->
            webViewModel.enableHistoryBack = enable
        }
        webActivityViewModel.enableTobButton.observe(viewLifecycleOwner) { enable ->
            webViewModel.enableTobButton.set(enable)
        }

        // The Elvis operator keeps a manager that already exists when the view is recreated;
        // runCatching turns a failing requireActivity into a null manager.
        activeStateManager = activeStateManager ?: kotlin.runCatching {
            requireActivity()
        }.getOrNull()?.let {
            WebFragmentStateManager(it, this, this)
        }

        webActivityViewModel.setupWebNavigation(this)

        // the back pressed callback is enabled only while this fragment is active
        backStateManager = backStateManager ?: object : WebActiveStateManager(requireActivity(), this) {
            override fun onUpdateState(isActive: Boolean) {
                onBackPressedCallback?.isEnabled = isActive
            }
        }
    }

    /**
     * 전달받은 bundle 을 이용해서 [WebView] 의 url 을 post 방식으로 로드하기 위한 데이터 처리
     *
     * @param bundle [WebView] 에서 post 방식으로 로드할 url 과 파라미터들
     */
    private fun setPostDataByBundle(bundle: Bundle?) {
        // Encodes each pair as key=value, joined by &; for example {a="1 2", b=true} gives
        // a=1+2&b=true. A null value is encoded as the text null.
        bundle ?: return
        var postData = StringBuilder()
        var i = 0
        for (key in bundle.keySet()) {
            val postKey: String = key

            // i counts the pairs written so far, so & only goes between pairs; an empty bundle
            // yields an empty byte array, not null.
            if (i != 0) {
                postData.append("&")
            }
            postData.append(URLEncoder.encode(postKey, "UTF-8"))
            postData.append("=")
            postData.append(URLEncoder.encode(bundle[postKey].toString(), "UTF-8"))
            i++
        }
        // After URL encoding the text is plain ASCII, so Kotlin's default UTF-8 conversion maps
        // one character to one byte.
        webViewModel.webViewLoadPostData = postData.toString().toByteArray()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding?.wmpWebView?.let {
            webViewModel.onActivityResult(it, requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // for SwipeRefresh
        kotlin.runCatching {
            // Copies the parent fragment's swipe-refresh handler into this fragment's own
            // WebViewPagerViewModel; without a parent, requireParentFragment throws, runCatching
            // swallows it and the handler is left unchanged.
            ViewModelProvider(this).get(WebViewPagerViewModel::class.java).onSwipeRefreshStart =
                ViewModelProvider(requireParentFragment()).get(WebViewPagerViewModel::class.java).onSwipeRefreshStart
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val onCreateAnim = webViewModel.onCreateAnimation(this, transit, enter, nextAnim)
        // When WebViewModel returns no animation, the default fragment animation is used.
        return onCreateAnim ?: super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and attachToRoot false; the fragment manager attaches the
        // returned root.
        binding = DataBindingUtil
            .inflate(inflater, LayoutIds.web_view_fragment, null, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback?.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        
        // Runs before binding is cleared so WebViewModel still gets the WebView. The
        // fragment-scoped view model outlives the view, so the pending URL and POST bytes are
        // cleared to stop a recreated view from loading them again.
        webViewModel.onDestroyView(this, binding?.wmpWebView)
        webViewModel.webViewLoadUrlLiveData.value = null
        webViewModel.webViewLoadPostData = null
        
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        binding?.wmpWebView?.let {
            webViewModel.onRequestPermissionsResult(it, requestCode, permissions, grantResults)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the WebView's back and forward state, which restoreState reads back in
        // onActivityCreated.
        binding?.wmpWebView?.saveState(outState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Both managers get every visibility change; backStateManager uses it to enable or disable
        // the back callback.
        activeStateManager?.setUserVisibleHint(isVisibleToUser)
        backStateManager?.setUserVisibleHint(isVisibleToUser)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Throws when there is no view; WebViewModel sees the intent before super launches it.
        webViewModel.startActivityForResult(
            binding!!.wmpWebView,
            intent,
            requestCode,
            options,
        )
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * getString returns "" for a missing or null name, as newInstance() with no argument produces.
     */
    override fun toString(): String = super.toString() + "/" + arguments?.getString(WebFragmentName, "")

}
