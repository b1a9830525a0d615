/*
 * Builds the cells of the category edit grid: a cell layout is inflated only when no recycled view
 * is given, its ViewHolder is kept in the view's tag, and the holder sets the category name, a
 * fixed text color and a background that depends on position.
 */
package app.bestlist

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renrito.R
import com.renrito.network.api.data.bestlist.NpBestMain
import app.adapter.ArrayAdapterBase

class BestCategoryEditAdapter(context: Context, categoryIds :ArrayList<NpBestMain.GroupCategory>,cnt: Int) : ArrayAdapterBase<NpBestMain.GroupCategory>(context, categoryIds, cnt) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val holder: ViewHolder

        // A recycled view already carries its ViewHolder in its tag, so only new cells pay for
        // inflation and findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(getAdapterContext()).inflate(R.layout.view_new_component_dim_text_cell, null)
            holder = ViewHolder(view)
            view!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position) as NpBestMain.GroupCategory
        holder.build(item,position)

        return view
    }


    class ViewHolder(itemView: View) {
        private val txtName: TextView?

        fun build(item: NpBestMain.GroupCategory, position: Int) {
            val color = Color.parseColor("#444444")
            txtName!!.setTextColor(color)
            txtName.text = item.name

            // Only the first cell gets the corner background; every other position gets the plain
            // gray one, so a recycled cell is always restyled for its new position.
            if(position == 0){
                txtName.setBackgroundResource(R.drawable.bg_bestlist_gray_corner)
            }else{
                txtName.setBackgroundResource(R.drawable.bg_bestlist_gray)
            }
        }

        init {
            txtName = itemView.findViewById(R.id.txt_name) as TextView?
        }
    }
}
