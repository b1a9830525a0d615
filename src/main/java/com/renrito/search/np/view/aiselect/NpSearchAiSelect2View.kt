/*
 * Shows a horizontal list of selectable link items under a keyword caption and a title caption,
 * and sends view, impression and click logs for it. init stores the shared view model, fills the
 * captions, installs a one-time spacing decoration and adapter, and pushes the item list into the
 * adapter. It then sends a single view log, guarded by a key in the fragment's sent-log map. The
 * adapter picks an image row or a text row for each item, and sends one impression log per
 * position when a row attaches to the window. Row bindings forward taps to ItemClickListener,
 * which logs the click and hands the item to the fragment's landing callback.
 */
package com.renrito.search.np.view.aiselect

import searchlog.SearchLogUtil
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.renrito.ClickLogBuilder
import com.renrito.data.NPLink
import com.renrito.search.np.NpSearchLog
import logevent.LogEvent
import applog.LogSender
import util.ActivityUtils
import searchtab.SearchTabViewModel
import decoration.RectItemDecoration
import analytics.Dimension
import dimen.DimenUtil
import databinding.NpSearchAiSelect2TextItemBinding
import databinding.NpSearchAiSelect2ImageItemBinding
import databinding.NpSearchAiSelect2ViewBinding
import app.util5.isNotNullEmpty
import java.util.concurrent.CopyOnWriteArrayList

class NpSearchAiSelect2View @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : RelativeLayout(context, attr) {

    /**
     * Used as the key in the fragment's sent-log map, so the view log below goes out at most once
     * while that map keeps the key.
     */
    private val tag: String = "NpSearchAiSelect2View"
    private val binding: NpSearchAiSelect2ViewBinding = NpSearchAiSelect2ViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until init runs; the inner click listener reads it on every tap, so taps before init do
     * nothing.
     */
    private var viewModel: SearchTabViewModel? = null

    /**
     * Safe to call again on rebind, because the decoration and adapter are only added when absent.
     * If aiSelect is null, nothing changes and earlier content stays on screen.
     */
    fun init(vm: SearchTabViewModel) {
        viewModel = vm

        vm.aiSelect?.let { item ->
            binding.keywordCaption = item.keyword ?: ""
            binding.titleCaption = item.title ?: ""
            // Without this count check, every init call would add another decoration and the item
            // spacing would grow with each call.
            if (binding.list.itemDecorationCount == 0) {
                // decoration 설정
                binding.list.addItemDecoration(
                    RectItemDecoration(
                    Rect(
                        DimenUtil.getPx(16),
                        0,
                        DimenUtil.getPx(12),
                        0
                    )
                )
                )
            }
            // The adapter is created once and reused on later calls, which only replace its items.
            // Its click listener is an inner instance tied to this view.
            if (binding.list.adapter == null) {
                binding.list.adapter = NpSearchAiSelect2Adapter(viewModel = vm, clickListener = ItemClickListener())
            }
            (binding.list.adapter as? NpSearchAiSelect2Adapter)?.setItem(item.list)
            // Flushes the pending caption bindings now instead of on the next frame.
            binding.executePendingBindings()

            vm.currentFragmentVM?.let { currentFragmentVM ->
                currentFragmentVM.isSendLog()?.let { log ->
                    if (!log.containsKey(tag)) {
                        log[tag] = ""
                        val clickLog = LogSender.LogType.CustomLog
                        val eventLog = LogEvent().also {
                            it.setCode("216", "0", "V")
                            it.addExtendCollection(hashMapOf("custom" to arrayListOf<String>().also { param ->
                                param.add(if (currentFragmentVM.npSearchLog.searchTypePosition > 0) currentFragmentVM.npSearchLog.searchTypePosition.toString() else "") //  1.	검색유형 선행포지션(텝)
                                param.add(item.type ?: "") //  2.	검색유형 (추가텝 select.type 값)
                                // The request keyword is sent only when the previous search info
                                // has a non-empty display text; otherwise this slot is empty.
                                param.add(if (currentFragmentVM.npSearch?.previousSearchInfo?.displayResultText.isNotNullEmpty()) currentFragmentVM.requestKeyword else "") //  3.	교정 검색어
                                param.add(currentFragmentVM.responseKeyword) //  4.	변환 검색어
                                param.add(SearchLogUtil.makeLogValue(vm = currentFragmentVM)) //  5.	검색광고 키워드
                                // The tab names are joined by makeLetters with "_" as the
                                // separator.
                                param.add(ActivityUtils.makeLetters(vm.tabs.map { it.name }, "_")) //  6.	추가탭 정보
                                param.add(ActivityUtils.makeLetters(currentFragmentVM.npSearchFilter.getSearchListFilterTitle(currentFragmentVM.getTab()), "_")) //  7.	필터 정보
                                // A missing search info or count is sent as "0".
                                param.add(((currentFragmentVM.npSearch?.searchInfo?.displayCount) ?: 0).toString()) //  8.	결과값 상품 개수
                                // A null theme list becomes an empty list, and a theme with a null
                                // name contributes "".
                                param.add(ActivityUtils.makeLetters(ArrayList(currentFragmentVM.npSearchTheme?.themes?.map { it.name ?: "" } ?: emptyList()), "_")) //  9.	브랜드전용관 정보
                            }))
                        }
                        // Unlike the impression log in the adapter, this send passes no cache flag
                        // or cache callback.
                        LogSender.add(binding.root.context, clickLog, eventLog)
                    }
                }
            }
        }
    }

