package com.renrito.network.api.best

import com.google.gson.JsonObject

import cb.t_2

import gb.f
import gb.i_2
import gb.u_2
import gb.y_2

interface BestListApi {
    @f
    suspend fun getBestList(@y_2 url:String, @u_2 queryMap: Map<String, String>): t_2<JsonObject>

    /**
     * Same query as getBestList, plus a per-call timeout sent under "x-#timeout".
     */
    @f
    suspend fun getBestAiPlus(@y_2 url:String, @u_2 queryMap: Map<String, String>, @i_2("x-#timeout") timeout:Long): t_2<JsonObject>
}
