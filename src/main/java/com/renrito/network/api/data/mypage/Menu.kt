/*
 * Models a my-page menu response as kotlinx.serialization classes: a root whose data holds a
 * dashboard, a list of menu groups and one order menu group. Each property defaults to null, so a
 * JSON key that is absent decodes as null instead of failing, and readers must handle null at
 * every level. Nested classes mirror nested JSON objects, and @SerialName maps JSON keys whose
 * spelling differs from the Kotlin name. The var properties can be reassigned after decoding,
 * while the val properties keep their decoded values.
 */
package com.renrito.network.api.data.mypage

import com.renrito.data.NPLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Menu {

    var data: Data? = null

    @Serializable
    class Data {
        var dashboard: Dashboard? = null
        /**
         * menus is a list of groups, but orderMenus below is a single Menus object, so the JSON
         * must give an array here and an object there.
         */
        var menus: ArrayList<Menus>? = null

        var orderMenus: Menus? = null

        @Serializable
        class Dashboard {
            val userInfo: UserInfo? = null
            val wpost: WPost? = null

            /**
             * The coupon, point and review zones share DashboardZoneInfo. Their JSON keys are all
             * lowercase and end in "zone", so without these annotations the keys would not match
             * these names and the fields would stay null.
             */
            @SerialName("couponzone")
            val couponZone: DashboardZoneInfo? = null

            @SerialName("pointzone")
            val pointZone: DashboardZoneInfo? = null

            @SerialName("reviewzone")
            val review: DashboardZoneInfo? = null

            val membership: MemberShip? = null

            @Serializable
            class UserInfo {
                val userType: String? = null
                val userGrade: String? = null

                val vipPrefix: String? = null
                val userName: String? = null
                val text: String? = null
                val link: NPLink? = null

                val profile: Profile? = null

                @Serializable
                class Profile {
                    val link: NPLink? = null
                }
            }

            @Serializable
            class WPost {
                val link: NPLink? = null
            }
        }
    }

    @Serializable
    class Menus {
        val title: String? = null
        var items: ArrayList<MenuItem>? = null

        /**
         * The JSON key "dashBoard" fills orderDashboard, which is a list of NPLink values rather
         * than a Dashboard object.
         */
        @SerialName("dashBoard")
        var orderDashboard: ArrayList<NPLink>? = null

        val errorMsg: String? = null

    }

    @Serializable
    class MemberShip {
        val summary: String? = null
        var purchase: Purchase? = null
        val monthlyPurchase: MonthlyPurchase? = null

        /**
         * The JSON key "banner" holds one Banner object, even though the property is named in the
         * plural.
         */
        @SerialName("banner")
        var banners: Banner? = null

        @Serializable
        class Purchase {
            val count: Count? = null
            val amount: Amount? = null
            val tooltip: Tooltip? = null

            @Serializable
            class Count {
                val title: String? = null
                val description: String? = null
                /**
                 * The counts are held as strings, not numbers, so no arithmetic is possible on
                 * them without parsing.
                 */
                val currentCount: String? = null
                val vipRequirementsCount: String? = null
            }

            @Serializable
            class Amount {
                val title: String? = null
                val requirements: String? = null
                val value: String? = null
                /**
                 * degree is the only numeric field in Amount; the other values are strings.
                 */
                val degree: Int? = null
            }

            @Serializable
            class Tooltip {
                val title: String? = null
                val summary: String? = null
                val detail: Detail? = null

                @Serializable
                class Detail {
                    val title: String? = null
                    val contents: String? = null
                }
            }
        }

        @Serializable
        class MonthlyPurchase {
            val title: String? = null
            val wmpMonthlyPurchase: MonthlyPurchaseItem? = null
            val cultureMonthlyPurchase: MonthlyPurchaseItem? = null
            val tourMonthlyPurchase: MonthlyPurchaseItem? = null


            @Serializable
            class MonthlyPurchaseItem {
                val title: String? = null
                val countDescription: String? = null
                val amountDescription: String? = null
            }
        }

        @Serializable
        class Banner {
            val link: NPLink? = null
        }
    }

    @Serializable
    class DashboardZoneInfo {
        /**
         * count is a string, and its unit is kept separately in unit.
         */
        val count: String? = null
        val unit: String? = null
        val link: NPLink? = null
    }
}