    /**
     * 항목 클릭 이벤트
     * @param position int 데이터 선택 index
     * @param item NPLink 선택한 데이터
     */
    inner class ItemClickListener {

        /**
         * A tap with a null item or null position is ignored before any logging.
         */
        fun onDoEvent(item: NPLink?, position: Int?) {
            if (item == null || position == null) {
                return
            }
            // Both logs need currentFragmentVM and aiSelect, while the landing step below needs
            // only currentFragmentVM. When aiSelect is null, the tap still navigates but nothing
            // is logged.
            viewModel?.let { vm ->
                vm.currentFragmentVM?.let { currentFragmentVM ->
                    vm.aiSelect?.let { aiSelect ->
                        // 로그 - 클릭 노옵션
                        ClickLogBuilder.create(
                            "APP_검색결과",
                            "Ai셀렉트_클릭",
                            "옵션_Step1"
                        )
                            .addDimension(Dimension(51, (position + 1).toString()))
                            .addDimension(Dimension(52, aiSelect.type ?: ""))
                            .addDimension(Dimension(57, aiSelect.keyword ?: ""))
                            .addDimension(Dimension(62, SearchLogUtil.makeLogValue(vm = currentFragmentVM)))
                            .addDimension(Dimension(66, item.label ?: ""))
                            .send()
                        // 로그 - 클릭 노옵션
                        val clickLog = LogSender.LogType.CustomLog
                        val eventLog = LogEvent().also {
                            // Uses the same five fields, in the same order, as the impression log
                            // in onViewAttachedToWindow.
                            it.setCode("216", "1", "C")
                            it.addExtendCollection(hashMapOf("custom" to arrayListOf<String>().also { param ->
                                param.add((position + 1).toString()) //  1.	Position
                                param.add(aiSelect.type ?: "") //  2.	유형
                                param.add(currentFragmentVM.responseKeyword) //  3.	검색어
                                param.add(SearchLogUtil.makeLogValue(vm = currentFragmentVM)) //  4.	검색광고 키워드
                                param.add(item.label ?: "") //  5.	버튼명
                            }))
                        }
                        LogSender.add(binding.root.context, clickLog, eventLog)
                    }
                    // 펼쳐보기 항목 클릭 시 해당 랜딩 타입에 따른 내부 이동
                    currentFragmentVM.onEventLandingNpLink?.invoke(item, NpSearchLog().also { obj ->
                        obj.searchType = NpSearchLog.SearchType.AiSelect  // 검색유형 - AI Select
                        // Same one-based conversion as the logs above.
                        obj.searchTypePosition = position + 1 // 검색유형 선행 position
                    })
                }
            }
        }
    }

