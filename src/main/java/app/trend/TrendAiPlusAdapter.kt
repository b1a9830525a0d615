/*
 * Lists AI-plus categories as tappable "#tag" chips and tracks the selected one in the enclosing
 * screen binding's curAiplusTagPosition. onTagClick stops auto-rolling and records the position.
 * It then rebinds every chip so the highlight moves, passes the position to onSelect, and logs the
 * tap.
 */
package app.trend

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TrendBinding
import app.databinding3.TrendTagBinding
import app.storepick.StoreClickListener
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.TrendAiPlusData

class TrendAiPlusAdapter(val context: Context, val binding: TrendBinding, val data: ArrayList<TrendAiPlusData.Category>, val viewModel: TrendViewModel, val onSelect: (position: Int) -> Unit) : RecyclerView.Adapter<TrendAiPlusAdapter.TagViewHolder>() {
    class TagViewHolder(val binding: TrendTagBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun onTagClick(adapter: TrendAiPlusAdapter, position: Int, view: TextView, category: TrendAiPlusData.Category) {
            adapter.viewModel.autoRollingEnable = false
            adapter.binding.setCurAiplusTagPosition(position)
            // Every chip is rebound because both the old and the new selected chip change state;
            // this runs after the position is stored so the binds see it.
            adapter.notifyDataSetChanged()
            adapter.onSelect.invoke(position)
            HomeLogManager.cl003472C(view.context, position, category.tagName)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val category = data[position]
        // A null stored position leaves every chip unselected.
        holder.binding.setSelected(binding.curAiplusTagPosition != null && binding.curAiplusTagPosition == position)
        holder.binding.trendTagName.apply {
            text = "#" + category.tagName
            setOnClickListener(StoreClickListener(this@TrendAiPlusAdapter, position, this, category))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(TrendTagBinding.inflate(LayoutInflater.from(context)))
    }
}
