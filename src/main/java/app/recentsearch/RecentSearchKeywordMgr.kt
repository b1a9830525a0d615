/*
 * Keeps a newest-first, in-memory list of recent search keywords, capped at 50 entries and backed
 * by a Preferences DataStore, plus a boolean that decides whether new searches are recorded. Two
 * DataStore delegates each copy one value out of older SharedPreferences, once. The singleton's
 * init then loads the stored JSON list and the switch on Dispatchers.IO. putRecentSearchKeyword,
 * removeRecentSearchKeyword and clear change the list under a Mutex and then write to the keyword
 * DataStore. Because loading is asynchronous, reads made right after first access may see an empty
 * list or a null switch, which isOnSave treats as true.
 */
package app.recentsearch

import android.content.Context
import android.preference.PreferenceManager
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.util3.AppUtils
import app.util3.AppUtils2
import app.util5.StringUtils
import com.renrito.common.recentsearch.RecentSearchKeywordData
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import offerwall.prefs.remove

// preferencesDataStore 로 Delegate 생성
private val Context.recentSearchKeywordDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "SEARCH_APPENDIX_RECENT_SEARCH_KEYWORD_DATASTORE_NAME",
    // 기존 Preference 를 DataStore 로 Migration 처리
    produceMigrations = { context ->
        listOf(
            object : DataMigration<Preferences> {

                // The migration runs only while the "PrefSpace" file still holds the old key;
                // cleanUp deletes it, so later opens skip the migration.
                override suspend fun shouldMigrate(currentData: Preferences): Boolean {
                    val oldSharedPreferences = context.getSharedPreferences("PrefSpace", Context.MODE_PRIVATE)

                    return oldSharedPreferences.contains("search_keyword_recent_list_json")
                }

                override suspend fun migrate(currentData: Preferences): Preferences {
                    val mutablePrefsDataStore = currentData.toMutablePreferences()

                    // The old string is copied without parsing; convertToKeywordList decodes it
                    // later and yields an empty list if it does not parse.
                    mutablePrefsDataStore[RecentSearchKeywordMgr.KEYWORD_LIST_KEY] =
                        AppUtils2.getSharedPreferencesStringValue(AppUtils.appContext, "search_keyword_recent_list_json")

                    return mutablePrefsDataStore.toPreferences()
                }

                override suspend fun cleanUp() {
                    val oldSharedPreferences = context.getSharedPreferences("PrefSpace", Context.MODE_PRIVATE)
                    oldSharedPreferences.remove("search_keyword_recent_list_json")
                }
            }
        )
    }
)

private val Context.isOnSaveStateDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "SEARCH_APPENDIX_RECENT_SEARCH_KEYWORD_SAVE_ON_STATE_DATASTORE_NAME",
    // 기존 Preference 를 DataStore 로 Migration 처리
    produceMigrations = { context ->
        listOf(
            object : DataMigration<Preferences> {

                // Same one-time pattern as the keyword migration, but it reads the default
                // SharedPreferences.
                override suspend fun shouldMigrate(currentData: Preferences): Boolean {
                    val oldSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

                    return oldSharedPreferences.contains("PREF_SEARCH_RECENT")
                }

                override suspend fun migrate(currentData: Preferences): Preferences {
                    val oldSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                    val mutablePrefsDataStore = currentData.toMutablePreferences()

                    // The default true is only a fallback, because shouldMigrate already confirmed
                    // that the key exists; it matches the default used by isOnSave.
                    mutablePrefsDataStore[RecentSearchKeywordMgr.IS_ON_SAVE_KEY] =
                        oldSharedPreferences.getBoolean("PREF_SEARCH_RECENT", true)

                    return mutablePrefsDataStore.toPreferences()
                }

                override suspend fun cleanUp() {
                    val oldSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                    oldSharedPreferences.remove("PREF_SEARCH_RECENT")
                }
            }
        )
    }
)

object RecentSearchKeywordMgr {

    // These keys are public because the top-level migration objects outside this object write
    // them.
    val KEYWORD_LIST_KEY = stringPreferencesKey("PREF_KEY_SEARCH_KEYWORD_LIST")
    val IS_ON_SAVE_KEY = booleanPreferencesKey("PREF_KEY_IS_ON_SAVE_SEARCH_KEYWORD")

