/*
 * Parses an init JSON string, takes its "data" member and checks that each required key path
 * exists under it, reporting failures as InitAppInfoNecessaryException with a code per stage.
 * Implementers supply only underRepairPath, which decides how missing paths are classified. A null
 * or empty input is thrown, while parse and missing-key failures are returned as the Pair's second
 * element.
 */
package com.renrito.data

import com.renrito.data.init.InitAppInfoNecessaryException
import java.util.LinkedList
import util.checkExistKey
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * 초기구동 시 필수 필드로 둔 joson key가 존재하는지 여부를 확인하고,
 * 예외 케이스 발생 시에는 커스텀 예외처리를 할 수 있게 한다.
 *
 * 문제가 발생 했던 구간은 {@link @getUnderRepairPath()} 를 통해서 별도의 에러 코드로 분류된다.
 */
interface AppInitInfoProt {
  companion object {
    /**
     * Joins path segments into one string, so ["a","b"] becomes "a->b", both for missing paths and
     * for matching underRepairPath.
     */
    const val SPLIT_TOKEN = "->"
    const val EXCEPTION_SEPARATOR = ", "
  }

  fun underRepairPath(): List<String>

  fun createInitAppInfoNecessaryException(
    key: String,
    parseErrCode: Int,
    error: Throwable? = null,
  ): InitAppInfoNecessaryException = InitAppInfoNecessaryException(
    message = "parse Exception: Cannot convert [$key] to JsonElement. ${
      if (error != null) "error = ${error.message}" else ""
    }",
    parseErrCode = parseErrCode,
    targetParseKey = key,
  )

  /**
   * Turns a thrown exception or a null result into an exception with the given code, so the second
   * element is non-null whenever the first is null.
   */
  private fun parseElementSafely(
    key: String,
    parseErrCode: Int,
    block: () -> JsonElement?,
  ): Pair<JsonElement?, InitAppInfoNecessaryException?> {
    val result = runCatching { block() }
    val element = result.getOrNull()
    return if (result.isSuccess && element != null) {
      Pair(element, null)
    } else {
      Pair(
        null,
        createInitAppInfoNecessaryException(key, parseErrCode, result.exceptionOrNull())
      )
    }
  }

  suspend fun getCheckExistsCriticalKeyAndDataJsonElement(
    jsonObjectString: String?,
    criticalKeyList: List<List<String>>,
  ): Pair<JsonElement?, Exception?> {
    if (jsonObjectString.isNullOrEmpty()) {
      throw InitAppInfoNecessaryException("parse Exception: [jsonString] is null or empty.", 1208)
    }

    // 1. root 파싱
    val (rootElement, rootError) = parseElementSafely("root", 1209) {
      Json.parseToJsonElement(jsonObjectString)
    }
    if (rootElement == null) return Pair(null, rootError!!)

    // 2. data 파싱
    val (dataElement, dataError) = parseElementSafely("data", 1210) {
      // A missing "data" member gives null and code 1210, and a root that is not a JSON object
      // makes jsonObject throw, also reported as 1210.
      rootElement.jsonObject["data"]
    }
    if (dataElement == null) return Pair(null, dataError!!)

    // 3. 키 체크
    val checkList = criticalKeyList.map { pathList ->
      coroutineScope {
        async {
          val exists = dataElement.checkExistKey(LinkedList(pathList))
          Pair(exists, pathList.joinToString(SPLIT_TOKEN))
        }
      }
    }.awaitAll()

    val notExistList = checkList.filter { !it.first }

    if (notExistList.isEmpty()) return Pair(dataElement, null)

    // 4. 예외 분류
    val parseErrCode =
      if (notExistList.any { it.second == underRepairPath().joinToString(SPLIT_TOKEN) }) {
        1212
      } else {
        if (underRepairPath().isNotEmpty()) {
          1215
        } else {
          1214
        }
      }

    // The data element is still returned with the exception, so callers can use it despite missing
    // keys.
    return Pair(
      dataElement,
      createInitAppInfoNecessaryException(
        key = notExistList.joinToString(EXCEPTION_SEPARATOR),
        parseErrCode = parseErrCode,
      )
    )
  }
}
