/*
 * Feeds media bucket data into a RecyclerView list. Submitted lists are diffed by folder name, and
 * each row is inflated from a data-binding layout. Binding a row sets both the bucket data and the
 * shared click handler on that layout. The one click handler passed to the adapter is handed to
 * every view holder it creates.
 */
package com.renrito.media.picker.bucket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renrito.media.picker.bucket.data.WmpMediaBucketData
import app.media.binding.MediaBucketListItemBinding

class BucketAdapter(private val clickHandler: WmpMediaBucketFragment.ClickHandler) :
    ListAdapter<WmpMediaBucketData, BucketAdapter.BucketViewHolder>(diffCallback) {
    companion object {
        // Buckets are identified by the folder name of their default media
        private val diffCallback = object : DiffUtil.ItemCallback<WmpMediaBucketData>() {
            override fun areItemsTheSame(
                oldItem: WmpMediaBucketData,
                newItem: WmpMediaBucketData
            ): Boolean {
                return oldItem.defaultMedia.parentFolderName ==
                        newItem.defaultMedia.parentFolderName
            }

            // Uses the same folder-name test as areItemsTheSame, so any item matched as the same
            // bucket is also treated as unchanged and is not rebound.
            override fun areContentsTheSame(
                oldItem: WmpMediaBucketData,
                newItem: WmpMediaBucketData
            ): Boolean {
                return oldItem.defaultMedia.parentFolderName ==
                        newItem.defaultMedia.parentFolderName
            }
        }
    }

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        return BucketViewHolder.create(parent, clickHandler)
    }

    class BucketViewHolder(
        private val binding: MediaBucketListItemBinding,
        private val clickHandler: WmpMediaBucketFragment.ClickHandler
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(
                parent: ViewGroup,
                clickHandler: WmpMediaBucketFragment.ClickHandler
            ): BucketViewHolder {
                // attachToParent is false because RecyclerView attaches the holder's view itself.
                val binding = MediaBucketListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                return BucketViewHolder(binding, clickHandler)
            }
        }

        fun bindTo(data: WmpMediaBucketData?) {
            // A null item is skipped, so the row keeps whatever data and handler it held before.
            if(data != null) {
                binding.data = data
                binding.clickHandler = clickHandler
            }
        }
    }
}
