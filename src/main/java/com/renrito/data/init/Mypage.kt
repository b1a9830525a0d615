/*
 * Maps the init answer's "mypage" object into nested holders, one class per section. Gson reads
 * them through @SerializedName, and kotlinx serialization reads them through property names or
 * @SerialName. Each property is a var that starts as null, except Api.timeout at 0 and
 * ChatBot.isService at false, so a key missing from the payload leaves that default. Shared shapes
 * are reused: Page for a name and URL, Api for a URL with a timeout, Claim.Upload for both claim
 * kinds, and TabInfo, which Cart also uses for its tabs.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The init answer's "mypage": the URLs of the my page screens and their APIs. */
@Serializable
class Mypage {
    @SerializedName("main")
    var main: Main? = null

    @SerializedName("orders")
    var orders: Orders? = null

    @SerializedName("claim")
    var claim: Claim? = null

    @SerializedName("coupon")
    var coupon: Coupon? = null

    @SerializedName("point")
    var point: Point? = null

    @SerializedName("reviewV4")
    var reviewV4: ReviewV4? = null

    @SerializedName("counsel")
    var counsel: Counsel? = null

    @SerializedName("notice")
    var notice: Notice? = null

    @SerializedName("proposal")
    var proposal: Proposal? = null

    /**
     * The JSON key is "chatbot", all lower case, although the type is ChatBot.
     */
    @SerializedName("chatbot")
    var chatbot: ChatBot? = null

    /**
     * This type is Mypage.CultureTicket below, not the top-level CultureTicket of the same
     * package, whose shape differs.
     */
    @SerializedName("cultureTicket")
    var cultureTicket: CultureTicket? = null

    @SerializedName("deliveryCheck")
    var deliveryCheck: DeliveryCheck? = null

    /** The payload key "tabInfoV2" fills tabInfo. */
    @SerialName("tabInfoV2")
    @SerializedName("tabInfoV2")
    var tabInfo: List<TabInfo>? = null

    /** A page of my page: its title and URL. */
    @Serializable
    class Page {
        /**
         * Page is shared by Main.menu, Main.customercenter, Orders.delivery, Coupon.delivery,
         * Counsel.list and Counsel.write.
         */
        @SerializedName("name")
        var name: String? = null

        @SerializedName("url")
        var url: String? = null
    }

    /** An API of my page with its timeout in milliseconds. */
    @Serializable
    class Api {
        /**
         * Only Main.orderStatus and Main.recommend use Api.
         */
        @SerializedName("url")
        var url: String? = null

        @SerializedName("apiUrl")
        var apiUrl: String? = null

        /**
         * Non-null with a default of 0, so an absent timeout reads 0 rather than null.
         */
        @SerializedName("timeout")
        var timeout: Long = 0L
    }

    /**
     * This is Mypage.Main. ReviewV4 declares its own Main, and inside ReviewV4 the name Main means
     * that nested class.
     */
    @Serializable
    class Main {
        @SerializedName("apiUrl")
        var apiUrl: String? = null

        @SerializedName("titleName")
        var titleName: String? = null

        @SerializedName("orderStatus")
        var orderStatus: Api? = null

        @SerializedName("recommend")
        var recommend: Api? = null

        @SerializedName("menu")
        var menu: Page? = null

        @SerializedName("customercenter")
        var customercenter: Page? = null
    }

    @Serializable
    class Orders {
        @SerializedName("url")
        var url: String? = null

        @SerializedName("apiUrl")
        var apiUrl: String? = null

        @SerializedName("titleName")
        var titleName: String? = null

        /**
         * Orders and Coupon each carry a delivery Page next to their own url and apiUrl.
         */
        @SerializedName("delivery")
        var delivery: Page? = null
    }

    @Serializable
    class Claim {
        /**
         * Both claim kinds use the one Upload shape, so a field added to Upload appears under both
         * keys.
         */
        @SerializedName("delivery")
        var delivery: Upload? = null

        @SerializedName("live")
        var live: Upload? = null

