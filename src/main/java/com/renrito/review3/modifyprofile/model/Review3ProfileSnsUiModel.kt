/*
 * Parcelable UI model for one MarketingChannelType entry; value defaults to DEFAULT_VALUE_EXTRA
 * for type code EXTERNAL and to DEFAULT_VALUE_SNS otherwise.
 */
package com.renrito.review3.modifyprofile.model

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.renrito.review3.common.MarketingChannelType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Review3ProfileSnsUiModel(
    val id: Int = 0,
    val type: MarketingChannelType,
    var value : String = if(type.code == "EXTERNAL") DEFAULT_VALUE_EXTRA else DEFAULT_VALUE_SNS
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of the parcel, equals and hashCode, and
     * it returns to its initializer after unparceling.
     */
    @IgnoredOnParcel
    var onChangedValue = ""

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Review3ProfileSnsUiModel>() {
            private fun isSameModel(oldModel : Review3ProfileSnsUiModel, newModel : Review3ProfileSnsUiModel) =
                oldModel.value == newModel.value && oldModel.type.code == newModel.type.code && oldModel.id == newModel.id
            // Identity and contents use the same check, so editing value makes DiffUtil treat the
            // entry as a different item rather than a changed one.
            override fun areItemsTheSame(oldItem: Review3ProfileSnsUiModel, newItem: Review3ProfileSnsUiModel): Boolean = isSameModel(oldItem , newItem)

            override fun areContentsTheSame(oldItem: Review3ProfileSnsUiModel, newItem: Review3ProfileSnsUiModel): Boolean  = isSameModel(oldItem , newItem)
        }

        const val DEFAULT_VALUE_SNS = "아이디 입력"
        const val DEFAULT_VALUE_EXTRA = "주소 입력"
    }
}
