package app.ui.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(emptyView: View) : RecyclerView.ViewHolder(emptyView) {
  companion object {
    /**
     * 내용이 없는 빈 View 를 가진 ViewHolder 를 만듭니다.
     */
    fun create(parent: ViewGroup): EmptyViewHolder {
      // The placeholder is a bare View built from the parent's context, with no content or layout
      // params set.
      return EmptyViewHolder(
        View(parent.context)
      )
    }
  }
}
