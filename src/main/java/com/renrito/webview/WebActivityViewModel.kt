/*
 * Acts as the shared view model for a web activity and the web fragments it hosts, and takes
 * optional settings from the application when it implements WebEnvironmentProvider; most hooks
 * hand off to that environment and do nothing without it. Web fragments sit on a back stack in
 * which addFragment gives each entry the same tag and name, "WebFragment_n", where n is the entry
 * count before the add. getCurrentWebViewFragment therefore finds the top fragment at count-1.
 * Back-stack listeners let only the top entry reach RESUMED, and a local broadcast receiver raises
 * webViewReloadFlag. UI JSON is parsed with Gson and pushed into the fragment's title, navigation
 * and web view models.
 */
package com.renrito.webview

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.resources3.WebEnvironment
import app.resources3.WebEnvironmentProvider
import app.title.TitleViewModel
import app.web.fragment.WebHost
import app.web.fragment.WebViewFragment
import app.web.fragment.WebViewModel
import cart.CartViewRegistrar
import com.google.gson.Gson
import com.renrito.android.data.WebUIData
import com.renrito.webview.base.CommonLifecycleInterface
import com.renrito.webview.base.CommonWebView
import navigation.NavigationViewModel
import web.bridge.JavaScriptBridge
import web.contract.JavaInterfaceProvider
import web.contract.UrlLoadingHandler
import web.intent.IntentUrlHandler
import java.io.File
import java.util.Collections
import java.util.WeakHashMap