        @SerializedName("titleName")
        var titleName: String? = null

        @Serializable
        class Upload {
            @SerializedName("uploadUrl")
            var uploadUrl: String? = null

            @SerializedName("url")
            var url: String? = null
        }
    }

    @Serializable
    class Coupon {
        @SerializedName("url")
        var url: String? = null

        @SerializedName("apiUrl")
        var apiUrl: String? = null

        @SerializedName("titleName")
        var titleName: String? = null

        @SerializedName("delivery")
        var delivery: Page? = null
    }

    @Serializable
    class Point {
        @SerializedName("url")
        var url: String? = null

        @SerializedName("apiUrl")
        var apiUrl: String? = null

        @SerializedName("titleName")
        var titleName: String? = null
    }

    @Serializable
    class ReviewV4 {
        /**
         * A list of domains, not a single string; an absent key leaves null, not an empty list.
         */
        @SerializedName("commonWebViewDomain")
        var commonWebViewDomain: List<String>? = null
        @SerializedName("content")
        var content: Content? = null
        @SerializedName("home")
        var home: Home? = null
        /**
         * Resolves to ReviewV4.Main below, which is declared in this class, not to Mypage.Main.
         */
        @SerializedName("main")
        var main: Main? = null
        @SerializedName("modify")
        var modify: Modify? = null
        @SerializedName("user")
        var user: User? = null
        @SerializedName("write")
        var write: Write? = null
        /** The best-review sheet of a deal ({dealId}) and of a product ({productId}). */
        @SerializedName("bestReviewDealV2")
        var bestReviewDealV2: String? = null
        /**
         * A raw string like bestReviewDealV2; no placeholder is filled in within this class.
         */
        @SerializedName("bestReviewProductV2")
        var bestReviewProductV2: String? = null

        /**
         * Each Content entry is a raw string as sent; this class neither checks nor fills it.
         */
        @Serializable
        class Content {
            @SerializedName("delete")
            var delete: String? = null

            @SerializedName("detail")
            var detail: String? = null

            @SerializedName("helpful")
            var helpful: String? = null

            @SerializedName("reReplyWrite")
            var reReplyWrite: String? = null

            @SerializedName("replyDelete")
            var replyDelete: String? = null

            @SerializedName("replyHelpful")
            var replyHelpful: String? = null

            @SerializedName("replyList")
            var replyList: String? = null

            @SerializedName("replyReport")
            var replyReport: String? = null

            @SerializedName("replyReportCancel")
            var replyReportCancel: String? = null

            @SerializedName("replyWrite")
            var replyWrite: String? = null

            @SerializedName("report")
            var report: String? = null

            @SerializedName("reportCancel")
            var reportCancel: String? = null

            @SerializedName("setWish")
            var setWish: String? = null

            @SerializedName("unsetWish")
            var unsetWish: String? = null
        }

        @Serializable
        class Home {
            @SerializedName("url")
            var url: String? = null

            @SerializedName("brandStoreSearch")
            var brandStoreSearch: String? = null

            @SerializedName("partnerStoreSearch")
            var partnerStoreSearch: String? = null

            @SerializedName("storeProductsInfo")
            var storeProductsInfo: String? = null

            @SerializedName("storeSearch")
            var storeSearch: String? = null

            @SerializedName("writable")
            var writable: String? = null

            @SerializedName("written")
            var written: String? = null
        }

        @Serializable
        class Main {
            /**
             * Shares only its name with Mypage.Main; the two are unrelated types.
             */
            @SerializedName("url")
            var url: String? = null

            @SerializedName("feedCheckValidate")
            var feedCheckValidate: String? = null

            @SerializedName("feeds")
            var feeds: String? = null

            @SerializedName("followings")
            var followings: String? = null

            @SerializedName("latestread")
            var latestread: String? = null
        }

        @Serializable
        class Modify {
            @SerializedName("url")
            var url: String? = null

            @SerializedName("modify")
            var modify: String? = null
        }

