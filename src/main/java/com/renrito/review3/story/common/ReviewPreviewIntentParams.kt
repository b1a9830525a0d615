/*
 * Carries the data a review preview screen is opened with across a Parcel: the clicked feed item,
 * optional report types and topic, the preloaded feed list, the clicked position and an optional
 * id. writeToParcel and CREATOR.createFromParcel form one hand-written format, so both must handle
 * the same fields in the same order. Nullable report types and topic are preceded by a 0/1
 * presence int, and lists by their length. equals and hashCode cover all six properties.
 */
package com.renrito.review3.story.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.common.Review3ReviewReportType
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

class ReviewPreviewIntentParams(
    val clickedFromFeed: Review3FeedUiModel,
    val reviewReportTypes: List<Review3ReviewReportType>? = null,
    val currentTopic: Review3Topic? = null,
    val preLoadedFeedList: List<Review3FeedUiModel>,
    val clickedPositionInMediaItems: Int,
    val mId: String? = null,
): Parcelable {

    companion object {
        @SuppressLint("ParcelClassLoader")
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewPreviewIntentParams> = object : Parcelable.Creator<ReviewPreviewIntentParams> {

            // Reads fields in exactly the order writeToParcel writes them; reordering one side
            // without the other shifts every later read onto the wrong bytes.
            override fun createFromParcel(source: Parcel): ReviewPreviewIntentParams = ReviewPreviewIntentParams(
                clickedFromFeed = source.readParcelable(ReviewPreviewIntentParams::class.java.getClassLoader())!!,
                reviewReportTypes = if (source.readInt() == 0) null else ArrayList<Review3ReviewReportType>().apply {
                    val length = source.readInt()
                    for (i in 0 until length) {
                        val type = parcelableCreator<Review3ReviewReportType>().createFromParcel(source)
                        this.add(type)
                    }
                },
                currentTopic = if (source.readInt() == 0) null else Review3Topic.CREATOR.createFromParcel(source),
                preLoadedFeedList = ArrayList<Review3FeedUiModel>().apply {
                    val length = source.readInt()
                    for (i in 0 until length) {
                        val model = source.readParcelable<Review3FeedUiModel>(ReviewPreviewIntentParams::class.java.getClassLoader())!!
                        this.add(model)
                    }
                },
                clickedPositionInMediaItems = source.readInt(),
                mId = source.readString()
            )

            override fun newArray(size: Int): Array<ReviewPreviewIntentParams?>  = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Equal only when all six properties match; the lists compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReviewPreviewIntentParams

        if (clickedFromFeed != other.clickedFromFeed) return false
        if (reviewReportTypes != other.reviewReportTypes) return false
        if (currentTopic != other.currentTopic) return false
        if (preLoadedFeedList != other.preLoadedFeedList) return false
        if (clickedPositionInMediaItems != other.clickedPositionInMediaItems) return false
        if (mId != other.mId) return false

        return true
    }

    /**
     * Combines the same six properties as equals with the 31 multiplier; a null optional field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = clickedFromFeed.hashCode()
        result = 31 * result + (reviewReportTypes?.hashCode() ?: 0)
        result = 31 * result + (currentTopic?.hashCode() ?: 0)
        result = 31 * result + preLoadedFeedList.hashCode()
        result = 31 * result + clickedPositionInMediaItems
        result = 31 * result + (mId?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(clickedFromFeed, flags)
        if (reviewReportTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reviewReportTypes.size)
            reviewReportTypes.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (currentTopic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentTopic.writeToParcel(dest, flags)
        }
        // Length first, so createFromParcel knows how many items to read; an empty list writes
        // just 0.
        dest.writeInt(preLoadedFeedList.size)
        preLoadedFeedList.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(clickedPositionInMediaItems)
        dest.writeString(mId)
    }
}
