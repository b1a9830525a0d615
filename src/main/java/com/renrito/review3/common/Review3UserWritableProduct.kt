/*
 * Holds one product line of an order as a serializable value with string defaults. It builds a
 * Deal whose id and link value are both productNo, and it gives a DiffUtil callback that matches
 * list rows by productNo.
 */
package com.renrito.review3.common

import androidx.recyclerview.widget.DiffUtil
import com.renrito.data.Deal
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

@Serializable
data class Review3UserWritableProduct(
    val optionName: String = "",
    val optionNo: String = "0",
    val orderNo: String = "0",
    val orderOptionNo: String = "0",


    val paymentDate: String = "",
    val productName: String = "",
    val productNo: String = "0",

    val thumbnailUri: String = ""
) {
    /**
     * Builds a new Deal on each read, so changes to one returned Deal never reach the next.
     */
    val npDeal: Deal
        get() {
            val npDeal = Deal()
            npDeal.shoppingType = 4
            npDeal.deliveryDealType = 1


            npDeal.dealId = productNo.toString()
            val link = NPLink()
            link.value = productNo.toString()
            link.type = "PROD"
            npDeal.link = link
            return npDeal
        }

    /**
     * False only for the default "0"; any other string counts, with no numeric check.
     */
    val isValid: Boolean
        get() {
            return productNo != "0"
        }

    companion object {
        val DIFF: DiffUtil.ItemCallback<Review3UserWritableProduct> = object : DiffUtil.ItemCallback<Review3UserWritableProduct>() {
            override fun areItemsTheSame(oldItem: Review3UserWritableProduct, newItem: Review3UserWritableProduct): Boolean {
                // Identity rests on productNo alone, so entries differing only in order or option
                // numbers match here and go on to areContentsTheSame.
                return oldItem.productNo == newItem.productNo
            }

            override fun areContentsTheSame(oldItem: Review3UserWritableProduct, newItem: Review3UserWritableProduct): Boolean {
                // Contents compare by all fields, so any changed field causes the row to be
                // rebound.
                return oldItem == newItem
            }
        }
    }
}
