package offerwall.api

import Ja.D_2
import cb.t_2
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.AdList
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.PlacementList
import co.vellezo.offerwall.data.PubAppConfigList
import co.vellezo.offerwall.data.TagList
import gb.a_2
import gb.f
import gb.o_2
import gb.s_2
import v7.B_2

/**
 * This interface is bound to logicUrl in LogicApi and to logicListUrl in AdListApi, so these paths
 * resolve against whichever base created the instance.
 */
internal interface LogicService {
    @f("api/pub_app_configs")
    fun getPubAppConfigs(): B_2<PubAppConfigList>

    @f("api/tags")
    fun getTagList(): B_2<TagList>

    @f("api/placements")
    fun getPlacementList(): B_2<t_2<PlacementList>>

    @f("api/ads")
    fun getAdList(@gb.t_2("from") from: String): B_2<t_2<AdList>>

    /**
     * isClick is a string. LogicApi sends "1" when from is "ad_list" and "0" otherwise.
     */
    @f("api/ads/{id}")
    fun getDetailAd(@s_2("id") id: Int, @gb.t_2("from") from: String, @gb.t_2("is_click") isClick: String): B_2<Ad>

    @o_2("api/ads/impression")
    fun impression(@a_2 requestBody: D_2): B_2<Unit>

    @o_2("api/ads/{id}/participate")
    fun participate(@s_2("id") id: Int, @a_2 requestBody: D_2): B_2<Participate>

    @o_2("api/ads/{id}/optout")
    fun optout(@s_2("id") id: Int, @a_2 requestBody: D_2): B_2<Unit>
}
