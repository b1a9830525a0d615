/*
 * Groups a short-form item's detail fields; productCount is a non-null Long and is not checked
 * against the size of products.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformDetailData(
    val brand: IxmeRioShortformBrand?,
    val description: String?,
    val productBanner: IxmeRioShortformProductBanner?,
    val productCount: Long,
    val products: List<IxmeRioShortformProductData>?,
    val tags: List<String>?,
    val title: String?
)
