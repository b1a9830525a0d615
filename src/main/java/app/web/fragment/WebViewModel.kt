/*
 * Holds the per-fragment state and helpers that a web view fragment hands its work to: back
 * navigation, JavaScript and URL-loading interface setup, passing on activity and permission
 * results, progress indicators, deferred reloads and enter/exit animations. Most helpers look up
 * the activity-scoped WebActivityViewModel through ViewModelLazy to get default and custom
 * interfaces and settings. createJavascriptInterface and createUrlLoading fill the web view's
 * interface sets and sort members into its listener sets. onActivityResult,
 * onRequestPermissionsResult, startActivityForResult, shouldOverrideUrlLoading and onDestroyView
 * later walk those sets, so they act on what setup put there. Reload requests run at once while
 * the fragment is resumed; otherwise they wait in reloadPending until onResumeFragment.
 */
package app.web.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.dialog2.WmpAlertDialogFragment
import app.resources3.LayoutIds
import app.resources3.AnimRes
import app.theme.ThemeColors
import app.web.binding.WebViewFragmentBinding
import app.webview2.WebViewPagerViewModel
import com.renrito.android.data.CommonData
import com.renrito.android.widget.WmpProgressBar
import com.renrito.webview.WebActivityViewModel
import com.renrito.webview.base.CommonLifecycleInterface
import com.renrito.webview.base.CommonWebView
import web.bridge.JavaScriptBridge
import web.contract.ActivityEventListener
import web.contract.FragmentLifecycleListener
import web.contract.PermissionResultListener
import web.contract.WebViewCallbacks

class WebViewModel : ViewModel(), CommonLifecycleInterface {
    /**
     * webLoadingStatus starts at None.
     */
    enum class LoadingStatus {
        None,
        Started,
        Finished
    }

    /**
     * Chosen in onCreateAnimation; None yields a null animation, so the fragment falls back to its
     * default transition.
     */
    enum class AnimationType {
        None,
        LeftToRight,
        BottomToTop
    }

    var webViewLoadPostData: ByteArray? = null
    /**
     * Set by the reload-flag observer when a reload arrives while the fragment is not resumed. It
     * is cleared after the reload runs or after onResumeFragment hands it on.
     */
    private var reloadPending = false
    /**
     * Any non-null value, even false, cancels the next reload request once and is then reset to
     * null.
     */
    var oneTimePreventReloadFlag: Boolean? = null
    /**
     * While false, back presses never step through web history and go straight to closing the
     * page.
     */
    var enableHistoryBack = false
    val webViewLoadUrlLiveData = MutableLiveData<String>()
    var enableFormResubmission = true
    /**
     * Starts with reloadPending's value at construction, which is false. onResumeFragment later
     * posts true to it when a deferred reload is released.
     */
    val webViewReloadLiveData = MutableLiveData(reloadPending)
    val swipeEnabledObservable = ObservableBoolean(true)
    val swipeRefreshingObservable = ObservableBoolean(false)
    var swipeRefreshLayoutColor = intArrayOf(ThemeColors.app_theme_color)
    /**
     * In CenterCircle progress mode, VisibilityCallback watches this value once setProgressLayout
     * has inflated the stub.
     */
    val progressObservableBoolean = ObservableBoolean(false)
    var oneTimeLoadingProgress = true
    val enableTobButton = ObservableBoolean(false)
    val tobButtonPosition = ObservableInt(0)
    /**
     * Forwarded to the WmpProgressBar in BottomBar progress mode.
     */
    var webLoadingProgress = MutableLiveData(0)
    var webLoadingStatus = MutableLiveData(LoadingStatus.None)

