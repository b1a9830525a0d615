/*
 * Shows one notice tab as a list. Construction does all the work: init reads the lazy binding,
 * which inflates and attaches the layout. It then launches a main-thread coroutine on the
 * activity's lifecycle scope. That coroutine builds the adapter, puts it on the RecyclerView with
 * a divider, and submits each page the shared view model emits for this tab. The context must be a
 * NoticeActivity, or the casts throw.
 */
package com.renrito.mypage.notice

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import app.databinding3.NoticeListBinding2 as NoticeListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.notice.NoticeAdapter
import app.notice.Tab

class NoticeFrameLayout(context: Context, val tab: Tab) : FrameLayout(context) {
    var adapter: NoticeAdapter? = null
    /**
     * Scoped to the activity, so every layout built with the same activity gets the same
     * NoticeViewModel instance.
     */
    val viewModel = ViewModelProvider(context as FragmentActivity).get(NoticeViewModel::class.java)

    // Inflated into this layout and attached on first access
    internal val binding: NoticeListBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.notice_list_layout, this, true)
    }

    init {
        binding.lifecycleOwner = context as NoticeActivity
        context.lifecycleScope.launch(Dispatchers.Main) {
            // Assigned only once this coroutine runs on the main thread, so reading adapter
            // earlier gives null.
            adapter = createNoticeAdapter()
            binding.rvNoticeList.let {
                setVerticalDivider(it)
                it.adapter = adapter
            }
            // collectLatest drops the handling of an older value once a newer one arrives; if
            // addPage returns null, nothing is collected and the list stays empty.
            viewModel.addPage(tab)?.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    internal fun createNoticeAdapter(): NoticeAdapter =
        NoticeAdapter().apply {
            addLoadStateListener { }
        }

    internal fun setVerticalDivider(view: RecyclerView) {
        val context = view.context
        val decoration = object : DividerItemDecoration(context, VERTICAL) {}
        decoration.setDrawable(ColorDrawable(Color.parseColor("#dddddd")))
        view.addItemDecoration(decoration)
    }
}
