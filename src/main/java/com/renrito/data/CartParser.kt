/*
 * Reads the "cart" entry into a Cart and returns it as an ApiResult tagged "cart". Missing input
 * (a null element or a null lookup) and decoding errors come back as Failure values rather than
 * being thrown. A Success is also written to info.cart, so the combined AppInitInfo collects each
 * parsed section.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.Cart
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class CartParser(
    private val info: AppInitInfo,
    private val element: JsonElement?
) {
    suspend fun parse(): ApiResult<Cart> {
        val result: ApiResult<Cart> = if (element == null) {
            ApiResult.Failure("cart", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            val jsonElementSafety = JsonSafeUtils.getJsonElementSafety(element, "cart")
            if (jsonElementSafety != null) {
                val decoded = runCatching {
                    // The Json instance is fetched inside runCatching, so an exception while
                    // getting it is also reported as a Failure.
                    val json = JsonSafeUtils.getDefaultJsonInstance()
                    json.decodeFromJsonElement<Cart>(jsonElementSafety)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("cart", data)
                } else {
                    ApiResult.Failure(
                        "cart",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[cart] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("cart", IllegalArgumentException("[cart] 키가 존재하지 않습니다."))
            }
        }

        // Only a Success updates info.cart; a Failure leaves the earlier value in place.
        if (result is ApiResult.Success) {
            info.cart = result.data
        }
        return result
    }
}
