/*
 * Backs a view pager in which only position 1 holds a preview view and every other page is a blank
 * layout. Items are Unit, so the size of the submitted list alone sets the page count. The preview
 * holder ties itself to the shared PreviewLiveDataSource through window attachment, not binding.
 * On attach it publishes its preview into property.preview and observes the source's LiveData
 * forever, pushing each value into the preview. On detach it removes them all, clears
 * property.preview, hides property.parent and releases the preview. Any ratio the preview reports
 * is written back into the pager's ConstraintLayout params.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class PreviewPagerAdapter(private val property: PreviewLiveDataSource) :
    ListAdapter<Unit, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Unit>() {
        /**
         * Both checks return true, so submitting a new list only inserts or removes pages and
         * never reports a change or move for an existing one.
         */
        override fun areItemsTheSame(oldItem: Unit, newItem: Unit): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItem: Unit, newItem: Unit): Boolean {
            return true
        }
    }) {

    companion object PagerAdapterCompanion {
        const val TYPE_EMPTY = 0
        const val TYPE_PREVIEW = 1
    }

    // Only position 1 hosts the preview; every other page is empty
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            1 -> TYPE_PREVIEW
            else -> TYPE_EMPTY
        }
    }

    // Binding is left empty because the preview holder gets all its state from LiveData in
    // onViewAttachedToWindow, and empty pages have nothing to show.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    // Inflates with attachToRoot false since RecyclerView adds the item view itself; any type
    // other than TYPE_PREVIEW gets the empty layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PREVIEW -> PreviewViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_preview_wrapper_ixmerio, parent, false)
            )

            else -> EmptyViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_empty_ixmerio, parent, false)
            )
        }
    }

    // Attach and detach are forwarded so subscriptions follow the window; a recycled preview
    // holder subscribes again each time it returns on screen.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is PreviewViewHolder) holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is PreviewViewHolder) holder.onViewDetachedFromWindow()
    }

    inner class PreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val preview: IxmeRioPreview = itemView.findViewById(R.id.preview)

        /**
         * Each observer lives in a field so detach can pass the same instance to removeObserver; a
         * new object there would leave the original registered.
         */
        private val lifecycleOwnerObserver = object : Observer<LifecycleOwner> {
            override fun onChanged(owner: LifecycleOwner) {
                onLifecycleOwnerChanged(owner)
            }
        }

        private val useCloseButtonObserver = object : Observer<Boolean> {
            override fun onChanged(owner: Boolean) {
                onUseCloseButtonChanged(owner)
            }
        }

        /**
         * Holds accountId, sessionId and action, in that order, as unpacked by onStartRequested.
         */
        private val startObserver = object :
            Observer<Triple<String?, String?, String?>> {
            override fun onChanged(owner: Triple<String?, String?, String?>) {
                onStartRequested(owner)
            }
        }

        private val releaseObserver = object : Observer<Boolean> {
            override fun onChanged(owner: Boolean) {
                onReleaseRequested(owner)
            }
        }

        private val campaignObserver = object : Observer<IxmeRioPreview.OnCampaignListener> {
            override fun onChanged(owner: IxmeRioPreview.OnCampaignListener) {
                onCampaignListenerChanged(owner)
            }
        }

        private val brandObserver = object : Observer<IxmeRioPreview.OnBrandListener> {
            override fun onChanged(owner: IxmeRioPreview.OnBrandListener) {
                onBrandListenerChanged(owner)
            }
        }

        private val initObserver = object : Observer<IxmeRioPreview.OnInitializeListener> {
            override fun onChanged(owner: IxmeRioPreview.OnInitializeListener) {
                onInitializeListenerChanged(owner)
            }
        }

        private val closeObserver = object : Observer<IxmeRioPreview.OnCloseListener> {
            override fun onChanged(owner: IxmeRioPreview.OnCloseListener) {
                onCloseListenerChanged(owner)
            }
        }
        private val firstFrameObserver = object : Observer<IxmeRioPreview.OnRenderedFirstFrameListener> {
            override fun onChanged(owner: IxmeRioPreview.OnRenderedFirstFrameListener) {
                onRenderedFirstFrameListenerChanged(owner)
            }
        }
        /**
         * Nullable, so a null value is passed straight to preview.setOnClickListener.
         */
        private val clickObserver = object : Observer<View.OnClickListener?> {
            override fun onChanged(owner: View.OnClickListener?) {
                onClickListenerChanged(owner)
            }
        }

        private val radiusObserver = object : Observer<Float> {
            override fun onChanged(owner: Float) {
                onRadiusChanged(owner)
            }
        }

        init {
            // Registered once per holder in init, so the ratio callback stays across attach and
            // detach cycles and always targets property.pager.
            preview.setOnDimensionRatioListener(object: IxmeRioPreview.OnDimensionRatioListener {
                override fun onRatio(ratio: String) {
                    // Skips the update when the preview's context is not an Activity or that
                    // Activity is finishing.
                    val activity = preview.context as? Activity?:return
                    if (activity.isFinishing) {
                        return
                    }
                    (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                        try {
                            val params =
                                property.pager.layoutParams as? ConstraintLayout.LayoutParams?:return@launch
                            params.dimensionRatio = ratio
                            // Reassigning the params, not only mutating them, makes the pager
                            // request a new layout.
                            property.pager.layoutParams = params
                        } catch(e:Exception) {
                        }
                    }

                }

            })

        }

        fun onUseCloseButtonChanged(useCloseButton: Boolean){
            preview.useCloseButton(useCloseButton)
        }

        fun onLifecycleOwnerChanged(owner: LifecycleOwner) {
            preview.setLifecycleObserver(owner)
        }

        fun onClickListenerChanged(value: View.OnClickListener?) {
            preview.setOnClickListener(value)
        }

        fun onRenderedFirstFrameListenerChanged(value: IxmeRioPreview.OnRenderedFirstFrameListener) {
            preview.setOnRenderedFirstFrameListener(value)
        }

        /**
         * Only true releases; a false value is ignored and never restarts the preview.
         */
        fun onReleaseRequested(isRelease: Boolean) {
            if (isRelease) {
                preview.release()
            }
        }

        fun onCampaignListenerChanged(value: IxmeRioPreview.OnCampaignListener) {
            preview.setOnCampaignListener(value)
        }

        fun onCloseListenerChanged(value:IxmeRioPreview.OnCloseListener){
            preview.setOnCloseListener(value)
        }

        fun onRadiusChanged(value: Float){
            preview.setRadius(value)
        }

        /**
         * Starts only when both ids are present; action may be null. Triple("a", null, "x") does
         * nothing, while Triple("a", "b", null) starts with no action.
         */
        fun onStartRequested(value: Triple<String?, String?, String?>) {
            val (accountId, sessionId, action) = value
            if (accountId != null && sessionId != null) {
                preview.start(
                    accountId,
                    sessionId,
                    action
                )
            }
        }

        fun onBrandListenerChanged(value: IxmeRioPreview.OnBrandListener) {
            preview.setOnBrandListener(value)
        }

        fun onInitializeListenerChanged(value:IxmeRioPreview.OnInitializeListener){
            preview.setOnInitializeListener(value)
        }

        /**
         * observeForever hands each observer the value its LiveData already holds, synchronously
         * and in registration order, so a preview attached late catches up at once: start runs
         * before the lifecycle owner, listeners, radius and close-button flag are applied. A true
         * still held in releaseLiveData releases the preview again on each attach, right after
         * start and the lifecycle owner.
         */
        fun onViewAttachedToWindow(){
            property.preview.set(preview)
            property.startLiveData.observeForever(startObserver)
            property.lifecycleOwnerLiveData.observeForever(lifecycleOwnerObserver)
            property.releaseLiveData.observeForever(releaseObserver)
            property.onCampaignListenerLiveData.observeForever(campaignObserver)
            property.onBrandListenerLiveData.observeForever(brandObserver)
            property.onInitializeListenerLiveData.observeForever(initObserver)
            property.onCloseListenerLiveData.observeForever(closeObserver)
            property.onRenderedFirstFrameListenerLiveData.observeForever(firstFrameObserver)
            property.onClickListenerLiveData.observeForever(clickObserver)
            property.radiusLiveData.observeForever(radiusObserver)
            property.useCloseButtonLiveData.observeForever(useCloseButtonObserver)
        }

        /**
         * Observers added with observeForever are never removed by LiveData itself, so each one is
         * removed here; a missed one would keep this holder and its preview reachable and still
         * receiving values.
         */
        fun onViewDetachedFromWindow(){
            property.startLiveData.removeObserver(startObserver)
            property.lifecycleOwnerLiveData.removeObserver(lifecycleOwnerObserver)
            property.releaseLiveData.removeObserver(releaseObserver)
            property.onCampaignListenerLiveData.removeObserver(campaignObserver)
            property.onBrandListenerLiveData.removeObserver(brandObserver)
            property.onInitializeListenerLiveData.removeObserver(initObserver)
            property.onCloseListenerLiveData.removeObserver(closeObserver)
            property.onRenderedFirstFrameListenerLiveData.removeObserver(firstFrameObserver)
            property.onClickListenerLiveData.removeObserver(clickObserver)
            property.radiusLiveData.removeObserver(radiusObserver)
            property.useCloseButtonLiveData.removeObserver(useCloseButtonObserver)
            // property.preview is cleared first, so it already reads null by the time the preview
            // is released.
            property.preview.set(null)
            property.parent.visibility = View.GONE
            preview.release()
        }

    }

    // Holder for blank pages; it keeps no state and gets no attach or detach handling.
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
