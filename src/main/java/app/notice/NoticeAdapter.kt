/*
 * Displays paged notices in two row styles chosen by each item's top flag. getItemViewType maps
 * the flag to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. Rows get top spacing at the start of the list and wherever the flag changes between
 * neighbours. A single click handler is shared by every holder and opens the notice's link.
 */
package app.notice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ImportantNoticeBinding
import app.databinding3.NoticeItemBinding
import app.event2.EventNavigator
import com.renrito.R
import com.renrito.mypage.notice.Notice
import com.renrito.network.parse.ParseNPLink
import log.Logger
class NoticeAdapter : PagingDataAdapter<Notice, RecyclerView.ViewHolder>(diffCallback) {

  private val clickHandler: NoticeClickHandler = NoticeClickHandler()

  // True when the previous item's top flag is set and differs from this item's.
  private fun isSectionStart(position: Int): Boolean {
    // Position 0 has no predecessor, so the first row's spacing comes from the position == 0 check
    // in the holders instead.
    if (position <= 0) return false
    // Example: a previous "Y" and a current "N" keep "Y", which gives true. Equal flags become
    // null through takeIf, and so does a null previous flag, which gives false. This comparison is
    // case-sensitive, unlike getItemViewType.
    return getItem(position - 1)?.topYn?.takeIf {
      it != getItem(position)?.topYn
    } != null
  }

  override fun getItemViewType(position: Int): Int {
    val topYn = getItem(position)?.topYn
    return when {
      topYn?.equals("Y", ignoreCase = true) == true -> TYPE_IMPORTANT
      topYn?.equals("N", ignoreCase = true) == true -> TYPE_NORMAL
      else -> TYPE_UNKNOWN
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // getItem may return null for a not-yet-loaded item, and the holders log that and skip
    // binding.
    when(holder) {
      is ImportantViewHolder -> holder.bindTo(getItem(position), position, isSectionStart(position))
      is NormalViewHolder -> holder.bindTo(getItem(position), position, isSectionStart(position))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any view type other than these two throws, including TYPE_UNKNOWN for items whose flag is
    // null or is neither "Y" nor "N".
    return when(viewType) {
      TYPE_IMPORTANT -> DataBindingUtil.inflate<ImportantNoticeBinding>(
        LayoutInflater.from(parent.context),
        R.layout.notice_important_item_layout,
        parent,
        false
      ).run {
        ImportantViewHolder(this, clickHandler)
      }
      TYPE_NORMAL -> DataBindingUtil.inflate<NoticeItemBinding>(
        LayoutInflater.from(parent.context),
        R.layout.notice_normal_item_layout,
        parent,
        false
      ).run {
        NormalViewHolder(this, clickHandler)
      }
      else -> throw IllegalAccessException("notice view holder not found")
    }
  }

  class ImportantViewHolder(
    val binding: ImportantNoticeBinding,
    val clickHandler: NoticeClickHandler
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bindTo(data: Notice?, position: Int, isSectionStart: Boolean) {
      if (data == null) {
        Logger.e("ImportantItemVH data is null!")
        return
      }
      // Spacing appears above the first row of the list and above the first row of each new
      // section.
      binding.vTopMargin.visibility = if (position == 0 || isSectionStart) View.VISIBLE else View.GONE
      binding.tvImportantNoticeTitle.text = data.noticeTitle
      // The listener captures the notice bound here, and each rebind replaces it, so a recycled
      // row opens its current notice.
      binding.rlItem.setOnClickListener {
        clickHandler.goToNoticeDetail(binding.root.context, data)
      }
    }
  }

  class NormalViewHolder(
    val binding: NoticeItemBinding,
    val clickHandler: NoticeClickHandler
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bindTo(data: Notice?, position: Int, isSectionStart: Boolean) {
      if (data == null) {
        Logger.e("ImportantItemVH data is null!")
        return
      }
      binding.vTopMargin.visibility = if (position == 0 || isSectionStart) View.VISIBLE else View.GONE
      binding.tvNormalNoticeDate.text = data.regDt
      binding.tvNormalNoticeTitle.text = data.noticeTitle
      binding.rlItem.setOnClickListener {
        clickHandler.goToNoticeDetail(binding.root.context, data)
      }
    }
  }

  class NoticeClickHandler {
    fun goToNoticeDetail(context: Context, data: Notice?) {
      // A notice without a link does nothing on click. Otherwise the link is converted and passed
      // to EventNavigator with the row's context.
      data?.link?.let { EventNavigator.doEvent(context, ParseNPLink.convertToLink(it)) }
    }
  }

  companion object {
    const val TYPE_IMPORTANT = 0
    const val TYPE_NORMAL = 1
    const val TYPE_UNKNOWN = -1

    /**
     * Identity is the notice number. Content compares only title, date and num, so changes to
     * other fields such as the link are not treated as content changes.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<Notice>() {
      override fun areItemsTheSame(oldItem: Notice, newItem: Notice): Boolean {
        return oldItem.noticeNo == newItem.noticeNo
      }

      override fun areContentsTheSame(oldItem: Notice, newItem: Notice): Boolean {
        return oldItem.noticeTitle == newItem.noticeTitle &&
            oldItem.regDt == newItem.regDt &&
            oldItem.num == newItem.num
      }
    }
  }

}
