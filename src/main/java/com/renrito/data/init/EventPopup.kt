/*
 * Holds one event popup as the server sends it. JSON keys are bound through Gson names, and the
 * class is also marked for kotlinx serialization. Equality and hashing both cover all ten fields,
 * and the button link list is checked element by element through EventPopupLink's own equals, so
 * the two overrides must change together.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import app.util4.equalsList

@Serializable
open class EventPopup {

    /**
     * 이벤트 팝업 번호
     */
    @SerializedName("popupNo")
    var popupNo: Int = -1

    /**
     * 이벤트 팝업 명
     */
    @SerializedName("popupNm")
    var popupNm: String? = ""

    /**
     * 출력 시작 일시
     */
    @SerializedName("dispStartDt")
    var dispStartDt: String? = ""

    /**
     * 출력 종료 일시
     */
    @SerializedName("dispEndDt")
    var dispEndDt: String? = ""

    /**
     * 닫기 버튼 타입
     */
    @SerializedName("closeBtnType")
    var closeBtnType: Int = -1

    /**
     * 닫기 버튼 타입명
     */
    @SerializedName("closeBtnTypeName")
    var closeBtnTypeName: String? = ""

    /**
     * 팝업 내용
     */
    @SerializedName("popupContents")
    var popupContents: String? = ""

    /**
     * 버튼 라벨 1
     */
    @SerializedName("negativeBtnLabel")
    var negativeBtnLabel: String? = ""

    /**
     * 버튼 라벨 2
     */
    @SerializedName("positiveBtnLabel")
    var positiveBtnLabel: String? = ""

    /**
     * 버튼 링킹 리스트
     */
    @SerializedName("list")
    var list: ArrayList<EventPopupLink>? = null

    /**
     * Fields are compared in declaration order and the first mismatch returns false; strings use
     * ==, so null matches only null and an empty string counts as a distinct value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventPopup) return false

        if (this.popupNo != other.popupNo) return false
        if (this.popupNm != other.popupNm) return false
        if (this.dispStartDt != other.dispStartDt) return false
        if (this.dispEndDt != other.dispEndDt) return false
        if (this.closeBtnType != other.closeBtnType) return false
        if (this.closeBtnTypeName != other.closeBtnTypeName) return false
        if (this.popupContents != other.popupContents) return false
        if (this.negativeBtnLabel != other.negativeBtnLabel) return false
        if (this.positiveBtnLabel != other.positiveBtnLabel) return false
        // The lambda defers each pair of links to EventPopupLink.equals.
        if (!equalsList(this.list, other.list, { oldL, newL -> oldL == newL })) return false

        return true
    }

    /**
     * Folds the same fields equals uses with a 31 multiplier, letting Int arithmetic wrap on
     * overflow, while null fields add 0; popupNo 2 with a null popupNm gives 31*2+0=62 after two
     * steps.
     */
    override fun hashCode(): Int {
        var result = 0
        result = popupNo
        result = 31 * result + (popupNm?.hashCode() ?: 0)
        result = 31 * result + (dispStartDt?.hashCode() ?: 0)
        result = 31 * result + (dispEndDt?.hashCode() ?: 0)
        result = 31 * result + closeBtnType
        result = 31 * result + (closeBtnTypeName?.hashCode() ?: 0)
        result = 31 * result + (popupContents?.hashCode() ?: 0)
        result = 31 * result + (negativeBtnLabel?.hashCode() ?: 0)
        result = 31 * result + (positiveBtnLabel?.hashCode() ?: 0)
        // ArrayList hashing draws on each EventPopupLink.hashCode in order.
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

}
