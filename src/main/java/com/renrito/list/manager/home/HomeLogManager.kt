/*
 * Builds analytics events for the home screen and the list, category and banner pages reached from
 * it, then hands them off to be sent. Most methods fill a CustomLogItem with a page/slot/action
 * LogCode and an Extend block. That block carries ExtendParam maps with index, type/value,
 * pType/pId and positional custom lists, and the item is then passed to AnalyticsLogQueue.add. The
 * ga-prefixed methods instead chain ActionEventBuilder or ViewEventBuilder calls with a label and
 * numbered IndexedText dimensions and call send. Callers pass zero-based positions, which most
 * methods write one-based. The only shared state is mainLogObserver and reserveLogInfo:
 * addMainLogObserver registers one lifecycle observer and stores a position, MainLogObserver runs
 * the caller's callback on resume, and clearMainLogObserver unregisters it and resets both fields.
 */
package com.renrito.list.manager.home

import android.content.Context
import android.text.TextUtils
import analytics.AnalyticsLogQueue
import analytics.event.ActionEventBuilder
import analytics.event.ViewEventBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.analytics.customlog.Request
import app.category.util.UiHelper
import app.home.listener.HomeFragment
import app.home.listener.WPickStateHolder
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.network.api.data.ad.AdTargetView
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.wpick.WPickWideBanner
import app.text.IndexedText
import log.Logger
import app.wpick.WPickLogData

object HomeLogManager {
    /**
     * The one observer shared by all calls; non-null means it is registered on some fragment's
     * lifecycle. Only addMainLogObserver sets it and only clearMainLogObserver resets it, so
     * callers must pair the two.
     */
    private var mainLogObserver: MainLogObserver? = null
    /**
     * The pending reserved-log position. MainLogObserver.onResume invokes the callback only while
     * this is non-null. It is public, so code outside this object may also read or null it.
     */
    var reserveLogInfo: ReserveLogInfo? = null

    /**
     * Logs page 003 slot 504 with the caller's action. An extend block is attached only when
     * custom is given, as a one-element string list; custom = 7 gives custom ["7"]. With a null
     * custom the item carries only the code.
     */
    fun cl003504(context: Context, action: String, custom: Int? = null) {
        val logItem = CustomLogItem()
        // The page, slot and action together form the event code. Taking the action from the
        // caller lets one method serve several event kinds for the same slot.
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "504"
            this.action = action
        }
        if (custom != null) {
            logItem.extend = Extend().apply {
                collectionsParam = arrayListOf(
                    ExtendParam().apply {
                        params["custom"] = arrayListOf(custom.toString())
                    },
                )
            }
        }
        // Enqueues the finished item under the CustomLog type. Most cl methods here end with this
        // same call, though a few make it only inside a null or flag check.
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Stores position as the reserved log and makes sure one MainLogObserver is attached. The
     * observer is created and added to homeFragment's lifecycle only when none exists. Repeated
     * calls therefore only replace reserveLogInfo and keep the first fragment and callback until
     * clearMainLogObserver runs.
     */
    fun addMainLogObserver(
        position: Int,
        homeFragment: HomeFragment,
        sendReservedLog: () -> Unit
    ) {
        val newLogInfo = ReserveLogInfo(position)
        // Without this guard a second observer would be added, and both would read the same
        // reserveLogInfo, calling sendReservedLog twice on each resume.
        if (mainLogObserver == null) {
            val observer = MainLogObserver(homeFragment, sendReservedLog)
            homeFragment.lifecycle.addObserver(observer)
            mainLogObserver = observer
        }
        // Overwrites any earlier pending position, so only the most recent one is held.
        reserveLogInfo = newLogInfo
    }

    /**
     * View log for page 003 slot 0. It carries the home request URL read from TabInfo2 at call
     * time and sets caching.referer to true on this item.
     */
    fun cl0030V(context: Context) {
        AnalyticsLogQueue.add(
            context,
            AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {
                code = LogCode().apply {
                    this.page = "003"
                    this.slot = "0"
                    this.action = "V"
                }
                request = Request().apply {
                    requestUrl = TabInfo2.getInstance().requestUrlMainHome
                }
                caching.referer = true
            }
        )
    }


    /**
     * Logs slot 1 only when nPLink is non-null; a null link produces no event at all. type and
     * pType both receive the link type, and value and pId both receive the link value, with null
     * fields written as empty strings. index is one-based, so position 0 is sent as 1.
     */
    fun cl0031(context: Context, action: String, index: Int, nPLink: NPLink?) {
        if (nPLink != null) {
            val logItem = CustomLogItem()
            logItem.code = LogCode().apply {
                this.page = "003"
                this.slot = "1"
                this.action = action
            }
            logItem.extend = Extend().apply {
                collectionsParam = arrayListOf(
                    ExtendParam().apply {
                        params["index"] = index + 1
                        params["type"] = nPLink.type ?: ""
                        params["value"] = nPLink.value ?: ""
                        params["pType"] = nPLink.type ?: ""
                        params["pId"] = nPLink.value ?: ""
                    }
                )
            }
            AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
        }
    }