    /**
     * Keeps its own copy of the items and chooses each row's layout from whether the item has an
     * image URL.
     */
    class NpSearchAiSelect2Adapter(
        private val viewModel: SearchTabViewModel?,
        private var items: List<NPLink>? = null,
        private val clickListener: ItemClickListener? = null,
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        /**
         * Prefix for the impression keys, for example "NpSearchAiSelect2Adapter_0" for the first
         * row.
         */
        private val logPrefix = "NpSearchAiSelect2Adapter"
        // 항목 중 Description 설명이 하나도 없는 AI Select 타입인지 여부 ( 전체 항목의 설명이 비어 있는지로 확인 )
        private var hasNoDescription: Boolean = false

        fun setItem(items: List<NPLink>?) {
            if (items.isNullOrEmpty()) { this.items = null; notifyDataSetChanged(); return }
            // For descriptions [null, "", "x"] this is false; when every description is null or
            // empty it is true, and every row then gets isCenter = true.
            hasNoDescription = !items.any { it.description.isNotNullEmpty() } // 전체 항목의 설명이 비어 있을 경우 true

            // Copying into a new list means later structural changes to the caller's list do not
            // alter what the adapter shows.
            val newItems = CopyOnWriteArrayList<NPLink>()
            newItems.addAll(items)
            this.items = newItems

            // Rebinds every row, so the new hasNoDescription value reaches rows that are already
            // visible.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            // An out-of-range position returns -1, which onCreateViewHolder turns into an
            // EmptyViewHolder.
            val item = items?.getOrNull(position) ?: return -1
            return when(item.imgUrl.isNotNullEmpty()){
                true -> 0 // AI Select 타입 (타입에 이미지 Url 이 있는 데이터)
                false -> 1 // 배태급수 포함된 AI Select 타입 (타입에 이미지 Url 없는 데이터)
            }
        }

        /**
         * Type 0 inflates the image row and type 1 the text row; both get the same click listener,
         * which may be null.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType){
                0 -> LinkViewHolder(
                    binding = NpSearchAiSelect2ImageItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).also {
                        it.onEvent = clickListener
                    })
                1 -> AiSelectViewHolder(
                    binding = NpSearchAiSelect2TextItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).also {
                        it.onEvent = clickListener
                    }
                )
                else -> {EmptyViewHolder(
                    View(parent.context)
                )
                }
            }
        }

        /**
         * An EmptyViewHolder is never bound, and a position with no item leaves the holder as it
         * is.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            items?.getOrNull(position)?.let {
                when(holder){
                    is LinkViewHolder -> holder.onBind(it, position, hasNoDescription)
                    is AiSelectViewHolder -> holder.onBind(it, position, hasNoDescription)
                }
            }
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            // Before a holder is bound this can be RecyclerView.NO_POSITION (-1); getOrNull then
            // returns null and no log is sent.
            val position = holder.bindingAdapterPosition
            items?.getOrNull(position)?.let { data ->

                viewModel?.let { vm ->
                    vm.currentFragmentVM?.let { currentFragmentVM ->
                        vm.aiSelect?.let { aiSelectLocation ->

                            // 뷰가 윈도우에 붙으며 노출이 될때 / 한번 보낸 로그는 다시 보내지 않도록 하기 위한 처리
                            currentFragmentVM.isSendLog()?.let { log ->
                                val key = "${logPrefix}_${position}"
                                // The key is built from the position, not the item, so a row at a
                                // position that was already logged is not logged again while the
                                // map keeps that key, even after setItem.
                                if (!log.containsKey(key)) {
                                    log[key] = ""
                                    val clickLog = LogSender.LogType.CustomLog
                                    val eventLog = LogEvent().also {
                                        it.setCode("216", "1", "I")
                                        it.addExtendCollection(hashMapOf("custom" to arrayListOf<String>().also { param ->
                                            param.add((position + 1).toString()) //  1.	Position
                                            param.add(aiSelectLocation.type ?: "") //  2.	유형
                                            param.add(currentFragmentVM.responseKeyword) //  3.	검색어
                                            param.add(SearchLogUtil.makeLogValue(vm = currentFragmentVM)) //  4.	검색광고 키워드
                                            param.add(data.label ?: "") //  5.	버튼명
                                        }))
                                    }
                                    // Passes the fragment's cache flag, plus a callback that
                                    // stores any cache entry LogSender hands back in
                                    // analyticsSendCacheHelper.
                                    LogSender.add(holder.itemView.context, clickLog, eventLog, currentFragmentVM.isAnalyticsSendCache(), { alqCache ->
                                        currentFragmentVM.analyticsSendCacheHelper.add(alqCache)
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }

        class LinkViewHolder(private val binding: NpSearchAiSelect2ImageItemBinding): RecyclerView.ViewHolder(binding.root) {
            /**
             * useCenterGravity receives the adapter's hasNoDescription flag and is bound as
             * isCenter.
             */
            fun onBind(item: NPLink, position: Int, useCenterGravity: Boolean){
                binding.position = position
                binding.item = item
                binding.isCenter = useCenterGravity
                binding.executePendingBindings()
            }
        }

        /**
         * Binds exactly like LinkViewHolder, but uses the text-row layout for items without an
         * image URL.
         */
        class AiSelectViewHolder(private val binding: NpSearchAiSelect2TextItemBinding): RecyclerView.ViewHolder(binding.root) {
            fun onBind(item: NPLink, position: Int, useCenterGravity: Boolean){
                binding.position = position
                binding.item = item
                binding.isCenter = useCenterGravity
                binding.executePendingBindings()
            }
        }

        /**
         * Holds an empty View for the -1 view type and is never bound.
         */
        class EmptyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        }
    }
}
