/*
 * Holds one ad target filled by Gson. Most fields can be written only inside the class. It counts
 * as valid only with a positive position and an image or video creative.
 */
package com.renrito.network.api.data.ad

import com.google.gson.annotations.Expose

class AdTargetView {
    @Expose // 에드타겟 순번
    var position = -1
        private set

    @Expose
    var labelType = -1
        private set

    @Expose // 에드타겟 id
    var addId: String? = null

    @Expose // 에드타겟 name
    var name = ""

    @Expose
    var landing: Landing? = null
        private set

    @Expose
    var tracker: Tracker? = null
        private set

    @Expose
    var mode = 0
    var json: String? = null
    var extraVideoData: Any? = null

    /**
     * landing 정보 세팅
     */

    fun setLandingInfo(type: Int, value: String?) {
        // Builds a new Landing instead of editing the old one, so earlier references keep their
        // old values.
        landing = Landing()
        landing?.apply {
            this.type = type
            this.value = value
        }
    }

    /**
     * Example: position 3 with creative type VIDEO returns true; position 0, a null creative or
     * another type returns false.
     */
    fun isValid(): Boolean {
        var response = false
        if (position > 0) {
            if (creative?.type == TYPE_IMAGE || creative?.type == TYPE_VIDEO) {
                response = true
            }
        }
        return response
    }

    @Expose
    var isToShowAdSticker = false
        private set

    @Expose
    var creative: Creative.Image? = null
        private set

    @Expose
    var keyword: String? = null
        private set

    companion object {
        // 에드타겟 타입
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_VIDEO = "VIDEO"

    }

    @Expose
    var depth = 0

    @Expose // 광고 텍스트
    var adText: String? = null
        private set
}
