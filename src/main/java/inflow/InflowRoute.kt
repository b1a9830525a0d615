package inflow

import nonmember.CookieManager2

/** How the app was entered: the web's non-member flow (the main tab's NONMEMBER extra). */
object InflowRoute {
    @JvmStatic
    fun activeNonMember() = CookieManager2.activeNonMember()
}
