/*
 * Turns a deal JSON object into a Deal or a chosen deal type. doParse, doParseByDealRef and
 * doParseWithoutNull delegate to doNpDealParse and differ only in target class and null handling;
 * doParseByDealRef is the entry NpDealDeserializer calls for Gson. doParseManual instead reads
 * each field by hand through GsonUtils, mapping server keys onto Deal properties and building
 * labels, stickers, price comparison and shipping guides only when their nested data is present.
 */
package com.renrito.network.parse

import com.google.gson.JsonObject
import com.renrito.data.Deal
import com.renrito.data.DealListSticker
import com.renrito.data.NPLabel
import com.renrito.data.PriceComparison
import com.renrito.data.ShipGuide
import com.renrito.data.StickerPosition
import com.renrito.network.common.parse.ParseNpDealProt
import com.renrito.network.common.utils.GsonUtils
import app.json.asJsonObjectOrNull

/**
 * NP Deal을 파싱합니다.
 * */
object ParseNPDeal : ParseNpDealProt {

    /**
     * Always targets Deal itself, and the result may be null, unlike doParseWithoutNull.
     */
    @JvmStatic
    fun doParse(dealJsonObj: JsonObject?): Deal? = doNpDealParse(dealJsonObj, Deal::class.java)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <TYPE> doParseByDealRef(dealJsonObj: JsonObject?, classOfDeal: Class<TYPE>): TYPE? {
        // A null object returns null without calling doNpDealParse; NpDealDeserializer then
        // rejects that null through requireNonNull.
        dealJsonObj ?: return null
        return doNpDealParse(dealJsonObj, classOfDeal)
    }

