/*
 * Configures a kotlinx.serialization Json builder to ignore unknown keys, parse leniently and
 * coerce unusable input values to defaults.
 */
package com.renrito.net

import kotlinx.serialization.json.JsonBuilder

internal object JsonSettings : (JsonBuilder) -> Unit {
    override operator fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
        json.isLenient = true
        json.coerceInputValues = true
    }
}
