/*
 * Shows NPLink entries as icon-and-label cells, loads each icon, and on a tap records analytics
 * before following the link. The adapter gives every holder built by LinkViewHolder.create the
 * same LinkClickHandler. bindTo fills a cell and sends its clicks to that handler, which sends an
 * action event, queues a custom log, then calls NPLinkDispatcher.doLink. A failed icon load calls
 * back into the holder through ResultCallback so it can show an error image.
 */
package app.category.list

import analytics.AnalyticsLogQueue
import analytics.AnalyticsLogQueue.AnalyticsLogType
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.databinding3.ServiceIconBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.text.IndexedText
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.deeplink.NPLinkDispatcher

class LinkAdapter(val context: Context, var data: List<NPLink?>?) : RecyclerView.Adapter<LinkAdapter.LinkViewHolder>() {

	/**
	 * One instance serves every holder, and because it is an inner class it keeps a reference to
	 * this adapter.
	 */
	private val clickHandler = LinkClickHandler()

	/**
	 * A null list counts as zero rows.
	 */
	override fun getItemCount() = data?.size ?: 0

	override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
		holder.bindTo(data?.get(position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
		return LinkViewHolder.create(parent, clickHandler)
	}

	inner class LinkClickHandler {
		fun onClick(context: Context, position: Int, link: NPLink?) {
			// Logging runs only for a non-null link, but the doLink call after this block runs
			// even when link is null.
			link?.let {
				d_2.actionEvent("APP_카테고리메인", "샘플몰서비스_클릭")
					.addLabel("${link.label}")
					.addDimension(IndexedText(51, (position + 1).toString()))
					.addDimension(IndexedText(59, link.type))
					.addDimension(IndexedText(60, link.value))
					.send()

				AnalyticsLogQueue.add(context, AnalyticsLogType.CustomLog, CustomLogItem().apply {
					code = LogCode().apply {
						d_2.setLogCode(this, "005", "6", "C")
					}

					extend = Extend().apply {
						collectionsParam = ArrayList<ExtendParam>().apply {
							add(ExtendParam().apply {
								// position + 1 makes both the dimension above and this index
								// one-based, so the first cell reports 1.
								params["index"] = position + 1
								params["custom"] = mutableListOf("${link.label}")
							})
						}
					}
				})
			}

			NPLinkDispatcher.doLink(context, link)
		}
	}

	class LinkViewHolder(private val binding: ServiceIconBinding, private val clickHandler: LinkClickHandler) : RecyclerView.ViewHolder(binding.root) {
		private val thumbnailLoader = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).placeholder(R.drawable.bg_default_thumb).fadeInAnimate(true).build()

		fun showFailureIcon() {
			binding.ivServiceIcon.setImageResource(R.drawable.ic_emptyview_error_64)
		}

		fun bindTo(link: NPLink?) {
			binding.tvService.text = link?.label
			thumbnailLoader.thumbnailUrl = link?.imgUrl
			ImageLoader.loadEx(binding.root.context, link?.imgUrl, binding.ivServiceIcon)

			// Each bind installs a fresh callback of kind 0, which ResultCallback casts back to
			// this holder to call showFailureIcon.
			binding.ivServiceIcon.setFailureListener(ResultCallback(this, 0))

			// bindingAdapterPosition is read when the tap happens, not at bind time, so the index
			// matches the cell's current place. A cell no longer in the adapter gives -1, which is
			// logged as 0.
			binding.root.setOnClickListener { _ -> clickHandler.onClick(binding.root.context, bindingAdapterPosition, link) }
		}

		companion object {

			fun create(parent: ViewGroup, clickHandler: LinkClickHandler): LinkViewHolder {
				val inflater = LayoutInflater.from(parent.context)
				val binding: ServiceIconBinding = DataBindingUtil.inflate(inflater, R.layout.category_main_service_menu_cell, parent, false)
				return LinkViewHolder(binding, clickHandler)
			}
		}
	}
}
