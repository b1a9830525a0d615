package com.renrito.network.common.parse

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renrito.network.parse.ParseNPDeal
import java.lang.reflect.Type
import java.util.Objects

/**
 * Create Class Type에 따른 JsonObject To Object Parser Deserializer Class
 * 미리 정의한 파서 Class와 Json Object를 매핑 합니다.
 * */
@kotlin.Suppress("UNCHECKED_CAST")
class NpDealDeserializer<DEAL_TYPE>(private val classOfDeal: Class<DEAL_TYPE>) : JsonDeserializer<DEAL_TYPE> {

    /**
     * Every JSON value of classOfDeal is built by ParseNPDeal instead of Gson reflection.
     */
    override fun deserialize(json: JsonElement?, type: Type?, jdc: JsonDeserializationContext?): DEAL_TYPE? {
        val jsonObject = json?.asJsonObject
        // A null element stops here with a NullPointerException; a non-object element already
        // throws in asJsonObject.
        Objects.requireNonNull(jsonObject, "전달 받은 Json element 가 Null 입니다.")
        return ParseNPDeal.doParseByDealRef(jsonObject, classOfDeal).apply {
            // A null parse result is thrown as NullPointerException, so this adapter never returns
            // null.
            Objects.requireNonNull(this, "파싱된 NpDeal object가 Null 입니다.")
        }
    }
}
