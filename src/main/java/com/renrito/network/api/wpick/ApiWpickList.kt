package com.renrito.network.api.wpick

import android.content.Context
import com.google.gson.JsonObject
import com.renrito.network.common.utils.GsonUtils

/**
 * Reads the whole asset into memory; `use` closes the reader even if reading throws, and a missing
 * file throws IOException.
 */
fun Context.readTextFromAsset(fileName: String) =
    this.assets.open(fileName).bufferedReader().use { it.readText() }

fun Context.readJsonObjectFromAsset(fileName: String): JsonObject =
    GsonUtils.parseJson(readTextFromAsset(fileName))

/**
 * The text is parsed into a JsonObject first, then mapped onto clazz.
 */
fun <T> Context.readClassFromAsset(fileName: String, clazz: Class<T>): T =
    GsonUtils.fromJson(GsonUtils.parseJson(readTextFromAsset(fileName)), clazz)
