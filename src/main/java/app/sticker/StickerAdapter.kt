/*
 * Shows one of two parallel drawable lists, active or inactive, in a RecyclerView and reports each
 * click with the bound position and resource id. setActiveMode swaps the displayed list and
 * redraws every row only when the mode actually changes. The item count always comes from the
 * active list, so the two lists are expected to have the same length.
 */
package app.sticker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.media.binding.StickerListItemBinding
import app.media.edit.StickerClickListener
import app.util4.DebouncedClickListener

class StickerAdapter(
    private val stickerActResIds: List<Int>,
    private val stickerInActResIds: List<Int>,
    private val clickHandler: StickerClickListener
) : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

    /**
     * Starts as true to match the initial contents of displayedResIdList.
     */
    private var stickerOrFilter = true // true == active, false == inactive
    private val displayedResIdList = mutableListOf<Int>().apply { // 보여줄 리스트
        addAll(stickerActResIds)
    }

    override fun getItemCount(): Int {
        // If the inactive list is shorter, onBindViewHolder throws IndexOutOfBoundsException in
        // inactive mode.
        return stickerActResIds.size // 비활성 목록 개수와 같다면 자연스럽게 작동함
    }

    fun setActiveMode(stickerFragmentBool: Boolean) {
        var isChanged = false
        if (stickerFragmentBool) {
            if (stickerOrFilter != stickerFragmentBool) {
                stickerOrFilter = true
                isChanged = true

                displayedResIdList.clear()
                displayedResIdList.addAll(stickerActResIds)
            }
        } else {
            if (stickerOrFilter != stickerFragmentBool) {
                stickerOrFilter = false
                isChanged = true

                displayedResIdList.clear()
                displayedResIdList.addAll(stickerInActResIds)
            }
        }

        if (isChanged) {
            // Rows are changed in place rather than inserted or removed, because getItemCount is
            // the same in both modes.
            notifyItemRangeChanged(0, displayedResIdList.size)
        }
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.bindTo(displayedResIdList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder.create(parent, clickHandler){ stickerOrFilter }
    }

    class StickerViewHolder(
        private val binding: StickerListItemBinding,
        private val clickHandler: StickerClickListener,
        private val getActivityMode: () -> Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        @DrawableRes
        private var stickerOrFilterResId : Int? = null

        companion object {
            fun create(
                parent: ViewGroup,
                clickHandler: StickerClickListener,
                getActivityMode: () -> Boolean
            ): StickerViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = StickerListItemBinding.inflate(inflater, parent, false)
                return StickerViewHolder(binding, clickHandler, getActivityMode)
            }
        }

        init {
            binding.root.setOnClickListener(
                DebouncedClickListener {
                    stickerOrFilterResId?.let { stickerOrFilterResId ->
                        clickHandler.onClickSticker(
                            bindingAdapterPosition,
                            stickerOrFilterResId
                        )
                    }
                }
            )
        }

        fun bindTo(stickerOrFilterResId: Int?) {
            // A null id leaves the previous image and id in place, so a recycled holder keeps its
            // old sticker.
            stickerOrFilterResId?.let {
                this.stickerOrFilterResId = stickerOrFilterResId
                binding.ivSticker.setImageResource(stickerOrFilterResId)
            }
        }
    }
}
