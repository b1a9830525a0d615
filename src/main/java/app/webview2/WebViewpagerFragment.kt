/*
 * Two fragments inflate a layout holding a ViewPager2 and hand its setup to
 * WebViewPagerViewModel.init, passing their arguments, the pager and their own view model.
 * newInstance stores the ViewPagerInfinite flag in the arguments that init receives. init runs on
 * every onCreateView, so a recreated view is set up again with its new pager. Only
 * WebViewPagerFragment implements WebHost, and it passes back handling up to a parent WebHost.
 */
package app.webview2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.resources3.LayoutIds
import app.web.binding.WebViewpagerAppbarFragmentBinding
import app.web.binding.WebViewpagerFragmentBinding
import app.web.fragment.WebHost

open class WebViewpagerFragment : Fragment() {
    var binding: WebViewpagerAppbarFragmentBinding? = null
    private val viewModelLazy by viewModels<WebViewPagerViewModel>()
    private val viewModel
        get() = viewModelLazy



    companion object {
        const val ViewPagerInfinite = "ViewPagerInfinite"
        fun newInstance(infinite: Boolean = false): WebViewpagerFragment {
            val fragment = WebViewpagerFragment()
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putBoolean(ViewPagerInfinite, infinite)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<WebViewpagerAppbarFragmentBinding>(inflater, LayoutIds.web_viewpager_appbar_fragment, null, false).apply {

            // The view model is scoped to the fragment, not its view, so init receives the same
            // instance when the view is recreated.
            viewModel.init(this@WebViewpagerFragment, arguments, webViewpager2,viewModel)

        }
        return binding?.root
    }
}

class WebViewPagerFragment : Fragment(), WebHost {

    private val viewModel: WebViewPagerViewModel by viewModels()
    var binding: WebViewpagerFragmentBinding? = null

    override fun onBackPressedCallback(): (() -> Unit)? {
        // Returns null when there is no WebHost parent.
        return (parentFragment as? WebHost)?.let { it.onBackPressedCallback() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tb = DataBindingUtil.inflate<WebViewpagerFragmentBinding>(inflater, LayoutIds.web_viewpager_fragment, null, false)

        viewModel.init(this, arguments, tb.webViewpager2, viewModel)
        binding = tb
        return tb.root
    }

    companion object {

        fun newInstance(
            viewPagerInfinite: Boolean = false
        ) = WebViewPagerFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                // Same key string as WebViewpagerFragment.ViewPagerInfinite.
                putBoolean("ViewPagerInfinite", viewPagerInfinite)
            }
        }
    }
}
