package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RecentlyViewedCatalogData(
    val changedCatalogs: List<ChangedCatalog?>? = null,
    val products: List<Product?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout per list: a presence flag (1 or 0), the size, then a 1/0 flag before each element.
     * Example: [a, null] writes 1, 2, 1, a's fields, 0. createFromParcel reads in this same order,
     * so changedCatalogs must stay before products.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        changedCatalogs?.let {
            out.writeInt(1)  // changedCatalogs 가 null 이 아니면 1을 쓴다.
            out.writeInt(changedCatalogs.size) // 배열의 크기를 쓴다.

            for(c in changedCatalogs) {
                if(c == null) {  // 리스트의 요소가 null 인지 먼저 체크한다.
                    out.writeInt(0)  // 요소가 null이면 0을 쓴다.
                } else {
                    out.writeInt(1)  // 요소가 null이 아니면 1을 쓴다.
                    c.writeToParcel(out, flags)
                }
            }
        } ?: kotlin.run { out.writeInt(0) } // changedCatalogs 가 null 인 경우 0을 쓴다.

        products?.let {
            out.writeInt(1)  // products 가 null 이 아니면 1을 쓴다.
            out.writeInt(products.size) // 배열의 크기를 쓴다.

            for(c in products) {
                if(c == null) {  // 리스트의 요소가 null 인지 먼저 체크한다.
                    out.writeInt(0)  // 요소가 null이면 0을 쓴다.
                } else {
                    out.writeInt(1)  // 요소가 null이 아니면 1을 쓴다.
                    c.writeToParcel(out, flags)
                }
            }
        } ?: kotlin.run { out.writeInt(0) } // products 가 null 인 경우 0을 쓴다.
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentlyViewedCatalogData> = CatalogDataCreator()
    }

    class CatalogDataCreator : Parcelable.Creator<RecentlyViewedCatalogData> {
        override fun createFromParcel(parcel: Parcel): RecentlyViewedCatalogData {

            var changedCatalogs: ArrayList<ChangedCatalog?>? = null
            // Any nonzero flag counts as present, which matches the 1 written.
            if(parcel.readInt() != 0) {  // changedCatalogs target 객체가 null 이 아닌지 검사
                val count = parcel.readInt()

                changedCatalogs = ArrayList(count)

                for(i in 0 until count) {
                    val flag = parcel.readInt()
                    if(flag == 0) {  // null 이면 0이 들어갔을것이다.
                        changedCatalogs.add(null)
                    } else {
                        // This must consume exactly what ChangedCatalog.writeToParcel wrote, or
                        // the products block below is read from the wrong position.
                        val e = ChangedCatalog.CREATOR.createFromParcel(parcel)
                        changedCatalogs.add(e)
                    }
                }

            }

            var products: ArrayList<Product?>? = null
            if(parcel.readInt() != 0) {  // products target 객체가 null 이 아닌지 검사
                val count = parcel.readInt()

                products = ArrayList(count)

                for(i in 0 until count) {
                    val flag = parcel.readInt()
                    if(flag == 0) {  // null 이면 0이 들어갔을것이다.
                        products.add(null)
                    } else {
                        val e = Product.CREATOR.createFromParcel(parcel)
                        products.add(e)
                    }
                }

            }

            // A null list comes back null, and an empty list comes back empty rather than null.
            return RecentlyViewedCatalogData(
                changedCatalogs = changedCatalogs,
                products = products
            )
        }

        override fun newArray(size: Int): Array<RecentlyViewedCatalogData?> {
            return arrayOfNulls(size) // 크기가 size 인 null 의 배열
        }
    }


}
