/*
 * Hosts one WebViewFragment as a child inside its container view and forwards URL loads, reloads
 * and scroll-to-top to the WebView of the last child fragment. newInstance puts the URL and name
 * into the arguments. onActivityCreated passes those arguments plus two flags to a new
 * WebViewFragment and has the activity-scoped WebActivityViewModel add it to the container.
 * onAttach copies the parent fragment's swipe-refresh callback and mainFragmentUIData into this
 * fragment's own view models, and onCreate registers the fragment with the activity's view model.
 * Back presses go to a parent WebHost first; otherwise the enclosing dialog or activity is closed.
 */
package app.webview2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.resources3.LayoutIds
import app.web.binding.WebFragmentContainerBinding
import app.web.fragment.WebHost
import app.web.fragment.WebViewFragment
import com.renrito.android.data.WebUIData
import com.renrito.webview.WebActivityViewModel
import log.Logger

class MainWebViewFragment : Fragment() , WebHost {
    
    companion object{
        fun newInstance(url: String? = null, webFragmentName:String? = null): MainWebViewFragment {
            val fragment = MainWebViewFragment()
            val args = Bundle()
            args.putString("IntentNameWebUrl", url)
            args.putString("WebFragmentName", webFragmentName)
            fragment.arguments = args
            return fragment
        }
    }

    var binding: WebFragmentContainerBinding? = null
    /**
     * Null when there is no child or when the most recently added child is not a WebViewFragment,
     * so loadUrl, reload and pageUp then do nothing and url is null.
     */
    private val currentFragment
        get() = childFragmentManager.fragments.lastOrNull() as? WebViewFragment
    private val currentWebView get() = currentFragment?.binding?.wmpWebView
    val url get() = currentWebView?.url
    override val webContainerId: Int?
        get() = binding?.container?.id

    override val webFragmentManager: FragmentManager
        get() = childFragmentManager

    var mainFragmentUIData:WebUIData? = null
    fun loadUrl(url: String){
        currentWebView?.loadUrl(url)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Existing children, for example ones the fragment manager restored after recreation, mean
        // a WebViewFragment is already there, so a second one is not added.
        if (webFragmentManager.fragments.size > 0){
            return
        }


        val viewModel = requireActivity().run {
            ViewModelProvider(this).get(WebActivityViewModel::class.java)
        }

        val webFragment = WebViewFragment.newInstance().apply {
            arguments = this@MainWebViewFragment.arguments
            // The flags are added on top of the host's own arguments, so IntentNameWebUrl and
            // WebFragmentName from newInstance reach the child unchanged.
            arguments = (arguments ?: Bundle()).apply {
                putBoolean("IntentNameWebInActiveAnim",true)
                putBoolean("INTENT_NAME_WEB_MAIN",true)
            }

        }

        val url = webFragment.arguments?.getString("IntentNameWebUrl")

        // Without a view the container id is null and nothing is added.
        webContainerId?.let {
            viewModel.addFragment(
                webFragmentManager,
                webFragment,
                webFragment.arguments,
                it,
                url
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // requireParentFragment throws when this fragment has no parent, and the catch then
            // leaves onSwipeRefreshStart unset. The copy is made once per attach, so if the
            // parent's property is reassigned later, this fragment does not see the change.
            ViewModelProvider(this).get(WebViewPagerViewModel::class.java).apply {
                val parentViewModel =
                    ViewModelProvider(requireParentFragment()).get(WebViewPagerViewModel::class.java)

                onSwipeRefreshStart = parentViewModel.onSwipeRefreshStart

            }
        }catch (e:Exception){

        }

        try {
            // This WebActivityViewModel is scoped to this fragment and is separate from the
            // activity-scoped one used in onCreate and onActivityCreated. mainFragmentUIData only
            // takes effect if it is set before attach.
            ViewModelProvider(this).get(WebActivityViewModel::class.java).apply {
                mainFragmentUIData?. let {
                    defaultUIData = it
                }
            }
        }catch (e:Exception){

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try{
            requireActivity().run {
                val viewModel = ViewModelProvider(this).get(WebActivityViewModel::class.java)
                viewModel.addFragmentLifecycleObserver(this@MainWebViewFragment)
            }
        }catch (e:Exception){

        }
    }

   /**
    * A non-null callback from a parent WebHost wins; otherwise the closing happens here as a side
    * effect and null is returned.
    */
   override fun onBackPressedCallback(): (() -> Unit)? {
        (parentFragment as? WebHost)?.onBackPressedCallback()?.let {
            return it
        }

       if (parentFragment is DialogFragment) {
           kotlin.runCatching { (parentFragment as DialogFragment).dismiss() }
               .onFailure { Logger.d("MainWebViewFragment", "dismiss Exception : $it") }
       } else {
           activity?.finish()
       }
        return null
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without a parent; the fragment manager attaches the returned root view.
        binding = DataBindingUtil.inflate<WebFragmentContainerBinding>(inflater, LayoutIds.web_fragment_container, null, false)

        return binding?.root

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding also makes webContainerId null until the next onCreateView.
        binding = null
    }

    fun reload(){
        currentWebView?.reload()
    }
    fun pageUp(){
        currentWebView?.scrollTo(0,0)
    }
    override fun onResume() {
        super.onResume()
    }
    override fun toString(): String {
        // getInt yields 0 when no position is stored.
        return "${super.toString()}: ${this.arguments?.getInt("position")}"
    }
}
