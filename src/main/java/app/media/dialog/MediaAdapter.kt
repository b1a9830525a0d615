/*
 * Shows a fixed list of MediaItemData in a RecyclerView, with one data-bound row per item. The
 * adapter gives the same click listener to each holder it creates. Binding a row sets both the
 * item and that listener as variables on the row's binding.
 */
package app.media.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.binding.MediaChoiceDialogListItemBinding

class MediaAdapter(
    private val itemList: List<MediaItemData>,
    private val clickHandler: OnItemClickListener
) : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    /**
     * onClick 이벤트를 감지하는 리스너
     */
    interface OnItemClickListener{
        fun onClick(mediaViewHolderData: MediaItemData)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bindTo(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder.create(parent, clickHandler)
    }

    class MediaViewHolder(
        private val binding: MediaChoiceDialogListItemBinding,
        private val clickHandler: OnItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {

            /**
             * Inflates without attaching to the parent (false), because RecyclerView adds the row
             * view itself.
             */
            fun create(parent: ViewGroup, clickHandler: OnItemClickListener): MediaViewHolder {
                val view = MediaChoiceDialogListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MediaViewHolder(view, clickHandler)
            }
        }

        /**
         * 리스트 아이템(뷰 홀더)에 데이터를 전달하는 함수
         */
        fun bindTo(item: MediaItemData?){
            // A null item returns early and leaves the row's previous binding values in place.
            if(item == null) return
            this.binding.apply {
                this.item = item
                this.clickHandler = this@MediaViewHolder.clickHandler
            }
        }
    }
}
