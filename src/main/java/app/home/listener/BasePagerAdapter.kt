/*
 * Base for ViewPager adapters that can loop: with rolling on, the pager sees a fixed large count
 * while getRealCount still reports dataSize. Pages are plain views, matched to their keys by
 * identity; destroyed ones are queued in recycledViews for subclasses to reuse in instantiateItem.
 * Returning POSITION_NONE makes the pager rebuild every page on each data-set change.
 */
package app.home.listener

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.PagerAdapter
import adapter.LoopPagerAdapter
import app.image2.FadeRequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renrito.R
import java.util.LinkedList

@StabilityInferred(parameters = 0)
abstract class BasePagerAdapter(context: Context, dataSize: Int = 0) : PagerAdapter(), LoopPagerAdapter {

    @JvmField
    protected var context: Context = context
    @JvmField
    protected var inflater: LayoutInflater = LayoutInflater.from(context)
    @JvmField
    protected var recycledViews = LinkedList<Any>()
    @JvmField
    protected var imageOptions: FadeRequestOptions = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).placeholder(R.drawable.bg_placeholder).build()

    var dataSize: Int = dataSize
    private var rollingEnabled = false

    override fun destroyItem(pager: ViewGroup, position: Int, any: Any) {
        if (any is View) {
            // Only View keys are queued for reuse and detached; any other key is ignored.
            recycledViews.offer(any)
            pager.removeView(any)
        }
    }

    override fun getCount(): Int {
        // With rolling on, positions run from 0 to 99999 whatever dataSize is, so instantiateItem
        // must map them back onto the real items.
        return if (rollingEnabled) 100000 else dataSize
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getRealCount(): Int {
        return dataSize
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    open fun setRollingEnabled(rollingEnabled: Boolean) {
        this.rollingEnabled = rollingEnabled
    }

    abstract override fun instantiateItem(pager: ViewGroup, position: Int): Any
}
