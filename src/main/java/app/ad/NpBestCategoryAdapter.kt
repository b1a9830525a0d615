/*
 * Builds a sticky, horizontally scrolling strip of category icon cells and tracks which one is
 * focused. setViewInfo inflates one cell per category, keeps them in scrollLayouts in category
 * order, and calls setCategorySelected to load on and off icons and scroll to the focused cell. A
 * tap (ItemClickListener) or changeCategoryFocus moves focusIndex and resets scrollPosition to -1
 * so the centring offset is recomputed; taps are also reported to the listener. Both focus paths
 * index scrollLayouts by category index, so they expect the strip to have been bound first.
 */
package app.ad

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.cell.StickyCellAdapter
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import sticky.StickyHeaderHandler
import app.util.toPx
import app.util4.DensityUtils
import app.util4.ScreenUtil
import com.bumptech.glide.load.engine.GlideException
import com.renrito.R
import com.renrito.gnb.selector.scroll.HorizontalScrollViewEx
import com.renrito.list.manager.home.HomeBestList
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.bestlist.NpBestMain

class NpBestCategoryAdapter(context: Context, categoryIds: ArrayList<NpBestMain.GroupCategory>, private val listener: CategorySelectListener) : StickyCellAdapter(context) {
    private var categories = categoryIds
    /**
     * A value of -1 means the offset is recomputed from the focused cell. Any other value is the
     * last offset reported by the scroll listener, which a rebind restores.
     */
    private var scrollPosition = -1
    /**
     * Every cell takes its size from the first category, so the list must not be empty or
     * construction throws.
     */
    private var itemWidth = (categories[0].imgWidth).toPx()
    private var itemHeight = (categories[0].imgHeight).toPx()
    /**
     * Set in setViewInfo. changeCategoryFocus only updates icons and scrolling once this is
     * non-null.
     */
    var scrollView: HorizontalScrollViewEx? = null
    var focusIndex = 0
    /**
     * Holds one cell per category at the same index as categories. It is cleared and refilled on
     * every bind.
     */
    private val scrollLayouts = ArrayList<RelativeLayout>()

    private fun scrollToFocused(hScroll: HorizontalScrollViewEx) {
        if (scrollPosition < 0) {
            val v = scrollLayouts[focusIndex]
            val vwidth = v.right - v.left
            // centre the focused cell on screen
            val offsetX = (ScreenUtil.getScreenWidth(context) - vwidth) / 2 + DensityUtils.convertDpToPixel(context, 2.5f)
            scrollPosition = v.left - offsetX
        }
        hScroll.scrollTo(scrollPosition, 0)
    }

