/*
 * Gson type token keeping List<FavoriteData>'s generic type for parsing.
 */
package app.favorite2

import com.google.gson.reflect.TypeToken
import com.renrito.category.favorite.ui.main.data.FavoriteData

class FavoriteDataListToken : TypeToken<List<FavoriteData>>()
