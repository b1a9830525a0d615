/*
 * Holds a user's wished partner stores, brand stores and product deals, each list empty by
 * default, with an expires value that defaults to 0.
 */
package com.renrito.network.api.data.wpick

class UserWishStore{
    var expires : Long = 0
    var wishPartnerStores : ArrayList<PartnerStoreList> = ArrayList()
    var wishBrandStores : ArrayList<BrandStoreList> = ArrayList()
    var wishProdDeals : ArrayList<ProdDeals> = ArrayList()

    class PartnerStoreList{
        var encryptedPartnerId : String? = null
        var totalWishCount: Int? = null
    }

    class BrandStoreList{
        /**
         * brandStoreSeq is a nullable String here, whereas BrandMallId stores it as a Long.
         */
        var brandStoreSeq : String? = null
        var totalWishCount: Int? = null
    }

    class ProdDeals{
        /**
         * Each wished deal pairs a nullable number with a type string.
         */
        var no : Long? = null
        var type : String? = null
    }
}
