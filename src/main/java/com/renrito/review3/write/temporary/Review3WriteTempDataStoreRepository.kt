/*
 * Stores lists of Review3WriteTemporary entries as JSON strings in a Preferences DataStore, one
 * string per key. Reads pass the decoded list to a callback. Read, decode and write errors are
 * caught with runCatching and not rethrown.
 */
package com.renrito.review3.write.temporary

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.util5.StringUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class Review3WriteTempDataStoreRepository(
    private val dataStore: DataStore<Preferences>
) {
    suspend fun getTemporaries(
        key: String,
        callback: (List<Review3WriteTemporaryMgr.Review3WriteTemporary>?) -> Unit
    ) {
        runCatching {
            // A read error is replaced by empty preferences, so an unreadable store or a missing
            // key yields an empty string, and the callback then receives null.
            val value = dataStore.data.catch {
                emit(emptyPreferences())
            }.map { it[stringPreferencesKey(key)] ?: "" }.first()
            if (StringUtils.isNotNullEmpty(value)) {
                // If the JSON cannot be decoded, runCatching catches the error and the callback
                // also receives null.
                Json.decodeFromString<MutableList<Review3WriteTemporaryMgr.Review3WriteTemporary>>(value)
            } else {
                null
            }
        }.apply {
            // The callback runs after the catch, so an exception thrown inside it reaches the
            // caller.
            callback.invoke(this.getOrNull())
        }
    }

    suspend fun updateTemporaries(
        key: String,
        temporaries: List<Review3WriteTemporaryMgr.Review3WriteTemporary>
    ) {
        runCatching {
            dataStore.edit { preferences ->
                preferences[stringPreferencesKey(key)] = Json.encodeToString(temporaries)
            }
        }
    }

    /**
     * Keeps only the preference stored under key and removes all others. If that edit fails, the
     * whole store is cleared.
     */
    suspend fun removeElseTemporaries(key: String) {
        runCatching {
            dataStore.edit { preferences ->
                preferences.asMap().keys.toList().filter { it.name != key }.forEach {
                    preferences.remove(it)
                }
            }
        }.onFailure {
            clearTemporaries()
        }
    }

    suspend fun clearTemporaries() {
        runCatching {
            dataStore.edit { preferences ->
                preferences.clear()
            }
        }
    }
}
