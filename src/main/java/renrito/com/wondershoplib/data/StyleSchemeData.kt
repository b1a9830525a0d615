/*
 * Gson- and Java-serializable model of a style scheme with its title, uri, result, numeric type,
 * layout config, share, product and store sections. After Gson fills it, parseToObject turns each
 * wish's raw apiParam JSON into a string map and then drops the raw JSON, so only the map is kept
 * by Java serialization. The computed properties read the share and wish flags through null-safe
 * chains that fall back to false or an empty string. The like setters write isWish only where the
 * wish allows wishing, and setLikeProduct copies the like state from another instance when the
 * product ids match.
 */
package renrito.com.wondershoplib.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import error.logger.LogHelper

import java.io.Serializable

class StyleSchemeData : Serializable {

    @JvmField
    @SerializedName("title")
    var title: String? = ""

    @JvmField
    @SerializedName("uri")
    var url: String? = null

    @JvmField
    @SerializedName("result")
    var result: String? = null

    /**
     * Numeric code that can be checked against SchemeType values; it keeps its default of 0 when
     * the JSON leaves it out.
     */
    @JvmField
    @SerializedName("type")
    var type: Int = 0

    @JvmField
    @SerializedName("config")
    var config: Config? = null

    @JvmField
    @SerializedName("share")
    var share: Share? = null

    @JvmField
    @SerializedName("product")
    var product: Product? = null

    @JvmField
    @SerializedName("store")
    var store: Store? = null

    class Config : Serializable {
        @JvmField
        @SerializedName("uri")
        var uri: Uri? = null

        @JvmField
        @SerializedName("height")
        var height: Int = 0

        @JvmField
        @SerializedName("fixedHeader")
        var fixedHeader: Boolean = false
    }

    class Wish : Serializable {
        @JvmField
        @SerializedName("isWish")
        var isWish: Boolean = false

        @JvmField
        @SerializedName("isCanWish")
        var isCanWish: Boolean = false

        @JvmField
        @SerializedName("apiUri")
        var apiUri: String? = null

        /**
         * Raw apiParam value as Gson delivered it; parse reads it into apiParamMap, and
         * excludeForSerialize then sets it to null.
         */
        @JvmField
        @SerializedName("apiParam")
        var apiPramJson: JsonElement? = null

        /**
         * Filled only by parse, with non-empty keys and non-empty string values.
         */
        @JvmField
        @Expose
        var apiParamMap: MutableMap<String, String> = mutableMapOf()

        /**
         * Must run after parse, otherwise the parameters are lost before they reach apiParamMap.
         */
        fun excludeForSerialize() {
            apiPramJson = null
        }

