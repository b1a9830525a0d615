/*
 * Shows a web page inside a tab by wrapping the inherited web view layout in a GNB-animating
 * container, with a scroll-to-top button and an extra overlay layout. The container is built once
 * in onCreateView and reused after that. GNB animation runs only when the arguments enable it. The
 * arguments also hold shared state: they supply the URL, flags and tag, and onGnbState writes the
 * GNB gone flag back into them. GNB sizes come from the activity when it implements
 * GnbLayoutProvider; otherwise they fall back to zero or null.
 */
package app.webfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.renrito.R
import gnb.GnbLayoutProvider
import com.renrito.fluidlist.layout.FluidRecyclerLayout
import com.renrito.fluidlist.layout.GnbAnimator
import com.renrito.list.GnbAnimationRelativeLayout
import com.renrito.manager.ContentRefreshListener
import com.renrito.manager.GnbAnimatable
import com.renrito.manager.ContentListFragment
import com.renrito.webview.WebActivityViewModel
import com.renrito.widget.TopButton
import app.web.fragment.WebHost
import app.web.fragment.WebViewFragment
import web.contract.FragmentLifecycleListener

class WebContentFragment : WebViewFragment(), GnbAnimatable, ContentRefreshListener, WebHost {
    private var mGnbAnimationManager: GnbAnimator? = null
    private var animLayoutEnabled = false
    private var contentLayout: GnbAnimationRelativeLayout? = null
    /**
     * When the fragment is constructed it is not attached yet, so this gives 0 unless onCreateView
     * replaces it with the value from the MainTabHeightProvider.
     */
    private var mainTabHeight: Int = getMainTabHeight(activity)
    /**
     * Stays at -1 unless the MainTabHeightProvider supplies a second value; it becomes the top
     * button's bottom margin.
     */
    private var gnbBottomMargin = -1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pull-to-refresh uses the same logic as the ContentRefreshListener callback.
        binding?.wmpSwipeRefresh?.setOnRefreshListener { onRefresh() }
    }

    override fun onRefresh() {
        binding?.wmpWebView?.let {
            val url = arguments?.getString("IntentNameWebUrl")
            // If the user has navigated away from the argument URL, refresh goes back to that URL
            // instead of reloading the current page. If the URL is missing and differs from the
            // current one, nothing happens.
            if (it.url == url) {
                it.reload()
            } else if (url != null) {
                it.loadUrl(url)
            }
        }
    }

    /**
     * Returns null when the fragment is detached or the activity does not implement the interface;
     * callers then fall back to 0 or null.
     */
    private fun getGnbHost(): GnbLayoutProvider? {
        return activity as? GnbLayoutProvider
    }

    // Scrolls the web view back to the top and resets the GNB animation state.
    private fun resetScrollAndGnb() {
        binding?.wmpWebView?.pageUp(true)
        mGnbAnimationManager?.clear(this)
    }

    override fun getGnbTitleHeight(obj: Any?): Int {
        return getGnbHost()?.getGnbTitleHeight(obj) ?: 0
    }

    override fun getGnbScrollHeight(obj: Any?): Int {
        return getGnbHost()?.getGnbScrollHeight(obj) ?: 0
    }

    /**
     * This is the container where child web fragments are placed. It is null before the binding
     * exists.
     */
    override val webContainerId: Int?
        get() = binding?.wmpWebChildContainer?.id

    /**
     * Uses the child manager, so the back handling below pops child web fragments before it leaves
     * this fragment.
     */
    override val webFragmentManager: FragmentManager
        get() = childFragmentManager

    override fun handleOnBackPressed(onBackPressedCallback: () -> Unit) {
        try {
            // The activity-scoped view model decides first. Its callback pops one child fragment
            // if any are stacked, and otherwise uses the inherited back behaviour. Any exception
            // skips the view model and goes straight to the inherited behaviour.
            requireActivity().viewModels<WebActivityViewModel>()
                .value.clickBackButton(this,
                onBackPressedCallback = {
                    if (webFragmentManager.backStackEntryCount > 0) {
                        webFragmentManager.popBackStack()
                    } else {
                        super.handleOnBackPressed(onBackPressedCallback)
                    }
                })
        } catch (e: Exception) {
            super.handleOnBackPressed(onBackPressedCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment on the view model shared with the activity, so the view model
        // can see this fragment's lifecycle.
        requireActivity().viewModels<WebActivityViewModel>()
            .value.addFragmentLifecycleObserver(this)
        arguments?.let {
            animLayoutEnabled = it.getBoolean("CONTENT_FRAGMENT_ANIM_LAYOUT", false)
            // These overwrite any caller values and are written before the arguments are read.
            it.putBoolean("IntentNameWebInActiveAnim", true)
            it.putBoolean("IntentNameWebOneTimeProgress", false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (context as? ContentListFragment.MainTabHeightProvider)?.mainTabHeight?.let {
            try {
                // The provider is read as [tab height, bottom margin]. If it is too short, the
                // exception is ignored and the defaults stay; with one element only the height
                // changes.
                mainTabHeight = it[0]
                gnbBottomMargin = it[1]
            } catch (ignored: Exception) {
            }
        }
        // Built only on the first call. Later calls return the same container, so the state set up
        // here is created once.
        contentLayout ?: run {
            var topButton: TopButton? = null
            val layout = super.onCreateView(inflater, container, savedInstanceState).apply {
                if (animLayoutEnabled) {
                    var topDetailView: View? = null
                    // The animator exists only when the arguments enable it, and it starts from
                    // the GNB gone state that onGnbState stored in the arguments.
                    mGnbAnimationManager = GnbAnimator(requireActivity(), topDetailView, this@WebContentFragment)
                    arguments?.let {
                        mGnbAnimationManager?.setGnbGone(it.getBoolean("CONTENT_FRAGMENT_GNB_STATE"))
                    }
                }
                // Pushes the web content below the GNB title; the padding is 0 when the activity
                // supplies no height.
                setPadding(0, getGnbTitleHeight(activity), 0, 0)
            }

            contentLayout = GnbAnimationRelativeLayout(this@WebContentFragment, mGnbAnimationManager, mainTabHeight).apply {
                // -1 is MATCH_PARENT for both width and height.
                addView(layout, -1, -1)
                try {
                    topButton = TopButton(requireContext())
                    topButton?.apply {
                        visibility = View.GONE
                        setOnClickListener {
                            resetScrollAndGnb()
                        }
                        setLayoutParams(RelativeLayout.LayoutParams(0, 0).apply {
                            // Anchors the button to the bottom-right corner, raised by the
                            // provider's bottom margin.
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            bottomMargin = gnbBottomMargin
                        })
                    }

                    var scrollListener = TopButtonScrollListener(topButton!!)
                    // Sends the web view's vertical scroll position to the button, which reacts to
                    // it.
                    binding?.wmpWebView?.onScrollChangedListener = scrollListener
                } catch (ignored: Exception) {
                    topButton = null
                }
                addView(topButton)
                activity?.let {
                    // Added last, so this full-size layout is drawn above the web view and the
                    // button.
                    addView(LayoutInflater.from(it)
                        .inflate(R.layout.web_content_fragment, null),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
        return contentLayout!!
    }

    override fun startGnbAnimation(view: View, currentDiffY: Int, gnbPosition: FluidRecyclerLayout.GnbPosition) {
        // These animation and clear calls do nothing when animation was not enabled in the
        // arguments.
        mGnbAnimationManager?.startGnbAnimation(view, currentDiffY, gnbPosition)
    }

    override fun startGnbAnimation(view: View, currentDiffY: Int, oldDiffY: Int, threshold: Int, gnbPosition: FluidRecyclerLayout.GnbPosition) {
        mGnbAnimationManager?.startGnbAnimation(view, currentDiffY, oldDiffY, threshold, gnbPosition)
    }

    override fun startGnbAnimation(view: View, currentDiffY: Int, threshold: Int, gnbPosition: FluidRecyclerLayout.GnbPosition) {
        mGnbAnimationManager?.startGnbAnimation(view, currentDiffY, threshold, gnbPosition)
    }

    override fun clear(v: Any?) {
        mGnbAnimationManager?.clear(v)
    }

    override fun getMainTabHeight(v: Any?): Int {
        return getGnbHost()?.getMainTabHeight(v) ?: 0
    }

    override fun getGnbScrollSelector(v: Any?): View? {
        return getGnbHost()?.getGnbScrollSelector(v)
    }

    override fun onGnbState(flag: Int, obj: Any?) {
        // Any non-zero flag means gone; for example, flag 2 stores true. It is saved in the
        // arguments so that an animator created later in onCreateView starts with the same state.
        val isGnbGone = flag != 0
        arguments?.putBoolean("CONTENT_FRAGMENT_GNB_STATE", isGnbGone)
        mGnbAnimationManager?.setGnbGone(isGnbGone)
    }

    override fun isGnbGone(): Boolean {
        // Reports false whenever no animator exists.
        return mGnbAnimationManager?.isGnbGone ?: false
    }

    override fun onResume() {
        super.onResume()
        try {
            // Limits this fragment to RESUMED through the parent manager and commits at once. Any
            // exception is ignored so that onResume still finishes.
            parentFragmentManager.beginTransaction().setMaxLifecycle(this, Lifecycle.State.RESUMED).commitNow()
        } catch (ignored: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Lowers the fragment's lifecycle limit to STARTED while it is paused. Failures are
            // ignored in the same way as in onResume.
            parentFragmentManager.beginTransaction().setMaxLifecycle(this, Lifecycle.State.STARTED).commitNow()
        } catch (ignored: Exception) {
        }
    }

    override fun toString(): String {
        var fragmentTag: String? = null
        arguments?.let {
            // For example, tag "home" at position 2 adds "#home(2)". Without arguments the suffix
            // is "null".
            fragmentTag = "#" + it.getString("CONTENT_FRAGMENT_TAG") + "(" + it.getInt("CONTENT_FRAGMENT_POSITION") + ")"
        }
        return super.toString() + " " + fragmentTag
    }

    @Suppress("DEPRECATED_IDENTITY_EQUALS")
    @SuppressLint("ObsoleteSdkInt")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        binding?.wmpWebView?.let {
            // Only JavaScript interface objects that implement FragmentLifecycleListener are told
            // about the visibility change; others are skipped.
            it.javascriptInterfaceSet?.forEach {
                if (it is FragmentLifecycleListener) {
                    it.setUserVisibleHint(isVisibleToUser)
                }
            }
        }
    }
}