    // DataStore Instance
    private val keywordDataStore = AppUtils.appContext.recentSearchKeywordDataStore
    private val saveOnStateDataStore = AppUtils.appContext.isOnSaveStateDataStore

    // Index 0 is the newest entry. isEmptySavedKeywords and getLastSearchKeyword read this list
    // without taking the mutex.
    internal val recentSearchKeywordData = ArrayList<RecentSearchKeywordData>()
    private val mutex = Mutex()
    // Null means neither loaded from DataStore nor set by setIsOnSave; readers treat null as true.
    private var onSaveCache: Boolean? = null

    // putRecentSearchKeyword sets this flag; only setNeedRefresh clears it.
    private var needRefresh = false

    init {
        // The first access to the object starts this load in a new scope that is not tied to any
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                // Any read or decode failure is swallowed and leaves the list as it was.
                runCatching {
                    val savedKeywordsData = keywordDataStore.data.first()
                    val keywordList = convertToKeywordList(savedKeywordsData).let {
                        // For example, 73 stored entries load as the first 50.
                        if (it.size > 50) {
                            runCatching {
                                it.subList(0, 50)
                            }.getOrNull() ?: emptyList()
                        }
                        else it
                    }

                    // addAll appends, so a keyword put before this block got the mutex stays at
                    // index 0, and its stored copy can remain further down as a duplicate.
                    recentSearchKeywordData.addAll(keywordList)

                    dropOverLimit()
                }
            }

