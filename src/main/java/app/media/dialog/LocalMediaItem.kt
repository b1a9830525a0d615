package app.media.dialog

import androidx.recyclerview.widget.DiffUtil
import com.renrito.media.picker.entity.LocalMedia

class LocalMediaItem(

    val data: LocalMedia,

    var isChecked: Boolean = false,

    var justMark: Boolean = false

) {

    companion object {

        val DIFF = object : DiffUtil.ItemCallback<LocalMediaItem>() {

            override fun areItemsTheSame(oldItem: LocalMediaItem, newItem: LocalMediaItem): Boolean {

                // The checked flags take part in identity, so toggling them makes DiffUtil treat
                // the row as a different item, not as a change.
                return oldItem.data.id == newItem.data.id && oldItem.isChecked == newItem.isChecked && oldItem.justMark == newItem.justMark

            }

            override fun areContentsTheSame(oldItem: LocalMediaItem, newItem: LocalMediaItem): Boolean {

                // Same check as areItemsTheSame, so any item judged the same also has the same
                // contents.
                return oldItem.data.id == newItem.data.id && oldItem.isChecked == newItem.isChecked && oldItem.justMark == newItem.justMark

            }

        }

    }

}