    fun changeCategoryFocus(categoryId: String) {
        val oldFocusIndex = focusIndex
        // If no category matches the id, focusIndex keeps its old value.
        if (categories.size > 0) {
            for (i in 0 until categories.size) {
                if (categoryId == categories[i].id) {
                    focusIndex = i
                    break
                }
            }
        }
        if (scrollView != null) {
            val hScroll = scrollView
            // This snapshot is what the callbacks compare with the live field. A load that
            // finishes after a later focus change then leaves that cell alone.
            val focusIndex = focusIndex
            scrollPosition = -1
            val options = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).build()
            ImageLoader.preload(context, categories[oldFocusIndex].iconOff, options, object : ImageLoadListener {
                override fun onLoadStart() {}
                override fun onLoadCompleted(url: String?, target: ImageView?, bitmapObject: Bitmap) {
                    // The old cell gets its off icon only if it is no longer focused. Passing the
                    // id that is already focused changes nothing here.
                    if (oldFocusIndex != this@NpBestCategoryAdapter.focusIndex) {
                        val imageButton = scrollLayouts[oldFocusIndex].findViewById<View>(R.id.np_best_sticky_img) as ImageView
                        imageButton.setImageBitmap(bitmapObject)
                    }
                }

                override fun onLoadFailed(url: String?, target: ImageView?, exception: GlideException?) {}
            })
            // The marker is hidden before it is shown. When the old and new index are the same,
            // the marker ends up visible.
            scrollLayouts[oldFocusIndex].findViewById<View>(R.id.focus_img).visibility = View.GONE
            ImageLoader.preload(context, categories[focusIndex].iconOn, options, object : ImageLoadListener {
                override fun onLoadStart() {}
                override fun onLoadCompleted(url: String?, target: ImageView?, bitmapObject: Bitmap) {
                    if (focusIndex == this@NpBestCategoryAdapter.focusIndex) {
                        val imageButton = scrollLayouts[focusIndex].findViewById<View>(R.id.np_best_sticky_img) as ImageView
                        imageButton.setImageBitmap(bitmapObject)
                    }
                }

                override fun onLoadFailed(url: String?, target: ImageView?, exception: GlideException?) {}
            })
            scrollLayouts[focusIndex].findViewById<View>(R.id.focus_img).visibility = View.VISIBLE
            // Before the view is shown its cells may not be laid out, so their left and right are
            // not yet usable. The listener removes itself after one layout, so scrolling happens
            // once.
            if (hScroll!!.isShown) {
                scrollToFocused(hScroll)
            } else {
                hScroll.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        scrollToFocused(hScroll)
                        v.removeOnLayoutChangeListener(this)
                    }
                })
            }
            // Recording each scroll lets a later rebind keep the user's position instead of
            // re-centring.
            hScroll.setScrollChangeListener { position -> scrollPosition = position }
        }
    }

    override fun createViewHolder(convertView: View, row: Int): View {
        val holder = CategoryViewHolder(convertView)
        // The row spans the screen width and is one toPx() unit taller than the icon, matching the
        // cell title height set in setViewInfo.
        convertView.layoutParams = ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(context), itemHeight + 1.toPx())
        holder.layout = convertView.findViewById<View>(R.id.list_position_scroll_layout) as LinearLayout
        holder.scrollView = convertView.findViewById<View>(R.id.horizontal_scroll_view) as HorizontalScrollViewEx
        convertView.tag = holder
        return convertView
    }

    override fun setViewInfo(view: View?, o: Any?, parentPosition: Int, position: Int) {
        if (o !is CategoryViewHolder) return
        val holder = o
        if (holder.layout != null) {
            // The strip is rebuilt from scratch on each bind, and scrollLayouts is cleared with it
            // so indices stay aligned with categories.
            holder.layout!!.removeAllViews()
        }
        scrollLayouts.clear()
        if (categories.size > 0) {
            for (i in 0 until categories.size) {
                val item = View.inflate(context, R.layout.item_list_position_scroll_cell, null) as RelativeLayout
                val cellTitle = item.findViewById<View>(R.id.cell_position_title) as FrameLayout
                cellTitle.layoutParams.width = itemWidth
                cellTitle.layoutParams.height = itemHeight + 1.toPx()
                val imgItem = item.findViewById<View>(R.id.np_best_sticky_img) as ImageView
                imgItem.layoutParams.width = itemWidth
                imgItem.layoutParams.height = itemHeight
                var LEFT = 0
                var RIGHT = 0
                // Padding is 7 left and 5 right for the first cell, 0 and 7 for the last, and 0
                // and 5 for the others. With a single category the first branch wins, so that cell
                // gets 7 and 5.
                if (i == 0) {  //first
                    LEFT = 7.toPx()
                    RIGHT = 5.toPx() //5
                    item.setPadding(LEFT, 0, RIGHT, 0)
                } else if (i == categories.size - 1) {     //last
                    LEFT = 0
                    RIGHT = 7.toPx()
                    item.setPadding(LEFT, 0, RIGHT, 0)
                } else {
                    LEFT = 0
                    RIGHT = 5.toPx() //5
                    item.setPadding(LEFT, 0, RIGHT, 0)
                }
                holder.layout?.addView(item)
                // Each listener keeps the holder's scroll view, so a tap can re-highlight and
                // re-scroll that strip.
                item.setOnClickListener(ItemClickListener(holder.scrollView))
                // The tag carries the id, name and index that ItemClickListener reads back.
                val mArgs = Bundle()
                mArgs.putString("Id", categories[i].id)
                mArgs.putString("Name", categories[i].name)
                mArgs.putInt("index", i)
                item.tag = mArgs
                scrollLayouts.add(item)
            }
            // scrollView is only assigned when there is at least one category.
            scrollView = holder.scrollView
            setCategorySelected(scrollView!!)
        }
    }

    override fun getExcludeNothingList(): Boolean {
        return true
    }

    fun setCategorySelected(hScroll: HorizontalScrollViewEx) {
        for (i in scrollLayouts.indices) {
            val icon = categories[i].iconOn
            val iconOff = categories[i].iconOff
            val imgItem = scrollLayouts[i].findViewById<View>(R.id.np_best_sticky_img) as ImageView
            val imageLoader = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).build()
            // The focused cell shows iconOn and preloads iconOff, and every other cell does the
            // reverse. This warms the cache for the swap changeCategoryFocus does later.
            if (focusIndex == i) {
                ImageLoader.load(context, icon, imgItem, imageLoader)
                ImageLoader.preload(context, iconOff, imageLoader)
                scrollLayouts[i].findViewById<View>(R.id.focus_img).visibility = View.VISIBLE
            } else {
                ImageLoader.load(context, iconOff, imgItem, imageLoader)
                ImageLoader.preload(context, icon, imageLoader)
                scrollLayouts[i].findViewById<View>(R.id.focus_img).visibility = View.GONE
            }
        }
        // scrollPosition is not reset here, so a rebind after the user has scrolled restores that
        // offset.
        if (hScroll.isShown) {
            scrollToFocused(hScroll)
        } else {
            hScroll.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    scrollToFocused(hScroll)
                    v.removeOnLayoutChangeListener(this)
                }
            })
        }
        hScroll.setScrollChangeListener { position -> scrollPosition = position }
    }

    inner class ItemClickListener(val scroll: HorizontalScrollViewEx?) : View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks on views without a Bundle tag are ignored.
            if (v.tag == null || v.tag !is Bundle) return
            val bundle = v.tag as Bundle
            // A null or empty id becomes -1. Any other id is parsed with toInt(), which throws for
            // non-numeric text.
            val sub_id = if (bundle.getString("Id").isNullOrEmpty()) -1 else bundle.getString("Id", "-1").toInt()
            val sub_name = bundle.getString("Name", "")
            val index = bundle.getInt("index", 0)
            HomeLogManager.gaE200611006(index, sub_name)
            // Without a scroll view the local focus is left unchanged, but the listener below is
            // still notified.
            if (scroll != null) {
                focusIndex = index
                scrollPosition = -1
                setCategorySelected(scroll)
            }
            listener.onNpBestCategorySelect(sub_id, sub_name, index)
        }
    }

    inner class CategoryViewHolder(val view: View) : StickyHeaderHandler.StickyViewHolderBase(view) {
        var scrollView: HorizontalScrollViewEx? = null
        var layout: LinearLayout? = null
        override fun onStickyViewHolder(holder: RecyclerView.ViewHolder) {}
    }

    /**
     * These read focusIndex directly, which stays 0 until some focus change, so the first category
     * is current by default.
     */
    fun getCurrentCategoryId(): String? {
        return categories[focusIndex].id
    }

    fun getCurrentCategoryName(): String? {
        return categories[focusIndex].name
    }

    fun getCurrentIndex(): Int {
        return focusIndex
    }

    override fun inflateLayout(layoutInflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    override fun inflateLayoutId(): Int {
        return R.layout.fragment_home_dealtime_list
    }

    interface CategorySelectListener {
        fun onNpBestCategorySelect(categoryId: Int, categoryName: String, index: Int)
    }

    override fun setCellType(): Any? {
        return 1001
    }

    override fun setStickyViewInfo(convertView: View?, any: Any?, parentPosition: Int, position: Int) {}
}