        /**
         * Anything other than a JSON object leaves the map unchanged. Nested objects, arrays and
         * null values are skipped. Example: {"id":"7","n":3,"x":{},"e":""} adds id→7 and n→3. A
         * key that is already present is overwritten, and other existing entries are kept.
         */
        fun parse() {
            // Json Object로 넘어오면 문자열로 LinkedHashMap<String, String>형태로 파싱하도록 한다.
            apiPramJson?.let {
                it.takeIf { it.toString().isNotEmpty() }?.let {
                    // The element is parsed again from its JSON text, so a JSON string holding
                    // text becomes a primitive, not an object.
                    val jsonElement = JsonParser().parse(it.toString())
                    if (jsonElement is JsonObject) {
                        jsonElement.takeIf { true }?.let {
                            try {
                                for (data in jsonElement.entrySet()) {
                                    data.key?.let { key ->
                                        if (key.isNotEmpty()) {
                                            if (data.value.isJsonPrimitive) {
                                                data.value.asString?.let { value ->
                                                    if (value.isNotEmpty()) {
                                                        apiParamMap[key] = value
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // An exception stops the loop and is only logged, and any entries
                                // added before it stay in the map.
                                LogHelper.except(e)
                            }
                        }
                    }
                }
            }
        }
    }

    class Uri : Serializable {
        @JvmField
        @SerializedName("top")
        var top: String? = null

        @JvmField
        @SerializedName("bottom")
        var bottom: String? = null
    }

    class Share : Serializable {

        @JvmField
        @SerializedName("isCanShare")
        var isCanShare: Boolean = false

        @JvmField
        @SerializedName("shareUri")
        var shareUri: String? = null
    }

    class Product : Serializable {
        @JvmField
        @SerializedName(value = "id", alternate = ["reviewId"])
        var id: String? = null

        @JvmField
        @SerializedName("uri")
        var uri: String? = null

        @JvmField
        @SerializedName("styleUri")
        var styleUri: String? = null

        @JvmField
        @SerializedName("wish")
        var wish: Wish? = null

        fun excludeForSerialize() {
            wish?.let {
                it.excludeForSerialize()
            }
        }

        fun parseToObject() {
            wish?.let {
                it.parse()
            }
        }
    }

    class Store : Serializable {
        @JvmField
        @SerializedName("wish")
        var wish: Wish? = null

        fun excludeForSerialize() {
            wish?.let {
                it.excludeForSerialize()
            }
        }

        fun parseToObject() {
            wish?.let {
                it.parse()
            }
        }
    }

    enum class SchemeType(val value: Int) {
        OLD(1),
        SHOOPPING(10),
        STYLE(20),
        NEW_STYLE(50),
        TITLEBAR_LESS(40);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): SchemeType? {
                // Linear scan that returns the first entry with the code, or null when none
                // matches, for example 30 gives null.
                values().forEach { if (it.value == value) return it }
                return null
            }
        }
    }

    /**
     * Order matters: the wishes are parsed before excludeForSerialize clears their raw apiParam
     * JSON.
     */
    fun parseToObject() {
        product?.let {
            it.parseToObject()
        }

        store?.let { it.parseToObject() }

        // 직렬화 하지 않는다.
        product?.excludeForSerialize()
        store?.excludeForSerialize()
    }

    // 좋아요 정보만 가져온다.
    fun setLikeProduct(data: StyleSchemeData?) {
        (data?.product)?.let { targetProduct ->
            this.product?.let { product ->
                if (targetProduct.id == product.id) {
                    // Copies only isWish into this product's wish, and only when the ids are equal
                    // (two null ids count as equal) and both wishes exist. Unlike the
                    // isLikeProduct setter, this does not check isCanWish.
                    targetProduct.wish?.let { targetWish ->
                        product.wish?.let { wish ->
                            wish.isWish = targetWish.isWish
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns "" rather than null when product or its uri is missing or empty.
     */
    val productUri: String
        get() = product?.let { it.uri?.takeIf { it.isNotEmpty() } } ?: ""

    val styleUri: String
        get() = product?.let { it.styleUri?.takeIf { it.isNotEmpty() } } ?: ""


    // 공유 가능 여부.
    val isCanShare: Boolean
        get() = if (share != null) {
            // True only when sharing is allowed and shareUri is non-empty.
            share?.let { it.isCanShare && !it.shareUri.isNullOrEmpty() } ?: false
        } else {
            false
        }

    /**
     * 제품 좋아요 가능 여부.
     */
    val isCanWishForProduct: Boolean
        get() = product?.let {
            // False when the product or wish is missing, wishing is disallowed, or apiUri is null
            // or empty.
            it.wish?.let { it.isCanWish && !it.apiUri.isNullOrEmpty() }
        } ?: false

    val isCanWishForStore: Boolean
        get() = store?.let { it.wish?.let { it.isCanWish && !it.apiUri.isNullOrEmpty() } } ?: false

    // 좋아요 상태 가져오기 및 적용하기
    var isLikeProduct: Boolean
        get() = product?.let {
            // Reports a like only when wishing is allowed, so a stored isWish of true with
            // isCanWish false reads as false.
            it.wish?.let { (it.isCanWish && it.isWish) }
        } ?: false
        set(value) {
            product?.let {
                it.wish?.let {
                    // The write is skipped without notice when the product, its wish or isCanWish
                    // is missing.
                    if (it.isCanWish) {
                        it.isWish = value
                    }
                }
            }
        }

    var isLikeStore: Boolean
        get() = store?.let {
            // Same rule as isLikeProduct, applied to the store's wish.
            it.wish?.let { (it.isCanWish && it.isWish) }
        } ?: false
        set(value) {
        store?.let {
            it.wish?.let {
                if (it.isCanWish) {
                    it.isWish = value
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, url: String): StyleSchemeData = StyleSchemeData().also {
            it.title = title
            // An empty url leaves product null, so productUri returns "" and isCanWishForProduct
            // returns false.
            if (url.isNotEmpty()) {
                it.product = Product().apply { uri = url }
            }
        }
    }
}
