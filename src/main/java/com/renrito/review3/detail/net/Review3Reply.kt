/*
 * Holds one reply as a serializable record and supplies the DiffUtil callback that compares two
 * reply lists. Both callback methods run the same field-by-field check, so identity and contents
 * are judged by one rule.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding data that lacks a key gives "0", "", 0 or false for it
 * rather than failing.
 */
@Serializable
data class Review3Reply(
    val replySeq : String = "0",
    val replySeqParent : String = "0",
    val mId: String = "",
    val nickName: String = "",
    val imageUri: String = "",
    val regDt : String = "",
    val regDate: String = "",
    val helpfulCount : Long = 0,
    val content: String = "",
    val isMine: Boolean = false,
    var isLike: Boolean = false,
    var isBlind: Boolean = false,
    //블라인드 리스트 차단 설정해놓은 id
    var isBanUser: Boolean = false,
    var isReport: Boolean = false,
    var isDeleted: Boolean = false,  //자신의 글 또는 스태프가 작성한 글 삭제
    var isUserReported: Boolean = false,  //유저 글 신고 리스트
) {

    companion object {
        /**
         * One shared callback instance serves every list that compares replies.
         */
        val DIFF: DiffUtil.ItemCallback<Review3Reply> =
            object : DiffUtil.ItemCallback<Review3Reply>() {
                // Checks thirteen fields. isBlind, isBanUser and isReport are left out, so two
                // replies that differ only in those flags compare equal.
                private fun isSame(
                    oldItem: Review3Reply,
                    newItem: Review3Reply
                ): Boolean {
                    return (
                            oldItem.content == newItem.content &&
                                    oldItem.isDeleted == newItem.isDeleted &&
                                    oldItem.helpfulCount == newItem.helpfulCount &&
                                    oldItem.imageUri == newItem.imageUri &&
                                    oldItem.isLike == newItem.isLike &&
                                    oldItem.isMine == newItem.isMine &&
                                    oldItem.mId == newItem.mId &&
                                    oldItem.nickName == newItem.nickName &&
                                    oldItem.regDate == newItem.regDate &&
                                    oldItem.regDt == newItem.regDt &&
                                    oldItem.replySeq == newItem.replySeq &&
                                    oldItem.replySeqParent == newItem.replySeqParent &&
                                    oldItem.isUserReported == newItem.isUserReported
                            )
                }

                // Identity uses the full check rather than replySeq alone. A reply whose
                // helpfulCount goes from 3 to 4 is therefore seen as one item removed and another
                // inserted, not as one item changed.
                override fun areItemsTheSame(oldItem: Review3Reply, newItem: Review3Reply): Boolean {
                    return isSame(oldItem, newItem)
                }

                override fun areContentsTheSame(
                    oldItem: Review3Reply,
                    newItem: Review3Reply
                ): Boolean {
                    // DiffUtil calls this only after areItemsTheSame returns true, and the check
                    // is the same, so it returns true here.
                    return isSame(oldItem, newItem)
                }
            }
    }
}
