/*
 * Serializes RecentSearchKeywordMgr's in-memory keyword list to a JSON string and stores it in the
 * given MutablePreferences under KEYWORD_LIST_KEY.
 */
package app.recentsearch

import androidx.datastore.preferences.core.MutablePreferences
import com.renrito.common.recentsearch.RecentSearchKeywordData
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class SyncKeywordsToDataStore(
    private val preferences: MutablePreferences,
) {
    /**
     * 최근검색어 목록을 데이터 스토어에 동기화
     */
    suspend operator fun invoke() {
        // If encoding throws, getOrNull yields null and the let block is skipped, so the key keeps
        // whatever value it held before.
        runCatching {
            Json.encodeToString(
                serializer = ListSerializer(
                    elementSerializer = RecentSearchKeywordData.serializer(),
                ),
                value = RecentSearchKeywordMgr.recentSearchKeywordData,
            )
        }.getOrNull()?.let { json ->
            preferences[RecentSearchKeywordMgr.KEYWORD_LIST_KEY] = json
        }
    }
}
