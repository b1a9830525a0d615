package app.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NoticeLayoutBinding

class NoticeViewHolder (
    val binding: NoticeLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): NoticeViewHolder {
            // Inflated against the parent without attaching, so the root's XML layout params are applied.
            val binding = NoticeLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.vNotice.setTopMarginVisible(false)
            return NoticeViewHolder(binding)
        }
    }
}
