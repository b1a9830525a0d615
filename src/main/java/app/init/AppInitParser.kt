/*
 * Fills an app-initialization info object from the server's init JSON. It reads each section under
 * the root "data" object and stores the parsed parts on the inherited fields of this same
 * instance. parseInit is the entry point: it rejects null or empty input, walks the sections in a
 * fixed order, and throws InitAppInfoNecessaryException when a required section is absent. The
 * required sections are appConfiguration (including its underRepair object), domains,
 * notification, user, search, delivery and mypage; the rest are read only when present. Fields are
 * assigned as parsing goes, so a throw partway through leaves the earlier sections already written
 * on this object.
 */
package app.init

import trace.TraceLogger
import com.google.gson.JsonSyntaxException
import com.renrito.data.AppInitInfo
import com.renrito.data.init.Advertising
import com.renrito.data.init.Affiliate
import com.renrito.data.init.AppConfiguration
import com.renrito.data.init.AppFavorites
import com.renrito.data.init.BottomTab
import com.renrito.data.init.Cart
import com.renrito.data.init.Category
import com.renrito.data.init.CultureTicket
import com.renrito.data.init.Delivery
import com.renrito.data.init.Domains
import com.renrito.data.init.EventPopup
import com.renrito.data.init.InitAppInfoNecessaryException
import com.renrito.data.init.LatestView
import com.renrito.data.init.Mypage
import com.renrito.data.init.Notification
import com.renrito.data.init.NotificationLinkBar
import com.renrito.data.init.Search
import com.renrito.data.init.StickerInfo
import com.renrito.data.init.Store
import com.renrito.data.init.User
import com.renrito.data.init.WonderAirTel
import com.renrito.gnb.GnbItem
import com.renrito.network.api.data.category.Link
import com.renrito.network.common.utils.GsonUtils

/**
 * Declares no fields of its own. Every property written by parseInit, such as appConfiguration,
 * domains or mypage, is inherited from AppInitInfo, so the same instance is both the parser and
 * the holder of the result.
 */
class AppInitParser : AppInitInfo() {