    @JvmStatic
    fun doParseManual(obj: JsonObject?): Deal {
        // Null input yields an empty Deal rather than null, so callers need no null check.
        obj ?: return Deal()

        var d = Deal()

        // The nested link object is handed to getParsedNpLink rather than read as a plain field.
        d.link = getParsedNpLink(obj.asJsonObjectOrNull("link"))
        d.linkInfo = GsonUtils.getAsString(obj, "linkInfo", "")
        d.linkType = GsonUtils.getAsString(obj, "linkType", "")
        // Several server keys differ from the Deal property names, e.g. dispNm becomes dealName,
        // originPrice becomes priceOrg, discountRate becomes dcRate and salesCount becomes
        // qtySaled.
        d.dealName = GsonUtils.getAsString(obj, "dispNm", "")
        d.mediumImgUrl = GsonUtils.getAsString(obj, "mediumImgUrl", "")
        d.wideImgUrl = GsonUtils.getAsString(obj, "wideImgUrl", "")
        d.priceOrg = GsonUtils.getAsLong(obj, "originPrice", 0)
        d.refPriceText = GsonUtils.getAsString(obj, "refPriceText", "")
        d.refPriceType = GsonUtils.getAsString(obj, "refPriceType", "")
        d.salePrice = GsonUtils.getAsLong(obj, "salePrice", 0)
        d.discountPrice = GsonUtils.getAsLong(obj, "discountPrice", 0)
        d.discountType = GsonUtils.getAsString(obj, "discountType", "")
        d.discountText = GsonUtils.getAsString(obj, "discountText", "")
        d.discountTextColor = GsonUtils.getAsString(obj, "discountTextColor", "")
        // Unlike the other strings, the price suffix falls back to "원" instead of an empty string.
        d.priceText = GsonUtils.getAsString(obj, "salePriceSuffix", "원")
        d.dcRate = GsonUtils.getAsInt(obj, "discountRate", 0)
        d.adultLimitYn = GsonUtils.getAsString(obj, "adultLimitYn", "")
        d.qtySaled = GsonUtils.getAsInt(obj, "salesCount", 0)

        // labels is left untouched when labelList is absent; each element must be a JSON object,
        // since asJsonObject throws for any other element kind.
        GsonUtils.getJsonArray(obj, "labelList")?.let { labelList ->
            d.labels = labelList.map { it.asJsonObject }
                .map {
                    NPLabel().apply {
                        this.name = GsonUtils.getAsString(it, "labelNm", "")
                        this.type = GsonUtils.getAsString(it, "dispType", "")
                        this.imgUrl = GsonUtils.getAsString(it, "imgUrl", "")
                    }
                }
                .toList()
        }

        d.shipText = GsonUtils.getAsString(obj, "shipText", "")
        d.freeCondition = GsonUtils.getAsString(obj, "freeCondition", "")
        d.autoLabel1 = GsonUtils.getAsString(obj, "autoLabel1", "")
        d.autoLabel2 = GsonUtils.getAsString(obj, "autoLabel2", "")
        // reviewPoint and reviewCount fall back to -1 rather than 0, so a missing value stays
        // distinct from a real zero rating or count.
        d.reviewPoint = GsonUtils.getAsDouble(obj, "reviewAvgPoint", -1.0)
        d.saleStatus = GsonUtils.getAsString(obj, "saleStatus", "")

        // sticker is set only when a sticker object exists; inside it each of position1 to
        // position4 is filled only if its own object is present, and its fields fall back to null
        // rather than empty strings.
        GsonUtils.getJsonObject(obj, "sticker")?.let { stickerObj ->
            DealListSticker().apply {
                GsonUtils.getJsonObject(stickerObj, "position1")?.let {
                    position1 = StickerPosition().apply {
                        stickerNm = GsonUtils.getAsString(it, "stickerNm", null)
                        squareImgUrl = GsonUtils.getAsString(it, "squareImgUrl", null)
                        wideImgUrl = GsonUtils.getAsString(it, "wideImgUrl", null)
                    }
                }

                GsonUtils.getJsonObject(stickerObj, "position2")?.let {
                    position2 = StickerPosition().apply {
                        stickerNm = GsonUtils.getAsString(it, "stickerNm", null)
                        squareImgUrl = GsonUtils.getAsString(it, "squareImgUrl", null)
                        wideImgUrl = GsonUtils.getAsString(it, "wideImgUrl", null)
                    }
                }

                GsonUtils.getJsonObject(stickerObj, "position3")?.let {
                    position3 = StickerPosition().apply {
                        stickerNm = GsonUtils.getAsString(it, "stickerNm", null)
                        squareImgUrl = GsonUtils.getAsString(it, "squareImgUrl", null)
                        wideImgUrl = GsonUtils.getAsString(it, "wideImgUrl", null)
                    }
                }

                GsonUtils.getJsonObject(stickerObj, "position4")?.let {
                    position4 = StickerPosition().apply {
                        stickerNm = GsonUtils.getAsString(it, "stickerNm", null)
                        squareImgUrl = GsonUtils.getAsString(it, "squareImgUrl", null)
                        wideImgUrl = GsonUtils.getAsString(it, "wideImgUrl", null)
                    }
                }
            }.also { d.sticker = it }
        }


        // priceComparison stays unset unless the priceComparison object is present.
        GsonUtils.getJsonObject(obj, "priceComparison")?.let { compObj ->
            d.priceComparison = PriceComparison().apply {
                this.epMinPrice = GsonUtils.getAsString(compObj, "epMinPrice", "")
                this.epChannelNm = GsonUtils.getAsString(compObj, "epChannelNm", "")
                this.epInfo = GsonUtils.getAsString(compObj, "epInfo", "")
                this.epMinPriceUnit = GsonUtils.getAsString(compObj, "epMinPriceUnit", "")
                this.epComparisonText = GsonUtils.getAsString(compObj, "epComparisonText", "")
            }
        }

        GsonUtils.getJsonObject(obj, "shipGuide")?.let { shipGuideObj ->
            d.shipGuide = ShipGuide().apply {
                this.text = GsonUtils.getAsString(shipGuideObj, "text", "")
                this.sendDay = GsonUtils.getAsInt(shipGuideObj, "sendDay", 0)
                // newLine falls back to null, leaving it undecided rather than false.
                this.newLine = GsonUtils.getAsBoolean(shipGuideObj, "newLine", null)
            }
        }

        // shipGuide_v1 is read with the same keys and fallbacks as shipGuide but lands in the
        // separate shipGuideV1 property.
        GsonUtils.getJsonObject(obj, "shipGuide_v1")?.let { shipGuideObj ->
            d.shipGuideV1 = ShipGuide().apply {
                this.text = GsonUtils.getAsString(shipGuideObj, "text", "")
                this.sendDay = GsonUtils.getAsInt(shipGuideObj, "sendDay", 0)
                this.newLine = GsonUtils.getAsBoolean(shipGuideObj, "newLine", null)
            }
        }

        d.refPriceTextColor = GsonUtils.getAsString(obj, "refPriceTextColor", "")
        d.discountRateColor = GsonUtils.getAsString(obj, "discountRateColor", "")
        d.reviewCount = GsonUtils.getAsLong(obj, "reviewCount", -1L)

        return d
    }

    @JvmStatic
    fun doParseWithoutNull(dealJsonObj: JsonObject?): Deal {
        val deal = doNpDealParse(dealJsonObj, Deal::class.java)
        // A null parse result is replaced by an instance of an anonymous Deal subclass, so the
        // return is never null, though its runtime class is then not exactly Deal.
        return deal ?: object : Deal() {}
    }

}
