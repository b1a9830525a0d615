/*
 * Gson maps a category tree response onto these classes. Each top Category lists SubCategory
 * nodes, and SubCategory refers to itself through subCategories, so the tree can nest to any
 * depth.
 */
package com.renrito.network.api.data.wstyle

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

data class CategoriesVO(

        @SerializedName("categories")
        val categories: List<Category>? = null
) {
    /**
     * Category and SubCategory read the same five JSON keys, and categoryDepth is taken from the
     * response, not counted from the nesting.
     */
    data class Category(

            @SerializedName("categoryId")
            val categoryId: Int,

            @SerializedName("categoryDepth")
            val categoryDepth: Int,

            @SerializedName("categoryName")
            val categoryName: String? = null,

            @SerializedName("link")
            val link: NPLink? = null,

            @SerializedName("subCategories")
            val subCategories: List<SubCategory>? = null
    ) {
        /**
         * A leaf node has subCategories null or empty, so code walking the tree must treat both as
         * the end of a branch.
         */
        data class SubCategory(

                @SerializedName("categoryId")
                val categoryId: Int,

                @SerializedName("categoryDepth")
                val categoryDepth: Int,

                @SerializedName("categoryName")
                val categoryName: String? = null,

                @SerializedName("link")
                val link: NPLink? = null,

                @SerializedName("subCategories")
                val subCategories: List<SubCategory>? = null
        )
    }
}
