/*
 * Gson maps the home response onto HomeVO, whose data holds a sectionOrder list of strings and the
 * top categories by id and name.
 */
package com.renrito.network.api.data.wstyle

import com.google.gson.annotations.SerializedName

data class HomeVO(

        @SerializedName("data")
        val data: Data? = null
) {
    data class Data(

            @SerializedName("sectionOrder")
            val sectionOrder: List<String>? = null,

            @SerializedName("topCategories")
            val topCategories: List<TopCategory>? = null
    ) {
        /**
         * categoryId has no default and is left at 0 when the key is absent.
         */
        data class TopCategory(

                @SerializedName("categoryId")
                val categoryId: Int,

                @SerializedName("name")
                val name: String? = null
        )
    }
}
