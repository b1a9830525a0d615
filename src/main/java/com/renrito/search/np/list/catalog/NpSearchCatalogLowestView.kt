/*
 * Shows a catalog's Lowest entries in a RecyclerView and hides itself when there are none. onBind
 * hands the list and two callbacks to the nested LowestAdapter. The adapter picks one of two item
 * layouts per entry, opens an entry's link through DeepLinkRouter on tap and then reports the tap,
 * and reports each entry when its view is attached. The adapter keeps the last non-empty list and
 * its callbacks, so an empty list leaves the earlier state in place.
 */
package com.renrito.search.np.list.catalog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.renrito.data.SearchPCCatalog
import com.renrito.network.parse.ParseNPLink
import p4.SpacingItemDecoration
import app.util4.DebouncedClickListener
import s9.DimenUtil
import v4.NpSearchCatalogLowestBinding
import v4.NpSearchCatalogLowestItem1Binding
import v4.NpSearchCatalogLowestItem2Binding
import app.util5.isNotNullEmpty
import x4.DeepLinkRouter

class NpSearchCatalogLowestView : RelativeLayout {
    private lateinit var binding: NpSearchCatalogLowestBinding

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, set: AttributeSet) : super(context, set) {
        setUp()
    }

    private fun setUp() {
        binding = NpSearchCatalogLowestBinding.inflate(LayoutInflater.from(context), this, true)

        setPadding(0, DimenUtil.getPx(10), 0, DimenUtil.getPx(10))
        setBackgroundColor(Color.parseColor("#fbfafa"))

        // The adapter is set only when none exists, and the decoration only when none exists, so
        // spacing is never added twice.
        if (binding.list.adapter == null) {
            binding.list.adapter = LowestAdapter()

            if (binding.list.itemDecorationCount == 0) {
                binding.list.addItemDecoration(SpacingItemDecoration(Rect(DimenUtil.getPx(10), 0, DimenUtil.getPx(5), 0)))
            }
        }
    }

    fun onBind(
        catalog: SearchPCCatalog?,
        itemClickListener: ((SearchPCCatalog.Lowest, Int) -> Unit)? = null,
        attachListener: ((SearchPCCatalog.Lowest, Int) -> Unit)? = null
    ) {
        // Visibility rests on lowestSize alone, while setItem ignores a null or empty lowests list
        // and keeps whatever it held before.
        val visibility = if ((catalog?.lowestSize ?: 0) > 0) {
            (binding.list.adapter as? LowestAdapter)?.setItem(catalog?.lowests, itemClickListener, attachListener)
            View.VISIBLE
        } else {
            View.GONE
        }

        this.visibility = visibility
    }

    class LowestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var itemClickListener: ((SearchPCCatalog.Lowest, Int) -> Unit)? = null
        private var attachListener: ((SearchPCCatalog.Lowest, Int) -> Unit)? = null
        private var items: ArrayList<SearchPCCatalog.Lowest> = arrayListOf()

        /**
         * Ordinals serve as the view-type ids (None 0, Type1 1, Type2 2), so reordering the
         * entries changes the ids.
         */
        private enum class ViewType {
            None,
            Type1,
            Type2
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // A position outside items gives None, an entry with a non-empty unitStatement gives
            // Type2, and any other entry gives Type1.
            return when (items.getOrNull(position)) {
                null -> ViewType.None.ordinal
                else -> {
                    items.getOrNull(position)?.let {
                        if (it.unitStatement.isNotNullEmpty()) {
                            ViewType.Type2.ordinal
                        } else {
                            ViewType.Type1.ordinal
                        }
                    } ?: ViewType.Type1.ordinal
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            items.getOrNull(position)?.let { item ->
                (holder as? BindingViewHolder)?.onBind(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == ViewType.Type1.ordinal) {
                val holder = BindingViewHolder(NpSearchCatalogLowestItem1Binding.inflate(LayoutInflater.from(parent.context), parent, false))
                // The position is read when the tap happens, not when the holder is created, so it
                // follows later list changes.
                holder.itemView.setOnClickListener(DebouncedClickListener {
                    onClick(parent.context, holder.bindingAdapterPosition)
                })
                return holder
            } else if (viewType == ViewType.Type2.ordinal) {
                val holder = BindingViewHolder(NpSearchCatalogLowestItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
                holder.itemView.setOnClickListener(DebouncedClickListener {
                    onClick(parent.context, holder.bindingAdapterPosition)
                })
                return holder
            } else {
                // None rows get a bare View, and onBindViewHolder leaves it alone because the
                // holder is not a BindingViewHolder.
                return EmptyViewHolder(View(parent.context))
            }
        }

        // Opens the item's link and reports the click
        private fun onClick(context: Context, position: Int) {
            // A stale position such as -1 yields null from getOrNull, so the tap is dropped. The
            // link is routed before the listener runs.
            items.getOrNull(position)?.let {
                DeepLinkRouter.doEvent(context, ParseNPLink.convertToLink(it.link))
                itemClickListener?.invoke(it, position)
            }
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            // The same getOrNull guard drops attach reports for holders without a valid position.
            holder.bindingAdapterPosition.let { position ->
                items.getOrNull(position)?.let { item ->
                    attachListener?.invoke(item, position)
                }
            }
        }

        fun setItem(newItems: ArrayList<SearchPCCatalog.Lowest>?, newItemClickListener: ((SearchPCCatalog.Lowest, Int) -> Unit)? = null, newAttachListener: ((SearchPCCatalog.Lowest, Int) -> Unit)? = null) {
            // A null or empty list changes nothing, not even the listeners. A non-empty list
            // replaces the items and both listeners, then rebinds every row.
            if (newItems.isNullOrEmpty().not()) {
                // The !! cannot throw here because the check above excludes null.
                this.items = newItems!!
                this.itemClickListener = newItemClickListener
                this.attachListener = newAttachListener
                this.notifyDataSetChanged()
            }
        }

        private class BindingViewHolder(val binding: ViewDataBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun onBind(item: SearchPCCatalog.Lowest) {
                // Both item bindings take the same lowest variable. Any other binding type is left
                // unbound.
                when (binding) {
                    is NpSearchCatalogLowestItem1Binding -> {
                        binding.lowest = item
                        binding.executePendingBindings()
                    }
                    is NpSearchCatalogLowestItem2Binding -> {
                        binding.lowest = item
                        binding.executePendingBindings()
                    }
                }
            }
        }

        private class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
