/*
 * Shows a titled list of links built from one CategoryItem. setData keeps the item in oldData,
 * sets the title when one is given, and maps each entry to its link for the adapter.
 */
package com.renrito.category.main.view

import app.category.list.LinkAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.renrito.R
import com.renrito.category.main.data.CategoryItem
import app.databinding3.ServiceListBinding

class CategoryMainServiceLayout : RelativeLayout {
    private val binding: ServiceListBinding
    private var adapter: LinkAdapter
    /**
     * Set on every setData call, including null, so it always mirrors the last value passed in.
     */
    var oldData: CategoryItem? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate<ServiceListBinding>(
            LayoutInflater.from(context),
            R.layout.category_main_service_layout, this, true
        )
        adapter = LinkAdapter(context, mutableListOf())
        binding.rvService.isFocusableInTouchMode = false

        binding.rvService.adapter = adapter
    }

    fun setData(item: CategoryItem?) {
        oldData = item
        // A null item changes nothing on screen; the old title and links stay visible.
        if (item != null) {
            // A null or empty title keeps whatever text the title view already shows.
            if(!item.title.isNullOrEmpty()) {
                binding.tvService.setText(item.title)
            }

            // If item.list is null, linkList is null and the adapter is given null data.
            val linkList = item.list?.map { it.link }
            adapter.data = linkList
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val TAG = "#CaService"
    }
}