    /**
     * Logs slot 10 for a deal link with the caller's action. type, value and a one-element custom
     * list holding the link label always go in. pType and pId depend on what
     * CustomLogManager.getDealNpType returns for the link.
     */
    fun cl00310(
        context: Context,
        action: String,
        link: NPLink?,
        dealIndex: Int,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "10"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["index"] = dealIndex + 1
                    params["type"] = link?.type ?: ""
                    params["value"] = link?.value ?: ""
                    params["custom"] = arrayListOf(link?.label ?: "")
                    val npType = CustomLogManager.getDealNpType(link)
                    // A null result means the link is not classed as a deal. In that case pType
                    // and pId are still present, but as empty strings.
                    if (npType == null) {
                        params["pType"] = ""
                        params["pId"] = ""
                    } else {
                        // pId is parsed before pType is written. If link or its value is null, or
                        // the value is not an integer such as "12a", the exception is caught and
                        // logged and neither key is set, so the event goes out without them.
                        try {
                            params["pId"] = link!!.value!!.toInt()
                            params["pType"] = npType
                        } catch (ignore: Exception) {
                            Logger.printStackTrace(ignore)
                        }
                    }
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 13 for an ad video target. data.landing must be non-null, since each !! here
     * throws otherwise. type comes from getAdVideoNpType on landing, mode and depth, and value is
     * the landing value or empty.
     */
    fun cl00313(
        context: Context,
        action: String,
        data: AdTargetView,
        mainDealIndex: Int,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "13"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["index"] = mainDealIndex + 1
                    val npType1 = CustomLogManager.getAdVideoNpType(
                        data.landing!!,
                        data.mode,
                        data.depth
                    )
                    params["type"] = npType1 ?: ""
                    params["value"] = data.landing!!.value ?: ""
                    // Feeds the ad-video type from the same three inputs into getDealNpType. pType
                    // and pId are written only when that second lookup gives a non-null value.
                    val npType2 = CustomLogManager.getDealNpType(
                        CustomLogManager.getAdVideoNpType(
                            data.landing!!,
                            data.mode,
                            data.depth
                        )
                    )
                    if (npType2 != null) {
                        params["pType"] = npType2
                        params["pId"] = data.landing!!.value ?: ""
                    }
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log on page 003 with a slot chosen by the caller. pId, the one-based index and the
     * caller's custom list always go in. pType is added only when dealType is non-null.
     */
    fun cl00320C(
        context: Context,
        slot: String,
        apt: String?,
        addId: String?,
        traceCode: String?,
        dealId: String,
        index: Int,
        dealType: String?,
        custom: ArrayList<String>
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = slot
            this.action = "C"
        }
        val param = ExtendParam().apply {
            // TextUtils.isEmpty is true for null and for zero length. Each of apt, addId and
            // traceCode is therefore left out entirely when blank, not sent as an empty string.
            if (!TextUtils.isEmpty(apt)) {
                params["apt"] = apt ?: ""
            }
            if (!TextUtils.isEmpty(addId)) {
                params["addId"] = addId ?: ""
            }
            if (!TextUtils.isEmpty(traceCode)) {
                params["traceCode"] = traceCode ?: ""
            }
            params["pId"] = dealId
            params["index"] = index + 1
            dealType?.let {
                params["pType"] = it
            }
            // The caller's ArrayList is stored under custom as the same object, not rebuilt here.
            params["custom"] = custom
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(param)
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Impression log for page 003 slot 20, built from a Deal. A negative mainDealIndex sets index
     * to 0 and blanks the fourth and fifth custom entries. Example: mainDealIndex -1 with
     * dealIndex 2 gives index 0 and custom [tabId, tabName, "3", "", ""]. mainDealIndex 4 with
     * subIndex 0 gives index 5 and custom ending "3", "1", "personalDeal".
     */
    fun cl00320I(
        context: Context,
        dealData: Deal,
        mainDealIndex: Int,
        subIndex: Int,
        dealIndex: Int
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "20"
            this.action = "I"
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    // The ad fields are read only when dealData.ad exists. Each one is written
                    // only if it is non-empty, so an ad with an empty apt still contributes its
                    // addId.
                    dealData.ad?.run {
                        if (apt.isNotEmpty()) params["apt"] = apt
                        if (addId.isNotEmpty()) params["addId"] = addId
                    }
                    // Comparing with == true skips both a null and an empty traceCode, so the !!
                    // below runs only after the value is known to be non-null.
                    if (dealData.traceCode?.isNotEmpty() == true) {
                        params["traceCode"] = dealData.traceCode!!
                    }
                    if (mainDealIndex < 0) {
                        params["index"] = 0
                    } else {
                        params["index"] = mainDealIndex + 1
                    }
                    params["pId"] = dealData.dealId
                    params["pType"] = dealData.dealType
                    // Custom entries, in order: the wPick tab id and name read from TabInfo2 at
                    // call time, the one-based dealIndex, then the one-based subIndex and the
                    // literal "personalDeal", or two empty strings when mainDealIndex is negative.
                    params["custom"] = arrayListOf(
                        TabInfo2.getInstance().wPickTabId,
                        TabInfo2.getInstance().wPickTabName,
                        (dealIndex + 1).toString(),
                        if (mainDealIndex < 0) {
                            ""
                        } else {
                            (subIndex + 1).toString()
                        },
                        if (mainDealIndex < 0) {
                            ""
                        } else {
                            "personalDeal"
                        }
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log for slot 30. Unlike most builders here, it fills extend.extendParam instead of
     * collectionsParam. The custom list is typed Any?, so it holds sectionId as a raw Int and the
     * title, which may stay null.
     */
    fun cl00330C(
        sectionId: Int,
        title: String?,
        index: Int,
        context: Context
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "30"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            extendParam = ExtendParam().apply {
                params["index"] = index + 1
                params["custom"] = arrayListOf<Any?>(sectionId, title)
            }
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 4 for a link at a zero-based position, with type and value written as empty
     * strings when missing. A null link is looked up by getDealNpType as the empty string, and
     * pType and pId are added only when that lookup returns non-null.
     */
    fun cl0034(
        context: Context,
        action: String,
        link: NPLink?,
        index: Int
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "4"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["index"] = index + 1
                    params["type"] = link?.type ?: ""
                    params["value"] = link?.value ?: ""
                    /* 딜 일때만 */
                    val newDealType :String? = CustomLogManager.getDealNpType(link?.type ?: "")
                    newDealType?.let{
                        params["pType"] = newDealType
                        params["pId"] = link?.value ?: ""
                    }
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log for slot 401 with type, value and the one-based index. custom has five entries:
     * title, two empty placeholders, the one-based dealIndex, and dealPosition as given. Example:
     * index 0 and dealIndex 3 give index 1 and custom [title, "", "", "4", dealPosition].
     */
    fun cl003401C(
        context: Context,
        type: String?,
        value: String?,
        index: Int,
        dealIndex: Int,
        title: String?,
        dealPosition: String,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "401"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["type"] = type ?: ""
                    params["value"] = value ?: ""
                    params["index"] = index + 1
                    params["custom"] = arrayListOf(
                        title ?: "",
                        "",
                        "",
                        (dealIndex + 1).toString(),
                        dealPosition
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 402 with the caller's action. pType and pId pass through with null turned into
     * empty strings, the index is one-based, and the title is the only custom entry.
     */
    fun cl003402(
        context: Context,
        action: String,
        pType: String?,
        pId: String?,
        index: Int,
        title: String?,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "402"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["pType"] = pType ?: ""
                    params["pId"] = pId ?: ""
                    params["index"] = index + 1
                    params["custom"] = arrayListOf(
                        title ?: ""
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Code-only click log for slot 403; no extend block is attached, so the event carries no
     * parameters.
     */
    fun cl003403C(context: Context) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "403"
            this.action = "C"
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Code-only click log for slot 411, with no parameters.
     */
    fun cl003411C(context: Context) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "411"
            this.action = "C"
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 412 with the same fields as cl003402. storeType is added as a second custom entry
     * after the title.
     */
    fun cl003412(
        context: Context,
        action: String,
        pType: String?,
        pId: String?,
        index: Int,
        title: String?,
        storeType: String,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "412"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["pType"] = pType ?: ""
                    params["pId"] = pId ?: ""
                    params["index"] = index + 1
                    params["custom"] = arrayListOf(
                        title ?: "",
                        storeType
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Code-only click log for slot 413, with no parameters.
     */
    fun cl003413C(context: Context) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "413"
            this.action = "C"
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 414 with a custom list of exactly seven entries. Positions 0, 1, 2, 5 and 6 hold
     * the one-based index, type, value, title and label, and positions 3 and 4 stay empty.
     * Example: index 2 with a null title gives ["3", type, value, "", "", "", label].
     */
    fun cl003414(
        context: Context,
        action: String,
        index: Int,
        type: String?,
        value: String?,
        title: String?,
        label: String?,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "414"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    // 7 fixed custom slots, unused ones stay empty
                    val custom = ArrayList<Any>()
                    // Looping over a fixed range keeps the list at seven entries even when inputs
                    // are null, so each field always sits at the same position.
                    for (i in 0 until 7) {
                        when (i) {
                            0 -> custom.add((index + 1).toString())
                            1 -> custom.add(type ?: "")
                            2 -> custom.add(value ?: "")
                            5 -> custom.add(title ?: "")
                            6 -> custom.add(label ?: "")
                            else -> custom.add("")
                        }
                    }
                    params["custom"] = custom
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log for slot 41, built from a nullable Deal; a null deal sends nothing. apt, addId and
     * traceCode are included only when non-empty. index is logData.overallIndex plus 1, and pType
     * appears only when getDealNpType classifies the deal.
     */
    fun cl00341C(
        nPDealDataObject: Deal?,
        context: Context,
        logData: WPickLogData
    ) {
        if (nPDealDataObject != null) {
            val logItem = CustomLogItem()
            logItem.code = LogCode().apply {
                this.page = "003"
                this.slot = "41"
                this.action = "C"
            }
            val param = ExtendParam().apply {
                if (!TextUtils.isEmpty(nPDealDataObject.apt)) {
                    params["apt"] = nPDealDataObject.apt ?: ""
                }
                if (!TextUtils.isEmpty(nPDealDataObject.addId)) {
                    params["addId"] = nPDealDataObject.addId ?: ""
                }
                if (!TextUtils.isEmpty(nPDealDataObject.traceCode)) {
                    params["traceCode"] = nPDealDataObject.traceCode ?: ""
                }
                params["pId"] = nPDealDataObject.dealId
                params["index"] = logData.overallIndex + 1
                val dealNp = CustomLogManager.getDealNpType(nPDealDataObject)
                if (dealNp != null) {
                    params["pType"] = dealNp
                }

                // Custom entries: tab id, tab name, an empty third slot, the one-based subIndex,
                // and logData.dealType. Example: subIndex 1 with dealType "personalDeal" gives
                // [tabId, tabName, "", "2", "personalDeal"].
                val custom: ArrayList<Any> = ArrayList()
                custom.add(TabInfo2.getInstance().wPickTabId)
                custom.add(TabInfo2.getInstance().wPickTabName)
                custom.add("")
                custom.add((logData.subIndex + 1).toString())
                custom.add(logData.dealType)

                params["custom"] = custom
            }

            logItem.extend = Extend().apply {
                collectionsParam = arrayListOf(param)
            }
            AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
        }
    }

    /**
     * Logs slot 421 with type and value (empty when null), the one-based mainDealIndex as index,
     * and the label as the only custom entry.
     */
    fun cl003421(
        context: Context,
        action: String,
        type: String?,
        value: String?,
        mainDealIndex: Int,
        label: String?,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "421"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["type"] = type ?: ""
                    params["value"] = value ?: ""
                    params["index"] = mainDealIndex + 1
                    params["custom"] = arrayListOf(label ?: "")
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log for slot 422. detail is a zero-based position written one-based as index, and
     * custom carries sno (empty when null) followed by wish.
     */
    fun cl003422C(
        context: Context,
        detail: Int,
        sno: String?,
        wish: String,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "422"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["index"] = detail + 1
                    params["custom"] = arrayListOf(
                        sno ?: "",
                        wish
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 431 with no top-level index, type or value keys. custom holds them instead, in
     * order: the one-based mainDealIndex, type and value. mainDealIndex 0 gives [1, type, value].
     */
    fun cl003431(
        context: Context,
        action: String,
        type: String?,
        value: String?,
        mainDealIndex: Int
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "431"
            this.action = action
        }

        val param = ExtendParam().apply {
            val custom: ArrayList<Any> = ArrayList()
            // Added as an Int rather than a String, unlike the string positions used in most other
            // custom lists here.
            custom.add(mainDealIndex + 1)
            custom.add(type ?: "")
            custom.add(value ?: "")
            params["custom"] = custom
        }

        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(param)
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log for slot 43. index takes mainDealIndex exactly as passed, without the +1 that most
     * other builders here apply. pType and pId are added only when getDealNpType recognises type,
     * and custom holds the current wPick tab id and name.
     */
    fun cl00343C(
        context: Context,
        type: String,
        value: String,
        mainDealIndex: Int,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "43"
            this.action = "C"
        }

        val param = ExtendParam().apply {
            params["type"] = type
            params["value"] = value
            params["index"] = mainDealIndex

            val dealNp = CustomLogManager.getDealNpType(type)
            if (dealNp != null) {
                params["pType"] = dealNp
                params["pId"] = value
            }

            val custom: ArrayList<Any> = ArrayList()
            custom.add(TabInfo2.getInstance().wPickTabId)
            custom.add(TabInfo2.getInstance().wPickTabName)
            params["custom"] = custom
        }

        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(param)
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 441 with a 31-entry custom list. Position 0 joins three one-based indices with
     * underscores. Positions 1, 2, 5 and 30 hold type, value, title and tail, and every other
     * position is an empty string. Example: overallIndex 0, subIndex 2 and dealIndex 4 give
     * "1_3_5" at position 0.
     */
    fun cl003441(
        context: Context,
        action: String,
        type: String?,
        value: String?,
        title: String?,
        tail: String?,
        logIndex: WPickLogData,
        dealIndex: Int
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "441"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    val custom = ArrayList<Any>()

                    // 0..30 is inclusive, so the list always has 31 entries and tail lands in the
                    // last one.
                    for (i in 0..30) {
                        when (i) {
                            0 -> {
                                custom.add(("${logIndex.overallIndex + 1}_${logIndex.subIndex + 1}_${dealIndex + 1}"))
                            }
                            2, 5 -> {
                                // Positions 2 and 5 share one branch: i selects value for 2 and
                                // title for 5, with null becoming empty.
                                val str = if (i == 2) value else title
                                custom.add(str ?: "")
                            }
                            1 -> custom.add((type ?: ""))
                            30 -> custom.add(tail ?: "")
                            else -> custom.add("")
                        }
                    }

                    params["custom"] = custom
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 442 with the same 31-entry layout as cl003441. premiumType is added at position
     * 29, empty when null.
     */
    fun cl003442(
        context: Context,
        action: String,
        type: String?,
        value: String?,
        premiumType: String?,
        title: String?,
        tail: String?,
        logIndex: WPickLogData,
        dealIndex: Int
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "442"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    val custom = ArrayList<Any>()

                    for (i in 0..30) {
                        when (i) {
                            0 -> {
                                custom.add(("${logIndex.overallIndex + 1}_${logIndex.subIndex + 1}_${dealIndex + 1}"))
                            }
                            2, 5 -> {
                                val str = if (i == 2) value else title
                                custom.add(str ?: "")
                            }
                            1 -> custom.add((type ?: ""))
                            29 -> custom.add(premiumType ?: "")
                            30 -> custom.add(tail ?: "")
                            else -> custom.add("")
                        }
                    }

                    params["custom"] = custom
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }


    /**
     * Logs slot 443 with the same 31-entry layout, premiumType at 29 and tail at 30. Position 0
     * holds only two indices because no dealIndex is taken: overallIndex 1 and subIndex 0 give
     * "2_1".
     */
    fun cl003443(
        context: Context,
        action: String,
        type: String?,
        value: String?,
        premiumType: String?,
        title: String?,
        tail: String?,
        logIndex: WPickLogData
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "443"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    val custom = ArrayList<Any>()

                    for (i in 0..30) {
                        when (i) {
                            0 -> {
                                custom.add(("${logIndex.overallIndex + 1}_${logIndex.subIndex + 1}"))
                            }
                            2, 5 -> {
                                val str = if (i == 2) value else title
                                custom.add(str ?: "")
                            }
                            1 -> custom.add((type ?: ""))
                            29 -> custom.add(premiumType ?: "")
                            30 -> custom.add(tail ?: "")
                            else -> custom.add("")
                        }
                    }

                    params["custom"] = custom
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log for slot 471. Its seven-entry custom list is empty except for page in the last
     * position, matching the seven-slot shape used by the 47x methods below.
     */
    fun cl003471C(context: Context, page: String) {
        AnalyticsLogQueue.add(
            context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                code = LogCode().apply {
                    this.page = "003"
                    this.slot = "471"
                    this.action = "C"
                }
                extend = Extend().apply {
                    collectionsParam = arrayListOf(
                        ExtendParam().apply {
                            params["custom"] = arrayListOf(
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                page,
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Click log for slot 472. custom has the one-based index first, category at position 5 and a
     * fixed literal at position 6; index 0 gives "1".
     */
    fun cl003472C(context: Context, index: Int, category: String) {
        AnalyticsLogQueue.add(
            context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                code = LogCode().apply {
                    this.page = "003"
                    this.slot = "472"
                    this.action = "C"
                }
                extend = Extend().apply {
                    collectionsParam = arrayListOf(
                        ExtendParam().apply {
                            params["custom"] = arrayListOf(
                                "${index + 1}",
                                "",
                                "",
                                "",
                                "",
                                category,
                                "맞춤",
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Logs slot 473 with the caller's action. custom is [one-based index, tabName, tabId, "", "",
     * category, page], with null tab fields written as empty strings.
     */
    fun cl003473(
        context: Context,
        action: String,
        index: Int,
        tabName: String?,
        tabId: String?,
        category: String,
        page: String,
    ) {
        AnalyticsLogQueue.add(
            context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                code = LogCode().apply {
                    this.page = "003"
                    this.slot = "473"
                    this.action = action
                }
                extend = Extend().apply {
                    collectionsParam = arrayListOf(
                        ExtendParam().apply {
                            params["custom"] = arrayListOf(
                                "${index + 1}",
                                tabName ?: "",
                                tabId ?: "",
                                "",
                                "",
                                category,
                                page,
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Click log for slot 474, using the same seven-entry shape as cl003473 but with the tab name
     * and id left empty.
     */
    fun cl003474C(
        context: Context,
        index: Int,
        category: String,
        page: String,
    ) {
        AnalyticsLogQueue.add(
            context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                code = LogCode().apply {
                    this.page = "003"
                    this.slot = "474"
                    this.action = "C"
                }
                extend = Extend().apply {
                    collectionsParam = arrayListOf(
                        ExtendParam().apply {
                            params["custom"] = arrayListOf(
                                "${index + 1}",
                                "",
                                "",
                                "",
                                "",
                                category,
                                page,
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Click log for slot 475 with keyword at position 5 and page at 6. The index is written as
     * passed, not plus one, so index 0 is sent as "0".
     */
    fun cl003475C(
        context: Context,
        index: Int,
        keyword: String,
        page: String,
    ) {
        AnalyticsLogQueue.add(
            context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                code = LogCode().apply {
                    this.page = "003"
                    this.slot = "475"
                    this.action = "C"
                }
                extend = Extend().apply {
                    collectionsParam = arrayListOf(
                        ExtendParam().apply {
                            params["custom"] = arrayListOf(
                                "$index",
                                "",
                                "",
                                "",
                                "",
                                keyword,
                                page,
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Logs slot 481. type and value go in twice: as top-level keys and as custom positions 1 and
     * 2, with position 0 left empty.
     */
    fun cl003481(
        context: Context,
        action: String,
        type: String?,
        value: String?
    ) {
        AnalyticsLogQueue.add(
            context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                code = LogCode().apply {
                    this.page = "003"
                    this.slot = "481"
                    this.action = action
                }
                extend = Extend().apply {
                    collectionsParam = arrayListOf(
                        ExtendParam().apply {
                            params["type"] = type ?: ""
                            params["value"] = value ?: ""
                            params["custom"] = arrayListOf(
                                "",
                                type ?: "",
                                value ?: ""
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Logs slot 482. index is a one-based String here, while most builders in this object store an
     * Int. type and value are copied into pType and pId, and the six-entry custom list ends with
     * time.
     */
    fun cl003482(
        context: Context,
        action: String,
        index: Int,
        time: String,
        type: String?,
        value: String?
    ) {
        AnalyticsLogQueue.add(
            context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                code = LogCode().apply {
                    this.page = "003"
                    this.slot = "482"
                    this.action = action
                }
                extend = Extend().apply {
                    collectionsParam = arrayListOf(
                        ExtendParam().apply {
                            params["index"] = (index + 1).toString()
                            params["type"] = type ?: ""
                            params["value"] = value ?: ""
                            params["pType"] = type ?: ""
                            params["pId"] = value ?: ""
                            params["custom"] = arrayListOf(
                                "${index + 1}",
                                type ?: "",
                                value ?: "",
                                "",
                                "",
                                time,
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Impression log for slot 483. It sends a one-based string index and a six-entry custom list
     * that repeats that index first and puts time last.
     */
    fun cl003483I(context: Context, index: Int, time: String) {
        AnalyticsLogQueue.add(
            context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                code = LogCode().apply {
                    this.page = "003"
                    this.slot = "483"
                    this.action = "I"
                }
                extend = Extend().apply {
                    collectionsParam = arrayListOf(
                        ExtendParam().apply {
                            params["index"] = (index + 1).toString()
                            params["custom"] = arrayListOf(
                                "${index + 1}",
                                "",
                                "",
                                "",
                                "",
                                time,
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Logs slot 5 for a link whose type and value are non-null. index is the one-based
     * mainDealIndex, and pType and pId are added only when getDealNpType recognises type. custom
     * holds the one-based dealIndex, the price converted with toString, and altText.
     */
    fun cl0035(
        action: String,
        context: Context,
        type: String,
        value: String,
        mainDealIndex: Int,
        dealIndex: Int,
        price: Int?,
        altText: String,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "5"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["type"] = type
                    params["value"] = value
                    params["index"] = mainDealIndex + 1
                    /* 딜 일때만 */
                    val newDealType :String? = CustomLogManager.getDealNpType(type)
                    newDealType?.let{
                        params["pType"] = newDealType
                        params["pId"] =  value
                    }
                    params["custom"] = arrayListOf(
                        (dealIndex + 1).toString(),
                        price.toString(),
                        altText
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 65. pType and pId take linkType and linkValue directly, with no getDealNpType
     * check. custom has 31 entries: position 0 is the one-based "overall_sub_deal" (0, 0, 2 gives
     * "1_1_3"), 5 is title, 30 is the fixed "BND5", and the rest are empty.
     */
    fun cl00365(
        context: Context,
        action: String,
        title: String?,
        linkType: String?,
        linkValue: String?,
        overallIndex: Int,
        subIndex: Int,
        dealIndex: Int,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "65"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["pType"] = linkType ?: ""
                    params["pId"] = linkValue ?: ""
                    val custom = ArrayList<Any>()
                    for (i in 0..30) {
                        when (i) {
                            0 -> custom.add("${overallIndex + 1}_${subIndex + 1}_${dealIndex + 1}")
                            5 -> custom.add(title ?: "")
                            30 -> custom.add("BND5")
                            else -> custom.add("")
                        }
                    }
                    params["custom"] = custom
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 66 as a two-index form of cl00365 with no pType or pId. index 1 and subIndex 0 put
     * "2_1" at position 0, with title at 5 and "BND5" at 30.
     */
    fun cl00366(
        context: Context,
        action: String,
        title: String?,
        index: Int,
        subIndex: Int,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "66"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    val custom = ArrayList<Any>()
                    for (i in 0..30) {
                        when (i) {
                            0 -> custom.add("${index + 1}_${subIndex + 1}")
                            5 -> custom.add(title ?: "")
                            30 -> custom.add("BND5")
                            else -> custom.add("")
                        }
                    }
                    params["custom"] = custom
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log for slot 6 from a wide banner. data.background must be non-null, since each !!
     * throws otherwise. pType and pId are added only when getDealNpType accepts the background
     * link. custom holds bannerNo twice, then altText.
     */
    fun cl0036C(
        context: Context,
        data: WPickWideBanner,
        index: Int,
        altText: String
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "6"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["index"] = index + 1
                    params["type"] = data.background!!.link?.type ?: ""
                    params["value"] = data.background!!.link?.value ?: ""
                    val dealNpType = CustomLogManager.getDealNpType(data.background!!.link)
                    if (dealNpType != null) {
                        params["pType"] = dealNpType
                        params["pId"] = (data.background!!.link?.value ?: "")
                    }
                    params["custom"] = arrayListOf(
                        data.bannerNo.toString(),
                        data.bannerNo.toString(),
                        altText
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log for slot 71 from a wide banner. Here getDealNpType receives the link's type string
     * instead of the link object. custom has seven entries: tab id, tab name, bannerNo, two empty
     * slots, bannerNo again, and altText.
     */
    fun cl00371C(
        context: Context,
        data: WPickWideBanner,
        index: Int,
        altText: String
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "71"
            this.action = "C"
        }

        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["index"] = index + 1
                    params["type"] = data.background!!.link?.type ?: ""
                    params["value"] = data.background!!.link?.value ?: ""
                    val dealNpType = CustomLogManager.getDealNpType(data.background!!.link?.type)
                    if (dealNpType != null) {
                        params["pType"] = dealNpType
                        params["pId"] = (data.background!!.link?.value ?: "")
                    }

                    val custom: ArrayList<Any> = ArrayList()
                    custom.add(TabInfo2.getInstance().wPickTabId) //탭 아이디
                    custom.add(TabInfo2.getInstance().wPickTabName) //탭 이름
                    custom.add(data.bannerNo.toString())
                    custom.add("")
                    custom.add("")
                    custom.add(data.bannerNo.toString())
                    custom.add(altText)

                    params["custom"] = custom
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 72 with index set to the one-based mainSectionIndex. custom holds tab id, tab
     * name, the one-based dealIndex, the one-based sectionIndex, the literal "wideBanner", index
     * as passed, and altText. Example: mainSectionIndex 0, sectionIndex 1, dealIndex 2 and index 3
     * give index 1 and custom [id, name, "3", "2", "wideBanner", "3", altText].
     */
    fun cl00372(
        action : String,
        context: Context,
        type: String,
        value: String,
        mainSectionIndex: Int,
        sectionIndex: Int,
        dealIndex: Int,
        index: Int?,
        altText: String
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "72"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["type"] = type
                    params["value"] = value
                    params["index"] = mainSectionIndex + 1

                    val dealNpType = CustomLogManager.getDealNpType(type)
                    if (dealNpType != null) {
                        params["pType"] = dealNpType
                        params["pId"] = value
                    }

                    val custom: ArrayList<Any> = ArrayList()
                    custom.add(TabInfo2.getInstance().wPickTabId) //탭 아이디
                    custom.add(TabInfo2.getInstance().wPickTabName) //탭 이름
                    custom.add((dealIndex + 1).toString())
                    custom.add((sectionIndex + 1).toString())
                    custom.add("wideBanner")
                    custom.add(index.toString())
                    custom.add(altText)
                    params["custom"] = custom
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs slot 8 with the one-based index, pType stored under the type key, value, and a single
     * fixed custom entry "1".
     */
    fun cl0038(
        context: Context,
        action: String,
        index: Int,
        pType: String,
        value: String,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "8"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["index"] = index + 1
                    params["type"] = pType
                    params["value"] = value
                    params["custom"] = arrayListOf(
                        "1"
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log for slot 91. custom is [one-based "overall_sub", title, val2], with null text as
     * empty; overallIndex 2 and subIndex 0 give "3_1".
     */
    fun cl00391C(
        context: Context,
        title: String?,
        val2: String?,
        logIndex: WPickLogData,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "003"
            this.slot = "91"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["custom"] = arrayListOf(
                        "${logIndex.overallIndex + 1}_${logIndex.subIndex + 1}",
                        title ?: "",
                        val2 ?: ""
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log on page 012 slot 9. name goes straight into Extend.custom rather than into an
     * ExtendParam.
     */
    fun cl0039C(context: Context, name: String) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "012"
            this.slot = "9"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            custom = arrayListOf(name)
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log on page 011 slot 0. index is sent as passed, not plus one, inside extendParam,
     * with name as the only custom entry.
     */
    fun cl0110C(context: Context, index: Int, name: String) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "011"
            this.slot = "0"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            extendParam = ExtendParam().apply {
                params["index"] = index
                params["custom"] = arrayListOf(name)
            }
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /* 첫번째 GNB */
    fun cl0111C(page: String, index: Int, categoryName: String, context: Context) {
        // The first call made while WPickStateHolder.skippedFirstGnbLog is false only sets the
        // flag and logs nothing. Every later call logs slot 1 on the page the caller gives, with a
        // one-based index. The flag lives in WPickStateHolder, so resetting it there makes the
        // next call skip again.
        if (WPickStateHolder.skippedFirstGnbLog) {
            val logItem = CustomLogItem()
            logItem.code = LogCode().apply {
                this.page = page
                this.slot = "1"
                this.action = "C"
            }
            logItem.extend = Extend().apply {
                extendParam = ExtendParam().apply {
                    params["index"] = index + 1
                    params["custom"] = arrayListOf(categoryName)
                }
            }
            AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
        } else {
            // The click from this call is not logged; only later calls reach the queue.
            WPickStateHolder.skippedFirstGnbLog = true
        }
    }

    /**
     * Click log on page 011 slot 2, with index sent as passed and name as the only custom entry.
     */
    fun cl0112C(index: Int, name: String, context: Context) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "011"
            this.slot = "2"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            extendParam = ExtendParam().apply {
                params["index"] = index
                params["custom"] = arrayListOf(name)
            }
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log on page 011 slot 3, with categoryName as its only custom value.
     */
    fun cl0113C(categoryName: String, context: Context) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "011"
            this.slot = "3"
            this.action = "C"
        }

        logItem.extend = Extend().apply {
            extendParam = ExtendParam().apply {
                params["custom"] = arrayListOf(categoryName)
            }
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log on page 011 slot 4 that fills two blocks: extendParam with the category name, and
     * collectionsParam with the link's npType and value. pType is added only when getDealNpType
     * recognises npType. No pId is written.
     */
    fun cl0114C(categoryName: String, link: Link?, context: Context) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "011"
            this.slot = "4"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            extendParam = ExtendParam().apply {
                params["custom"] = arrayListOf(categoryName)
            }
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["type"] = link?.npType ?: ""
                    params["value"] = link?.value ?: ""
                    CustomLogManager.getDealNpType(link?.npType)?.let {
                        params["pType"] = it
                    }
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Click log on page 011 slot 5, with categoryName as its only custom value.
     */
    fun cl0115C(categoryName: String, context: Context) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "011"
            this.slot = "5"
            this.action = "C"
        }
        logItem.extend = Extend().apply {
            extendParam = ExtendParam().apply {
                params["custom"] = arrayListOf(categoryName)
            }
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * View log on page 012 slot 2, with name placed directly in Extend.custom.
     */
    fun cl0122V(context: Context, name: String) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "012"
            this.slot = "2"
            this.action = "V"
        }
        logItem.extend = Extend().apply {
            custom = arrayListOf(name)
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs page 012 slot 5 with the caller's action and name in Extend.custom.
     */
    fun cl0125(context: Context, action: String, name: String) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "012"
            this.slot = "5"
            this.action = action
        }
        logItem.extend = Extend().apply {
            custom = arrayListOf(name)
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs page 012 with a slot chosen by the caller. It writes two param lists: categoriesParam
     * with category id, name and one-based index, and collectionsParam with pType, pId and
     * one-based overallIndex. Example: cId "-1", index 0 and overallIndex 4 give id "0", category
     * index 1 and collection index 5.
     */
    fun cl01241and42(
        context: Context,
        slot: String,
        action: String,
        index: Int,
        overallIndex: Int,
        cName: String,
        cId: String,
        type: String?,
        value: String?,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "012"
            this.slot = slot
            this.action = action
        }
        logItem.extend = Extend().apply {
            categoriesParam = arrayListOf(
                ExtendParam().apply {
                    // category id "-1" is sent as "0"
                    params["id"] = if (cId == "-1") "0" else cId
                    params["name"] = cName
                    params["index"] = index + 1
                }
            )
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["pType"] = type ?: ""
                    params["pId"] = value ?: ""
                    params["index"] = overallIndex + 1
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs page 012 slot 51 with raw pType and pId. custom is [one-based "index_sub", gnbName,
     * categoryId], where a categoryId of "-1" is sent as "0" and null becomes empty; index 0 and
     * subIndex 1 give "1_2".
     */
    fun cl01251(
        context: Context,
        action: String,
        index: Int,
        subIndex: Int,
        gnbName: String?,
        categoryId: String?,
        type: String?,
        value: String?,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "012"
            this.slot = "51"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["pType"] = type ?: ""
                    params["pId"] = value ?: ""
                    params["custom"] = arrayListOf(
                        "${index + 1}_${subIndex + 1}",
                        gnbName ?: "",
                        if ((categoryId ?: "") == "-1") "0" else categoryId ?: ""
                    )
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * View log on page 037 slot 0, code only with no parameters.
     */
    fun cl0370V(context: Context) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "037"
            this.slot = "0"
            this.action = "V"
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs page 037 slot 1 with the same field rules as cl0034: pType and pId appear only when
     * getDealNpType recognises the link type.
     */
    fun cl0371(
        context: Context,
        action: String,
        link: NPLink?,
        index: Int
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "037"
            this.slot = "1"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["index"] = index + 1
                    params["type"] = link?.type ?: ""
                    params["value"] = link?.value ?: ""
                    val newDealType: String? = CustomLogManager.getDealNpType(link?.type ?: "")
                    newDealType?.let {
                        params["pType"] = newDealType
                        params["pId"] = link?.value ?: ""
                    }
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Logs page 052 slot 11. pType and pId appear both as top-level keys and in custom after the
     * one-based index; index 0 gives custom ["1", pType, pId].
     */
    fun cl05211(
        context: Context,
        action: String,
        index: Int,
        pType: String?,
        pId: String?,
    ) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = "052"
            this.slot = "11"
            this.action = action
        }
        logItem.extend = Extend().apply {
            collectionsParam = arrayListOf(
                ExtendParam().apply {
                    params["custom"] = arrayListOf(
                        (index + 1).toString(),
                        pType ?: "",
                        pId ?: ""
                    )
                    params["pType"] = pType ?: ""
                    params["pId"] = pId ?: ""
                }
            )
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Code-only log for any page, slot and action, with no extend block.
     */
    fun clOnlyCode(context: Context, page: String, slot: String, action: String) {
        val logItem = CustomLogItem()
        logItem.code = LogCode().apply {
            this.page = page
            this.slot = slot
            this.action = action
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Undoes addMainLogObserver: it removes the observer from this fragment's lifecycle, blanks
     * the doCommand argument and resets both shared fields, so the next addMainLogObserver
     * registers a fresh observer. Removal acts on the fragment passed here, so it detaches the
     * observer only if that is the fragment it was added to.
     */
    fun clearMainLogObserver(homeFragment: HomeFragment) {
        if (mainLogObserver != null) {
            homeFragment.lifecycle.removeObserver(mainLogObserver!!)
        }
        // Blanking doCommand means a resume seen by a later registration does not find an old
        // command and skip its reserved log because of it.
        homeFragment.arguments?.run {
            this.putString(
                "doCommand",
                null
            )
        }
        reserveLogInfo = null
        mainLogObserver = null
    }

    /**
     * Sends an action event for a wPick deal click. The label is the wPick tab name from UiHelper
     * plus one of two fixed suffixes, chosen by whether logIndex.dealType is "personalDeal".
     * Dimension 51 is the one-based "overall_sub". Dimensions 59 and 60 hold the deal type and id,
     * empty when deal is null.
     */
    fun gaE200212115(deal: Deal?, logIndex: WPickLogData) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("Acme\ud53d_\ud074\ub9ad")
            .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_" + if ((logIndex.dealType == "personalDeal")) "추천상품" else "상품")
            .addDimension(IndexedText(51, "${logIndex.overallIndex + 1}_${logIndex.subIndex + 1}"))
            .addDimension(IndexedText(59, deal?.dealType ?: ""))
            .addDimension(IndexedText(60, deal?.dealId ?: ""))
            .apply {
                // Dimension 68 is attached only for personal deals; other deals send the event
                // without it.
                if (logIndex.dealType == "personalDeal") {
                    addDimension(IndexedText(68, "WPICK_SINGLE"))
                }
            }
            .send()
    }

    /**
     * Action event with the caller's label. Dimension 51 is the one-based index formatted by
     * UiHelper.intToString, 59 is the fixed text "GNB", and 60 is value.
     */
    fun gaE200414006(label: String, index: Int, value: String) {
        ActionEventBuilder("APP_\uacf5\ud1b5")
            .addAction("GNB\uba54\ub274\ubc14_\ud074\ub9ad")
            .addLabel(label)
            .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
            .addDimension(IndexedText(59, "GNB"))
            .addDimension(IndexedText(60, value))
            .send()
    }

    /**
     * Action event labelled with the link's label. Dimensions 51, 59 and 60 carry the one-based
     * index, the link type and the link value, each empty when the link is null.
     */
    fun gaE200414101(index: Int, link: NPLink?) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ud035\uba54\ub274_\ud074\ub9ad")
            .addLabel(link?.label ?: "")
            .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
            .addDimension(IndexedText(59, link?.type ?: ""))
            .addDimension(IndexedText(60, link?.value ?: ""))
            .send()
    }

    /**
     * Action event with fixed category, action and label. Dimension 51 is the one-based
     * "index_section", and 53 and 54 hold the category name and id, with "-1" mapped to "0".
     * Dimensions 59 and 60 pass type and value through unchanged, even when null.
     */
    fun gaE200611001(index: Int, sectionIndex: Int, cName: String, cId: String, type: String?, value: String?) {
        ActionEventBuilder("APP_\ubca0\uc2a4\ud2b8")
            .addAction("\uc0c1\ud488\ub9ac\uc2a4\ud2b8_\ud074\ub9ad")
            .addLabel("\ubca0\uc2a4\ud2b8\uc0c1\ud488_\uc0c1\ud488")
            .addDimension(IndexedText(51, "${index + 1}_${sectionIndex + 1}"))
            .addDimension(IndexedText(53, cName))
            .addDimension(IndexedText(54, if (cId == "-1") "0" else cId))
            .addDimension(IndexedText(59, type))
            .addDimension(IndexedText(60, value))
            .send()
    }

    /**
     * Action event with dimension 51 as the one-based index, and 53 and 54 holding name and id.
     * Here the id is not remapped from "-1".
     */
    fun gaE200611002(index: Int, name: String, id: String) {
        ActionEventBuilder("APP_\ubca0\uc2a4\ud2b8")
            .addAction("\uc0c1\ud488\ub9ac\uc2a4\ud2b8_\ud074\ub9ad")
            .addLabel("\ubca0\uc2a4\ud2b8\uc0c1\ud488\ub354\ubcf4\uae30")
            .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
            .addDimension(IndexedText(53, name))
            .addDimension(IndexedText(54, id))
            .send()
    }

    /**
     * Fixed-text action event with no dimensions; every call sends the same event.
     */
    fun gaE200611005() {
        ActionEventBuilder("APP_\ubca0\uc2a4\ud2b8")
            .addAction("\uc0c1\ub2e8\ucf58\ud150\uce20_\ud074\ub9ad")
            .addLabel("\uce74\ud14c\uace0\ub9ac\uc21c\uc11c\uc124\uc815")
            .send()
    }

    /**
     * Action event whose dimension 51 is the one-based index built with toString rather than
     * UiHelper.intToString, with name in dimension 66.
     */
    fun gaE200611006(index: Int, name: String) {
        ActionEventBuilder("APP_\ubca0\uc2a4\ud2b8")
            .addAction("\uc0c1\ub2e8\ud0ed_\ud074\ub9ad")
            .addLabel("\uba54\ub274_\ud0ed")
            .addDimension(IndexedText(51, (index + 1).toString()))
            .addDimension(IndexedText(66, name))
            .send()
    }

    /**
     * Fixed-text action event with no dimensions.
     */
    fun gaE200611007() {
        ActionEventBuilder("APP_\ubca0\uc2a4\ud2b8")
            .addAction("\ud31d\uc5c5_\ud074\ub9ad")
            .addLabel("\uce74\ud14c\uace0\ub9ac\uc21c\uc11c\uc124\uc815_\ub2eb\uae30")
            .send()
    }

    /**
     * Action event with a fixed action and label, carrying name and id in dimensions 53 and 54.
     */
    fun gaE200611008(name: String, id: String) {
        ActionEventBuilder("APP_\ubca0\uc2a4\ud2b8")
            .addAction("\ud31d\uc5c5_\ud074\ub9ad")
            .addLabel("\uce74\ud14c\uace0\ub9ac\uc21c\uc11c\uc124\uc815_\uc800\uc7a5")
            .addDimension(IndexedText(53, name))
            .addDimension(IndexedText(54, id))
            .send()
    }

    /**
     * Video-ad link click event, with the one-based index in 51 and type and value in 59 and 60.
     */
    fun gaE200727006(index: Int, type: String, value: String) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ud504\ub85c\ubaa8\uc158\ubc30\ub108_\ud074\ub9ad")
            .addLabel("\ub3d9\uc601\uc0c1\uad11\uace0_\ub9c1\ud06c")
            .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
            .addDimension(IndexedText(59, type))
            .addDimension(IndexedText(60, value))
            .send()
    }

    /**
     * Same dimensions as gaE200727006 under a different fixed label, plus the caller's log string
     * in dimension 74.
     */
    fun gaE200727007(index: Int, type: String, value: String, log: String) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ud504\ub85c\ubaa8\uc158\ubc30\ub108_\ud074\ub9ad")
            .addLabel("\ub3d9\uc601\uc0c1\uad11\uace0_\ud50c\ub808\uc774\uc5b4")
            .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
            .addDimension(IndexedText(59, type))
            .addDimension(IndexedText(60, value))
            .addDimension(IndexedText(74, log))
            .send()
    }

    /**
     * Exposure event with the one-based index in 51, bannerNo in 55 and the banners string in 63.
     */
    fun gaE200814001(index: Int, bannerNo: String, banners: String) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ud504\ub85c\ubaa8\uc158\ubc30\ub108_\ub178\ucd9c")
            .addLabel("\ud655\uc7a5\ud615")
            .addDimension(IndexedText(51, (index + 1).toString()))
            .addDimension(IndexedText(55, bannerNo))
            .addDimension(IndexedText(63, banners))
            .send()
    }

    /**
     * Video-ad exposure event. data.landing must be non-null. Dimension 59 is getAdVideoNpType of
     * landing, mode and depth, and 60 is the landing value or empty.
     */
    fun gaE200814003(index: Int, data: AdTargetView) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ud504\ub85c\ubaa8\uc158\ubc30\ub108_\ub178\ucd9c")
            .addLabel("\ub3d9\uc601\uc0c1\uad11\uace0")
            .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
            .addDimension(
                IndexedText(
                    59,
                    CustomLogManager.getAdVideoNpType(data.landing!!, data.mode, data.depth)
                )
            )
            .addDimension(IndexedText(60, data.landing!!.value ?: ""))
            .send()
    }

    /**
     * Link click event for a different fixed action, with the same index, type and value
     * dimensions as gaE200727006.
     */
    fun gaE201113002(index: Int, type: String, value: String) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ub864\ub9c1\ubc30\ub108_\ud074\ub9ad")
            .addLabel("\ub3d9\uc601\uc0c1\uad11\uace0_\ub9c1\ud06c")
            .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
            .addDimension(IndexedText(59, type))
            .addDimension(IndexedText(60, value))
            .send()
    }

    /**
     * Same as gaE201113002 under the player label, plus the caller's log string in dimension 74.
     */
    fun gaE201113003(index: Int, type: String, value: String, log: String) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ub864\ub9c1\ubc30\ub108_\ud074\ub9ad")
            .addLabel("\ub3d9\uc601\uc0c1\uad11\uace0_\ud50c\ub808\uc774\uc5b4")
            .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
            .addDimension(IndexedText(59, type))
            .addDimension(IndexedText(60, value))
            .addDimension(IndexedText(74, log))
            .send()
    }

    /**
     * Fixed-text action event with no dimensions.
     */
    fun gaE201125001() {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ub760\ubc30\ub108_\ud074\ub9ad")
            .addLabel("\ubc30\ub108\uc804\uccb4\ubcf4\uae30_on")
            .send()
    }

    /**
     * Action event whose action text comes from the caller, with a fixed label and no dimensions.
     */
    fun gaE201125002(action: String) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction(action)
            .addLabel("\ubc30\ub108\uc804\uccb4\ubcf4\uae30_off")
            .send()
    }

    /**
     * Action event labelled with the link's imgAlt. Dimension 60 uses
     * AdLogSenderImpl.getRawLinkValue(link) rather than link.value.
     */
    fun gaE201125003(index: Int, link: NPLink?) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ub760\ubc30\ub108\uc804\uccb4\ubcf4\uae30_\ud074\ub9ad")
            .addLabel(link?.imgAlt ?: "")
            .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
            .addDimension(IndexedText(59, link?.type ?: ""))
            .addDimension(IndexedText(60, AdLogSenderImpl.getRawLinkValue(link)))
            .send()
    }

    fun gaE210615001(index: Int, subIndex: Int, dealType: String?, dealId: String?, vendorItemId: String?, isPersonal: Boolean) {
        // Dimension 68 gets "personalDeal" when isPersonal is true and "deal" otherwise. Dimension
        // 51 is the one-based "index_sub": index 0 and subIndex 3 give "1_4".
        val type = if (isPersonal) "personalDeal" else "deal"
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("Acme\ud53d_\ud074\ub9ad")
            .addLabel("\uc2a4\ud1a0\uc5b4\ubc14\ub85c\uac00\uae30")
            .addDimension(IndexedText(51, "${index + 1}_${subIndex + 1}"))
            .addDimension(IndexedText(59, dealType ?: ""))
            .addDimension(IndexedText(60, dealId ?: ""))
            .addDimension(IndexedText(66, vendorItemId ?: ""))
            .addDimension(IndexedText(68, type))
            .send()
    }

    /**
     * Action event with a single one-based index in 51, and type, dealId and vendorItemId in 59,
     * 60 and 66, each empty when null.
     */
    fun gaE210615002(index: Int, type: String?, dealId: String?, vendorItemId: String?) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("Acme\ud53d_\ud074\ub9ad")
            .addLabel("\ucc1c\uc2a4\ud1a0\uc5b4\ud2b9\uac00_\uc0c1\ud488")
            .addDimension(IndexedText(51, "${index + 1}"))
            .addDimension(IndexedText(59, type ?: ""))
            .addDimension(IndexedText(60, dealId ?: ""))
            .addDimension(IndexedText(66, vendorItemId ?: ""))
            .send()
    }

    /**
     * Fixed-text action event with no dimensions.
     */
    fun gaE210615003() {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("Acme\ud53d_\ud074\ub9ad")
            .addLabel("\ucc1c\uc2a4\ud1a0\uc5b4\ud2b9\uac00_\uc804\uccb4\ubcf4\uae30")
            .send()
    }

    /**
     * Fixed-text action event with no dimensions.
     */
    fun gaE210615004() {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ucc1c\uc2a4\ud1a0\uc5b4\ud2b9\uac00\ud31d\uc5c5_\ud074\ub9ad")
            .addLabel("\ub2eb\uae30")
            .send()
    }

    fun gaE210615005(index: Int, subIndex: Int?, dealType: String?, dealId: String?, vendorItemId: String?) {
        // When subIndex is present it comes first: subIndex 1 and index 0 give "2_1". A null
        // subIndex sends only the one-based index, "1". Dimension 68 below is a fixed string.
        val subPositionIndex = subIndex?.let { "${it + 1}_${index + 1}" } ?: (index + 1).toString()
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ucc1c\uc2a4\ud1a0\uc5b4\ud2b9\uac00\ud31d\uc5c5_\ud074\ub9ad")
            .addLabel("\ucc1c\uc2a4\ud1a0\uc5b4\ud2b9\uac00_\uc0c1\ud488")
            .addDimension(IndexedText(51, subPositionIndex))
            .addDimension(IndexedText(59, dealType ?: ""))
            .addDimension(IndexedText(60, dealId ?: ""))
            .addDimension(IndexedText(66, vendorItemId ?: ""))
            .addDimension(IndexedText(68, "\uc778\uae30\uc2a4\ud1a0\uc5b4"))
            .send()
    }

    /**
     * Fixed-text action event with no dimensions.
     */
    fun gaE210615006() {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ucc1c\uc2a4\ud1a0\uc5b4\ud2b9\uac00\ud31d\uc5c5_\ud074\ub9ad")
            .addLabel("\ucc1c\uc2a4\ud1a0\uc5b4\ud2b9\uac00_\uc804\uccb4\ubcf4\uae30")
            .send()
    }

    /**
     * Action event with the one-based index in 51, and type, dealId and vendorItemId in 59, 60 and
     * 66.
     */
    fun gaE210615007(index: Int, type: String?, dealId: String?, vendorItemId: String?) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ucc1c\uc2a4\ud1a0\uc5b4\ud2b9\uac00\ud31d\uc5c5_\ud074\ub9ad")
            .addLabel("\uc2a4\ud1a0\uc5b4\ubc14\ub85c\uac00\uae30")
            .addDimension(IndexedText(51, "${index + 1}"))
            .addDimension(IndexedText(59, type ?: ""))
            .addDimension(IndexedText(60, dealId ?: ""))
            .addDimension(IndexedText(66, vendorItemId ?: ""))
            .send()
    }

    /**
     * The label ends in _on when isAddAlarm is true and _off otherwise. Dimensions carry the
     * one-based index and vendorItemId.
     */
    fun gaE210615008(index: Int, vendorItemId: String?, isAddAlarm: Boolean) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ucc1c\uc2a4\ud1a0\uc5b4\ud2b9\uac00\ud31d\uc5c5_\ud074\ub9ad")
            .addLabel("\ucc1c\ud558\uae30" + if (isAddAlarm) "_on" else "_off")
            .addDimension(IndexedText(51, "${index + 1}"))
            .addDimension(IndexedText(66, vendorItemId ?: ""))
            .send()
    }

    /**
     * Action event whose label appends a fixed suffix to the wPick tab name. Unlike gaE200212115,
     * the deal type and id go in dimensions 102 and 101, not 59 and 60.
     */
    fun gaE220105001(deal: Deal?, logIndex: WPickLogData) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("Acme\ud53d_\ud074\ub9ad")
            .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_\uad6c\ub9e4\ud6c4\uae30\ud31d\uc5c5")
            .addDimension(IndexedText(51, "${logIndex.overallIndex + 1}_${logIndex.subIndex + 1}"))
            .addDimension(IndexedText(102, deal?.dealType ?: ""))
            .addDimension(IndexedText(101, deal?.dealId ?: ""))
            .send()
    }

    /**
     * Action event with the one-based index in 51, and type and value in 59 and 60, each empty
     * when null.
     */
    fun gaE220316001(type: String?, value: String?, index: Int) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("\ucd5c\uc0c1\ub2e8\ubc30\ub108_\ud074\ub9ad")
            .addLabel("\ubc30\ub108")
            .addDimension(IndexedText(51, "${index + 1}"))
            .addDimension(IndexedText(59, type ?: ""))
            .addDimension(IndexedText(60, value ?: ""))
            .send()
    }

    /**
     * Action event whose dimension 51 is the three-part one-based "overall_sub_index", with badge
     * in 66 and vendorItemId in 68.
     */
    fun gaE220404001(type: String?, value: String?, badge: String?, vendorItemId: String?, logIndex: WPickLogData, index: Int) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("Acme\ud53d_\ud074\ub9ad")
            .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_\ud14c\ub9c8\ud615\ubc30\ub108")
            .addDimension(IndexedText(51, "${logIndex.overallIndex + 1}_${logIndex.subIndex + 1}_${index + 1}"))
            .addDimension(IndexedText(59, type ?: ""))
            .addDimension(IndexedText(60, value ?: ""))
            .addDimension(IndexedText(66, badge ?: ""))
            .addDimension(IndexedText(68, vendorItemId ?: ""))
            .send()
    }

    /**
     * Action event in the same shape as gaE220404001. Product type and id go in 59 and 60, and
     * dealId is added in dimension 65.
     */
    fun gaE220404002(productType: String?, productId: String?, dealId: String?, badge: String?, vendorItemId: String?, logIndex: WPickLogData, index: Int) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("Acme\ud53d_\ud074\ub9ad")
            .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_\ud14c\ub9c8\ud615\uc0c1\ud488")
            .addDimension(IndexedText(51, "${logIndex.overallIndex + 1}_${logIndex.subIndex + 1}_${index + 1}"))
            .addDimension(IndexedText(59, productType ?: ""))
            .addDimension(IndexedText(60, productId ?: ""))
            .addDimension(IndexedText(65, dealId ?: ""))
            .addDimension(IndexedText(66, badge ?: ""))
            .addDimension(IndexedText(68, vendorItemId ?: ""))
            .send()
    }

    /**
     * Action event in the same shape as gaE220404002, but dimension 51 has only the two-part
     * "overall_sub", since no item index is taken.
     */
    fun gaE220404003(type: String?, value: String?, dealId: String?, badge: String?, vendorItemId: String?, logIndex: WPickLogData) {
        ActionEventBuilder("APP_\uba54\uc778")
            .addAction("Acme\ud53d_\ud074\ub9ad")
            .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_\ud14c\ub9c8\ud615\ud14d\uc2a4\ud2b8\ubc30\ub108")
            .addDimension(IndexedText(51, "${logIndex.overallIndex + 1}_${logIndex.subIndex + 1}"))
            .addDimension(IndexedText(59, type ?: ""))
            .addDimension(IndexedText(60, value ?: ""))
            .addDimension(IndexedText(65, dealId ?: ""))
            .addDimension(IndexedText(66, badge ?: ""))
            .addDimension(IndexedText(68, vendorItemId ?: ""))
            .send()
    }

    /**
     * Builds the dimension list first, then sends a view event named "GNB - " plus a label. At
     * index 0 a fixed label replaces the caller's name, so name only matters for later positions.
     */
    fun gaV200414001(index: Int, id: String, name: String, appLink: String) {
        val dimension = ArrayList<IndexedText>()
        dimension.add(IndexedText(51, UiHelper.intToString(index + 1)))
        dimension.add(IndexedText(59, "GNB"))
        dimension.add(IndexedText(60, "$id"))
        dimension.add(IndexedText(62, appLink))
        val labelName = if (index == 0) "Acme\uba54\uc778" else name
        ViewEventBuilder()
            .add("GNB - $labelName")
            .addDimension(dimension)
            .send()
    }

    /**
     * Lifecycle observer that addMainLogObserver registers on homeFragment. It reads the enclosing
     * object's reserveLogInfo, so that shared field, not the observer, decides whether a resume
     * sends the reserved log.
     */
    class MainLogObserver(
        val homeFragment: HomeFragment,
        private val sendReservedLog: () -> Unit,
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            /* 딥링크 파라메터가 있는 경우에는 로그 보내지 않음 */
            homeFragment.arguments?.run {
                // A non-null doCommand is used up: it is set to null and this resume sends
                // nothing, so only a later resume with no command can trigger the reserved log.
                val cmd = this.getString("doCommand")
                if (cmd != null) {
                    this.putString(
                        "doCommand",
                        null
                    )
                    return
                }
            }

            // reserveLogInfo is not cleared here. Unless the callback or clearMainLogObserver
            // resets it, every later resume calls sendReservedLog again.
            if (reserveLogInfo != null) {
                sendReservedLog()
            }
        }
    }

    // Position of the log that is sent when the home screen resumes
    class ReserveLogInfo(
        val position: Int
    )
}
