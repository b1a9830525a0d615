/*
 * Records how a search was entered, a SearchType plus a position that stays -1 when unknown.
 * setInitLog fills both from a link URI and a JSON packet, and a search type in the packet
 * replaces the one taken from the URI.
 */
package search

import com.renrito.manager.UtmTracker
import org.json.JSONObject

data class SearchLog(
    var searchType: SearchType = SearchType.Normal,
    var searchTypePosition : Int = -1
) {
    /**
     * caption is a var on the single shared VisitType constant, so each assignment here changes
     * that caption everywhere VisitType is used.
     */
    fun setInitLog(uri: String?, packetInfo: String?) {

        if(!uri.isNullOrEmpty()) {
            UtmTracker.getExternalValue(uri).let {
                SearchType.VisitType.apply {
                    caption = it
                }.also {
                    searchType = it
                }
            }
        }

        // packetInfo
        if(!packetInfo.isNullOrEmpty()) {
            val jsonData = runCatching { JSONObject(packetInfo) }.getOrNull()

            if(jsonData != null) {
                // search position
                runCatching {
                    jsonData.getString("cd51")?.let {
                        if(it.isNotEmpty()) {
                            // A non-numeric value makes toInt throw; runCatching swallows it and
                            // the position keeps its previous value.
                            searchTypePosition = it.toInt()
                        }
                    }
                }

                // search type
                runCatching {
                    JSONObject(packetInfo).getString("cd62")?.let { scid ->
                        if(scid.isNotEmpty()) {
                            SearchType.VisitType.apply { caption = scid }.also {
                                searchType = it
                            }
                        }
                    }
                }
            } // end of jsonData
        }
    }

    /**
     * number is a code per entry; SellALot and AiSelect both use 23.
     */
    enum class SearchType(var caption: String, val number: Int){

        Popular("인기검색어", 2),
        Recently("최근검색어", 7),
        Auto("자동완성", 1),
        Relation("연관검색", 3),
        Normal("일반검색", 5),

        RecommendKeyword("추천검색어", 20),
        VRecommendKeyword("추천검색어V", 22),

        VisitType("", 25),

        TrendKeyword("트렌드검색어", 21),

        SellALot("검색창Ai셀렉트키워드", 23),
        AiSelect("Ai셀렉트", 23),

        TrendAiPlus("맞춤검색어", 24),
    }

    override fun toString(): String {
        return "NpSearchLog(" +
                "searchType=$searchType, searchTypePosition=$searchTypePosition" +
                ")"
    }
}
