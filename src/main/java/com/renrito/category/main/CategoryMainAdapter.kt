/*
 * Builds one full-size page view per tab for a RecyclerView. Each position is its own view type,
 * so onCreateViewHolder reads the tab by viewType and instantiates the tab's container class by
 * reflection through its Context constructor. The view is tagged with the tab label, then the
 * holder sizes it to match the parent and gives it a generated id. onBindViewHolder does nothing,
 * so all page setup happens at creation.
 */
package com.renrito.category.main

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrito.category.main.view.CategoryMainContainer

/**
 * Title    :CategoryMainAdapter
 * Info     : Category Main Fragment Tabs Adapter
 **/

class CategoryMainAdapter(
    val context: Context,
    val data: List<CategoryMainFragment.Tab>
) : RecyclerView.Adapter<CategoryMainAdapter.ContainerViewHolder>() {

    /**
     * Holds the most recently created container that is a CategoryMainContainer, and stays null
     * until one is built.
     */
    var categoryMainContainer: CategoryMainContainer? = null

    override fun getItemCount() = data.size

    /**
     * Because the view type is the position, viewType 2 in onCreateViewHolder reads data[2].
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val tab: CategoryMainFragment.Tab = data[viewType]
        // Each tab names the container class to build for its page
        val container = Class.forName(tab.layout.name)
            .getConstructor(Context::class.java)
            .newInstance(parent.context)
        if (container is CategoryMainContainer) {
            categoryMainContainer = container
        }
        (container as FrameLayout).tag = tab.label
        return ContainerViewHolder.create(container)
    }

    class ContainerViewHolder private constructor(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView) {

        companion object {

            fun create(newInstance: FrameLayout): ContainerViewHolder {
                newInstance.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                newInstance.id = ViewCompat.generateViewId()
                return ContainerViewHolder(itemView = newInstance)
            }
        }

        /**
         * The cast holds because the only constructor is private and create accepts just a
         * FrameLayout.
         */
        fun getContainer() = itemView as FrameLayout
    }


}
