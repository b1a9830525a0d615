package com.renrito.mypage.notice

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import databinding.NoticeListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.notice.NoticeAdapter
import notice.Tab

class NoticeFrameLayout(context: Context, val tab: Tab) : FrameLayout(context) {
    lateinit var adapter: NoticeAdapter
    /**
     * Scoped to the activity, so every tab's layout shares one NoticeViewModel.
     */
    val viewModel = ViewModelProvider(context as FragmentActivity).get(NoticeViewModel::class.java)

    // Inflated into this layout and attached on first access
    private val binding: NoticeListBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.notice_list, this, true)
    }

    init {
        // The context must be a NoticeActivity; any other context throws ClassCastException during
        // construction.
        binding.lifecycleOwner = context as NoticeActivity
        CoroutineScope(Dispatchers.Main).launch {
            // Assigned only once this coroutine runs on the main thread, so reading adapter
            // earlier throws.
            adapter = createNoticeAdapter()
            binding.recyclerView.let {
                setVerticalDivider(it)
                it.adapter = adapter
            }
            // collectLatest cancels an unfinished submitData when a newer paging stream arrives.
            viewModel.list(tab.type).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun createNoticeAdapter(): NoticeAdapter =
        NoticeAdapter().apply {
            addLoadStateListener { }
        }

    private fun setVerticalDivider(view: RecyclerView) {
        val context = view.context
        val decoration = object : DividerItemDecoration(context, VERTICAL) {}
        decoration.setDrawable(ColorDrawable(Color.parseColor("#dddddd")))
        view.addItemDecoration(decoration)
    }
}
