/*
 * A data-binding view holder that wraps a DealListItemBinding6, imported here under the alias
 * DealListItemBinding.
 */
package com.renrito.videoplayer.data

import app.databinding3.DealListItemBinding6 as DealListItemBinding
import app.deal.list.DataBindingViewHolder

class AdBannerDealWrapper(binding: DealListItemBinding) : DataBindingViewHolder<DealListItemBinding>(binding)