        @Serializable
        class User {
            /**
             * User's entries, like those of the other ReviewV4 sections, are single strings, not
             * nested Pages.
             */
            @SerializedName("accessibility")
            var accessibility: String? = null

            @SerializedName("ban")
            var ban: String? = null

            @SerializedName("banCancel")
            var banCancel: String? = null

            @SerializedName("follow")
            var follow: String? = null

            @SerializedName("followList")
            var followList: String? = null

            @SerializedName("followerList")
            var followerList: String? = null

            @SerializedName("modify")
            var modify: String? = null

            @SerializedName("myMid")
            var myMid: String? = null

            @SerializedName("nameCheck")
            var nameCheck: String? = null

            @SerializedName("profileUpload")
            var profileUpload: String? = null

            @SerializedName("report")
            var report: String? = null

            @SerializedName("unfollow")
            var unfollow: String? = null
        }

        @Serializable
        class Write {
            @SerializedName("imageUpload")
            var imageUpload: String? = null

            @SerializedName("ogTag")
            var ogTag: String? = null

            @SerializedName("postInfo")
            var postInfo: String? = null

            @SerializedName("postWrite")
            var postWrite: String? = null

            @SerializedName("reviewInfo")
            var reviewInfo: String? = null

            @SerializedName("reviewWrite")
            var reviewWrite: String? = null

            /**
             * Write holds the upload entries (imageUpload, videoUpload) and the write entries side
             * by side as plain strings.
             */
            @SerializedName("videoUpload")
            var videoUpload: String? = null
        }
    }

    @Serializable
    class Counsel {
        /**
         * list and write are Pages with a name and url, while the other Counsel entries are plain
         * strings.
         */
        @SerializedName("list")
        var list: Page? = null

        @SerializedName("write")
        var write: Page? = null

        @SerializedName("insertUrl")
        var insertUrl: String? = null

        @SerializedName("ordersUrl")
        var ordersUrl: String? = null

        @SerializedName("deleteUrl")
        var deleteUrl: String? = null

        @SerializedName("replyUrl")
        var replyUrl: String? = null
    }

    @Serializable
    class Notice {
        @SerializedName("titleName")
        var titleName: String? = null

        /**
         * Notice and Proposal have the same two keys but stay separate types, so changing one does
         * not change the other.
         */
        @SerializedName("url")
        var url: String? = null
    }

    @Serializable
    class Proposal {
        @SerializedName("titleName")
        var titleName: String? = null

        @SerializedName("url")
        var url: String? = null
    }

    @Serializable
    class ChatBot {
        /**
         * Non-null with a default of false, so a payload without the key reads false.
         */
        @SerializedName("isService")
        var isService: Boolean = false
    }

    /** Read from Kotlin as getList()/getVoucher() and getUrl(), so the properties are private. */
    @Serializable
    class CultureTicket {
        /**
         * Private properties still take part in both Gson and kotlinx serialization, because each
         * reads the backing field under its key.
         */
        @SerializedName("list")
        private var list: Link? = null

        @SerializedName("voucher")
        private var voucher: Link? = null

        /**
         * Nothing outside the class can set list or voucher; deserialization fills them.
         */
        fun getList(): Link? = list

        fun getVoucher(): Link? = voucher

        @Serializable
        class Link {
            /**
             * This Link is Mypage.CultureTicket.Link, a separate type from the category Link that
             * CommonLink imports.
             */
            @SerializedName("url")
            private var url: String? = null

            fun getUrl(): String? = url
        }
    }

    @Serializable
    class DeliveryCheck {
        /**
         * status, multi and division are read as raw strings, with no fixed set of values enforced
         * here.
         */
        @SerializedName("status")
        var status: String? = null

        @SerializedName("multi")
        var multi: String? = null

        @SerializedName("division")
        var division: String? = null
    }

    /**
     * Also the element type of Cart.tabInfo, so a change here changes both the my page and the
     * cart tab lists.
     */
    @Serializable
    class TabInfo {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("type")
        var type: String? = null
    }
}