    /**
     * It is an inner class so it can call the outer handleOnBackPressed with this view model's
     * flags and state.
     */
    inner class WebViewBackPressedCallback(
        private val webViewFragment: WebViewFragment,
        private val commonWebView: CommonWebView,
        enabled: Boolean
    ) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // The callback is null unless the fragment implements WebHost. A null callback changes
            // how the non-main case pops the back stack.
            val callback = (webViewFragment as? WebHost)?.onBackPressedCallback()
            this@WebViewModel.handleOnBackPressed(
                webViewFragment = webViewFragment,
                commonWebView = commonWebView,
                backPressedCallback = callback
            )
        }
    }

    override fun addActivityLifecycleObserver(activity: FragmentActivity): LifecycleObserver {
        return super.addActivityLifecycleObserver(activity)
    }

    override fun addFragmentLifecycleObserver(fragment: Fragment) {
        super.addFragmentLifecycleObserver(fragment)
    }

    /**
     * Each listener is optional and is handed to the builder unchanged, so a null leaves that
     * event without a handler.
     */
    fun createDialogFragment(
        message: String?,
        confirmClickListener: DialogInterface.OnClickListener? = null,
        cancelClickListener: DialogInterface.OnClickListener? = null,
        cancelListener: DialogInterface.OnCancelListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ): WmpAlertDialogFragment {
        val alertBuilder = WmpAlertDialogFragment.AlertBuilder().apply {
            setMessage(message)
            setOnConfirmClickListener(onClickListener = confirmClickListener)
            setOnCancelClickListener(onClickListener = cancelClickListener)
            setOnCancelListener(cancelListener)
            setOnDismissListener(dismissListener)
        }
        return alertBuilder.create()
    }

    /**
     * Clears the interface set, then fills it with the defaults followed by any custom interfaces
     * built for this web view and fragment. Each member is then sorted into the listener sets by
     * the contracts it implements, and it is exposed to page scripts.
     */
    fun createJavascriptInterface(fragment: WebViewFragment, commonWebView: CommonWebView) {
        getActivity(fragment = fragment)?.let { activity ->
            val viewModel = ViewModelLazy(WebActivityViewModel::class,
                { activity.viewModelStore },
                { activity.defaultViewModelProviderFactory },
                { activity.defaultViewModelCreationExtras }
            ).value
            val javascriptInterfaceSet = commonWebView.javascriptInterfaceSet
            javascriptInterfaceSet.clear()
            javascriptInterfaceSet.addAll(viewModel.createDefaultJavaScriptInterface(commonWebView))
            viewModel.createCustomInterface()?.invoke(commonWebView, fragment)?.let {
                javascriptInterfaceSet.addAll(it)
            }
            // Each interface is also registered for the callbacks it implements
            for (javaInterface in javascriptInterfaceSet) {
                (javaInterface as? WebViewCallbacks)?.let {
                    commonWebView.webClientListenerSet.add(it)
                }
                (javaInterface as? ActivityEventListener)?.let {
                    commonWebView.webActivityResultListenerSet.add(it)
                }
                (javaInterface as? PermissionResultListener)?.let {
                    commonWebView.webActivityResultSet.add(it)
                }
                // Page JavaScript reaches the object under its own javaInterfaceName, so two
                // members with the same name compete for one binding.
                commonWebView.addJavascriptInterface(javaInterface, javaInterface.javaInterfaceName)
            }
        }
    }

    /**
     * Rebuilds the URL-loading set from the defaults plus any custom entries.
     * shouldOverrideUrlLoading later asks the entries in the set's iteration order.
     */
    fun createUrlLoading(fragment: WebViewFragment, commonWebView: CommonWebView) {
        getActivity(fragment = fragment)?.let { activity ->
            val viewModel = ViewModelLazy(WebActivityViewModel::class,
                { activity.viewModelStore },
                { activity.defaultViewModelProviderFactory },
                { activity.defaultViewModelCreationExtras }
            ).value
            val baseUrlLoadingInterfaceSet = commonWebView.baseUrlLoadingInterfaceSet
            baseUrlLoadingInterfaceSet.clear()
            baseUrlLoadingInterfaceSet.addAll(viewModel.createDefaultUrlLoading())
            viewModel.createCustomUrlLoading()?.invoke(commonWebView, fragment)?.let {
                baseUrlLoadingInterfaceSet.addAll(it)
            }
            for (urlLoading in baseUrlLoadingInterfaceSet) {
                (urlLoading as? WebViewCallbacks)?.let {
                    commonWebView.webClientListenerSet.add(it)
                }
                (urlLoading as? ActivityEventListener)?.let {
                    commonWebView.webActivityResultListenerSet.add(it)
                }
            }
        }
    }

    /**
     * requireActivity throws when the fragment is not attached. Returning null makes every caller
     * quietly skip its work in that case.
     */
    fun getActivity(fragment: Fragment): FragmentActivity? {
        return try {
            fragment.requireActivity()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs the page's back script first when one exists. Otherwise, or when the script does not
     * answer true, it goes back in web history or closes the page.
     */
    fun handleOnBackPressed(
        webViewFragment: WebViewFragment,
        commonWebView: CommonWebView,
        backPressedCallback: (() -> Unit)? = null
    ) {
        // The local function writes this shared flag, and it decides whether closing is needed.
        var result = false
        // Goes back in the history if allowed, otherwise closes the web window
        fun backPressed() {
            result = if (enableHistoryBack && commonWebView.canGoBack()) {
                commonWebView.goBack()
                true
            } else false
            if (!result) {
                try {
                    // A fragment without arguments, or without this key, counts as not main.
                    val isMain = webViewFragment.arguments?.getBoolean("INTENT_NAME_WEB_MAIN") == true
                    if (isMain) {
                        getActivity(fragment = webViewFragment)?.let { activity ->
                            val webViewActivityViewModel =
                                ViewModelLazy(WebActivityViewModel::class,
                                    { activity.viewModelStore },
                                    { activity.defaultViewModelProviderFactory },
                                    { activity.defaultViewModelCreationExtras }
                                ).value
                            // A main fragment does not pop itself; it asks the activity's
                            // container for a back handler and runs it if there is one.
                            val webFragmentContainer = webViewActivityViewModel.getWebFragmentContainerInterface(fragment = webViewFragment)
                            val backPressedCallback = webFragmentContainer?.onBackPressedCallback()
                            backPressedCallback?.invoke()
                        }
                    } else {
                        webViewFragment.parentFragmentManager.run {
                            // For example, with 2 entries the top one is popped. With 1 entry and
                            // a supplied callback, the callback runs and invoke returns Unit, so
                            // nothing is popped. With no callback, invoke yields null and the
                            // entry is popped.
                            if (1 < backStackEntryCount) popBackStack()
                            else {
                                if (backPressedCallback?.invoke() == null) {
                                    popBackStack()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        // The page's back script runs first; the page handles the back press if it returns true
        commonWebView.wmpJavascriptInterface?.backScript?.let { script ->
            val callback = ValueCallback<String> {
                // The script's result string is compared with JAVA_SCRIPT_TRUE, and any other
                // value falls through to native handling.
                if (JavaScriptBridge.JAVA_SCRIPT_TRUE != it) backPressed()
            }
            // evaluateJavascript is asynchronous, so this method returns before the back press is
            // decided, and backPressed runs later inside the callback.
            commonWebView.evaluateJavascript(script, callback)
        } ?: run {
            // When there is no back script, native handling runs at once.
            backPressed()
        }
    }

    /**
     * If data or its active value is null, swipe stays at its default of enabled.
     */
    fun initWebFragment(data: CommonData?) {
        data?.active?.let {
            swipeEnabledObservable.set(it)
        }
    }

    /**
     * Passes the result to every ActivityEventListener gathered during setup, then to the chrome
     * client's file chooser if there is one.
     */
    fun onActivityResult(
        commonWebView: CommonWebView,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        for (listener in commonWebView.webActivityResultListenerSet) {
            listener.onActivityResult(requestCode, resultCode, intent)
        }
        commonWebView.commonWebChromeClient?.chromeFileChooser?.onActivityResult(
            requestCode,
            resultCode,
            intent
        )
    }

    override fun onCreateActivity(activity: FragmentActivity) {
        super.onCreateActivity(activity)
    }

    /**
     * By default the page slides bottom-to-top. A true IntentNameWebInActiveAnim argument turns
     * the animation off, and a detached fragment also gets null. transit and nextAnim do not
     * affect the result.
     */
    fun onCreateAnimation(fragment: Fragment, transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return getActivity(fragment = fragment)?.let { activity ->
            val animationType = fragment.arguments?.let {
                // For example, arguments holding IntentNameWebInActiveAnim=true give None and so
                // null. Missing arguments or a false flag give BottomToTop, which loads push_up_in
                // when entering and push_up_out when leaving.
                if (it.getBoolean("IntentNameWebInActiveAnim", false)) AnimationType.None else AnimationType.BottomToTop
            } ?: run {
                AnimationType.BottomToTop
            }
            when (animationType) {
                AnimationType.LeftToRight -> {
                    if (enter)
                        AnimationUtils.loadAnimation(activity, AnimRes.slide_in_right)
                    else
                        AnimationUtils.loadAnimation(activity, AnimRes.slide_out_right)
                }
                AnimationType.BottomToTop -> {
                    if (enter)
                        AnimationUtils.loadAnimation(activity, AnimRes.push_up_in)
                    else
                        AnimationUtils.loadAnimation(activity, AnimRes.push_up_out)
                }
                else -> null
            }
        }
    }

    override fun onCreateFragment(fragment: Fragment) {
        super.onCreateFragment(fragment)
    }

    override fun onDestroyActivity(activity: FragmentActivity) {
        super.onDestroyActivity(activity)
    }

    override fun onDestroyFragment() {
        super.onDestroyFragment()
    }

    /**
     * Destroys the web view first and then tells each FragmentLifecycleListener interface about
     * it. A null view does nothing.
     */
    fun onDestroyView(webViewFragment: WebViewFragment, view: CommonWebView?) {
        view?.let {
            it.destroy()
            for (javaInterface in it.javascriptInterfaceSet) {
                (javaInterface as? FragmentLifecycleListener)?.onDestroy(webViewFragment)
            }
        }
    }

    /**
     * Only members that implement PermissionResultListener are placed in webActivityResultSet by
     * createJavascriptInterface, so these are the ones that receive permission results.
     */
    fun onRequestPermissionsResult(
        commonWebView: CommonWebView, requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        for (permissionResultListener in commonWebView.webActivityResultSet) {
            permissionResultListener.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    /**
     * Releases a reload that was deferred while the fragment was not resumed. For example, pending
     * true posts true to webViewReloadLiveData and then clears the flag, so it fires only once.
     */
    override fun onResumeFragment() {
        super.onResumeFragment()
        if (reloadPending) {
            webViewReloadLiveData.value = reloadPending
            reloadPending = false
        }
    }

    /**
     * Inflates the progress indicator chosen by the activity view model. CenterCircle uses an
     * optional custom layout driven by progressObservableBoolean, and BottomBar uses a horizontal
     * bar fed by webLoadingProgress. Any other type shows nothing.
     */
    fun setProgressLayout(fragment: Fragment, binding: WebViewFragmentBinding) {
        getActivity(fragment = fragment)?.let { activity ->
            val viewModel = ViewModelLazy(WebActivityViewModel::class,
                { activity.viewModelStore },
                { activity.defaultViewModelProviderFactory },
                { activity.defaultViewModelCreationExtras }
            ).value
            when (viewModel.loadingProgressType) {
                WebActivityViewModel.LoadingProgressType.CenterCircle -> {
                    (viewModel.getCustomProgressLayoutId())?.let {
                        // The layout resource must be set before inflate for the custom layout to
                        // take effect.
                        binding.wmpProgress.viewStub?.layoutResource = it
                    }
                    binding.wmpProgress.viewStub?.inflate()?.let { binding ->
                        val callback = VisibilityCallback(binding)
                        progressObservableBoolean.apply {
                            addOnPropertyChangedCallback(callback)
                            // Fires the callback right away so the new view shows the current
                            // visibility without waiting for the next change.
                            notifyChange()
                        }
                        // The view model outlives the fragment view, so without this removal the
                        // callback would keep the destroyed view's binding alive.
                        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                progressObservableBoolean.removeOnPropertyChangedCallback(callback)
                            }
                        })
                    }
                }
                WebActivityViewModel.LoadingProgressType.BottomBar -> {
                    binding.wmpProgressBottom.viewStub?.let {
                        it.layoutResource = LayoutIds.progress_layout_horizontal
                        // If the inflated view is not a WmpProgressBar, no progress is observed.
                        it.inflate()?.let { view ->
                            (view as? WmpProgressBar)
                        }?.let { progressView ->
                            webLoadingProgress.observe(fragment.viewLifecycleOwner) {
                                progressView.onProgressChanged(it)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    fun setRefreshing(isRefreshing: Boolean) {
        swipeRefreshingObservable.set(isRefreshing)
        // ObservableBoolean.set notifies only when the value changes, so this forces observers to
        // react even when the same state is set again.
        swipeRefreshingObservable.notifyChange()
    }

    /**
     * Watches the activity-level reload flag for this fragment's view lifetime. The flag is
     * ignored while the web view prevents reloading, and a pending reload runs now only if the
     * fragment is resumed.
     */
    fun setReloadWebViewObserve(fragment: Fragment, wmpWebView: CommonWebView) {
        getActivity(fragment = fragment)?.let { activity ->
            val viewModel = ViewModelLazy(WebActivityViewModel::class,
                { activity.viewModelStore },
                { activity.defaultViewModelProviderFactory },
                { activity.defaultViewModelCreationExtras }
            ).value
            viewModel.webViewReloadFlag.observe(fragment.viewLifecycleOwner) { isReload ->
                if (wmpWebView.preventReloading) return@observe

                // For example, a true flag while oneTimePreventReloadFlag is false leaves pending
                // at false and resets the guard to null, so the next true flag goes through.
                reloadPending = isReload
                oneTimePreventReloadFlag?.let {
                    reloadPending = false
                    oneTimePreventReloadFlag = null
                }
                // Reload now if resumed, otherwise the reload waits for onResumeFragment
                when (fragment.lifecycle.currentState) {
                    // In any other state the pending flag stays set for onResumeFragment to
                    // release.
                    Lifecycle.State.RESUMED -> {
                        if (reloadPending) {
                            wmpWebView.reload()
                            reloadPending = false
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Asks each URL-loading entry in turn and stops at the first that overrides. The result is
     * false when the fragment is detached, the url is null or the view is not a CommonWebView.
     */
    fun shouldOverrideUrlLoading(fragment: Fragment, view: WebView?, url: Uri?): Boolean {
        getActivity(fragment = fragment)?.let { activity ->
            url?.let { uri ->
                var result = false
                (view as? CommonWebView)?.baseUrlLoadingInterfaceSet?.let {
                    for (urlLoading in it) {
                        result = urlLoading.shouldOverrideUrlLoading(
                            activity,
                            fragment,
                            view,
                            uri
                        )
                        if (result) break
                    }
                }
                // Returns straight from the outer function with the loop's result.
                return@shouldOverrideUrlLoading result
            }
        }
        return false
    }

    /**
     * Sends the intent and request code to every ActivityEventListener, and a null intent sends
     * nothing. options is not passed on.
     */
    fun startActivityForResult(
        commonWebView: CommonWebView,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ) {
        intent?.let {
            for (listener in commonWebView.webActivityResultListenerSet) {
                listener.startActivityForResult(it, requestCode)
            }
        }
    }

    /**
     * Looks up the view model scoped to the fragment itself and runs its swipe hook if it has one.
     * Any failure there is ignored, so the reload still runs.
     */
    fun startSwipeRefresh(wmpWebView: WebView, webViewFragment: WebViewFragment) {
        try {
            ViewModelProvider(webViewFragment)[WebViewPagerViewModel::class.java].onSwipeRefreshStart?.invoke()
        } catch (e: Exception) {
        }
        wmpWebView.reload()
    }

    /**
     * Parses the string and hands it to the Uri overload. Uri.parse throws on a null url, and any
     * exception yields false.
     */
    fun shouldOverrideUrlLoading(fragment: Fragment, view: WebView?, url: String?): Boolean {
        try {
            val uri = Uri.parse(url)
            uri?.let {
                if (shouldOverrideUrlLoading(fragment = fragment, view = view, url = it)) {
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }
}
