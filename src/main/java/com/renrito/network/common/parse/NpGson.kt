/*
 * Parses JSON strings with Gson instances that send a chosen deal class through
 * NpDealDeserializer, and so through ParseNPDeal, instead of Gson's reflective mapping. getGson
 * builds each instance via createGson and caches it by class name, and both fromJson variants then
 * call parseData with it. fromJson turns empty input or parse errors into null, while
 * fromJsonThrowException lets errors reach the caller.
 */
package com.renrito.network.common.parse

import log.Logger as AppLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renrito.data.Deal

/**
 * np deal 을 위한 클래스입니다.
 * */
object NpGson {

    private const val LOG_TAG = "[NpGson]"

    /**
     * Cache of Gson instances keyed by the deal class's canonical name; getGson fills it lazily
     * and nothing clears it.
     */
    private val gsonDeserializerPoolMap: MutableMap<String, Gson> = mutableMapOf()

    fun createGson(vararg classOfDealArray: Class<*>): Gson {
        val gsonBuilder = GsonBuilder()

        // Gson applies each registration to that exact type, so every listed deal class gets its
        // own deserializer.
        classOfDealArray.forEach { classOfDeal ->
            gsonBuilder.registerTypeAdapter(classOfDeal, NpDealDeserializer(classOfDeal))
        }

        return gsonBuilder.create()
    }

    /**
     * The two-argument overloads default the deal class to Deal.
     */
    fun <DATA_TYPE> fromJson(jsonStr: String?, classOfData: Class<DATA_TYPE>): DATA_TYPE? = fromJson(jsonStr, classOfData, Deal::class.java)

    fun <DATA_TYPE> fromJsonThrowException(jsonStr: String?, classOfData: Class<DATA_TYPE>): DATA_TYPE = fromJsonThrowException(jsonStr, classOfData, Deal::class.java)

    /**
     * NPDeal을 Gson Parser로 역직렬화합니다.
     * classOfData: 변환할 데이터의 Class Type
     * 해당 함수는 JsonSyntaxException 처리를 해주며, 실패 시 NULL 반환합니다.
     * */
    fun <DATA_TYPE, DEAL_TYPE> fromJson(
        jsonStr: String?,
        classOfData: Class<DATA_TYPE>,
        classOfDeal: Class<DEAL_TYPE>,
    ): DATA_TYPE? {
        if (jsonStr.isNullOrEmpty()) {
            AppLog.wloge("$LOG_TAG 파싱할 Json String이 null 입니다.")
            return null
        }

        val dealJson = runCatching { parseData(getGson(classOfDeal), jsonStr, classOfData) }
        // On success the value is returned at once; the final getOrNull is reached only after a
        // failure and then yields null.
        dealJson.onSuccess {
            return it
        }.onFailure {
            AppLog.wlogw("${classOfData.canonicalName} 클래스 파싱중에 에러가 발생되었습니다. message = ${it}")
        }

        return dealJson.getOrNull()
    }

    fun <DATA_TYPE, DEAL_TYPE> fromJsonThrowException(
        jsonStr: String?,
        classOfData: Class<DATA_TYPE>,
        classOfDeal: Class<DEAL_TYPE>,
    ): DATA_TYPE = parseData(getGson(classOfDeal), jsonStr, classOfData)

    fun <DEAL_TYPE> getGson(classOfDeal: Class<DEAL_TYPE>): Gson {
        val canonicalName = classOfDeal.canonicalName ?: ""
        // Classes without a canonical name, such as anonymous or local ones, skip the cache and
        // get a fresh Gson on each call.
        if (canonicalName.isEmpty()) return createGson(classOfDeal)

        var gson = gsonDeserializerPoolMap[canonicalName]

        if (null == gson) {
            gson = createGson(classOfDeal)
            gsonDeserializerPoolMap[canonicalName] = gson
        }
        return gson
    }

    private fun <DATA_TYPE> parseData(gson: Gson, jsonStr: String?, classOfData: Class<DATA_TYPE>): DATA_TYPE = gson.fromJson(jsonStr, classOfData)
}
