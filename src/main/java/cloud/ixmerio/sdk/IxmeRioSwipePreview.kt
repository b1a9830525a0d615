/*
 * Keeps a three-page ViewPager2 centred on its middle page: a swipe that is not carried past half
 * a page animates back to page 1, and pages on either side are shrunk and faded. The public
 * setters and start/release only write values into MutableLiveData fields. The pager adapter reads
 * those fields, the pager and the shared preview reference through the private
 * SwipePreviewLiveDataProvider. The adapter receives this view as an object, not as copies of its
 * values.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewTreeObserver
import androidx.annotation.FloatRange
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cloud.ixmerio.sdk.IxmeRioPreview.OnBrandListener
import cloud.ixmerio.sdk.IxmeRioPreview.OnCampaignListener
import cloud.ixmerio.sdk.IxmeRioPreview.OnCloseListener
import cloud.ixmerio.sdk.IxmeRioPreview.OnInitializeListener
import cloud.ixmerio.sdk.IxmeRioPreview.OnRenderedFirstFrameListener
import kotlinx.coroutines.launch
import util.toDp
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

@Keep
class IxmeRioSwipePreview @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflating attaches the layout to this view; init touches pager first, so inflation happens
     * during construction.
     */
    private val view: View by lazy { View.inflate(context, R.layout.view_preview_swipe_ixmerio, this) }

    private val adapter by lazy { PreviewPagerAdapter(SwipePreviewLiveDataProvider(this@IxmeRioSwipePreview)) }

    internal val pager by lazy { view.findViewById<ViewPager2>(R.id.viewPreviewSwipePreviewPager) }

    internal val lifecycleOwnerLiveData: MutableLiveData<LifecycleOwner> = MutableLiveData()
    internal val startLiveData = MutableLiveData<Triple<String?, String?, String?>>()
    internal val releaseLiveData = MutableLiveData<Boolean>()
    internal val onCampaignListenerLiveData = MutableLiveData<OnCampaignListener>()
    internal val onBrandListenerLiveData = MutableLiveData<OnBrandListener>()
    internal val onInitializeListenerLiveData = MutableLiveData<OnInitializeListener>()
    internal val onCloseListenerLiveData = MutableLiveData<OnCloseListener>()
    internal val onRenderedFirstFrameListenerLiveData = MutableLiveData<OnRenderedFirstFrameListener>()
    internal val onClickListenerLiveData = MutableLiveData<OnClickListener>()

    /**
     * Shared with the adapter through the provider; preview returns null until something stores an
     * instance here.
     */
    internal val _preview = AtomicReference<IxmeRioPreview>()

    /**
     * Defaults of 25f for radius and false for the close button apply until setRadius or
     * useCloseButton publishes a value.
     */
    internal val radiusLiveData = MutableLiveData(25f)
    internal val useCloseButtonLiveData = MutableLiveData(false)

    val preview: IxmeRioPreview?
        get() = _preview.get()

    init {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            val threshold: Float = 0.5f
            // Starts true, so a page selection with no preceding scroll still snaps back to the
            // middle.
            var canRestore: Boolean = true

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // Position 0 means the drag is between pages 0 and 1, so a restore is allowed only
                // while page 1 shows more than half. Position 1 means the drag is toward page 2,
                // and a restore is allowed while the offset is under 0.5. Example: offset 0.3
                // toward page 2 gives true, and 0.7 gives false. Other positions leave the last
                // value.
                when (position) {
                    0 -> {
                        canRestore = positionOffset > (1 - threshold)
                    }
                    1 -> {
                        canRestore = positionOffset < threshold
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A swipe past the threshold leaves canRestore false, so the outer page stays
                // selected.
                if (canRestore) {
                    pager.setCurrentItem(1, true)
                }
            }
        })
        pager.setPageTransformer { page, position ->
            val width = page.width.toFloat()
            val height = page.height.toFloat()

            // Pages more than one page width away are only hidden; they keep their old scale and
            // translation.
            if (position < -1 || position > 1) {
                page.setAlpha(0f)
            } else {
                // Example: position 0 gives 1.0, while position 0.5 gives 0.5, which is raised to
                // 0.8. Every page between half and one page away therefore sits at the minimum
                // scale.
                val scaleFactor = ((1 - abs(position)).coerceAtLeast(0.8f))
                // Example: a 1000x2000 page at scale 0.8 gives vertMargin 100 and horzMargin 100.
                // The translation is 0 for a page on the left and 200 for a page on the right.
                val vertMargin = height * (1 - scaleFactor) / 2 / 2
                val horzMargin = width * (1 - scaleFactor) / 2

                if (position < 0) {
                    page.setTranslationX(horzMargin - vertMargin)
                } else {
                    page.setTranslationX(horzMargin + vertMargin)
                }

                page.scaleX = scaleFactor
                page.scaleY = scaleFactor

                // Maps scale 0.8..1 linearly onto alpha 0.95..1, so at 0.8 the alpha is 0.95.
                page.alpha = (0.95f + (((scaleFactor - 0.8f) / (1 - 0.8f)) * (1 - 0.95f)))
            }
        }

        pager.adapter = adapter
        // The three Unit items act as page slots. The callback runs after the list is committed,
        // so jumping to the middle without animation works only once the pages exist.
        adapter.submitList(
            listOf(Unit, Unit, Unit)
        ) {
            pager.setCurrentItem(1, false)
        }
    }

    /**
     * Publishing release before clearing the start triple lets observers see the release flag when
     * the nulls arrive.
     */
    fun release() {
        releaseLiveData.value = true
        startLiveData.value = Triple(null, null, null)
        visibility = View.GONE
    }

    fun setLifecycleObserver(owner: LifecycleOwner) {
        lifecycleOwnerLiveData.value = owner
    }

    fun setOnBrandListener(listener: OnBrandListener) {
        onBrandListenerLiveData.value = listener
    }

    fun setOnCampaignListener(listener: OnCampaignListener) {
        onCampaignListenerLiveData.value = listener
    }

    fun setOnCloseListener(listener: OnCloseListener) {
        onCloseListenerLiveData.value = listener
    }

    fun setOnInitializeListener(listener: OnInitializeListener) {
        onInitializeListenerLiveData.value = listener
    }

    fun setOnPreviewClickListener(listener: OnClickListener) {
        onClickListenerLiveData.value = listener
    }

    fun setOnRenderedFirstFrameListener(listener: OnRenderedFirstFrameListener) {
        onRenderedFirstFrameListenerLiveData.value = listener
    }

    fun setRadius(@FloatRange(from = 0.0) radius: Float) {
        radiusLiveData.value = radius
    }

    /**
     * Resets to the middle page and clears the release flag before publishing the credentials, so
     * observers of startLiveData see a visible, non-released view.
     */
    @JvmOverloads
    fun start(ixmeRioId: String?, accessKey: String?, accessToken: String? = null) {
        pager.setCurrentItem(1, false)
        visibility = View.VISIBLE
        releaseLiveData.value = false
        startLiveData.value = Triple(ixmeRioId, accessKey, accessToken)
    }

    /**
     * Does nothing unless the context is a LifecycleOwner. The listener keeps waiting while the
     * height is under 10 px. A height under 60dp drops the request without publishing anything,
     * and any larger height publishes the flag once.
     */
    fun useCloseButton(useCloseButton: Boolean) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (height < 10) return
                    if (height.toFloat() < 60.toDp(context)) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        return
                    }
                    useCloseButtonLiveData.value = useCloseButton
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * Passes the outer view's own LiveData objects rather than snapshots, so later setter calls
     * reach the adapter.
     */
    private class SwipePreviewLiveDataProvider(private val swipePreview: IxmeRioSwipePreview) : PreviewLiveDataSource {
        override fun getParent(): View = swipePreview

        override fun getPreview(): AtomicReference<IxmeRioPreview> = swipePreview._preview

        override fun getPager(): View = swipePreview.pager

        override fun getLifecycleOwnerLiveData(): LiveData<LifecycleOwner> = swipePreview.lifecycleOwnerLiveData
        override fun getOnBrandListenerLiveData(): LiveData<OnBrandListener> = swipePreview.onBrandListenerLiveData
        override fun getOnCampaignListenerLiveData(): LiveData<OnCampaignListener> = swipePreview.onCampaignListenerLiveData
        override fun getOnClickListenerLiveData(): LiveData<OnClickListener> = swipePreview.onClickListenerLiveData
        override fun getOnCloseListenerLiveData(): LiveData<OnCloseListener> = swipePreview.onCloseListenerLiveData
        override fun getOnInitializeListenerLiveData(): LiveData<OnInitializeListener> = swipePreview.onInitializeListenerLiveData
        override fun getOnRenderedFirstFrameListenerLiveData(): LiveData<OnRenderedFirstFrameListener> = swipePreview.onRenderedFirstFrameListenerLiveData
        override fun getRadiusLiveData(): LiveData<Float> = swipePreview.radiusLiveData
        override fun getReleaseLiveData(): LiveData<Boolean> = swipePreview.releaseLiveData
        override fun getStartLiveData(): LiveData<Triple<String?, String?, String?>> = swipePreview.startLiveData
        override fun getUseCloseButtonLiveData(): LiveData<Boolean> = swipePreview.useCloseButtonLiveData
    }
}