            // Loaded under the mutex; a value already set by setIsOnSave is kept.
            mutex.withLock {
                runCatching {
                    val onSaveData = saveOnStateDataStore.data.first()
                    // A missing key leaves the cache null, and isOnSave then reports true.
                    if (onSaveCache == null) onSaveCache = onSaveData[IS_ON_SAVE_KEY]
                }
            }
        }
    }

    // Callers must hold the mutex. Keeping indices 0 to 49 keeps the newest 50, so with 51 entries
    // only the oldest, at index 50, is dropped. The returned flag is ignored by both callers.
    private fun dropOverLimit(): Boolean {
        var isTrimmed = false
        // 50개 넘어 가면 지우기
        if (recentSearchKeywordData.size > 50) {
            val overLimit = runCatching {
                // Slicing a copy rather than the live list means the kept entries survive the
                // clear() that follows.
                getCopiedRecentKeywordList().subList(0, 50)
            }.getOrNull() ?: emptyList()

            recentSearchKeywordData.apply {
                clear()
                addAll(overLimit)
            }
            isTrimmed = true
        }
        return isTrimmed
    }

    // A missing key makes the !! throw inside runCatching; that case and any undecodable value
    // both give an empty list.
    private fun convertToKeywordList(preferences: Preferences): List<RecentSearchKeywordData> {
        val keywordlistJSON = preferences[KEYWORD_LIST_KEY]
        return runCatching {
            Json.decodeFromString(
                ListSerializer(RecentSearchKeywordData.serializer()),
                keywordlistJSON!!
            )
        }.getOrNull() ?: emptyList()
    }

    private fun getCopiedRecentKeywordList(): List<RecentSearchKeywordData> {
        val copiedSearchKeywords = if (StringUtils.isNotNullEmpty(recentSearchKeywordData)) {
            // Returns straight from the function with new objects built field by field, so callers
            // cannot change the managed entries.
            return recentSearchKeywordData.map { RecentSearchKeywordData(keyword = it.keyword, date = it.date, timeStamp = it.timeStamp) }
        } else {
            emptyList<RecentSearchKeywordData>()
        }
        return copiedSearchKeywords
    }

    private fun currentDateString(): String {
        val today = Calendar.getInstance()
        // March 7 gives "03.07".
        val month = today.get(Calendar.MONTH) + 1 // January is 0
        val day = today.get(Calendar.DATE)

        return "%02d".format(month) + "." + "%02d".format(day)
    }

    // The memory list is cleared under the lock, but the DataStore write happens after the lock is
    // released. It stores an empty value instead of removing the key, and that value decodes to an
    // empty list.
    suspend fun clear() {
        mutex.withLock { recentSearchKeywordData.clear() }
        keywordDataStore.edit { preferences ->
            preferences[KEYWORD_LIST_KEY] = ""
        }
    }

    fun getLastSearchKeyword(): String? {
        var keyword: String? = null
        // 역순이므로 0번째가 가장 최신 검색 키워드
        if (StringUtils.isNotNullEmpty(recentSearchKeywordData)) {
            // runCatching covers the list being emptied between the check and first(), since no
            // lock is held here.
            keyword = runCatching {
                recentSearchKeywordData.first().keyword
            }.getOrNull()
        }
        return keyword
    }

    suspend fun getRecentKeywordList(): List<RecentSearchKeywordData> {
        return withContext(Dispatchers.IO) {
                mutex.withLock {
                    getCopiedRecentKeywordList()
                }
            }
    }

    fun isEmptySavedKeywords(): Boolean = recentSearchKeywordData.isEmpty()

    fun isNeedRefresh() = needRefresh

    // Until the value is loaded or set, this reports that saving is on.
    fun isOnSave() = onSaveCache ?: true

    suspend fun putRecentSearchKeyword(keyword: String, onComplete: ((List<RecentSearchKeywordData>) -> Unit)? = null) {
        // When the cache is unset, the value is read directly from DataStore without filling the
        // cache; a failure or missing key counts as on.
        val onSave = onSaveCache ?: runCatching { saveOnStateDataStore.data.first()[IS_ON_SAVE_KEY] }.getOrNull() ?: true
        if (!onSave) return

        needRefresh = true

        mutex.withLock {
            // 기존에 히스토리 리스트에 있던 값인지 검증
            val foundKeywordData = recentSearchKeywordData.find { it.keyword == keyword }
            // 새로운 케이스면 추가 처리
            if (foundKeywordData == null) {
                // 최신 검색 정보 넣기
                recentSearchKeywordData.add(0, RecentSearchKeywordData(keyword = keyword, date =  currentDateString(), timeStamp = System.currentTimeMillis()))
            } else {
                // 이미 “zoro” 라는 키워드로 검색한 이력이 있으므로, 중복 기록하진 않지만, 최신 검색 정보 상위로 가져오기 처리
                recentSearchKeywordData.remove(foundKeywordData)
                // A repeat keyword moves to the front with a fresh date and timestamp: [a, b, c]
                // with "c" becomes [c, a, b].
                recentSearchKeywordData.add(0, RecentSearchKeywordData(keyword = foundKeywordData.keyword, date =  currentDateString(),timeStamp = System.currentTimeMillis()))
            }

            // Only a new keyword can push the size past the limit: 50 entries plus one become 51,
            // and the oldest is dropped.
            dropOverLimit()
        }

        // This write runs after the mutex is released.
        keywordDataStore.edit { SyncKeywordsToDataStore(it)() }

        onComplete?.let {
            // The snapshot is taken under the lock again, and the callback runs in the caller's
            // coroutine context.
            val copiedData = mutex.withLock { getCopiedRecentKeywordList() }
            it(copiedData)
        }
    }

    suspend fun removeRecentSearchKeyword(keyword: String?, returnList: Boolean = false): List<RecentSearchKeywordData>? {
        // A null or empty keyword returns null without touching anything, even when returnList is
        // true.
        if (keyword.isNullOrEmpty()) return null

        return withContext(Dispatchers.IO) {
            mutex.withLock {
                // 기존 검색이력에 존재하던 키워드인지 검사
                val foundIndex = recentSearchKeywordData.indexOfFirst { it.keyword == keyword }

                if (foundIndex >= 0) {
                    recentSearchKeywordData.removeAt(foundIndex)

                    // Unlike in putRecentSearchKeyword, this DataStore write happens while the
                    // mutex is held, and only when something was removed.
                    keywordDataStore.edit { SyncKeywordsToDataStore(it)() }
                }

                if (returnList) getCopiedRecentKeywordList() else null
            }
        }
    }

    suspend fun setIsOnSave(value: Boolean) {

        // Setting the cache under the mutex lets the init block's null check see the value and
        // keep it.
        mutex.withLock { onSaveCache = value }

        saveOnStateDataStore.edit { SyncSaveOnStateToDataStore(it)() }
    }

    fun setNeedRefresh(refresh: Boolean) {
        needRefresh = refresh
    }
}
