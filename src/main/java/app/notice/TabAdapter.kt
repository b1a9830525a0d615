/*
 * Supplies one full-size page per Tab. Each position is its own view type, so onCreateViewHolder
 * builds a NoticeFrameLayout from that position's Tab. Binding does nothing, because the page's
 * content is fixed when it is created.
 */
package app.notice

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrito.mypage.notice.NoticeFrameLayout

class TabAdapter(
  val context: Context,
  val data: List<Tab> = mutableListOf()
) : RecyclerView.Adapter<TabAdapter.FrameViewHolder>() {

  class FrameViewHolder private constructor(
    item: FrameLayout
  ) : RecyclerView.ViewHolder(item) {

    val container: FrameLayout
      get() = itemView as FrameLayout

    companion object {
      fun create(newInstance: FrameLayout): FrameViewHolder {
        return FrameViewHolder(newInstance.apply {
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
          )
          // A generated id keeps each page's view id distinct from the other pages' ids.
          id = ViewCompat.generateViewId()
        })
      }
    }
  }

  override fun getItemCount(): Int = data.size

  /**
   * Using the position as the view type ties each holder to one tab, so a holder is never reused
   * for a different tab's data.
   */
  override fun getItemViewType(position: Int): Int = position

  override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
    // Content is supplied by the NoticeFrameLayout created for each position.
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
    return when(viewType) {
      else -> FrameViewHolder.create(NoticeFrameLayout(parent.context, data[viewType]))
    }
  }

}
