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

                // Identity rests on the media id alone, so toggling the checked flags makes DiffUtil
                // treat the row as a change, not as a different item.
                return oldItem.data.id == newItem.data.id

            }

            override fun areContentsTheSame(oldItem: LocalMediaItem, newItem: LocalMediaItem): Boolean {

                // Compares the id and the checked flags, so a toggled row is reported as changed
                // contents.
                return oldItem.data.id == newItem.data.id && oldItem.isChecked == newItem.isChecked && oldItem.justMark == newItem.justMark

            }

        }

    }

}
