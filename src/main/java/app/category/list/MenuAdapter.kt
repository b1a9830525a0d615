/*
 * Shows menu entries as rows with a label, a comment, an icon and an optional new badge, and on a
 * tap records analytics before following the entry's link. The adapter gives every holder built by
 * MenuViewHolder.create the same MenuClickHandler. bindTo fills the row and sends its clicks to
 * that handler along with the item's link. The handler sends an action event and queues a custom
 * log only when that link is non-null, then calls NPLinkDispatcher.doLink in every case.
 */
package app.category.list

import analytics.AnalyticsLogQueue
import analytics.AnalyticsLogQueue.AnalyticsLogType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.databinding3.LabelItemBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.text.IndexedText
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.deeplink.NPLinkDispatcher
import com.renrito.network.api.data.mypage.MenuItem

class MenuAdapter(val context: Context, var data: List<MenuItem>?) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

	private val clickHandler = MenuClickHandler()

	/**
	 * A null list counts as zero rows.
	 */
	override fun getItemCount() = data?.size ?: 0

	override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
		holder.bindTo(data?.get(position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
		return MenuViewHolder.create(parent, clickHandler)
	}

	inner class MenuClickHandler {
		fun onClick(context: Context, position: Int, link: NPLink?) {
			link?.let {
				d_2.actionEvent("APP_카테고리메인", "마이페이지_클릭")
					.addLabel("${link.label}")
					.addDimension(IndexedText(51, (position + 1).toString()))
					.addDimension(IndexedText(59, link.type))
					.addDimension(IndexedText(60, link.value))
					.send()

				AnalyticsLogQueue.add(context, AnalyticsLogType.CustomLog, CustomLogItem().apply {
					code = LogCode().apply {
						d_2.setLogCode(this, "005", "7", "C")
					}

					extend = Extend().apply {
						collectionsParam = ArrayList<ExtendParam>().apply {
							add(ExtendParam().apply {
								// This index is one-based, matching the dimension sent above, so
								// row 0 logs index 1.
								params["index"] = position + 1
								// The label is wrapped in a one-element list, and a null label
								// becomes the text "null" through the string template.
								params["custom"] = mutableListOf("${link.label}")
							})
						}
					}
				})
			}

			NPLinkDispatcher.doLink(context, link)
		}
	}

	class MenuViewHolder(private val binding: LabelItemBinding, private val clickHandler: MenuClickHandler) : RecyclerView.ViewHolder(binding.root) {
		private val thumbnailLoader: FadeRequestOptions = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_service_default_48_gr_04).fadeInAnimate(true).build()

		fun bindTo(item: MenuItem?) {
			// Every field tolerates null: a null item or link leaves the label and comment null
			// and passes a null URL to ImageLoader.load.
			binding.tvLabel.text = item?.link?.label
			binding.tvComment.text = item?.comment
			thumbnailLoader.thumbnailUrl = item?.link?.imgUrl
			ImageLoader.load(binding.root.context, item?.link?.imgUrl, binding.ivIcon)
			// The badge shows only when isBadge is exactly true; false or null hides it with GONE,
			// so it takes no space in the layout.
			binding.ivNew.visibility = if (item?.isBadge == true) View.VISIBLE else View.GONE
			// The position is read on tap, so it reflects the row's current place rather than the
			// place where it was first bound.
			binding.root.setOnClickListener({ _ -> clickHandler.onClick(binding.root.context, bindingAdapterPosition, item?.link) })
		}

		companion object {
			fun create(parent: ViewGroup, clickHandler: MenuClickHandler): MenuViewHolder {
				val inflater = LayoutInflater.from(parent.context)
				val binding: LabelItemBinding = DataBindingUtil.inflate(inflater, R.layout.category_main_mypage_menu_cell, parent, false)
				return MenuViewHolder(binding, clickHandler)
			}
		}
	}
}
