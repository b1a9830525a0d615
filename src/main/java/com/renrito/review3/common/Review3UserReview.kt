/*
 * Holds one user review that can be read from JSON through kotlinx serialization and passed
 * between Android components as a Parcelable. The companion's DiffUtil callback compares two
 * reviews on a fixed set of fields, so a RecyclerView list only refreshes a row when one of those
 * fields changes. Parcel writing and reading are hand-written in `writeToParcel` and `CREATOR`,
 * and they must keep the same field order. `isTemporary` and `orderOptionNo` are left out of JSON
 * as transient, but they still travel through the parcel. Helper methods pick the display media
 * and build a `Deal` from `productNo`.
 */
package com.renrito.review3.common

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.review3.channel.net.Review3Topic
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.parcelize.parcelableCreator
import app.util5.isNotNullEmpty
@Serializable
data class Review3UserReview(
  var badge: Review3Badge = Review3Badge(),
  var helpfulCount: Long = 0L,
  val isAdult: Boolean  = false,
  var isBanned: Boolean = false,
  val isBlind: Boolean  = false,
  var isHelpful: Boolean = false,
  var isMine: Boolean     = false,
  var isReported: Boolean = false,
  var isUserReported: Boolean = false,
  var isWishlist: Boolean = false,
  val isWithdraw: Boolean = false,
  val isWmpReview: Boolean      = false,
  val linkShareReview: Review3LinkShareReview = Review3LinkShareReview(),
  val mId: String = "",
  val optionName: String? = "",
  val productName: String = "",
  val productNo: String = "",
  var profileImageUri: String = "",
  var replyCount: Long      = 0L,
  var reviewContent: String = "",
  val reviewDate: String                      = "",
  val reviewDateMod: String                   = "",
  var reviewImages: List<Review3ReviewMedia> = emptyList(),
  val reviewSeq: String                       = "",
  val reviewTopics: List<Review3Topic>        = emptyList(),
  var satisfaction: Int = 0,
  var thumbnailUri: String = "",
  var userName: String = "",
  val ogTagMetaInfo : OgTagInfo? = null,
  @Transient val isTemporary: Boolean = false,
  @Transient val orderOptionNo: String = ""
) : Cloneable, Parcelable {
  companion object {
    /**
     * Two vods count as the same only if both are null, or both are present with equal `uri`. For
     * example, an old null vod and a new vod whose `uri` is null give false, even though their
     * `uri` values would match.
     */
    private fun isSameReview3Vod(oldVod: Review3Vod?, newVod: Review3Vod?): Boolean {
      if (oldVod != null && newVod == null) return false
      if (oldVod == null && newVod != null) return false
      return oldVod?.uri == newVod?.uri
    }

    private fun isSameReviewImages(
      oldReviewImages: List<Review3ReviewMedia>,
      newReviewImages: List<Review3ReviewMedia>,
    ): Boolean {
      // The size check must come first because `zip` stops at the shorter list. Without it, [a]
      // and [a, b] would be reported as the same.
      if (oldReviewImages.size != newReviewImages.size) return false
      return oldReviewImages.zip(newReviewImages).all { (oldMedia, newMedia) ->
        oldMedia.uri == newMedia.uri && isSameReview3Vod(oldMedia.vod, newMedia.vod)
      }
    }

    /**
     * Only these fields are compared. A change that touches only `helpfulCount`, `replyCount`,
     * `isHelpful`, `thumbnailUri`, `reviewDate`, `reviewTopics` or the badge is not detected, and
     * the row keeps showing the old binding.
     */
    fun isSame(oldItem: Review3UserReview, newItem: Review3UserReview) =
      oldItem.reviewSeq        == newItem.reviewSeq
      && oldItem.isReported    == newItem.isReported
      && oldItem.isUserReported==  newItem.isUserReported
      && oldItem.isBanned      == newItem.isBanned
      && oldItem.isWishlist    == newItem.isWishlist
      && oldItem.profileImageUri == newItem.profileImageUri
      && oldItem.reviewContent == newItem.reviewContent
      && oldItem.satisfaction  == newItem.satisfaction
      && oldItem.isMine        == newItem.isMine
      && oldItem.isAdult       == newItem.isAdult
      && oldItem.userName      == newItem.userName
      && oldItem.orderOptionNo == newItem.orderOptionNo
      && oldItem.isTemporary   == newItem.isTemporary
      && isSameReviewImages(oldItem.reviewImages, newItem.reviewImages)


    /**
     * Both checks use `isSame`, so when any compared field changes, DiffUtil treats the row as a
     * removed item plus an inserted item rather than as an update of the same item.
     */
    val DIFF = object : DiffUtil.ItemCallback<Review3UserReview>() {
      override fun areItemsTheSame(oldItem: Review3UserReview, newItem: Review3UserReview) =
        isSame(oldItem,newItem)

      override fun areContentsTheSame(oldItem: Review3UserReview, newItem: Review3UserReview) =
        isSame(oldItem,newItem)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Review3UserReview> {
      // Values are read in exactly the order `writeToParcel` writes them. Each `!!` relies on the
      // writer having written a non-null string, and `optionName` is the only string read as
      // nullable.
      override fun createFromParcel(parcel: Parcel) =
        Review3UserReview(
          badge = parcelableCreator<Review3Badge>().createFromParcel(parcel),
          helpfulCount = parcel.readLong(),
          isAdult = parcel.readInt() != 0,
          isBanned = parcel.readInt() != 0,
          isBlind = parcel.readInt() != 0,
          isHelpful = parcel.readInt() != 0,
          isMine = parcel.readInt() != 0,
          isReported = parcel.readInt() != 0,
          isUserReported = parcel.readInt() != 0,
          isWishlist = parcel.readInt() != 0,
          isWithdraw = parcel.readInt() != 0,
          isWmpReview = parcel.readInt() != 0,
          linkShareReview = Review3LinkShareReview.CREATOR.createFromParcel(parcel),
          mId = parcel.readString()!!,
          optionName = parcel.readString(),
          productName = parcel.readString()!!,
          productNo = parcel.readString()!!,
          profileImageUri = parcel.readString()!!,
          replyCount = parcel.readLong(),
          reviewContent = parcel.readString()!!,
          reviewDate = parcel.readString()!!,
          reviewDateMod = parcel.readString()!!,
          reviewImages = List(parcel.readInt()) { Review3ReviewMedia.CREATOR.createFromParcel(parcel) },
          reviewSeq = parcel.readString()!!,
          reviewTopics = List(parcel.readInt()) { Review3Topic.CREATOR.createFromParcel(parcel) },
          satisfaction = parcel.readInt(),
          thumbnailUri = parcel.readString()!!,
          userName = parcel.readString()!!,
          ogTagMetaInfo = if (parcel.readInt() == 0) null else OgTagInfo.CREATOR.createFromParcel(parcel),
          isTemporary = parcel.readInt() != 0,
          orderOptionNo = parcel.readString()!!
        )

      override fun newArray(size: Int): Array<Review3UserReview?> = arrayOfNulls(size)
    }
  }

  // Copy with the user-report flag, modification date, temporary flag and order option reset
  public override fun clone(): Review3UserReview {
    // `copy` is shallow, so the clone shares the same `badge`, `linkShareReview` and list
    // instances with the original.
    return this.copy(
      isUserReported = false,
      reviewDateMod = "",
      isTemporary = false,
      orderOptionNo = ""
    )
  }


  /**
   * Media that has a vod is preferred, and its own `uri` is returned rather than the vod's `uri`.
   * Otherwise the first item's `uri` is returned, even if it is empty. For example, [image a,
   * video b] returns b's `uri`, and [image a, image c] returns a's.
   */
  fun getRepresentativeImageMediaUrl(): String? {
    if (reviewImages.isEmpty()) return null

    val videoMedia = reviewImages.firstOrNull { it.vod != null }

    return videoMedia?.uri ?: reviewImages.first().uri
  }

  /**
   * Returns the first media whose `uri` is non-empty, or null if there is none.
   * `getFirstImageMedia` below uses the same rule.
   */
  fun getFirstImageUrl(): Review3ReviewMedia? {
    return reviewImages.firstOrNull { it.uri.isNotNullEmpty() }
  }

  fun getFirstImageMedia(): Review3ReviewMedia? {
    return reviewImages.firstOrNull { it.uri.isNotNullEmpty() }
  }

  /**
   * Unlike `getRepresentativeImageMediaUrl`, this returns the `uri` of the vod itself, taken from
   * the first media that has a vod.
   */
  fun getFirstVideoUrl(): String? {
    return reviewImages.firstOrNull { it.vod != null }?.vod?.uri
  }

  fun getFirstVideoMedia(): Review3ReviewMedia? {
    return reviewImages.firstOrNull { it.vod != null }
  }

  override fun describeContents(): Int = 0

  /**
   * Booleans are written as 1 or 0 ints. The order of fields here must match `createFromParcel`
   * exactly, or every field read after a mismatch is shifted.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    badge.writeToParcel(out,flags)
    out.writeLong(helpfulCount)
    out.writeInt(if (isAdult) 1 else 0)
    out.writeInt(if (isBanned) 1 else 0)
    out.writeInt(if (isBlind) 1 else 0)
    out.writeInt(if (isHelpful) 1 else 0)
    out.writeInt(if (isMine) 1 else 0)
    out.writeInt(if (isReported) 1 else 0)
    out.writeInt(if (isUserReported) 1 else 0)
    out.writeInt(if (isWishlist) 1 else 0)
    out.writeInt(if (isWithdraw) 1 else 0)
    out.writeInt(if (isWmpReview) 1 else 0)
    linkShareReview.writeToParcel(out,flags)
    out.writeString(mId)
    out.writeString(optionName)
    out.writeString(productName)
    out.writeString(productNo)
    out.writeString(profileImageUri)
    out.writeLong(replyCount)
    out.writeString(reviewContent)
    out.writeString(reviewDate)
    out.writeString(reviewDateMod)
    // Each list's size is written before its elements so the reader can rebuild the list with
    // `List(size)`.
    out.writeInt(reviewImages.size)
    reviewImages.forEach { it.writeToParcel(out,flags) }
    out.writeString(reviewSeq)
    out.writeInt(reviewTopics.size)
    reviewTopics.forEach {  it.writeToParcel(out,flags) }
    out.writeInt(satisfaction)
    out.writeString(thumbnailUri)
    out.writeString(userName)
    // A presence flag is written before the nullable `ogTagMetaInfo`, and the reader checks this
    // flag before it reads the object.
    if (ogTagMetaInfo == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      ogTagMetaInfo.writeToParcel(out,flags)
    }
    out.writeInt(if (isTemporary) 1 else 0)
    out.writeString(orderOptionNo)
  }

  /**
   * Both `dealId` and the link value come from `productNo`. With `productNo` "123", the default
   * call gives a link of type "PROD" with value "123", and `isProdType` = false gives type "DEAL"
   * instead.
   */
  fun getNpDeal(isProdType: Boolean = true): Deal {
    val deal = Deal()
    deal.shoppingType = 4
    deal.deliveryDealType = 1
    deal.dealId = productNo.toString()

    val link = NPLink()
    link.value = productNo.toString()
    link.type = if (isProdType) "PROD" else "DEAL"
    deal.link = link

    return deal
  }
}
