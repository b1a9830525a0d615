package app.recentsearch

import androidx.datastore.preferences.core.MutablePreferences

internal class SyncSaveOnStateToDataStore(
    private val preferences: MutablePreferences,
) {
    /**
     * 최근검색어 저장기능 활성화 여부 관련
     */
    suspend operator fun invoke() {
        // An unloaded save flag is stored as true, so saving stays on until it is explicitly
        // turned off.
        preferences[RecentSearchKeywordMgr.IS_ON_SAVE_KEY] = RecentSearchKeywordMgr.isOnSave()
    }
}