class WebActivityViewModel(application: Application)
    : AndroidViewModel(application),
    CommonLifecycleInterface,
    CartViewRegistrar
{
    // Null when the application does not implement WebEnvironmentProvider; every
    // environment-backed getter then returns null and every hook does nothing.
    private val environmentProvider: WebEnvironmentProvider? = application as? WebEnvironmentProvider
    private val webEnvironment: WebEnvironment? = environmentProvider?.webEnvironment
    // Registered once, when the view model is built, and only if the environment gives a refresh
    // action list. It is unregistered in onDestroyActivity, unless the activity is only being
    // recreated for a configuration change.
    private val webUpdateReceiver: WebUpdateBroadcastReceiver? = webEnvironment?.webRefreshActionList?.let {
        WebUpdateBroadcastReceiver().apply {
            // The filter gets every action in the list, so an empty list registers a receiver that
            // matches no broadcast.
            LocalBroadcastManager.getInstance(getApplication()).registerReceiver(this,
                IntentFilter().apply {
                    it.forEach(::addAction)
                })
        }
    }

    // Fragment managers that already have a nested back-stack listener.
    private val backStackListenerManagers: MutableSet<FragmentManager> =
        Collections.newSetFromMap(WeakHashMap<FragmentManager, Boolean>())

    var isAppBarLayout = false
    // Replaced only by setWebOpenUI; if parsing fails, the earlier value is kept.
    var openUIData : WebUIData? = null
    // WebUpdateBroadcastReceiver sets this to true; nothing in this class sets it back to false.
    var webViewReloadFlag : MutableLiveData<Boolean> = MutableLiveData(false)
    // This field and enableTobButton are overwritten on every addFragment call, so they follow the
    // options of the most recently added fragment.
    var enableHistoryBack : MutableLiveData<Boolean> = MutableLiveData(true)
    var enableTobButton : MutableLiveData<Boolean> = MutableLiveData(false)
    var loadingProgressType : LoadingProgressType = LoadingProgressType.CenterCircle
    // Replaced by setWebUI(String); if parsing fails, the earlier value is kept.
    var defaultUIData : WebUIData = WebUIData()

    enum class LoadingProgressType {
        CenterCircle,
        BottomBar
    }

    override fun addActivityLifecycleObserver(activity: FragmentActivity): LifecycleObserver {
        return super.addActivityLifecycleObserver(activity)
    }

    override fun addFragmentLifecycleObserver(fragment: Fragment) {
        super.addFragmentLifecycleObserver(fragment)
    }

    // The listener on the activity's own manager finishes the activity once that back stack
    // becomes empty, for example after the last entry is popped.
    override fun onCreateActivity(activity: FragmentActivity) {
        super.onCreateActivity(activity)
        activity.supportFragmentManager.addOnBackStackChangedListener(
            BackStackChangedListener(activity.supportFragmentManager) { activity.finish() })
    }

    override fun onCreateFragment(fragment: Fragment) {
        super.onCreateFragment(fragment)

        // Gives one listener per nested manager, tracked in backStackListenerManagers; its
        // callback is null, so a nested stack that empties does not finish the activity.
        getWebFragmentContainerInterface(fragment)?.let {
            it.webFragmentManager?.run {
                if (backStackListenerManagers.add(this))
                    addOnBackStackChangedListener(BackStackChangedListener(this, null))
            }
        }
    }

    override fun onResumeFragment() {
        super.onResumeFragment()
    }

    override fun onDestroyFragment() {
        super.onDestroyFragment()
    }

    override fun onDestroyActivity(activity: FragmentActivity) {
        super.onDestroyActivity(activity)

        // A configuration change keeps this view model, so the receiver stays registered for the
        // recreated activity.
        if (!activity.isChangingConfigurations) webUpdateReceiver?.run {
            LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(this)
        }
    }

    override fun registerCartView(
        activity: FragmentActivity,
        fragment: Fragment?
    ) {
        // Does nothing when there is no environment or no cartIconInfo; unregisterCartView below
        // works the same way.
        webEnvironment?.cartIconInfo?.registerCartView(activity, fragment)
    }

    override fun unregisterCartView(
        activity: FragmentActivity,
        fragment: Fragment?
    ) {
        webEnvironment?.cartIconInfo?.unregisterCartView(activity, fragment)
    }

    inner class WebUpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The receiver is registered only for the refresh actions, so any non-null action
            // counts as a reload request.
            if (intent == null || intent.action == null)
                return
            else
                webViewReloadFlag.value = true
        }
    }

    // Keeps only the top entry of the back stack resumed; the callback runs once the stack is empty.
    inner class BackStackChangedListener(
        private val fragmentManager: FragmentManager,
        private val backStackCallback: (()->Unit)?
    ) : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            // The callback runs before the loop; with zero entries the loop then adds nothing, and
            // an empty transaction is committed.
            if (fragmentManager.backStackEntryCount == 0) backStackCallback?.invoke()

            fragmentManager.beginTransaction().apply {
                for (i in 0 until fragmentManager.backStackEntryCount) {
                    // Entry names equal fragment tags because addFragment uses the same string for
                    // both. With three entries, WebFragment_2 gets RESUMED and WebFragment_0 and
                    // WebFragment_1 are capped at STARTED.
                    fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(i).name)?.run {
                        setMaxLifecycle(this, if (i == this@BackStackChangedListener.fragmentManager.backStackEntryCount -1) Lifecycle.State.RESUMED else Lifecycle.State.STARTED)
                    }
                }
            }.let {
                try {
                    // Allows state loss because the stack can change after state was saved; if the
                    // commit throws, the lifecycle limits stay as they were.
                    it.commitAllowingStateLoss()
                } catch (e: Exception) {
                }
            }
        }
    }

    // ViewModelProvider creates the WebViewModel in the top fragment's own store if it does not
    // exist yet. Returns null for a null manager, for no fragment at the top tag, or if the lookup
    // throws.
    internal fun getCurrentFragmentViewModel(manager: FragmentManager?): WebViewModel? =
        try {
            getCurrentWebViewFragment(manager)
                ?.let { ViewModelProvider(it)[WebViewModel::class.java] }
        } catch (e: Exception) {
            null
        }

    fun getCurrentFragmentViewModel(unionWebContainerInterface: WebHost): WebViewModel? =
        getCurrentFragmentViewModel(unionWebContainerInterface.webFragmentManager)

    internal fun clearTopWebFragment(webFragmentManager: FragmentManager, containerId: Int) {
        try {
            // Pops the entry with this name and every entry above it; if no entry has the name,
            // nothing is popped. executePendingTransactions applies the pop before the method
            // returns.
            webFragmentManager.popBackStack("WebFragment_${containerId}", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            webFragmentManager.executePendingTransactions()
        } catch (e: Exception) {
        }
    }

    // Checks the fragment, then its parent, then its activity, and returns the first that
    // implements WebHost, or null.
    fun getWebFragmentContainerInterface(fragment: Fragment): WebHost? =
        (fragment as? WebHost) ?: (fragment.parentFragment as? WebHost) ?: (fragment.activity as? WebHost)

    fun getCurrentWebViewFragment(unionWebContainerInterface: WebHost): WebViewFragment? =
        getCurrentWebViewFragment(unionWebContainerInterface.webFragmentManager)

    // Example: after two adds the tags are WebFragment_0 and WebFragment_1, and the count of 2
    // looks up WebFragment_1. With an empty stack it asks for WebFragment_-1, a tag addFragment
    // never gives.
    fun getCurrentWebViewFragment(manager: FragmentManager?): WebViewFragment? =
        if (manager == null) null else manager.findFragmentByTag("WebFragment_${manager.backStackEntryCount-1}") as? WebViewFragment

    fun addFragment(fragmentManager: FragmentManager, addFragment: Fragment, bundle: Bundle?, containerId: Int, url: String?): Boolean =
        try {
            addFragment.apply {
                // Reuses the fragment's existing arguments, if any. Without a bundle, the strings
                // are null, form resubmission and history back default to true, and the Tob button
                // defaults to false.
                arguments = (arguments ?: Bundle()).apply {
                    putString("WebFragmentName", bundle?.getString("WebFragmentName"))
                    putString("IntentNameWebUrl", url)
                    putString("IntentNameWebTitle", bundle?.getString("IntentNameWebTitle"))
                    putString("IntentNameWebUiInfo", bundle?.getString("IntentNameWebUiInfo"))
                    putBundle("IntentNameWebPostData", bundle?.getBundle("IntentNameWebPostData"))
                    putBoolean("IntentNameWebFormResubmission", bundle?.getBoolean("IntentNameWebFormResubmission", true) ?: true)
                    // Setting LiveData.value off the main thread throws; the catch below then
                    // makes the call return false.
                    enableHistoryBack.value = bundle?.getBoolean("IntentNameEnableHistoryBack", true) ?: true
                    putBoolean("IntentNameEnableHistoryBack", enableHistoryBack.value ?: true)
                    enableTobButton.value = bundle?.getBoolean("IntentNameEnableTobButton", false) ?: false
                    putBoolean("IntentNameEnableTobButton", enableTobButton.value ?: false)
                }
            }.also {
                // Runs earlier pending transactions first so that backStackEntryCount is current.
                // Both reads on the next line then give the same n; with one entry already
                // present, the tag and the back-stack name are both WebFragment_1.
                fragmentManager.executePendingTransactions()
                fragmentManager.beginTransaction().add(containerId, it, "WebFragment_${fragmentManager.backStackEntryCount}").addToBackStack("WebFragment_${fragmentManager.backStackEntryCount}").commitAllowingStateLoss()
            }
            // True means only that the commit was scheduled; commitAllowingStateLoss is
            // asynchronous, so the fragment may not be added yet.
            true
        } catch (e: Exception) {
            false
        }

    // The top web fragment decides what back does and is given the fallback callback; with no such
    // fragment, the callback runs at once.
    fun clickBackButton(unionWebContainerInterface: WebHost, onBackPressedCallback: () -> Unit) {
        val currentWebViewFragment = getCurrentWebViewFragment(unionWebContainerInterface)

        if (currentWebViewFragment != null) {
            currentWebViewFragment.handleOnBackPressed(onBackPressedCallback)
        } else {
            onBackPressedCallback.invoke()
        }
    }

    // This getter and the ones below return null when there is no environment, and the
    // invoke-based hooks then do nothing.
    fun getUserAgent(): ((WebView) -> String?)? = webEnvironment?.webAgentName

    fun getCustomProgressLayoutId() =
        webEnvironment?.progressLayoutId

    fun getSaveFilePath(activity: Activity): File? =
        webEnvironment?.saveFilePath?.invoke(activity)

    fun onReceivedError(activity: FragmentActivity, view: WebView?) {
        webEnvironment?.errorDialog?.invoke(activity, view)
    }

    fun createCustomInterface(): ((WebView, Fragment) -> Set<JavaInterfaceProvider>)? =
        webEnvironment?.interfaceList

    fun createCustomUrlLoading(): ((WebView, Fragment) -> Set<UrlLoadingHandler>)? =
        webEnvironment?.urlLoadListInterface

    fun setupWebNavigation(fragment: Fragment) {
        webEnvironment?.webNavigationSetup?.invoke(fragment)
    }

    fun setWebUI(webUiJson: String) {
        try {
            // Malformed JSON throws and is ignored, so defaultUIData keeps its earlier value.
            defaultUIData = Gson().fromJson(webUiJson, WebUIData::class.java)
        } catch (e: Exception) {
        }
    }

    fun setWebUI(webUiJson: String, fragment: Fragment) {
        try {
            // If parsing fails, nothing is applied to the fragment.
            setWebUI(Gson().fromJson(webUiJson, WebUIData::class.java), fragment)
        } catch (e: Exception) {
        }
    }

    fun setWebOpenUI(openUiJson: String) {
        try {
            openUIData = Gson().fromJson(openUiJson, WebUIData::class.java)
        } catch (e: Exception) {
        }
    }

    fun setWebUI(webUIData: WebUIData, fragment: Fragment) {
        try {

            // Each view model comes from the fragment's own ViewModelStore and is created there on
            // first access; each .value call resolves its lazy at once.
            val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { fragment as ViewModelStoreOwner }
            // requireActivity throws if the fragment is detached. Any exception ends the whole
            // method, so later sections are then skipped.
            webUIData.titleInfo?.run {
                fragment.createViewModelLazy(
                    TitleViewModel::class,
                    storeProducer = { ownerLazy.value.viewModelStore },
                    extrasProducer = { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
                    factoryProducer = { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: fragment.defaultViewModelProviderFactory }).value.setTitleInfo(fragment.requireActivity(), fragment, this)
            }

            webUIData.navigationInfo?.run {
                val navigationViewModel = fragment.createViewModelLazy(
                    NavigationViewModel::class,
                    storeProducer = { ownerLazy.value.viewModelStore },
                    extrasProducer = { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
                    factoryProducer = { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: fragment.defaultViewModelProviderFactory })
                // Only non-null flags overwrite the LiveData values; a null flag leaves the
                // current state as it is.
                active?.also { navigationViewModel.value.activeNavigation.value = it }
                searchActive?.also { navigationViewModel.value.activeSearchButton.value = it }
                shareActive?.also { navigationViewModel.value.activeShareButton.value = it }
            }

            webUIData.swipeRefreshInfo?.run {
               // Swipe refresh changes only when active is non-null.
               active?.also {
                   fragment.createViewModelLazy(
                       WebViewModel::class,
                       storeProducer = { ownerLazy.value.viewModelStore },
                       extrasProducer = { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
                       factoryProducer = { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                           ?: fragment.defaultViewModelProviderFactory }).value.swipeEnabledObservable.set(it)
               }
            }
        } catch (e: Exception) {
        }
    }

    fun onReceivedHttpError(fragment: Fragment, view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        webEnvironment?.onReceivedHttpError?.invoke(fragment, view, request, response)
    }

    fun onCloseWindow(fragment: Fragment, view: WebView?) {
        // Clears history only when a WebView is given, but still triggers back handling whenever
        // the fragment is attached.
        view?.clearHistory()
        fragment.activity?.onBackPressed()
    }

    fun onCreateWindow(fragment: Fragment, view: WebView?, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {

        // Returns true only when the host has both a container id and a fragment manager; false
        // tells the caller that no window was created. The new fragment reuses the opener's
        // arguments with a null URL.
        val containerId = getWebFragmentContainerInterface(fragment)?.webContainerId
        containerId?.let { id ->
            val newFragment = WebViewFragment.newInstance()

            getWebFragmentContainerInterface(fragment)?.webFragmentManager?.run {
                addFragment(this, newFragment, fragment.arguments, id, null)
                // Hands the new fragment's WebView back to the window request.
                newFragment.webViewLiveData.observe(fragment) { webView ->
                    (message?.obj as? WebView.WebViewTransport)?.webView = webView
                    // Returns the transport, now holding the new WebView, to the WebView that
                    // asked for the window.
                    message?.sendToTarget()
                }
                return true
            }
        }

        return false
    }

    // Each call builds a new set holding one bridge bound to the given web view.
    fun createDefaultJavaScriptInterface(commonWebView: CommonWebView) : Set<JavaInterfaceProvider> =
        mutableSetOf<JavaInterfaceProvider>().apply {
            add(JavaScriptBridge(commonWebView))
        }

    fun createDefaultUrlLoading() : Set<UrlLoadingHandler> =
        mutableSetOf<UrlLoadingHandler>().apply {
            // Passes the environment's excluded scheme value, or null when there is no environment
            // or no excludeAppCustomScheme.
            add(IntentUrlHandler(webEnvironment?.excludeAppCustomScheme?.invoke()))
        }
}