    /**
     * Parses the whole document in one pass and returns nothing; callers read the results from
     * this object afterwards. The annotation only declares JsonSyntaxException for Java callers;
     * the missing-data failures raised here are InitAppInfoNecessaryException. Calling this twice
     * on one object overwrites fields whose keys are present and keeps earlier values for most
     * absent keys, except those assigned unconditionally further down.
     */
    @Throws(JsonSyntaxException::class)
    fun parseInit(json: String?) {
        // A null or "" payload fails at once, before any field is touched.
        if (json.isNullOrEmpty()) {
            throw InitAppInfoNecessaryException("InitAppInfo parse Exception")
        }

        // Required sections use also rather than let so that the elvis branch receives the section
        // object itself. It throws only when the key is missing, not when the block's last
        // expression yields null. For example, the trailing activeProfile?.let in this block
        // yields null whenever activeProfile is absent.
        GsonUtils.parseJson(json)?.let { jsonObj ->
            GsonUtils.getJsonObject(jsonObj, "data")?.let { dataObj ->
                GsonUtils.getJsonObject(dataObj, "appConfiguration")?.also { appConfiguration ->
                    GsonUtils.getJsonObject(appConfiguration, "updateInfo")?.let {
                        // Nested configuration parts are written through this.appConfiguration
                        // without a safe call, so that holder object has to exist before parsing
                        // starts.
                        this.appConfiguration.updateInfo = GsonUtils.fromJson(it, AppConfiguration.UpdateInfo::class.java)
                    }
                    GsonUtils.getJsonObject(appConfiguration, "pushInfo")?.let {
                        this.appConfiguration.pushInfo = GsonUtils.fromJson(it, AppConfiguration.PushInfo::class.java)
                    }
                    GsonUtils.getJsonObject(appConfiguration, "introImage")?.let {
                        this.appConfiguration.introImage = GsonUtils.fromJson(it, AppConfiguration.IntroImage::class.java)
                    }
                    GsonUtils.getJsonObject(appConfiguration, "eventPopup")?.let {
                        this.appConfiguration.eventPopup = GsonUtils.fromJson(it, EventPopup::class.java)
                    }
                    GsonUtils.getJsonObject(appConfiguration, "toastPopup")?.let {
                        this.appConfiguration.toastPopup = GsonUtils.fromJson(it, AppConfiguration.ToastPopup::class.java)
                    }
                    GsonUtils.getJsonObject(appConfiguration, "specialEventBanner")?.let {
                        // The special event banner reuses the EventPopup model, so it has the same
                        // shape as the eventPopup entry above.
                        this.appConfiguration.specialEventBanner = GsonUtils.fromJson(it, EventPopup::class.java)
                    }
                    // Unlike the object parts, this is assigned on every call, with 0 passed as
                    // the default for a missing key.
                    this.appConfiguration.reLoginRequestHour = GsonUtils.getAsInt(appConfiguration, "reLoginRequestHour", 0)
                    GsonUtils.getJsonObject(appConfiguration, "logInfo")?.let {
                        this.appConfiguration.logInfo = GsonUtils.fromJson(it, AppConfiguration.LogInfo::class.java)
                    }
                    // underRepair is the only mandatory entry inside appConfiguration. The let
                    // body is an assignment, so it yields Unit and the elvis runs only when the
                    // object itself is missing. By that point updateInfo through logInfo have
                    // already been stored.
                    GsonUtils.getJsonObject(appConfiguration, "underRepair")?.let {
                        this.appConfiguration.underRepair =
                            GsonUtils.fromJson(it, AppConfiguration.UnderRepair::class.java)
                    } ?: run {
                        throw InitAppInfoNecessaryException(
                            "InitAppInfo parse Exception: " + "${AppConfiguration.UnderRepair::class.java.simpleName} not found."
                        )
                    }
                    GsonUtils.getJsonObject(appConfiguration, "abTestOverride")?.let {
                        this.appConfiguration.abTestOverride =
                            GsonUtils.fromJson(it, AppConfiguration.ABTestOverride::class.java)
                    }

                    // Both strings get null as the default, so a missing key clears any value left
                    // from an earlier parse.
                    this.appConfiguration.cheatPasswordHash =
                        GsonUtils.getAsString(appConfiguration, "cheatPasswordHash", null)
                    this.appConfiguration.activeProfile =
                        GsonUtils.getAsString(appConfiguration, "activeProfile", null)
                    // Side effect during parsing: when the server supplies a profile, the trace
                    // logger's environment is switched to it at once, before the remaining
                    // required sections are checked.
                    this.appConfiguration.activeProfile?.let {
                        TraceLogger.setEnvironment(it)
                    }
                } ?: run {
                    throw InitAppInfoNecessaryException("parse Exception: appConfiguration object not found.")
                }

                // domains is replaced only when fromJson returns a non-null result; otherwise the
                // previous value stays.
                GsonUtils.getJsonObject(dataObj, "domains")?.also {jsonObj ->
                    GsonUtils.fromJson(jsonObj, Domains::class.java)?.let {
                        domains = it
                    }
                } ?: run {
                    throw InitAppInfoNecessaryException("parse Exception: domains object not found.")
                }

                // Only the presence of the object is checked. An empty {} passes, leaving both
                // texts below as "" and the other notification parts untouched.
                GsonUtils.getJsonObject(dataObj, "notification")?.also {
                    GsonUtils.getJsonObject(it, "footerBanner")?.let {
                        notification.footerBanner = GsonUtils.fromJson(it, Notification.FooterBanner::class.java)
                    }

                    // These texts default to "" rather than null, unlike the search strings below.
                    notification.companyInfoButtonText = GsonUtils.getAsString(it, "companyInfoButtonText", "")
                    notification.responsibility = GsonUtils.getAsString(it, "responsibility", "")

                    // terms is read as a list of lists of NotificationLinkBar, while youtubeTerms
                    // below is a flat list of the same type.
                    GsonUtils.getJsonArray(it, "terms")?.let {
                        notification.terms = GsonUtils.fromJsonListOfList(it, NotificationLinkBar::class.java)
                    }

                    GsonUtils.getJsonArray(it, "youtubeTerms")?.let {
                        notification.youtubeTerms = GsonUtils.fromJsonArrayList(it, NotificationLinkBar::class.java)
                    }

                    GsonUtils.getJsonObject(it, "appReviewInduction")?.let {
                        notification.appReviewInduction = GsonUtils.fromJson(it, Notification.AppReviewInduction::class.java)
                    }

                    GsonUtils.getJsonArray(it, "companyInfoList")?.let {
                        notification.companyInfoList = GsonUtils.fromJsonArrayList(it, Notification.CompanyInfoListItem::class.java)
                    }
                } ?: run {
                    throw InitAppInfoNecessaryException("parse Exception: notification object not found.")
                }

                // login and authentication are kept when fromJson returns null. By contrast, join,
                // modify, myInfo and logOut are assigned whatever fromJson returns.
                GsonUtils.getJsonObject(dataObj, "user")?.also { userJsonObj ->
                    GsonUtils.getJsonObject(userJsonObj, "login")?.let {
                        GsonUtils.fromJson(it, User.Login::class.java)?.let {
                            user.login = it
                        }
                    }

                    GsonUtils.getJsonObject(userJsonObj, "authentication")?.let {
                        GsonUtils.fromJson(it, User.Authentication::class.java)?.let {
                            user.authentication = it
                        }
                    }

                    GsonUtils.getJsonObject(userJsonObj, "join")?.let {
                        user.join = GsonUtils.fromJson(it, User.Join::class.java)
                    }

                    GsonUtils.getJsonObject(userJsonObj, "modify")?.let {
                        user.modify = GsonUtils.fromJson(it, User.Modify::class.java)
                    }

                    GsonUtils.getJsonObject(userJsonObj, "myInfo")?.let {
                        user.myInfo = GsonUtils.fromJson(it, User.MyInfo::class.java)
                    }

                    GsonUtils.getJsonObject(userJsonObj, "logout")?.let {
                        // The JSON key is "logout" but the field is logOut.
                        user.logOut = GsonUtils.fromJson(it, User.LogOut::class.java)
                    }
                } ?: run {
                    throw InitAppInfoNecessaryException("parse Exception: User object not found.")
                }

                GsonUtils.getJsonObject(dataObj, "search")?.also { searchJsonObj ->
                    GsonUtils.getJsonArray(searchJsonObj, "searchKeyword")?.let {
                        search.searchKeyword = GsonUtils.fromJsonArrayList(it, Search.SearchKeyword::class.java)
                    }

                    // Missing keys store null here, replacing any earlier value.
                    search.searchKeywordUrl = GsonUtils.getAsString(searchJsonObj, "searchKeywordUrl", null)
                    search.defaultSearchKeyword = GsonUtils.getAsString(searchJsonObj, "defaultSearchKeyword", null)

                    GsonUtils.getJsonObject(searchJsonObj, "bestPick")?.let {
                        search.bestPick = GsonUtils.fromJson(it, Search.BestPick::class.java)
                    }

                    GsonUtils.getJsonObject(searchJsonObj, "bestAiProduct")?.let {
                        search.bestAiProduct = GsonUtils.fromJson(it, Search.BestAiProduct::class.java)
                    }

                    GsonUtils.getJsonObject(searchJsonObj, "web")?.let {
                        search.web = GsonUtils.fromJson(it, Search.Web::class.java)
                    }
                } ?: run {
                    throw InitAppInfoNecessaryException("parse Exception: Search object not found.")
                }

                // Inside the required delivery section, domain and urls are both optional.
                GsonUtils.getJsonObject(dataObj, "delivery")?.also { deliveryObj ->
                    GsonUtils.getJsonObject(deliveryObj, "domain")?.let {
                        delivery.domain = GsonUtils.fromJson(it, Delivery.Domain::class.java)
                    }
                    GsonUtils.getJsonObject(deliveryObj, "urls")?.let {
                        delivery.urls = GsonUtils.fromJson(it, Delivery.Urls::class.java)
                    }
                } ?: run {
                    throw InitAppInfoNecessaryException("parse Exception: delivery object not found.")
                }

                // wonderAirtel, cultureTicket and advertising are optional. They use let with no
                // elvis, so an absent section leaves the field as it was.
                GsonUtils.getJsonObject(dataObj, "wonderAirtel")?.let { wonderAirTel ->
                    GsonUtils.getJsonObject(wonderAirTel, "deal")?.let {
                        this.wonderAirtel.deal = GsonUtils.fromJson(it, WonderAirTel.Deal::class.java)
                    }
                }

                GsonUtils.getJsonObject(dataObj, "cultureTicket")?.let { cultureTicket ->
                    GsonUtils.getJsonObject(cultureTicket, "product")?.let {
                        this.cultureTicket.product = GsonUtils.fromJson(it, CultureTicket.Product::class.java)
                    }
                }

                GsonUtils.getJsonObject(dataObj, "advertising")?.let {
                    GsonUtils.fromJson(it, Advertising::class.java)?.let {
                        advertising = it
                    }
                }

                // mypage is required even though every entry inside it is optional, so an empty
                // object satisfies the check.
                GsonUtils.getJsonObject(dataObj, "mypage")?.also {
                    GsonUtils.getJsonObject(it, "main")?.let {
                        this.mypage.main = GsonUtils.fromJson(it, Mypage.Main::class.java)
                    }

                    GsonUtils.getJsonObject(it, "orders")?.let {
                        this.mypage.orders = GsonUtils.fromJson(it, Mypage.Orders::class.java)
                    }

                    GsonUtils.getJsonObject(it, "claim")?.let {
                        this.mypage.claim = GsonUtils.fromJson(it, Mypage.Claim::class.java)
                    }

                    GsonUtils.getJsonObject(it, "coupon")?.let {
                        this.mypage.coupon = GsonUtils.fromJson(it, Mypage.Coupon::class.java)
                    }

                    GsonUtils.getJsonObject(it, "point")?.let {
                        this.mypage.point = GsonUtils.fromJson(it, Mypage.Point::class.java)
                    }

                    GsonUtils.getJsonObject(it, "reviewV4")?.let {
                        this.mypage.reviewV4 = GsonUtils.fromJson(it, Mypage.ReviewV4::class.java)
                    }

                    GsonUtils.getJsonObject(it, "counsel")?.let {
                        this.mypage.counsel = GsonUtils.fromJson(it, Mypage.Counsel::class.java)
                    }

                    GsonUtils.getJsonObject(it, "notice")?.let {
                        this.mypage.notice = GsonUtils.fromJson(it, Mypage.Notice::class.java)
                    }

                    GsonUtils.getJsonObject(it, "proposal")?.let {
                        this.mypage.proposal = GsonUtils.fromJson(it, Mypage.Proposal::class.java)
                    }

                    GsonUtils.getJsonObject(it, "chatbot")?.let {
                        this.mypage.chatbot = GsonUtils.fromJson(it, Mypage.ChatBot::class.java)
                    }

                    GsonUtils.getJsonObject(it, "cultureTicket")?.let {
                        this.mypage.cultureTicket = GsonUtils.fromJson(it, Mypage.CultureTicket::class.java)
                    }

                    GsonUtils.getJsonObject(it, "deliveryCheck")?.let {
                        this.mypage.deliveryCheck = GsonUtils.fromJson(it, Mypage.DeliveryCheck::class.java)
                    }

                    // The list comes from the "tabInfoV2" key but is stored in tabInfo.
                    GsonUtils.getJsonArray(it, "tabInfoV2")?.let {
                        this.mypage.tabInfo = GsonUtils.fromJsonArrayList(it, Mypage.TabInfo::class.java)
                    }
                } ?: run {
                    throw InitAppInfoNecessaryException("parse Exception: mypage object not found.")
                }

                // From here on, optional top-level sections are skipped without error when absent.
                GsonUtils.getJsonObject(dataObj, "affiliate")?.let {
                    this.affiliate = GsonUtils.fromJson(it, Affiliate::class.java)
                }

                GsonUtils.getJsonObject(dataObj, "category")?.let {
                    this.category = GsonUtils.fromJson(it, Category::class.java)
                }

                GsonUtils.getJsonObject(dataObj, "commonLink")?.let {
                    GsonUtils.getJsonObject(it, "best")?.let {
                        this.commonLink.best = GsonUtils.fromJson(it, Link::class.java)
                    }
                }

                // The shortcuts and commonLink.best share the Link model.
                GsonUtils.getJsonArray(dataObj, "appShortcuts")?.let {
                    this.appShortcuts = GsonUtils.fromJsonArrayList(it, Link::class.java)
                }

                // latestView, sticker, store and appFavorites are assigned unconditionally, with
                // whatever fromJson returns for a possibly missing object. An absent key therefore
                // replaces an earlier value instead of keeping it.
                this.latestView = GsonUtils.fromJson(GsonUtils.getJsonObject(dataObj, "latestView"), LatestView::class.java)

                // The JSON key is "stickerInfo" while the field is sticker.
                this.sticker = GsonUtils.fromJson(GsonUtils.getJsonObject(dataObj, "stickerInfo"), StickerInfo::class.java)

                this.store = GsonUtils.fromJson(GsonUtils.getJsonObject(dataObj, "store"), Store::class.java)

                GsonUtils.getJsonObject(dataObj, "cart")?.let {
                    this.cart = GsonUtils.fromJson(it, Cart::class.java)
                }

                this.appFavorites = GsonUtils.fromJson(GsonUtils.getJsonObject(dataObj, "appFavorites"), AppFavorites::class.java)

                GsonUtils.getJsonObject(dataObj, "gnb")?.let {
                    this.gnb = GsonUtils.fromJson(it, GnbItem::class.java)
                }

                // This last lookup yields null when bottomTab is missing. The explicit return that
                // follows leaves the function before that null can become the value of the chain
                // and reach the elvis at the end.
                GsonUtils.getJsonObject(dataObj, "bottomTab")?.let {
                    this.bottomTab = GsonUtils.fromJson(it, BottomTab::class.java)
                }

                // Parsing finished; only a missing root or "data" object falls through to the exception below.
                return
            }
        } ?: run {
            // Uses the same message as the empty-input check, so a caller cannot tell from the
            // message alone whether the input was empty, unparsable or missing "data".
            throw InitAppInfoNecessaryException("InitAppInfo parse Exception")
        }
    }
}
