/*
 * Renders a "best, see more" row for one category and opens BestListActivity for that category
 * when tapped. The extras carry the category index, name, id and url. setViewInfo does nothing
 * unless it is given a MoreButtonViewHolder, which is the object createViewHolder stores in the
 * view's tag. setViewInfo sets the label and the click handler and sends an "I" log. onClick
 * starts the activity, sends the event log and then a "C" log.
 */
package app.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cell.StickyCellAdapter
import com.renrito.R
import com.renrito.home.best.BestListActivity
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.bestlist.NpBestMain

class MoreButtonItem(context: Context, private val categoryIndex:Int, private val categoryInfo:NpBestMain.GroupCategory, private val url:String):StickyCellAdapter(context), View.OnClickListener {
    /**
     * Set to true on the first bind, so the "I" log is sent at most once per item instance even
     * when the row is bound again.
     */
    private var logged = false
    override fun inflateLayout(layoutInflater: LayoutInflater?, parent: ViewGroup?): Nothing? {
        return null
    }

    override fun inflateLayoutId(): Int {
        return R.layout.item_category_house_more
    }

    override fun createViewHolder(convertView: View, type: Int): View {
        val holder = MoreButtonViewHolder(convertView)
        holder.text = convertView.findViewById(R.id.best_more_text)
        convertView.tag = holder
        return convertView
    }

    override fun setViewInfo(view: View?, o: Any?, parentPosition: Int, position: Int) {
        if (o !is MoreButtonViewHolder) return
        val holder = o
        holder.text.text = categoryInfo.name + " 베스트 더보기"
        holder.itemView.setOnClickListener(this)
        if(!logged){
            logged=true
            // No "I" log is sent when the category name is null, but logged is still set, so it is
            // never retried.
            categoryInfo.name?.let { HomeLogManager.cl0125(context, "I",it) }
        }
    }

    class MoreButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in createViewHolder right after the holder is built; reading it on a holder
         * made any other way throws because it is lateinit.
         */
        lateinit var text: TextView
    }

    override fun onClick(v: View?) {
        val intent = Intent(context, BestListActivity::class.java)
        intent.putExtra("BEST_CATEGORY_INDEX", categoryIndex)
        intent.putExtra("BEST_CATEGORY_NAME", categoryInfo.name)
        intent.putExtra("BEST_CATEGORY_ID", categoryInfo.id)
        intent.putExtra("BEST_URL", url)
        (context as Activity).startActivity(intent)
        // An id of "-1" is logged as "0". This log is sent only when both the name and the id
        // are present.
        val logName = categoryInfo.name
        val logId = if (categoryInfo.id == "-1") "0" else categoryInfo.id
        if (logName != null && logId != null) HomeLogManager.gaE200611002(categoryIndex, logName, logId)
        // This "C" log depends only on the name, so it is sent even when the event log above is
        // skipped for a null id.
        categoryInfo.name?.let { HomeLogManager.cl0125(context, "C", it) }
    }

    override fun setCellType(): Nothing? {
        return null
    }

    override fun setStickyViewInfo(convertView: View?, any: Any?, parentPosition: Int, position: Int) {}
}
