/*
 * Supplies ViewPager2 pages for a list of WebData. In finite mode positions index the list
 * directly and ids come from each element's hashCode. In infinite mode the count is
 * Integer.MAX_VALUE / 100, positions wrap with modulo, and the position itself is the id.
 * createFragment asks the host fragment's WebViewPagerViewModel for a fragment by the element's
 * type and falls back to MainWebViewFragment. It then replaces that fragment's arguments with the
 * position, URL and name.
 */
package app.webview2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.webview2.WebViewPagerViewModel.WebData

class WebPagerAdapter(
    internal  val fragment:Fragment,
    internal  val webDataList:List<WebData>,
    internal  val infinite: Boolean = false,
) : FragmentStateAdapter(fragment) {

    /**
     * Elements with equal hashCode share an id.
     */
    private var itemIds = webDataList.map { it.hashCode().toLong() }.toCollection(ArrayList(webDataList.size))

    override fun containsItem(itemId: Long): Boolean {
        if (infinite) return itemId in 0L until itemCount.toLong()
        val id = itemIds.contains(itemId)

        // On a miss the id list is rebuilt and checked again.
        if(!id){
            // Rebuilding picks up the current contents of webDataList if they changed since the
            // last build.
            itemIds = webDataList.map { it.hashCode().toLong() }.toCollection(ArrayList(webDataList.size))
        }

        return id || itemIds.contains(itemId)
    }
    override fun createFragment(position: Int): Fragment {

        val infinite = this.infinite
        val dataList = this.webDataList
        val item:WebData?

        val fragment =try {

            (ViewModelProvider(this.fragment).get(WebViewPagerViewModel::class.java).onCreateExternalFragment)?.invoke(
                ViewModelProvider(this.fragment).get(WebViewPagerViewModel::class.java)
                    .webDataList[if(infinite)if(dataList.size!=0)position%dataList.size else 0 else position].type
            )
        }catch (e:Exception){
            // A missing callback, a failed lookup or a null result all fall back to a plain
            // MainWebViewFragment.
            null
        }?: MainWebViewFragment.newInstance()

        val arguments = Bundle()
        arguments.putInt(KeyViewPagerPosition,position)
        // With 3 elements, infinite position 7 reads element 1. An out-of-range finite position
        // gives null, which leaves only the position in the arguments.
        item = try{dataList[if(infinite)if(dataList.size!=0)position%dataList.size else 0 else position]}catch (e:Exception){ null}

        item?.let{
            arguments.putString("IntentNameWebUrl",it.url)
            arguments.putString("WebFragmentName",it.name)
        }
        // Replaces any arguments the external factory set.
        fragment.arguments = arguments

        return fragment
    }


    override fun getItemCount(): Int {
        // An empty list gives 0 pages even when infinite; otherwise infinite mode gives 21474836
        // pages.
        return if (webDataList.size > 0) if (infinite) Integer.MAX_VALUE / 100 else webDataList.size else 0
    }

    override fun getItemId(position: Int): Long {
        // An infinite pager repeats elements, so its ids are positions.
        if (infinite) return position.toLong()
        return try {
            // Here infinite is false, so the index is the position itself; a bad index falls back
            // to the superclass id.
            webDataList[if (infinite) if (webDataList.size != 0) position % webDataList.size else 0 else position].hashCode()
                .toLong()
        } catch (e: Exception) {
            null
        } ?: super.getItemId(position)
    }
    fun getItemName(position: Int?): String? {
        return try {
            position?.let {
                webDataList[if (infinite) if (webDataList.size != 0) position % webDataList.size else 0 else position]
            }?.name
        } catch (e: Exception) {
            null
        }
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }


    companion object{
        const val KeyViewPagerPosition = "ViewPagerKeyPosition"
    }
}
