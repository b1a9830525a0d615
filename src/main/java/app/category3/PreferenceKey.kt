/*
 * Maps recent and favorite lists for categories and stores to preference names.
 */
package app.category3

enum class PreferenceKey(val preferenceName : String) {
    CategoryRecent("PREFERENCE_CATEGORY_RECENT"),
    CategoryFavorite("PREFERENCE_CATEGORY_FAVORITE"),
    StoreRecent("PREFERENCE_STORE_RECENT"),
    StoreFavorite("PREFERENCE_STORE_FAVORITE")
}
